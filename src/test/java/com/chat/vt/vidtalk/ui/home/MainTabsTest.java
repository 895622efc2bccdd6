/*
 * Logs in a seeded user on a fresh install, then clicks each of the six main-screen tabs in turn.
 * After each click it checks that exactly one fragment is visible, that its class matches the tab,
 * and that both the fragment's view and the tab's own view are shown.
 */
package com.chat.vt.vidtalk.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.aboutplay.fragment.AboutPlayFragment;
import com.chat.vt.vidtalk.ui.fate.FateFragment;
import com.chat.vt.vidtalk.ui.local.fragment.LocalFragment;
import com.chat.vt.vidtalk.ui.message.fragment.ContactFragment;
import com.chat.vt.vidtalk.ui.my.fragment.MeFragment;
import com.chat.vt.vidtalk.ui.recommendlocal.RecommendLocalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The main screen after login: each of its six tabs shows its fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void eachTabShowsItsScreen() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        Activity main = TestApp.loginAs(server.seedUser(1, 30, "Tom", 1));
        assertTrue(main instanceof MainActivity);
        // tabs and screens are parallel arrays read by the same index, so reordering one without
        // the other fails the class check; for example i = 3 clicks main_message_btn and expects
        // ContactFragment.
        int[] tabs = {R.id.main_fate_btn, R.id.main_local_btn, R.id.main_about_play_btn, R.id.main_message_btn, R.id.main_my_btn, R.id.main_recommend_btn};
        Class<?>[] screens = {FateFragment.class, LocalFragment.class, AboutPlayFragment.class, ContactFragment.class, MeFragment.class, RecommendLocalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TestApp.click(main, tabs[i]);
            Fragment shown = visible(((FragmentActivity) main).getSupportFragmentManager().getFragments());
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            // Only the message tab is checked through main_message_img instead of the id that was
            // clicked; every other tab checks the button itself.
            assertTrue(main.findViewById(tabs[i] == R.id.main_message_btn ? R.id.main_message_img : tabs[i]).isShown());
        }
    }

    /**
     * Returns the one visible fragment and fails as soon as a second visible one turns up. With
     * none visible it returns null, and the caller's getClass() then throws.
     */
    private static Fragment visible(List<Fragment> fragments) {
        Fragment shown = null;
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
