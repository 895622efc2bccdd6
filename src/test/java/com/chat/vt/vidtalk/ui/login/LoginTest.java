/*
 * Drives the login screen under Robolectric against the stub server. Each attempt fills both
 * fields, presses login and reads the newest toast, so every refusal is matched to its own message
 * string. The last attempt uses the seeded password and must leave no toast. The test then checks
 * that the screen finishes and the home screen follows, that the uid and the user-file JSON hold
 * the account id, and that the stub server gets a heartbeat from that id.
 */
package com.chat.vt.vidtalk.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.login.activity.LoginActivity;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.User;

/**
 * Log in with id and password: each refusal shows its message, then the right password gets in,
 * the account is kept for quick login, and an anchor's login starts the heartbeat.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static String tryLogin(Activity login, String id, String pwd) {
        ((MyEditText) login.findViewById(R.id.user_name_et)).setTest(id);
        ((MyEditText) login.findViewById(R.id.pass_word_et)).setTest(pwd);
        // Clearing old toasts keeps the previous attempt's message from ending the wait early. A
        // null return then means the screen finished without showing any toast.
        ShadowToast.reset();
        TestApp.click(login, R.id.login_btn);
        TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || login.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesBadInputThenSucceeds() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User anchor = server.seedUser(0, 22, "Amy", 2);
        Activity guidance = TestApp.launch();
        TestApp.click(guidance, R.id.login_btn);
        Activity login = TestApp.next();
        assertTrue(login instanceof LoginActivity);

        assertEquals(login.getString(R.string.user_id_hint), tryLogin(login, "", "secret"));
        assertEquals(login.getString(R.string.illegal_operation), tryLogin(login, "abc", "secret"));
        assertEquals(login.getString(R.string.pwd_hint), tryLogin(login, "" + anchor.id, ""));
        assertEquals("Wrong password", tryLogin(login, "" + anchor.id, "wrong1"));
        // Success is the null case: no toast was shown, and the wait ended because the screen is
        // finishing.
        assertEquals(null, tryLogin(login, "" + anchor.id, anchor.initPwd));

        assertTrue(login.isFinishing());
        assertTrue(TestApp.next() instanceof MainActivity);
        assertEquals(anchor.id, SpUtils.getUid());
        assertTrue(FileUtils.readUserFileJson().contains("\"userId\":\"" + anchor.id + "\""));
        TestApp.idleUntil(() -> !server.heartbeats().isEmpty());
        assertEquals(anchor.id, server.heartbeats().get(0).userId());
    }
}
