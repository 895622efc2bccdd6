/*
 * Shows a profile screen with avatar, name, age, sex and id, and lets the user change the avatar,
 * nickname and age. Name, age, avatar and status arrive as extras from jumpUserInfoActivity, while
 * sex and id come from SpUtils. Nickname and age edits run in ChangeUserInfoActivity and come back
 * through onActivityResult. A picked avatar is shown from a local URI and its path is handed to
 * the presenter. iconStatus gates the avatar button, and onSuccess sets it to zero.
 */
package com.chat.vt.vidtalk.ui.userinfo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.userinfo.contract.UserInfoContract;
import com.chat.vt.vidtalk.ui.userinfo.presenter.UserInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {


    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_info_icon_img)
    ImageView userInfoIconImg;
    @BindView(R.id.user_info_name_tv)
    TextView userInfoNameTv;
    @BindView(R.id.user_info_age_tv)
    TextView userInfoAgeTv;
    @BindView(R.id.user_info_sex_tv)
    TextView userInfoSexTv;
    @BindView(R.id.user_info_id_tv)
    TextView userInfoIdTv;

    /**
     * Extras use the keys icon, 1, 2 and status, which init reads back. status must be a decimal
     * integer string, because Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    public static void jumpUserInfoActivity(Context context, String avatar, String name, String age, String status) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("icon", avatar);
        intent.putExtra("1", name);
        intent.putExtra("2", age);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * Holds the media picker's result; with max_select_count set to 1, only its first element is
     * used.
     */
    private ArrayList<Media> select = new ArrayList<>();
    /**
     * Zero makes the avatar button show a toast, and any other value opens the picker. It is set
     * from the status extra and reset to zero by onSuccess.
     */
    private int iconStatus;
    private String nickName = "";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init() {
        EventUtils.setUserInfoEvent(getApplicationContext());

        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.info));
        String icon = getIntent().getStringExtra("icon");
        icon = FinalUtils.getImageUrl(icon, ".200.");
        // Sex 0 gives the woman label and the default_gile placeholder; any other value gives man
        // and default_boy.
        if (SpUtils.getSex() == 0) {
            GlideUtils.loadIcon(this, icon, userInfoIconImg, R.mipmap.default_gile);
            userInfoSexTv.setText(getResources().getString(R.string.woman));
        } else {
            userInfoSexTv.setText(getResources().getString(R.string.man));
            GlideUtils.loadIcon(this, icon, userInfoIconImg, R.mipmap.default_boy);
        }
        userInfoNameTv.setText(getIntent().getStringExtra("1"));
        userInfoAgeTv.setText(getIntent().getStringExtra("2"));
        iconStatus = Integer.parseInt(getIntent().getStringExtra("status"));
        // Concatenating with an empty string yields a String, so the CharSequence overload of
        // setText is used whatever type getUid returns.
        userInfoIdTv.setText(SpUtils.getUid() + "");
        nickName = userInfoNameTv.getText().toString().trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.title_return_btn, R.id.user_info_icon_btn, R.id.user_info_name_btn, R.id.user_info_age_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.user_info_icon_btn:
                // Only a nonzero iconStatus opens the picker, and only after
                // WRITE_EXTERNAL_STORAGE is granted; on denial nothing happens.
                if (iconStatus != 0) {
                    requestPermisssion(new IPermissionListener() {

                        @Override
                        public void onGranted() {
                            goPhotoAlbum();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermisssionList) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    Toast.makeText(this, getString(R.string.head_image_auditing), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.user_info_name_btn:
                // Type 1 opens with the current nickname prefilled; request code 100 matches the
                // nickname branch in onActivityResult.
                ChangeUserInfoActivity.jumpChangeUserInfoActivity(this, 1,
                        getResources().getString(R.string.change_nickname),
                        getResources().getString(R.string.change_nickname),
                        getResources().getString(R.string.good_nicknames),
                        nickName, 100);
                break;
            case R.id.user_info_age_btn:
                // Type 2 opens with an empty starting value; request code 101 matches the age
                // branch in onActivityResult.
                ChangeUserInfoActivity.jumpChangeUserInfoActivity(this, 2,
                        getString(R.string.change_age),
                        getString(R.string.change_age),
                        getString(R.string.change_age_introduction),
                        "", 101);
                break;
        }
    }

    /**
     * Opens the picker for one item. The size cap is 180 * 1024 * 1024 = 188,743,680 bytes, and
     * the L suffix stores it as a long extra. Request code 200 selects the avatar branch in
     * onActivityResult.
     */
    public void goPhotoAlbum() {
        Intent intent_photo = new Intent(this, PickerActivity.class);
        intent_photo.putExtra("select_mode", 100);
        intent_photo.putExtra("max_select_size", 180L * 1024 * 1024);
        intent_photo.putExtra("max_select_count", 1);
        startActivityForResult(intent_photo, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All branches require result code 200 rather than RESULT_OK, so the edit screens and the
        // picker must finish with 200, and data must be non-null.
        if (resultCode == 200) {
            switch (requestCode) {
                case 100://昵称
                    userInfoNameTv.setText(data.getStringExtra("name"));
                    break;

                case 101://年龄
                    userInfoAgeTv.setText(data.getStringExtra("age"));
                    break;

                case 200:
                    select = data.getParcelableArrayListExtra("select_result");
                    String obj = String.valueOf(select);
                    L.e(UserInfoActivity.class, "select  =  " + obj);

                    // From API 23 the file is exposed as a content URI through FileProvider. Its
                    // authority is the package name plus .dmc and must match a declared provider,
                    // or getUriForFile throws. Older versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".dmc",
                                new File(select.get(0).path));
                        loadIcon(contentUri);
                    } else {
                        loadIcon(Uri.fromFile(new File(select.get(0).path)));
                    }

                    long size = select.get(0).size;
                    L.e(UserInfoActivity.class, "size  =  " + size);
                    // The presenter gets the raw file path, not the URI.
                    presenter.updateHeadImg(select.get(0).path);
                    break;
            }
        }
    }

    /**
     * Sex 1 gives default_boy; any other value gives default_gile.
     */
    private void loadIcon(Uri contentUri) {
        if (SpUtils.getSex() == 1) {
            GlideUtils.loadUriIcon(this, contentUri, userInfoIconImg, R.mipmap.default_boy);
        } else {
            GlideUtils.loadUriIcon(this, contentUri, userInfoIconImg, R.mipmap.default_gile);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSuccess() {
        iconStatus = 0;
        Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
    }
}
