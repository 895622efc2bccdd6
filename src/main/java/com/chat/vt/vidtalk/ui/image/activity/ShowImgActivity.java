/*
 * Shows a grid of a user's photos, either the public album or the private one depending on type,
 * from a list passed in the Intent or fetched through the presenter. init sets up the title, empty
 * view, LoadSir status wrapper and the grid, and tapping a cell opens ShowBigImgActivity on the
 * same list. loadData and onResume decide where the data comes from: an Intent "data" list is used
 * when present. Otherwise the presenter is asked for list 2 for type 1 and list 3 for any other
 * type. onSuccess or showErrorMsg then switches the LoadSir state.
 */
package com.chat.vt.vidtalk.ui.image.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.publicentity.ImageEntity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.RecyclerUtils;
import com.chat.mediapicker.PickerConfig;
import com.chat.mediapicker.adapter.SpacingDecoration;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.base.SimpleInterestImgList;
import com.chat.vt.vidtalk.callback.ErrorCallback;
import com.chat.vt.vidtalk.ui.image.adapter.ShowImgAdapter;
import com.chat.vt.vidtalk.ui.image.contract.ShowImgContract;
import com.chat.vt.vidtalk.ui.image.presenter.ShowImgPresenter;
import com.chat.vt.vidtalk.utils.ViewUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc ${展示图片的Activity}
 */

public class ShowImgActivity extends BaseActivity<ShowImgPresenter> implements ShowImgContract.View {
    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_send_btn)
    TextView titleSendBtn;
    @BindView(R.id.show_img_recycler)
    RecyclerView showImgRecycler;
    /**
     * 1 selects the public album and any other value the private one; this also decides which list
     * number is requested.
     */
    private int type;
    private ShowImgAdapter showImgAdapter;
    /**
     * A single list instance shared with the adapter and handed to the big-image screen; its
     * contents are replaced with clear and addAll rather than by swapping the instance.
     */
    private ArrayList<ImageEntity> dataBeans;
    private LoadService loadService;
    /**
     * False until the first onResume without an Intent list, so that resume does not fetch and
     * every later one refetches.
     */
    private boolean isLoad=false;
    private long otherUserId;

    /**
     * 展示图片的跳转
     */
    public static void jumpShowImgActivity(Context context, int type, int source) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * 展示更过图片的跳转
     * */
    public static void jumpShowImgActivity(Context context,ArrayList<ImageEntity> dataList,long otherId,int type,int source,String nickName,String icon,int sex) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("source", source);
        intent.putExtra("otherId", otherId);
        intent.putExtra("data", dataList);
        intent.putExtra("nick_name",nickName);
        intent.putExtra("icon",icon);
        intent.putExtra("sex",sex);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_img;
    }

    @Override
    protected void init() {
        // LoadSir wraps this activity's content; tapping its status view reruns loadData.
        loadService = LoadSir.getDefault().register(this, view -> loadData());
        titleReturnBtn.setVisibility(View.VISIBLE);
        // Only source 1 shows the upload button in the title bar.
        if (getIntent().getIntExtra("source", 0) == 1) {
            titleSendBtn.setVisibility(View.VISIBLE);
            titleSendBtn.setText(getString(R.string.update_photo));
        }
        type = getIntent().getIntExtra("type", 0);
        otherUserId = getIntent().getLongExtra("otherId", 0);
        dataBeans = new ArrayList<>();
        showImgAdapter = new ShowImgAdapter(dataBeans, type, getIntent().getIntExtra("source", 0));
        // The grid and its spacing decoration use the same span count from PickerConfig, so the
        // spacing matches the columns.
        showImgRecycler.setLayoutManager(new GridLayoutManager(this, PickerConfig.GridSpanCount));
        RecyclerUtils.addOnScrollListener(showImgRecycler, this);
        showImgRecycler.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount, 1));
        showImgRecycler.setAdapter(showImgAdapter);
        // Opens the big-image view at the tapped index, passing the whole list and forwarding the
        // same extras.
        showImgAdapter.setOnItemClickListener((adapter, view, position) -> ShowBigImgActivity.jumpShowBigImgActivity(this, dataBeans,otherUserId, position, type, getIntent().getIntExtra("source", 0),getIntent().getStringExtra("nick_name"),getIntent().getStringExtra("icon"),getIntent().getIntExtra("sex",0)));
        if (type == 1) {
            titleTv.setText(getString(R.string.my_photo));
            showImgAdapter.setEmptyView(ViewUtils.getEmptyLayout(this, R.drawable.no_photo, getString(R.string.pic_empty)));
            EventUtils.setPhotoAlbumEvent(getApplicationContext(),"image album");
        } else {
            titleTv.setText(getString(R.string.private_photos));
            showImgAdapter.setEmptyView(ViewUtils.getEmptyLayout(this, R.drawable.no_photo, getString(R.string.pri_pic_empty)));
            EventUtils.setPhotoAlbumEvent(getApplicationContext(),"private image album");
        }
    }

    @Override
    protected void loadData() {
        // When the Intent carries a list it is shown directly and nothing is requested.
        ArrayList<ImageEntity> dataBeans = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("data");
        if (dataBeans != null) {
            loadService.showSuccess();
            this.dataBeans.clear();
            this.dataBeans.addAll(dataBeans);
            showImgAdapter.setNewData(this.dataBeans);
        } else {
            if (type == 1) {
                // List 2 is requested for type 1 and list 3 for every other type; onResume repeats
                // the same choice.
                presenter.loadList(2);
            } else {
                presenter.loadList(3);
            }
        }
    }


    @OnClick({R.id.title_return_btn, R.id.title_send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_send_btn:
                UpdateImgActivity.jumpPrivateImgActivity(this, type);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an Intent list, type 1 shows that list again as it is, while other types reload
        // from the SimpleInterestImgList singleton, so changes written there elsewhere appear on
        // return.
        ArrayList<ImageEntity> dataBeans = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("data");
        if(dataBeans!=null){
            if (getIntent().getIntExtra("type",0)==1){
                showImgAdapter.setNewData(dataBeans);
            }else {
                this.dataBeans.clear();
                this.dataBeans.addAll(SimpleInterestImgList.getInstance().getData());
                showImgAdapter.setNewData(this.dataBeans);
            }
        }else{
            // Skipped on the first resume and done on every later one.
            if(isLoad){
                if (type == 1) {
                    presenter.loadList(2);
                } else {
                    presenter.loadList(3);
                }
            }
            isLoad = true;
        }
    }

    @Override
    public void onSuccess(List<ImageEntity> dataBeans) {
        loadService.showSuccess();
        this.dataBeans.clear();
        this.dataBeans.addAll(dataBeans);
        // Each received entry is logged through its string form.
        for (ImageEntity dataBean : dataBeans) {
            String s = String.valueOf(dataBean);
            L.e(ShowImgActivity.class, "datum   =   " +s);
        }
        showImgAdapter.setNewData(this.dataBeans);
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // After the base class shows the message, the error status is displayed; a tap on it
        // reruns loadData through the listener registered in init.
        loadService.showCallback(ErrorCallback.class);
    }
}
