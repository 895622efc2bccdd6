/*
 * Lets the user set a new password, entered twice, with a show or hide toggle on each field and a
 * send button that moves above the soft keyboard. Two send buttons overlap: the presenter drives
 * changeBtn to swap between the plain one and the pressable one, and only the pressable one
 * submits. A submit checks both entries with the presenter, sends the first and disables the
 * button until onSuccess or showErrorMsg turns it back on. On success the password is kept in
 * preferences and the screen closes.
 */
package com.chat.vt.vidtalk.ui.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.setting.contract.ChangePwdContract;
import com.chat.vt.vidtalk.ui.setting.presenter.ChangePwdPresenter;
import com.chat.vt.vidtalk.utils.KeyboardUtils;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

/**
 * desc   : 修改密码页面
 */

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdContract.View {
    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.change_pwd_et)
    MyEditText changePwdEt;
    @BindView(R.id.change_affirm_pwd_et)
    MyEditText changeAffirmPwdEt;
    @BindView(R.id.change_pwd_send_btn)
    TextView changePwdSendBtn;
    @BindView(R.id.change_pwd_send_btn_press)
    TextView changePwdSendBtnPress;

    /**
     * Current show state of each password field, one per field, both starting hidden.
     */
    private boolean isShowPwd = false;
    private boolean isShowPwd2 = false;
    /**
     * Holds the last submitted password so onSuccess can store it after the request returns.
     */
    private String pwd;

    public static void jumpChangePwdActivity(Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init() {
        EventUtils.setChangeUserInfoEvent(getApplicationContext(), "password");
        // The plain button starts without clicks; submitting is done only through the pressed
        // variant.
        changePwdSendBtn.setClickable(false);
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.set_password));
        // The icon is set for the new state before the flag flips: when showing, it becomes
        // hind_psw and the text is hidden; when hidden, show_psw and the text is shown.
        changePwdEt.setRightBtnListener(v -> {
            if (isShowPwd) {
                changePwdEt.setRightImgId(R.drawable.hind_psw);
            } else {
                changePwdEt.setRightImgId(R.drawable.show_psw);
            }
            isShowPwd = !isShowPwd;
            changePwdEt.setShowPwd(isShowPwd);
        });

        changeAffirmPwdEt.setRightBtnListener(v -> {
            if (isShowPwd2) {
                changeAffirmPwdEt.setRightImgId(R.drawable.hind_psw);
            } else {
                changeAffirmPwdEt.setRightImgId(R.drawable.show_psw);
            }
            isShowPwd2 = !isShowPwd2;
            changeAffirmPwdEt.setShowPwd(isShowPwd2);
        });
        // Hands both fields to the presenter, which watches them to decide which send button is
        // shown.
        presenter.onChangeStatus(changePwdEt, changeAffirmPwdEt);
        KeyboardUtils.addOnSoftKeyBoardVisibleListener(this, new KeyboardUtils.IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                // The new params copy the button's current ones, so only the margins change.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(changePwdSendBtn.getLayoutParams());
                if (visible) {
                    // The bottom margin is 200 px past the reported window bottom, passed through
                    // px2dp; for windowBottom 600 that is px2dp(800). Side margins stay 35 dp.
                    float valueF = windowBottom + 200;
                    L.e(ChangePwdActivity.class, "换算前的  =  " + valueF);
                    int data = SizeUtils.px2dp(valueF);
                    L.e(ChangePwdActivity.class, "换算后的  =  " + data);
                    layoutParams.setMargins(SizeUtils.dp2px(35), 0, SizeUtils.dp2px(35), SizeUtils.px2dp(valueF));
                } else {
                    // With the keyboard hidden the bottom margin goes back to 87 dp.
                    layoutParams.setMargins(SizeUtils.dp2px(35), 0, SizeUtils.dp2px(35), SizeUtils.dp2px(87));
                }
                changePwdSendBtn.setLayoutParams(layoutParams);
                L.e(ChangePwdActivity.class, "visible  =  " + visible);
                L.e(ChangePwdActivity.class, "windowBottom  =  " + windowBottom);
            }
        });
    }


    @OnClick({R.id.change_pwd_send_btn, R.id.change_pwd_send_btn_press, R.id.title_return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            // The press button is disabled after sending so a repeat tap cannot send twice while
            // the request runs.
            case R.id.change_pwd_send_btn_press:
                pwd = changePwdEt.getText();
                if (presenter.checkoutPwd(pwd, changeAffirmPwdEt.getText())) {
                    presenter.sendChangePwd(pwd);
                    changePwdSendBtnPress.setClickable(false);
                }
                break;
        }
    }

    /**
     * Re-enables the press button, then stores the submitted password under psw before closing.
     */
    @Override
    public void onSuccess() {
        changePwdSendBtnPress.setClickable(true);
        Toast.makeText(ChangePwdActivity.this, "Success", Toast.LENGTH_SHORT).show();
        SpUtils.getInstance(this).put("psw", pwd);
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void changeBtn(boolean isPress) {
        if (isPress) {
            changePwdSendBtnPress.setClickable(true);
            changePwdSendBtnPress.setVisibility(View.VISIBLE);
            changePwdSendBtn.setVisibility(View.GONE);
        } else {
            changePwdSendBtnPress.setClickable(false);
            changePwdSendBtnPress.setVisibility(View.GONE);
            changePwdSendBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors re-enable the press button, so the user can try again after a failed check or
     * request.
     */
    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        changePwdSendBtnPress.setClickable(true);

    }

    @Override
    protected void loadData() {

    }

}
