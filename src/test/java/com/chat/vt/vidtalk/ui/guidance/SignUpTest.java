/*
 * Drives registration through the guidance and register screens against the stub server, then
 * covers the two ways a saved account logs back in. The register helper fills a form that each
 * test submits with or without the agreement ticked. The first test checks the refusal and then
 * the account the server creates. The second relaunches the app for auto-login, then clears the
 * preferences so that the quick login button must bring back the same account.
 */
package com.chat.vt.vidtalk.ui.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.register.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.User;

/**
 * Register, and the saved account afterwards: auto-login at the next start, quick login after the
 * preferences are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.freshInstall();
    }

    /**
     * Picks the girl image, age 24 and the agreement box as given, then taps register. It returns
     * the register screen still open, so the caller can read a refusal toast or tap again.
     */
    static Activity register(Activity guidance, boolean agree) {
        TestApp.click(guidance, R.id.register_btn);
        Activity register = TestApp.next();
        assertTrue(register instanceof RegisterActivity);
        TestApp.click(register, R.id.register_girl_img);
        ((EditText) register.findViewById(R.id.register_age_et)).setText("24");
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(agree);
        TestApp.click(register, R.id.register_btn);
        return register;
    }

    @Test
    public void registerCreatesTheAccountAndOpensTheMainScreen() {
        Activity register = register(TestApp.launch(), false);
        // With the box unchecked, the tap only toasts and the server gets no user.
        assertEquals(register.getString(R.string.agree_agreement), ShadowToast.getTextOfLatestToast());
        assertTrue(server.users().isEmpty());

        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        TestApp.click(register, R.id.register_btn);
        TestApp.idleUntil(register::isFinishing);
        User user = server.users().get(0);
        // The girl choice reaches the server as sex 0, and the typed text 24 as age 24.
        assertEquals(0, user.sex);
        assertEquals(24, user.age);
        assertEquals(user.id, SpUtils.getUid());
        // The initial password the server gave the account must end up in the local user file
        // under pwd.
        assertTrue(FileUtils.readUserFileJson().contains("\"pwd\":\"" + user.initPwd + "\""));
        assertTrue(TestApp.next() instanceof MainActivity);
    }

    @Test
    public void savedAccountLogsInAgainAtStartAndByQuickLogin() {
        Activity register = register(TestApp.launch(), true);
        TestApp.idleUntil(register::isFinishing);
        TestApp.next();

        Activity guidance = TestApp.launch();
        // With preferences intact, the second launch finishes the guidance screen by itself and
        // goes on to the main screen.
        TestApp.idleUntil(guidance::isFinishing);
        assertTrue(TestApp.next() instanceof MainActivity);

        // Clearing preferences drops the saved uid. Quick login must still bring back the first
        // account's id.
        SpUtils.getInstance(guidance).clear();
        guidance = TestApp.launch();
        TestApp.click(guidance, R.id.rel_login_quick);
        TestApp.idleUntil(guidance::isFinishing);
        assertTrue(TestApp.next() instanceof MainActivity);
        assertEquals(server.users().get(0).id, SpUtils.getUid());
    }
}
