/*
 * Exercises the main screen after TestApp.loginAs, covering start-up popups and uploads plus the
 * hot, recommended, nearby, local, online, red-packet, order, match, video and voice lists, each
 * against records seeded on the server. Each test starts with TestApp.server and freshInstall,
 * seeds what the list should show, logs in, then taps through tabs and rows. It checks either the
 * server's User and HomeApi objects or the intents Robolectric recorded. The helpers at the end
 * seed anchors with media, find views, dialogs and nested ViewPagers as they appear, pop started
 * intents and simulate a pull-up drag.
 */
package com.chat.vt.vidtalk.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.ui.home.entity.PriceEntity;
import com.chat.vt.vidtalk.ui.nearby.NearbyFragment;
import com.chat.vt.vidtalk.ui.recommend.fragment.HomeRecommendFragment;
import com.chat.vt.vidtalk.ui.recommendlocal.RecommendLocalFragment;
import com.wp.wpim.data.OneChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.HomeApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * The main screen's start-up work and its discovery lists, from login, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /** Prices saved, gift bag and say-hi popups, say hi to all, push token, unread badge. */
    @Test
    public void mainScreenStartUp() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        // Three anchors give the say-hi list its expected count of 3 and the three greetings sent
        // by its button.
        List<User> anchors = anchors(server, 3);
        CheetahsApp.spUtils.setIsShowRecommendSayHiList(false);
        // Saved before login so the start-up upload can be checked as tom.pushToken equalling
        // fcm-1.
        CheetahsApp.spUtils.saveFcmToken("fcm-1");
        User tom = server.seedUser(1, 30, "Tom", 1);
        Activity main = TestApp.loginAs(tom);
        // All three start-up effects are waited on in one condition, so the test does not depend
        // on which finishes first.
        TestApp.idleUntil(() -> dialogWith(R.id.recommend_say_hi_btn) != null && dialogWith(R.id.gift_bag_count_down_tv) != null
                && "fcm-1".equals(tom.pushToken));
        // The server's video price is expected in SpUtils under PriceEntity.PRICE_VIDEO; the 0 is
        // the fallback if nothing was saved.
        assertEquals(HomeApi.PRICE_VIDEO, SpUtils.getInstance(main).get(PriceEntity.PRICE_VIDEO, 0));
        Dialog sayHi = dialogWith(R.id.recommend_say_hi_btn);
        assertEquals(3, ((RecyclerView) sayHi.findViewById(R.id.recommend_say_hi_recycler)).getAdapter().getItemCount());
        assertTrue(dialogWith(R.id.gift_bag_count_down_tv) != null);
        sayHi.findViewById(R.id.recommend_say_hi_btn).performClick();
        TestApp.idleUntil(() -> tom.saidHiTo.size() == 3);
        assertTrue(tom.saidHiTo.contains(anchors.get(0).id));

        View badge = view(main, R.id.main_message_count_tv);
        assertEquals(View.GONE, badge.getVisibility());
        // Two messages from two different anchors should make the hidden badge visible with the
        // count 2.
        server.sendAsUser(anchors.get(0).id, tom.id, 10, "hello");
        server.sendAsUser(anchors.get(1).id, tom.id, 10, "hi");
        TestApp.idleUntil(() -> badge.getVisibility() == View.VISIBLE && "2".equals(((TextView) badge).getText().toString()));
    }

    /** Hot list with load more, banners, the marquee and its close button, a user's space. */
    @Test
    public void hotListBannerAndMarquee() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        anchors(server, 25);
        // Per the checks below, the banner with a link opens BannerWebActivity with that link, and
        // the one with an empty link opens TreasureActivity.
        HomeApi.of(server).addBanner(2, "http://127.0.0.1/b.png", "http://127.0.0.1/page");
        HomeApi.of(server).addBanner(1, "http://127.0.0.1/t.png", "");
        HomeApi.of(server).addAd("", "Tina just became VIP");
        Activity main = TestApp.loginAs(server.seedUser(1, 30, "Tom", 1));
        RecyclerView hot = view(main, R.id.recommend_recycler);
        // With 25 anchors the first load shows 21 rows; the drag later brings it to 26, five more.
        TestApp.idleUntil(() -> hot.getAdapter().getItemCount() == 21);
        assertTrue(TestApp.screen(main).contains("ads_item_content_tv \"Tina just became VIP\""));
        // Called only to wait until the marquee's close button exists before clicking it.
        view(main, R.id.delete_btn);
        TestApp.click(main, R.id.delete_btn);
        assertEquals(View.GONE, main.findViewById(R.id.ads_layout).getVisibility());

        // Scrolling to the end and waiting until the list can scroll no further puts the list at
        // its bottom before the pull-up drag.
        hot.scrollToPosition(20);
        TestApp.idleUntil(() -> !hot.canScrollVertically(1));
        dragUp(main.findViewById(R.id.pull_to_refresh_layout));
        TestApp.idleUntil(() -> hot.getAdapter().getItemCount() == 26);

        hot.scrollToPosition(0);
        // Back at the top, the test waits for the holder at position 1, which the space tap at the
        // end uses.
        TestApp.idleUntil(() -> hot.findViewHolderForAdapterPosition(1) != null);
        ViewPager banner = pager(main.findViewById(R.id.banner));
        banner.getChildAt(0).performClick();
        Intent web = started();
        assertEquals("com.chat.vt.vidtalk.ui.hot.activity.BannerWebActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("bannerLink"));
        // Jumps to page 1 without animation. The pager must hold both page views as children
        // before the second can be clicked.
        banner.setCurrentItem(1, false);
        TestApp.idleUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("TreasureActivity"));

        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(started().getComponent().getClassName().endsWith("OtherSpaceActivity"));
    }

    /** The recommended page shows the newest seven, the nearby page all; a tap opens that space. */
    @Test
    public void recommendedAndNearbyPages() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        List<User> anchors = anchors(server, 8);
        anchors.get(0).sign = "Near you";
        Activity main = TestApp.loginAs(server.seedUser(1, 30, "Tom", 1));
        view(main, R.id.recommend_btn);
        TestApp.click(main, R.id.recommend_btn);
        RecyclerView recommended = page(main, HomeRecommendFragment.class);
        // Eight anchors are seeded and seven shown. Row 1 is anchors.get(6), so the list runs
        // newest first with row 0 being anchors.get(7), and anchors.get(0) is left out.
        TestApp.idleUntil(() -> recommended.getAdapter().getItemCount() == 7 && recommended.findViewHolderForAdapterPosition(1) != null);
        recommended.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_mask).performClick();
        assertEquals(anchors.get(6).id, started().getLongExtra("id", 0));

        TestApp.click(main, R.id.local_btn);
        RecyclerView nearby = page(main, NearbyFragment.class);
        // The nearby page shows all eight, also newest first. The last row, position 7, is
        // anchors.get(0), whose sign Near you is read from tv_desc.
        TestApp.idleUntil(() -> nearby.getAdapter().getItemCount() == 8);
        nearby.scrollToPosition(7);
        TestApp.idleUntil(() -> nearby.findViewHolderForAdapterPosition(7) != null);
        View last = nearby.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("Near you", ((TextView) last.findViewById(R.id.tv_desc)).getText().toString());
        last.findViewById(R.id.iv_bg).performClick();
        assertEquals(anchors.get(0).id, started().getLongExtra("id", 0));
    }

    /** The local list; say hi turns the button grey and the server holds it; a refused one leaves the list. */
    @Test
    public void localListSayHiAndChat() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        // Index 1 is the later-seeded anchor, the one expected at row 0 of the local list.
        User anna = anchors(server, 2).get(1);
        User tom = server.seedUser(1, 30, "Tom", 1);
        Activity main = TestApp.loginAs(tom);
        TestApp.click(main, R.id.main_local_btn);
        RecyclerView local = view(main, R.id.local_recycler);
        TestApp.idleUntil(() -> local.findViewHolderForAdapterPosition(0) != null);
        View sayHi = local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.local_item_say_hi_btn);
        // The background's ConstantState is compared by reference; a different state after the
        // greeting is how the grey button is detected.
        Object before = sayHi.getBackground().getConstantState();
        sayHi.performClick();
        TestApp.idleUntil(() -> tom.saidHiTo.contains(anna.id));
        // The holder is looked up again on each check because rebinding after the response can
        // replace the row view.
        TestApp.idleUntil(() -> local.findViewHolderForAdapterPosition(0) != null
                && local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.local_item_say_hi_btn)
                .getBackground().getConstantState() != before);

        // The server has forgotten the session: the greeting fails, the list and its rows stay.
        server.reset();
        // Row 1 exists because two anchors were seeded; its greeting is the one sent after reset.
        local.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.local_item_say_hi_btn).performClick();
        TestApp.idleUntil(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(local.isShown());
    }

    /** An anchor's online members show (not the error page) with the network up. */
    @Test
    public void onlineMembers() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        // Logged in as Anna, the only other seeded user is Bob, so the online list holds exactly
        // one row.
        server.seedUser(1, 28, "Bob", 1);
        Activity main = TestApp.loginAs(server.seedUser(2, 22, "Anna", 2));
        TestApp.click(main, R.id.main_local_btn);
        view(main, R.id.online_btn);
        TestApp.click(main, R.id.online_btn);
        RecyclerView online = view(main, R.id.online_recycler);
        TestApp.idleUntil(() -> online.getAdapter().getItemCount() == 1);
        TestApp.idleUntil(() -> TestApp.screen(main).contains("online_item_name_tv \"Bob\""));
        online.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.online_item_go_message_btn).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("MessageChatActivity"));
    }

    /** Red packets: the remaining count, grab, reply; the reply kept as a system message. */
    @Test
    public void redPacketGrabAndReply() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User bob = server.seedUser(1, 28, "Bob", 1);
        // Bob's packet is sent before Anna is seeded or logs in, so it is already there when the
        // bonus list first loads.
        HomeApi.RedPacket packet = HomeApi.of(server).sendRedPacket(bob.id);
        User anna = server.seedUser(2, 22, "Anna", 2);
        Activity main = TestApp.loginAs(anna);
        TestApp.click(main, R.id.main_local_btn);
        RecyclerView bonus = view(main, R.id.bonus_recycler);
        TestApp.idleUntil(() -> bonus.findViewHolderForAdapterPosition(0) != null);
        // The remaining count starts at 5 and drops to 4 once Anna's grab is recorded. The
        // server's packet records both the grabber and the reply.
        assertEquals("5", ((TextView) main.findViewById(R.id.residue_tv)).getText().toString());
        bonus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bonus_item_grab_btn).performClick();
        TestApp.idleUntil(() -> dialogWith(R.id.send_btn) != null);
        assertEquals(anna.id, packet.grabbedBy);
        Dialog dialog = dialogWith(R.id.send_btn);
        ((EditText) dialog.findViewById(R.id.content)).setText("Thank you!");
        dialog.findViewById(R.id.send_btn).performClick();
        // The reply must show in a toast, be stored on the packet, and be saved in local chat
        // storage between Bob and Anna as the first message's text.
        TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Thank you!"));
        assertEquals("Thank you!", packet.reply);
        TestApp.idleUntil(() -> "4".equals(((TextView) main.findViewById(R.id.residue_tv)).getText().toString()));
        assertTrue(OneChatManager.queryAll(bob.id, anna.id).get(0).getMsg().contains("Thank you!"));
    }

    /** An anchor takes an order and chats with that user. */
    @Test
    public void orderTakenOpensChat() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User bob = server.seedUser(1, 28, "Bob", 1);
        // Bob's order exists before Anna logs in. Tapping its chat button should record Anna as
        // taker, open the chat and empty the list.
        HomeApi.Order order = HomeApi.of(server).placeOrder(bob.id);
        User anna = server.seedUser(2, 22, "Anna", 2);
        Activity main = TestApp.loginAs(anna);
        TestApp.click(main, R.id.main_local_btn);
        view(main, R.id.indent_btn);
        TestApp.click(main, R.id.indent_btn);
        RecyclerView orders = view(main, R.id.indent_recycler);
        TestApp.idleUntil(() -> orders.findViewHolderForAdapterPosition(0) != null);
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.indent_go_chat_btn).performClick();
        TestApp.idleUntil(() -> order.takenBy == anna.id);
        assertTrue(awaitStarted().getComponent().getClassName().endsWith("MessageChatActivity"));
        TestApp.idleUntil(() -> orders.getAdapter().getItemCount() == 0);
    }

    /** A random match; a user who is not VIP is led to the paywall from its call button. */
    @Test
    public void randomMatchToPaywall() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        anchors(server, 2);
        Activity main = TestApp.loginAs(server.seedUser(1, 30, "Tom", 1));
        // Granted up front so any camera permission check in the match flow passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.click(main, R.id.main_fate_btn);
        TestApp.idleUntil(() -> main.findViewById(R.id.btn_match).isShown());
        TestApp.click(main, R.id.btn_match);
        // awaitStarted pops the intent; TestApp.start then launches it so its call button can be
        // tapped.
        Intent match = awaitStarted();
        assertTrue(match.getComponent().getClassName().endsWith("MatchSuccessActivity"));
        Activity success = TestApp.start(match);
        TestApp.click(success, R.id.ll_call);
        assertTrue(started().getComponent().getClassName().endsWith("VideoDllActivity"));
    }

    /** A video opens with the user's details; say hi; a voice card's photo opens big. */
    @Test
    public void videoAndVoice() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        // anchors names users by index, so the single anchor is Anna0, the name the video page is
        // expected to show.
        User anna = anchors(server, 1).get(0);
        anna.sign = "Let's talk";
        anna.images.add("http://127.0.0.1/p1.png");
        User tom = server.seedUser(1, 30, "Tom", 1);
        Activity main = TestApp.loginAs(tom);
        TestApp.click(main, R.id.main_about_play_btn);
        RecyclerView videos = view(main, R.id.video_recycler);
        TestApp.idleUntil(() -> videos.findViewHolderForAdapterPosition(0) != null);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity play = TestApp.next();
        TestApp.idleUntil(() -> "Let's talk".equals(((TextView) play.findViewById(R.id.video_sign_tv)).getText().toString()));
        assertEquals("Anna0", ((TextView) play.findViewById(R.id.video_name_tv)).getText().toString());
        TestApp.click(play, R.id.other_space_say_hi_btn);
        TestApp.idleUntil(() -> tom.saidHiTo.contains(anna.id));
        TestApp.click(play, R.id.video_go_video_btn);
        assertTrue(started().getComponent().getClassName().endsWith("VideoDllActivity"));

        view(main, R.id.about_play_voice_btn);
        TestApp.click(main, R.id.about_play_voice_btn);
        RecyclerView voices = view(main, R.id.voice_recycler);
        TestApp.idleUntil(() -> voices.findViewHolderForAdapterPosition(0) != null);
        voices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voice_item_img1).performClick();
        // The picture intent's picData list must start with the photo added to anna.images.
        Intent pic = started();
        assertTrue(pic.getComponent().getClassName().endsWith("ShowPicActivity"));
        assertEquals("http://127.0.0.1/p1.png", pic.getStringArrayListExtra("picData").get(0));
    }

    // ---- helpers ----

    private static List<User> anchors(StubServer server, int n) {
        // Seeds n users that differ only by a name ending in the index. Each gets video and voice
        // URLs built from that index (index 2 gets v2.mp4 and v2.amr) and a voice length of 5.
        // Users are returned in seeding order, which the tests use to predict list order.
        List<User> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            User a = server.seedUser(2, 22, "Anna" + i, 2);
            a.videoUrl = "http://127.0.0.1/v" + i + ".mp4";
            a.voiceUrl = "http://127.0.0.1/v" + i + ".amr";
            a.voiceTime = 5;
            out.add(a);
        }
        return out;
    }

    /** The view once the screen shows it (fragments and pager pages come a turn later). */
    @SuppressWarnings("unchecked")
    /** The list of the recommend tab's page of the given kind. */
    private static RecyclerView page(Activity main, Class<? extends Fragment> kind) {
        // Searches the top-level fragments for RecommendLocalFragment, then its child fragments
        // for the first instance of kind, and returns that fragment's recycler_view. If none
        // matches it throws AssertionError naming the kind.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof RecommendLocalFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (kind.isInstance(f)) {
                        return f.getView().findViewById(R.id.recycler_view);
                    }
                }
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    static <T extends View> T view(Activity activity, int id) {
        // Waits until the id can be found, then casts unchecked to the caller's type, so a wrong
        // type fails where the result is assigned.
        TestApp.idleUntil(() -> activity.findViewById(id) != null);
        return (T) activity.findViewById(id);
    }

    private static Dialog dialogWith(int id) {
        // Returns the first shown dialog that is still showing and contains the id. It returns
        // null otherwise, so it can sit inside idleUntil conditions.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call checks a new launch.
        // An empty queue fails the test at once instead of waiting.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    static Intent awaitStarted() {
        // A one-element array holds the intent because a lambda cannot assign a captured local.
        // The assignment happens inside the very condition that ends the wait.
        Intent[] found = new Intent[1];
        TestApp.idleUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** A finger pulls the content up past the footer's height, then lets go. */
    private static void dragUp(View layout) {
        // Starts 10 pixels above the bottom edge at mid-width and moves up 60 pixels every 10 ms
        // for ten steps. It then lifts 600 pixels above the start at 200 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600f, 0));
    }

    /** The ViewPager inside the banner stand-in. */
    private static ViewPager pager(View v) {
        // Works depth-first. It returns the view itself if it is a ViewPager, otherwise the first
        // one found among its descendants in child order, or null.
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = pager(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
