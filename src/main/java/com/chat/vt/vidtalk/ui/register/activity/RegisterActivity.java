/*
 * A sign-up screen that collects a sex choice, an age and the agreement tick. It then asks
 * RegisterPresenter either to register or to sign in with a third-party account, depending on the
 * type extra it was opened with. The second jumpRegisterActivity overload carries that account's
 * type, id, icon and name, while the first leaves type at its default of 0. register validates the
 * input, shows loading and branches. onSuccess opens MainActivity and closes this screen, and
 * showErrorMsg also ends the loading state.
 */
package com.chat.vt.vidtalk.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.agreement.AgreementActivity;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.register.contract.RegisterContract;
import com.chat.vt.vidtalk.ui.register.presenter.RegisterPresenter;

/**
 * Sign-up by sex and age, with the user agreement ticked. Opened with a third-party account
 * (type 1 Facebook, 2 Google), it binds that account instead of creating an anonymous one.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    /** 1 man, 0 woman */
    private int sex = 1;
    private ImageView boyImg;
    private ImageView girlImg;
    private EditText ageEt;
    private CheckBox agreementCb;

    public static void jumpRegisterActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * These extra keys must match the ones register reads back: type, id, icon and name.
     */
    public static void jumpRegisterActivity(Context context, int type, String id, String icon, String name) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("icon", icon);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        EventUtils.setRegisterPageEvent(getApplicationContext());
        boyImg = findViewById(R.id.register_boy_img);
        girlImg = findViewById(R.id.register_girl_img);
        ageEt = findViewById(R.id.register_age_et);
        agreementCb = findViewById(R.id.register_agreement_cb);
        boyImg.setOnClickListener(v -> selectSex(1));
        girlImg.setOnClickListener(v -> selectSex(0));
        findViewById(R.id.register_agreement_tv).setOnClickListener(v -> AgreementActivity.jumpAgreementActivity(this,
                getString(R.string.user_agreement), RetrofitUtils.serverUrl() + "static/regist_protocol.html"));
        findViewById(R.id.register_btn).setOnClickListener(v -> register());
        // Applies the default sex of 1 so the man icon shows as pressed before any tap.
        selectSex(sex);
    }

    @Override
    protected void loadData() {
    }

    private void selectSex(int sex) {
        this.sex = sex;
        boyImg.setImageResource(sex == 1 ? R.drawable.ic_boy_press : R.drawable.ic_boy_normal);
        girlImg.setImageResource(sex == 0 ? R.drawable.ic_girl_press : R.drawable.ic_girl_normal);
    }

    private void register() {
        int age;
        try {
            // Empty or non-numeric text throws here and shows the age hint. Any integer passes, 0
            // or a negative number included, because no range is checked.
            age = Integer.parseInt(ageEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            showErrorMsg(getString(R.string.age_introduce));
            return;
        }
        // The age is parsed before the agreement is checked, so a bad age is reported even when
        // the box is unticked; on false the activity only returns.
        if (!presenter.checkoutAgreement(agreementCb.isChecked())) {
            return;
        }
        // Loading is shown only after both checks pass; the overridden showErrorMsg dismisses it
        // if the request fails.
        showLoading();
        // A missing extra gives 0, so an activity opened by the plain overload always takes the
        // register branch.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            presenter.sendRegister(sex, age);
        } else {
            // Any non-zero type, for example 2, passes the stored id, name and icon in that order,
            // which differs from the order of the extras.
            presenter.thirdLogin(getIntent().getStringExtra("id"), getIntent().getStringExtra("name"),
                    getIntent().getStringExtra("icon"), sex, age, type);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Dismissing first ensures an error never leaves the loading state up. It also runs for
        // the age error shown before loading started.
        dismissLoading();
        super.showErrorMsg(msg);
    }

    @Override
    public void onSuccess() {
        // Calling finish removes the sign-up screen, so pressing back from MainActivity does not
        // return to it.
        MainActivity.jumpMainActivity(this);
        finish();
    }
}
