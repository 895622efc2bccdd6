/*
 * Lets the user edit one profile value and returns the saved value to the caller: the nickname
 * when the type extra is 1, or the age when it is 2. The caller starts it through
 * jumpChangeUserInfoActivity, and init fills the title, hint and prefilled text from the extras.
 * The done button checks the input through the presenter before sending a change request. The
 * presenter reports back through onSuccess, which puts the value into the result intent and
 * finishes.
 */
package com.chat.vt.vidtalk.ui.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.MyTextView;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.userinfo.contract.ChangeUserInfoContract;
import com.chat.vt.vidtalk.ui.userinfo.entity.ChangeUserInfoRequest;
import com.chat.vt.vidtalk.ui.userinfo.presenter.ChangeUserInfoPresenter;
import com.chat.vt.vidtalk.utils.ViewUtils;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

/**
 * 修改用户资料界面
 */
public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter> implements ChangeUserInfoContract.View {

    @BindView(R.id.title_send_btn)
    MyTextView titleSendBtn;
    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.change_user_info_content_et)
    MyEditText changeUserInfoContentEt;
    @BindView(R.id.change_user_info_tv)
    TextView changeUserInfoTv;
    /**
     * Read from the type extra in init; onSuccess uses it to decide which result extra to set.
     */
    private int type;
    /**
     * The text sent in the last request, kept so onSuccess can return it.
     */
    private String content;

    /**
     * The text argument is stored under the introduction key and name under oldName; the result
     * arrives in the caller's onActivityResult with requestCode.
     */
    public static void jumpChangeUserInfoActivity(Activity activity, int type, String title, String hint, String text, String name, int requestCode) {
        Intent intent = new Intent(activity, ChangeUserInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("introduction", text);
        intent.putExtra("oldName", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", -1);
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleSendBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getIntent().getStringExtra("title"));
        titleSendBtn.setText(getResources().getString(R.string.done));
        titleSendBtn.setWhite();

        changeUserInfoTv.setText(getIntent().getStringExtra("introduction"));
        changeUserInfoContentEt.setHint(getIntent().getStringExtra("hint"));
        ViewUtils.etGetFocus(changeUserInfoContentEt.getMy_edit());

        // For a nickname the old name is prefilled and the cursor moved to its end; for an age the
        // keyboard is limited to numbers. Any other type gets neither.
        if (type == 1) {
            changeUserInfoContentEt.setTest(getIntent().getStringExtra("oldName"));
            changeUserInfoContentEt.getMy_edit().setSelection(changeUserInfoContentEt.getText().length());
            EventUtils.setChangeUserInfoEvent(getApplicationContext(), "name");
        } else if (type == 2) {
            changeUserInfoContentEt.getMy_edit().setInputType(InputType.TYPE_CLASS_NUMBER);
            EventUtils.setChangeUserInfoEvent(getApplicationContext(), "age");
        }

        //输入框监听
        changeUserInfoContentEt.getMy_edit().addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                titleSendBtn.setWhite();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void afterTextChanged(Editable editable) {
                // The done button is set white while the trimmed input is empty and reset once it
                // holds any non-blank text; beforeTextChanged sets it white on every edit, and
                // this callback then decides.
                if (!(editable.toString().trim().length() > 0)) {
                    titleSendBtn.setWhite();
                } else {
                    titleSendBtn.reset();
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.title_send_btn, R.id.title_return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_send_btn:
                // Stored in the field before the check, so onSuccess returns exactly the text that
                // was sent.
                content = changeUserInfoContentEt.getText();
                ChangeUserInfoRequest changeUserInfoRequest = new ChangeUserInfoRequest();
                // A false from checkoutName or checkoutAge ends the click with no request; with a
                // type other than 1 or 2 an empty request is still sent.
                int type = getIntent().getIntExtra("type", -1);
                if (type == 1) {
                    if (presenter.checkoutName(content)) {
                        changeUserInfoRequest.setNickname(content);
                    } else {
                        return;
                    }
                } else if (type == 2) {
                    if (presenter.checkoutAge(content)) {
                        changeUserInfoRequest.setAge(Integer.parseInt(content));
                    } else {
                        return;
                    }
                }

                //改用户资料
                presenter.changeUserInfo(changeUserInfoRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        if (type == 1) {
            intent.putExtra("name", content);
            SpUtils.getInstance(ChangeUserInfoActivity.this).put("nick_name", content);
        } else if (type == 2) {
            intent.putExtra("age", content);
        }
        // The result code is 200, not Activity.RESULT_OK (-1), so the caller must compare against
        // 200. Age is returned as the entered string, not as a number; the nickname is also saved
        // under nick_name in SpUtils.
        setResult(200, intent);
        finish();
    }

}
