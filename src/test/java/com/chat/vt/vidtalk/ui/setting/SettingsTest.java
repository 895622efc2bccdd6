/*
 * Runs the settings flows from the my tab under Robolectric. They cover a password change that the
 * server stores and a later login uses, a language switch that restarts MainActivity in the chosen
 * locale, and the developer fields and logout. Each test seeds a user, opens SettingActivity
 * through the settings helper, and checks toasts, server-side User fields, SpUtils and the
 * activities started. Text goes in through MyEditText.setTest and is read back through a TextView
 * cast.
 */
package com.chat.vt.vidtalk.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.guidance.activity.GuidanceActivity;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.login.activity.LoginActivity;
import com.chat.vt.vidtalk.ui.setting.activity.ChangePwdActivity;
import com.chat.vt.vidtalk.ui.setting.activity.LanguageActivity;
import com.chat.vt.vidtalk.ui.setting.activity.SettingActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubserver.StubServer;
import stubserver.User;

/**
 * Settings from the "my" tab: change password, language, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void englishAgain() {
        // Runs after each test, including failed ones, putting the stored language choice back to
        // 1 so a choice made during a test is not left behind.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(1);
    }

    @Test
    public void changedPasswordLogsIn() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User tom = server.seedUser(1, 30, "Tom", 1);
        Activity settings = settings(tom);
        TestApp.click(settings, R.id.setting_pwd_btn);
        Activity pwd = TestApp.next();
        assertTrue(pwd instanceof ChangePwdActivity);
        // The mismatched confirmation comes first; the server's password is checked only after the
        // matching pair is sent.
        type(pwd, R.id.change_pwd_et, "secret77");
        type(pwd, R.id.change_affirm_pwd_et, "secret78");
        TestApp.click(pwd, R.id.change_pwd_send_btn_press);
        assertEquals(pwd.getString(R.string.two_password_atypism), ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.change_affirm_pwd_et, "secret77");
        TestApp.click(pwd, R.id.change_pwd_send_btn_press);
        TestApp.idleUntil(pwd::isFinishing);
        // The server's User now holds the new password, which loginAs after freshInstall relies
        // on.
        assertEquals("secret77", tom.initPwd);

        // Log in again from the start with the new password.
        TestApp.freshInstall();
        Activity main = TestApp.loginAs(tom);
        assertTrue(main instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "b+zh+Hans+CN")
    public void languageRestartsMainInChosenLocale() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        // A phone in Simplified Chinese (with its script) and an Indian SIM.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        Activity settings = settings(server.seedUser(1, 30, "Tom", 1));
        TestApp.click(settings, R.id.setting_language);
        Activity language = TestApp.next();
        assertTrue(language instanceof LanguageActivity);
        TestApp.click(language, R.id.language_indonesia_btn);
        Activity main = TestApp.next();
        assertTrue(main instanceof MainActivity);
        // The expected code also goes through Locale, so it matches however Locale normalises the
        // Indonesian language code.
        assertEquals(new Locale("in").getLanguage(), main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A visible string is checked as well as the code, so resources left from before the
        // restart would fail here.
        assertEquals("Rekomendasi", text(main, R.id.main_recommend_tv));

        // The restarted app's settings read in Indonesian.
        TestApp.click(main, R.id.main_my_btn);
        TestApp.click(main, R.id.ll_me_setting);
        Activity settingsInIndonesian = TestApp.next();
        assertEquals("Keluar", text(settingsInIndonesian, R.id.login_out));

        // Following the system again: the phone's Simplified Chinese gives English, not the language chosen before.
        TestApp.click(settingsInIndonesian, R.id.setting_language);
        TestApp.click(TestApp.next(), R.id.language_follow_system_btn);
        main = TestApp.next();
        assertEquals("Recommend", text(main, R.id.main_recommend_tv));

        // The language screen hides its Chinese button; the stored choice 3 restarts the app in Chinese.
        SpUtils.getInstance(main).saveLanguage(3);
        MainActivity.reStart(main);
        main = TestApp.next();
        // The locale check is exact, so it must equal Locale.CHINA and not carry the Hans script
        // the test's device configuration started with.
        assertEquals(Locale.CHINA, main.getResources().getConfiguration().getLocales().get(0));
        assertEquals("推荐", text(main, R.id.main_recommend_tv));
    }

    @Test
    public void logOutReturnsToStart() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User ann = server.seedUser(0, 25, "Ann", 2);
        Activity settings = settings(server.seedUser(1, 30, "Tom", 1));
        // Seven quick taps show the developer fields: a user id opens that user's space.
        for (int i = 0; i < 7; i++) {
            settings.findViewById(R.id.show_dev_layout).performClick();
        }
        assertTrue(settings.findViewById(R.id.setting_otherId).isShown());
        ((EditText) settings.findViewById(R.id.setting_otherId)).setText("" + ann.id);
        // The id typed above is built from ann.id. setting_1v1 should launch OtherSpaceActivity
        // with it as the long extra id.
        TestApp.click(settings, R.id.setting_1v1);
        Intent space = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(ann.id, space.getLongExtra("id", 0));

        TestApp.click(settings, R.id.setting_login_out);
        // Logout finishes settings, leaves the stored token as an empty string and starts
        // GuidanceActivity, whose login button leads to LoginActivity.
        assertTrue(settings.isFinishing());
        assertEquals("", SpUtils.getToken());
        Activity start = TestApp.next();
        assertTrue(start instanceof GuidanceActivity);
        TestApp.idleUntil(() -> start.findViewById(R.id.login_btn).isShown());
        TestApp.click(start, R.id.login_btn);
        assertTrue(TestApp.next() instanceof LoginActivity);
    }

    /**
     * Logs the user in, opens the my tab and its settings row, and asserts that the next activity
     * is SettingActivity before returning it.
     */
    private static Activity settings(User user) {
        Activity main = TestApp.loginAs(user);
        TestApp.click(main, R.id.main_my_btn);
        TestApp.click(main, R.id.ll_me_setting);
        Activity settings = TestApp.next();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The id must belong to a MyEditText, or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        ((MyEditText) v).setTest(text);
    }
}
