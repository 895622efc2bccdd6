/*
 * Shows the settings screen and routes each row tap to another screen or to logging out. init
 * fills in the title and version and hides the developer rows. It also attaches two listeners that
 * onViewClicked does not cover: a long press on login_out, which resets stored identity and opens
 * registration, and taps on show_dev_layout, which feed continuousClick. Seven taps within two
 * seconds reveal the hidden rows, and onViewClicked can then act on them.
 */
package com.chat.vt.vidtalk.ui.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.APKVersionCodeUtils;
import com.chat.baselib.utils.AndroidIdUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestActivity;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.app.CheetahsAppProxy;
import com.chat.vt.vidtalk.ui.register.activity.RegisterActivity;
import com.chat.vt.vidtalk.ui.guidance.activity.GuidanceActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.setting_pwd_btn)
    LinearLayout settingPwdBtn;
    @BindView(R.id.setting_language)
    LinearLayout settingLanguage;
    @BindView(R.id.setting_login_out)
    LinearLayout settingLoginBtn;
    @BindView(R.id.setting_1v1)
    LinearLayout setting1v1;
    @BindView(R.id.setting_chat)
    LinearLayout settingChat;
    @BindView(R.id.setting_test_activity)
    LinearLayout settingTestActivity;
    @BindView(R.id.setting_otherId)
    EditText settingOtherId;
    /**
     * COUNTS is both the number of taps needed and the length of mHits. DURATION is the window, in
     * milliseconds, that those taps must fall within.
     */
    private int COUNTS = 7;
    /**
     * Holds the uptime of the most recent COUNTS taps, oldest first; a zero slot means no tap has
     * been recorded there yet.
     */
    private long[] mHits = new long[COUNTS];
    private long DURATION = 2000;

    public static void jumpSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void init() {
        EventUtils.setSettingEvent(getApplicationContext());
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.setting));
        versionTv.setText("v" + APKVersionCodeUtils.getVerName(getApplicationContext()));
        // The developer rows start hidden on every init. continuousClick shows three of them, and
        // settingChat is never made visible in this class.
        setting1v1.setVisibility(View.GONE);
        settingOtherId.setVisibility(View.GONE);
        settingTestActivity.setVisibility(View.GONE);
        settingChat.setVisibility(View.GONE);
        // login_out and show_dev_layout are wired here by hand because their ids are not in the
        // @OnClick list.
        findViewById(R.id.login_out).setOnLongClickListener(view -> {
            startRegisterActivity();
            return true;
        });
        findViewById(R.id.show_dev_layout).setOnClickListener(view -> continuousClick(COUNTS, DURATION));
    }

    /**
     * Detects a burst of taps with a sliding window of timestamps. With count 7 and time 2000,
     * taps at 1000, 1200, ..., 2200 ms leave mHits[0] = 1000, and 1000 >= 2200 - 2000, so the rows
     * appear.
     */
    private void continuousClick(int count, long time) {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // mHits[0] is the tap made count-1 taps before the current one, so this holds only when
        // all count taps fell inside the window.
        if (mHits[0] >= (SystemClock.uptimeMillis() - time)) {
            // Resetting the array means another full burst is needed before the toast shows again.
            mHits = new long[count];//重新初始化数组
            setting1v1.setVisibility(View.VISIBLE);
            settingOtherId.setVisibility(View.VISIBLE);
            settingTestActivity.setVisibility(View.VISIBLE);
            Toast.makeText(this, "哎呀！恭喜你发现彩蛋。。。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.title_return_btn, R.id.setting_pwd_btn, R.id.setting_language, R.id.setting_login_out, R.id.setting_1v1, R.id.setting_test_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.setting_pwd_btn:
                ChangePwdActivity.jumpChangePwdActivity(this);
                break;
            case R.id.setting_language:
                LanguageActivity.jumpLanguageActivity(this);
                break;
            // Logging out clears stored preferences, closes every open activity, then starts the
            // guidance screen with a tag extra.
            case R.id.setting_login_out:
                CheetahsApp.spUtils.clear();
                CheetahsAppProxy.getInstance().finishAllActivity();
                startActivity(new Intent(this, GuidanceActivity.class).putExtra("tag", "long out"));
                break;
            case R.id.setting_1v1:
                // An empty id field does nothing; otherwise the text is parsed as a long and
                // passed to OtherSpaceActivity.
                if (settingOtherId.getText().toString().length() != 0)
                    OtherSpaceActivity.jumpOtherSpaceActivity(this, Long.parseLong(settingOtherId.getText().toString()));
                break;
            case R.id.setting_test_activity:
                TestActivity.jumpTestActivity(this);
                break;
        }
    }

    /**
     * 启动注册页面
     */
    private void startRegisterActivity() {
        // Unlike the normal logout, this refills the store right after clearing it with a device
        // id, country code, language and fixed numeric ids, all before the registration screen
        // starts.
        CheetahsApp.spUtils.clear();
        SpUtils.getInstance(this).put("deviceId", AndroidIdUtils.getPseudoUniqueID(getApplicationContext()));
        SpUtils.getInstance(this).put("cc", AndroidIdUtils.getCountryCode(this));
        SpUtils.getInstance(this).put("lang", AndroidIdUtils.getLanguage());
        SpUtils.getInstance(this).put("appId", 120000);
        SpUtils.getInstance(this).put("fid", 100000);
        SpUtils.getInstance(this).put("pid", 100);
        CheetahsAppProxy.getInstance().finishAllActivity();
        startActivity(new Intent(getContext(), RegisterActivity.class));
    }
}
