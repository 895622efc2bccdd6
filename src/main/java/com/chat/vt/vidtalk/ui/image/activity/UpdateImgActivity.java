/*
 * Lets the user pick up to six images, add a text, and send them through PrivateImgPresenter as
 * either a normal or a private upload, chosen by the "type" extra. The media list feeds the grid
 * adapter and holds the real picks plus, while there is room, a placeholder entry with id -1 that
 * is drawn as the add tile. Picks come back from PickerActivity in onActivityResult and replace
 * the whole list via updateImg. Permission is requested before each picker launch, and the send
 * button's color shows whether anything real is picked.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.image.adapter.PrivateImgAdapter;
import com.chat.vt.vidtalk.ui.image.contract.PrivateImgContract;
import com.chat.vt.vidtalk.ui.image.presenter.PrivateImgPresenter;
import com.chat.vt.vidtalk.ui.userinfo.activity.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片(私密图片 -  发现)
 */
public class UpdateImgActivity extends BaseActivity<PrivateImgPresenter> implements PrivateImgContract.View {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_send_btn)
    TextView titleSendBtn;



    @BindView(R.id.private_img_et)
    EditText privateImgEt;
    @BindView(R.id.private_img_recycler)
    RecyclerView privateImgRecycler;



    /**
     * Passed to PrivateImgAdapter; every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<Media> media;

    private int isOne = 1; //第一次进入拉起相册  1为是



    /**
     * Type 1 gives the update-image title and event, any other value the private-image ones, and
     * the same value is passed on to the upload.
     */
    public static void jumpPrivateImgActivity(Context context,int type ){
        Intent intent = new Intent(context, UpdateImgActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private PrivateImgAdapter privateImgAdapter;

    private String content = "";

    @Override
    protected void init() {
        media = new ArrayList<>();
        // Starts with only the placeholder, so an empty grid still shows the add tile.
        media.add(new Media("", "", 0, 0, 0, -1, ""));
        titleReturnBtn.setVisibility(View.VISIBLE);

        if (getIntent().getIntExtra("type",0) != 1){
            titleTv.setText(getResources().getString(R.string.private_img));
            EventUtils.setUpdatePhotoEvent(getApplicationContext(),"private image");

        }else {
            titleTv.setText(getResources().getString(R.string.update_img));
            EventUtils.setUpdatePhotoEvent(getApplicationContext(),"image");

        }

        titleSendBtn.setVisibility(View.VISIBLE);


        privateImgAdapter = new PrivateImgAdapter(media);
        privateImgRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerUtils.addOnScrollListener(privateImgRecycler, this);
        privateImgRecycler.setAdapter(privateImgAdapter);
        // isOne is 1 on a fresh instance, so the picker (behind the permission request) opens as
        // soon as the screen appears.
        if (isOne ==1 ){
            requestWritePermission();
        }

        privateImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the placeholder opens the picker; taps on real images do nothing here.
            if (media.get(position).id == -1) {
                requestWritePermission();
            }
        });

        privateImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // After removing, the placeholder is re-added if the list has room and lacks one; six
            // real images minus one leave five, and the add tile makes six again.
            media.remove(position);
            if (media.size() < 6) {
                if (!isHaveAddBtn())
                    media.add(new Media("", "", 0, 0, 0, -1, ""));
            }

            privateImgAdapter.notifyDataSetChanged();
            // A size of one means only the placeholder is left, so the send button goes grey.
            if (media.size() == 1) {
                titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
            }
        });

    }

    /**
     * 是否加了添加新图片的按钮
     */
    public boolean isHaveAddBtn() {
        // Linear scan that stops at the first entry with id -1.
        boolean isHave = false;
        for (Media med : media) {
            if (med.id == -1) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * 去相册
     */
    public void goPhotoAlbum() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", 188743680L);
        // This cap matches the six-slot limit kept by updateImg and the removal handler.
        intent.putExtra("max_select_count", 6);
        // 选中的组list
        ArrayList<Media> select = new ArrayList<>();
        // Every real pick is preselected; the placeholder is skipped.
        for (int i = 0; i < media.size(); i++) {
            if (media.get(i).id != -1) select.add(media.get(i));
        }
        intent.putExtra("default_list", select);
        // Request code 200 is the one onActivityResult checks for.
        startActivityForResult(intent, 200);
    }

    //上传成功
    @Override
    public void onSuccess() {
        showErrorMsg(getResources().getString(R.string.update_ok));
        finish();
    }

    @OnClick({R.id.title_return_btn, R.id.title_send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_send_btn:
                // The text is trimmed; an empty message is passed on as "".
                content = privateImgEt.getText().toString().trim();
                List<String> listMedia = new ArrayList<>();
                for (Media med : media) {
                    // The placeholder is skipped, so only paths of real picks are uploaded.
                    if (med.id != -1) {
                        listMedia.add(med.path);
                    }
                }
                // The upload starts only when the presenter accepts the path list; the type comes
                // from the launching intent.
                if (presenter.checkoutList(listMedia)) {
                    presenter.updateImg(listMedia, getIntent().getIntExtra("type",0), content);
                }
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {

            switch (resultCode) {
                case 200://确认
                    // The picker returns the full selection, so the old list is cleared and
                    // rebuilt rather than appended to.
                    ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
                    L.e(UserInfoActivity.class, "select  =  " + select);
                    media.clear();
                    updateImg(select);

                    break;
                case 201:///单张预览后直接点确认
                    ArrayList<Media> select1 = data.getParcelableArrayListExtra("select_result");
                    // Here too the picker returns the whole selection, so the list is rebuilt
                    // from scratch.
                    media.clear();
                    updateImg(select1);
                    break;


            }
        }
    }

    /**
     * Appends the picks, then adds the placeholder unless the list holds exactly six entries: 4
     * picks give 4 images plus the add tile, 6 picks give six images and no tile. It also clears
     * the first-entry flag and turns the send button orange.
     */
    private void updateImg(ArrayList<Media> listMedia) {
        media.addAll(listMedia);
        if (media.size() != 6) {
            media.add(new Media("", "", 0, 0, 0, -1, ""));
        }
        privateImgAdapter.notifyDataSetChanged();
        isOne = 2;
        if (media.size() > 0) {
            titleSendBtn.setTextColor(getResources().getColor(R.color.orange_f90));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fewer than two entries means at most the placeholder, so send shows grey on return to
        // this screen.
        if (media.size() < 2) {
            titleSendBtn.setTextColor(getResources().getColor(R.color.gray_999));
        }
    }

    /**
     * 拉个权限
     */
    private void requestWritePermission() {
        // goPhotoAlbum runs only once the permission is granted; a denial leaves the screen as it
        // is.
        requestPermisssion(new IPermissionListener() {
            @Override
            public void onGranted() {
                goPhotoAlbum();
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_img;
    }
}
