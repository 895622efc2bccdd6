/*
 * Covers sign-in through Google and Facebook from the guidance screen. The account each provider
 * returns is set before launch. An open id the server does not know sends the user through the
 * register screen, where the new account is created and bound. An open id already bound to a
 * seeded user logs that user straight in without register.
 */
package com.chat.vt.vidtalk.ui.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.home.MainActivity;
import com.chat.vt.vidtalk.ui.register.activity.RegisterActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.User;

/**
 * Google and Facebook: a new account goes through register and is bound; a bound one logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.freshInstall();
    }

    @Test
    public void newGoogleAccountRegistersAndIsBound() {
        // The open id g-42 is what the server is searched by afterwards, and Gina is the name the
        // new account must carry.
        GoogleSignIn.setAccount("g-42", "Gina", null);
        Activity guidance = TestApp.launch();
        TestApp.click(guidance, R.id.rel_login_google);
        // The sign-in screen is started for a result. Answering it with RESULT_OK and an empty
        // intent completes the sign-in with the account set above.
        Intent signIn = shadowOf(guidance).getNextStartedActivityForResult().intent;
        shadowOf(guidance).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        TestApp.idleUntil(guidance::isFinishing);

        Activity register = TestApp.next();
        // Only age and agreement are filled here; the nickname comes from the Google account, not
        // from the form.
        assertTrue(register instanceof RegisterActivity);
        ((EditText) register.findViewById(R.id.register_age_et)).setText("30");
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        TestApp.click(register, R.id.register_btn);
        TestApp.idleUntil(register::isFinishing);

        User user = server.userByOpenId("g-42");
        assertEquals("Gina", user.nickname);
        assertEquals(30, user.age);
        assertEquals(user.id, SpUtils.getUid());
        assertTrue(TestApp.next() instanceof MainActivity);
    }

    @Test
    public void boundFacebookAccountLogsIn() {
        User bound = server.seedUser(1, 28, "Frank", 1);
        // Binding fb-7 to the seeded user before launch is what lets this login skip register and
        // end with that user's uid saved.
        server.state().bindOpenId(bound, "fb-7");
        LoginManager.setAccount("fb-7", "Frank", "");
        Activity guidance = TestApp.launch();
        TestApp.click(guidance, R.id.rel_login_facebook);
        TestApp.idleUntil(guidance::isFinishing);

        assertEquals(bound.id, SpUtils.getUid());
        assertTrue(TestApp.next() instanceof MainActivity);
    }
}
