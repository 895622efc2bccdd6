/*
 * Lets the user pick the app language from a fixed list of buttons. Each choice maps to a code: 0
 * follows the system, 1 English, 2 Indonesian, 3 Chinese. The code is saved through the app-wide
 * preferences and then MainActivity.reStart is called. The Chinese button is hidden on open, so
 * only codes 0 to 2 can be picked here.
 */
package com.chat.vt.vidtalk.ui.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.ui.home.MainActivity;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.language_follow_system_btn)
    TextView languageFollowSystemBtn;
    @BindView(R.id.language_english_btn)
    TextView languageEnglishBtn;
    @BindView(R.id.language_indonesia_btn)
    TextView languageIndonesiaBtn;
    @BindView(R.id.language_chinese_btn)
    TextView languageChineseBtn;
    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;

    public static void jumpLanguageActivity(Context context) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void init() {
        EventUtils.setLanguageEvent(getApplicationContext());
        titleTv.setText(getString(R.string.language));
        // Hidden on open, so code 3 cannot be chosen from this screen even though its handler
        // stays in place.
        languageChineseBtn.setVisibility(View.GONE);
        titleReturnBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The code passed to selectLanguage depends only on which button was tapped.
     */
    @OnClick({R.id.language_follow_system_btn, R.id.language_english_btn, R.id.language_indonesia_btn, R.id.language_chinese_btn, R.id.title_return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.language_follow_system_btn:
                selectLanguage(0);
                break;
            case R.id.language_english_btn:
                selectLanguage(1);
                break;
            case R.id.language_indonesia_btn:
                selectLanguage(2);
                break;
            case R.id.language_chinese_btn:
                selectLanguage(3);
                break;
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    /**
     * Saves the code before calling reStart, so the new value is already stored when the restart
     * runs.
     */
    private void selectLanguage(int language) {
        CheetahsApp.spUtils.saveLanguage(language);
        MainActivity.reStart(this);
    }
}
