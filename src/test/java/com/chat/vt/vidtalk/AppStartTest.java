/*
 * Starts the app from its launcher intent and checks the first screen. The first test checks the
 * application class and that the launcher is GuidanceActivity with a visible login panel. It also
 * checks that each login choice's id name is in the screen dump, which it prints. The second
 * starts without storage permission after clearing user data; the login panel stays hidden until
 * the permission request is answered, and a denial still shows it.
 */
package com.chat.vt.vidtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.ui.guidance.activity.GuidanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start (also the README's start command): the app from its manifest, the launcher screen
 * with its login choices.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsLoginChoices() {
        // Starts and resets the stub server before the app comes up; the server object itself is
        // not needed here.
        TestApp.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CheetahsApp);
        Activity activity = TestApp.launch();
        String screen = TestApp.screen(activity);
        System.out.println("=== " + activity.getClass().getName() + "\n" + screen);
        assertTrue(activity instanceof GuidanceActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        for (int id : new int[]{R.id.register_btn, R.id.login_btn, R.id.rel_login_quick, R.id.rel_login_google, R.id.rel_login_facebook}) {
            // The dump names views by resource entry name, so each id is turned into its entry
            // name before matching.
            assertTrue(screen.contains(activity.getResources().getResourceEntryName(id)));
        }
    }

    @Test
    public void launcherOffersLoginChoicesWhenStorageIsRefused() {
        TestApp.server();
        TestApp.freshInstall();
        Activity activity = TestApp.launch(false);
        // The shadow keeps the last permission request, whose code and permission list are
        // answered below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        // Answers the request directly with one denied result, without a system dialog; the login
        // panel must then appear anyway.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
    }
}
