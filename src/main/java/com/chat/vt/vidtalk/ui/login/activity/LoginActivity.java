/*
 * Login screen that collects a user id and password, forwards them to LoginPresenter and opens the
 * main screen on success. When the entry looks complete, the password field's change listener
 * swaps the plain login button for a pressed-style one; both buttons share one click handler.
 * While a login request runs, both buttons are unclickable; onSuccess or showErrorMsg makes them
 * clickable again and dismisses the loading dialog. Optional intent extras prefill both fields.
 */
package com.chat.vt.vidtalk.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.MyTextView;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.login.contract.LoginContract;
import com.chat.vt.vidtalk.ui.login.presenter.LoginPresenter;
import com.chat.vt.vidtalk.ui.register.activity.RegisterActivity;
import com.chat.vt.vidtalk.utils.KeyboardUtils;
import com.chat.baselib.utils.NetworkUtils;
import com.chat.vt.vidtalk.utils.ViewUtils;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

import github.ll.view.FloatOnKeyboardLayout;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tv_signin)
    MyTextView tvSignin;
    @BindView(R.id.user_name_et)
    MyEditText userNameEt;
    @BindView(R.id.pass_word_et)
    MyEditText passWordEt;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_btn_press)
    TextView loginBtnPress;
    @BindView(R.id.login_btn_press_frame)
    FrameLayout frame;
    /**
     * Whether the password is shown as plain text; starts hidden and flips on each tap of the
     * field's right button.
     */
    private boolean isShowPwd = false;
    @BindView(R.id.float_layout)
    FloatOnKeyboardLayout floatLayout;

    @Override
    @RequiresApi(api = 23)
    protected void init() {
        // Anchors the login button to the keyboard-aware layout with a margin of 30.
        floatLayout.setAnchor(loginBtn);
        floatLayout.setMarginKeyboard(30);
        ViewUtils.etGetFocus(userNameEt.getMy_edit());
        // Reads the "id" and "psw" extras that the three-argument jumpLoginActivity puts in; the
        // one-argument overload sets neither.
        userNameEt.setTest(getIntent().getStringExtra("id"));
        passWordEt.setTest(getIntent().getStringExtra("psw"));
        userNameEt.setRightBtnListener(v -> {
            userNameEt.setTest("");
        });
        passWordEt.setRightBtnListener(v -> {
            if (isShowPwd) {
                // The icon is picked from the state before the flip, so going from hidden to shown
                // sets show_psw.
                passWordEt.setRightImgId(R.drawable.hind_psw);
            } else {
                passWordEt.setRightImgId(R.drawable.show_psw);
            }
            isShowPwd = !isShowPwd;
            passWordEt.setShowPwd(isShowPwd);
        });
        passWordEt.setOnChangeListener(s -> {
            String name = userNameEt.getText();
            // Example: a six-character password with a non-empty user id shows the pressed frame;
            // 5 or 13 characters, or an empty id, show the plain button. Only password edits
            // re-run this check.
            if (s.toString().length() >= 6 && s.toString().length() <= 12 && !TextUtils.isEmpty(name)) {
                frame.setVisibility(View.VISIBLE);
                loginBtn.setVisibility(View.GONE);
            } else {
                frame.setVisibility(View.GONE);
                loginBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void jumpLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void jumpLoginActivity(Context context, String id, String psw) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("psw", psw);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_signin, R.id.login_btn, R.id.login_btn_press})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes the keyboard before leaving and finishes this screen, so back from
            // registration does not return here.
            case R.id.tv_signin:
                //注册
                KeyboardUtils.closeKeybord(userNameEt.getMy_edit(), this);
                startActivity(new Intent(getContext(), RegisterActivity.class));
                finish();
                break;
            case R.id.login_btn:
            case R.id.login_btn_press:
                //登录
                if (presenter.checkoutUserId(userNameEt.getText())) {
                    if (presenter.checkoutPsw(passWordEt.getText())) {
                        presenter.sendLogin(userNameEt.getText(), passWordEt.getText());
                        showLoading();
                        // Blocks repeat submissions until a reply arrives.
                        loginBtn.setClickable(false);
                        loginBtnPress.setClickable(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        EventUtils.setLoginEvent(getApplicationContext(), this.getClass().getSimpleName());

        loginBtn.setClickable(true);
        loginBtnPress.setClickable(true);
        dismissLoading();
        MainActivity.jumpMainActivity(this);
        // Finishing removes the login screen, so back from the main screen does not return to it.
        finish();
    }

    @Override
    public void showErrorMsg(String s) {
        // Without a network, the no-network text replaces the server message.
        if (!NetworkUtils.isNetworkAvailable(getContext()))
            Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
        loginBtn.setClickable(true);
        loginBtnPress.setClickable(true);
        dismissLoading();
    }
}
