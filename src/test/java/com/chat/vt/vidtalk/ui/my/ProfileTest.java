/*
 * Covers the "my" tab and the screens reached from it. Each test logs in against the stub server
 * and checks both the screen and the server's User objects and ProfileApi records after every
 * action. Screens open one after another through TestApp.next, while results, popups and dialogs
 * are handled through Robolectric's shadows. The helpers read text by view id, count list rows
 * without the empty placeholder, pick a follow-list fragment by its type argument, and record
 * another user's visit through a direct HTTP request to the stub server.
 */
package com.chat.vt.vidtalk.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chat.baselib.publicentity.OtherUserEntity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.followersandfollowing.activity.FollowersAndFollowingActivity;
import com.chat.vt.vidtalk.ui.shieldreport.activity.ReportActivity;
import com.chat.vt.vidtalk.ui.shieldreport.activity.ShieldReportActivity;
import com.chat.vt.vidtalk.ui.space.activity.OldOtherSpaceActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.chat.vt.vidtalk.ui.userinfo.activity.ChangeUserInfoActivity;
import com.chat.vt.vidtalk.ui.userinfo.activity.UserInfoActivity;
import com.chat.vt.vidtalk.ui.visitor.activity.VisitorActivity;
import com.chat.vt.vidtalk.view.edittext.MyEditText;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.MediaApi;
import stubserver.ProfileApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * The "my" tab: own profile and its edits, another user's space, visitors and follow lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsServerUserAndEditsChangeIt() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User tom = server.seedUser(1, 30, "Tom", 1);
        Activity main = myTab(tom);
        // The id line is matched as rendered, with its full-width colon.
        assertTrue(TestApp.screen(main).contains("ID：" + tom.id));

        TestApp.click(main, R.id.me_rel_info);
        Activity info = TestApp.next();
        assertTrue(info instanceof UserInfoActivity);
        assertEquals("30", text(info, R.id.user_info_age_tv));

        TestApp.click(info, R.id.user_info_name_btn);
        Activity name = TestApp.next();
        assertTrue(name instanceof ChangeUserInfoActivity);
        ((MyEditText) name.findViewById(R.id.change_user_info_content_et)).setTest("Alice");
        TestApp.click(name, R.id.title_send_btn);
        // The editor finishes after saving, and the stub server's user already holds the new name.
        TestApp.idleUntil(name::isFinishing);
        assertEquals("Alice", tom.nickname);
        // Robolectric does not deliver the child's result by itself, so returnResult passes it to
        // the info screen, which then shows the new name.
        returnResult(info, name);
        assertEquals("Alice", text(info, R.id.user_info_name_tv));

        TestApp.click(info, R.id.user_info_age_btn);
        Activity age = TestApp.next();
        ((MyEditText) age.findViewById(R.id.change_user_info_content_et)).setTest("70");
        TestApp.click(age, R.id.title_send_btn);
        // 70 is refused at once with the check_age toast and the editor stays open; 41 is then
        // accepted and stored.
        assertEquals(age.getString(R.string.check_age), ShadowToast.getTextOfLatestToast());
        assertFalse(age.isFinishing());
        ((MyEditText) age.findViewById(R.id.change_user_info_content_et)).setTest("41");
        TestApp.click(age, R.id.title_send_btn);
        TestApp.idleUntil(age::isFinishing);
        assertEquals(41, tom.age);

        // Switching tabs away and back makes the "my" tab show the new nickname; the wait covers
        // its reload.
        TestApp.click(main, R.id.main_recommend_btn);
        TestApp.click(main, R.id.main_my_btn);
        TestApp.idleUntil(() -> "Alice".equals(text(main, R.id.me_tv_name)));

        // Customer service opens its chat.
        TestApp.click(main, R.id.ll_me_service);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void spaceShowsUserAndFollowBlockReportChangeServer() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User tom = server.seedUser(1, 30, "Tom", 1);
        User ann = server.seedUser(0, 25, "Ann", 2);
        MediaApi.addPhoto(server.url(), ann.id, MediaApi.PUBLIC_PHOTO, "a.jpg", "A".getBytes());
        MediaApi.addPhoto(server.url(), ann.id, MediaApi.PRIVATE_PHOTO, "b.jpg", "B".getBytes());
        // Tom already follows Ann when he logs in, so she is the only row of his following list.
        // She has one public and one private photo, and both photo areas must show.
        tom.follows.add(ann.id);
        Activity main = myTab(tom);

        // Following list -> Ann's space.
        TestApp.click(main, R.id.ll_me_following);
        Activity lists = TestApp.next();
        RecyclerView following = recycler(lists, 1);
        TestApp.idleUntil(() -> rows(following) == 1);
        row(following, 0).performClick();
        Activity space = TestApp.next();
        assertTrue(space instanceof OtherSpaceActivity);
        TestApp.idleUntil(() -> "Ann".equals(text(space, R.id.other_space_name_tv)));
        assertEquals("25", text(space, R.id.other_space_age_tv));
        assertTrue(space.findViewById(R.id.other_space_pic_layout).isShown());
        assertTrue(space.findViewById(R.id.other_space_private_pic_layout).isShown());
        // Opening the space records Tom as Ann's only visitor.
        assertEquals(List.of(tom.id), ProfileApi.visitors(ann.id));

        // Not VIP: the video button opens the paywall call screen.
        TestApp.click(space, R.id.other_space_go_video_btn);
        assertTrue(TestApp.next() instanceof VideoDllActivity);

        // Unfollow from the "more" menu.
        TestApp.click(space, R.id.more_btn);
        // The more button opens a popup window, and popupClick presses an item in the latest one.
        popupClick(R.id.un_follow_btn);
        TestApp.idleUntil(() -> !tom.follows.contains(ann.id));

        // Block, confirmed in the dialog.
        TestApp.click(space, R.id.more_btn);
        popupClick(R.id.shield_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        TestApp.idleUntil(() -> tom.shields.contains(ann.id));

        // Report with a tag.
        TestApp.click(space, R.id.more_btn);
        popupClick(R.id.report_btn);
        Activity report = TestApp.next();
        assertTrue(report instanceof ReportActivity);
        RecyclerView tags = report.findViewById(R.id.recycler);
        // Reporting without a tag only shows the please_select_label toast. After row 1 is picked,
        // the report is sent with exactly that tag and the screen finishes.
        TestApp.idleUntil(() -> rows(tags) == ProfileApi.REPORT_TAGS.size());
        TestApp.click(report, R.id.report_btn);
        assertEquals(report.getString(R.string.please_select_label), ShadowToast.getTextOfLatestToast());
        row(tags, 1).performClick();
        TestApp.click(report, R.id.report_btn);
        TestApp.idleUntil(report::isFinishing);
        ProfileApi.Report sent = ProfileApi.reports().get(0);
        assertEquals(ann.id, sent.reportUserId());
        assertEquals(List.of(ProfileApi.REPORT_TAGS.get(1)), sent.labels());
    }

    @Test
    public void oldSpaceFollowsAndSaysHiAndItsMoreScreenBlocksAndReports() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User tom = server.seedUser(1, 30, "Tom", 1);
        User ann = server.seedUser(0, 25, "Ann", 2);
        Activity main = TestApp.loginAs(tom);

        // The single-user entry to the old space screen. Its follow label turns from follow to
        // follow_in once the follow reaches the server.
        OldOtherSpaceActivity.jumpOtherSpaceActivity(main, ann.id);
        Activity space = TestApp.next();
        assertTrue(space instanceof OldOtherSpaceActivity);
        TestApp.idleUntil(() -> "Ann".equals(text(space, R.id.other_space_name_tv)));
        assertEquals("25", text(space, R.id.other_space_age_tv));
        assertEquals(space.getString(R.string.follow), text(space, R.id.other_space_followers_tv));
        TestApp.click(space, R.id.other_space_followers_btn);
        TestApp.idleUntil(() -> space.getString(R.string.follow_in).equals(text(space, R.id.other_space_followers_tv)));
        assertTrue(tom.follows.contains(ann.id));
        TestApp.click(space, R.id.other_space_say_hi_btn);
        TestApp.idleUntil(() -> tom.saidHiTo.contains(ann.id));

        // "More": block once confirmed, then report with a second label and a text.
        TestApp.click(space, R.id.more_btn);
        Activity more = TestApp.next();
        assertTrue(more instanceof ShieldReportActivity);
        TestApp.click(more, R.id.shield_report_shield_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        TestApp.idleUntil(() -> tom.shields.contains(ann.id));
        TestApp.click(more, R.id.shield_report_report_btn);
        // The report form is a popup window opened from the more screen.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.report_popup_harassment_btn).performClick();
        ((EditText) popup.findViewById(R.id.report_popup_et)).setText("spam");
        popup.findViewById(R.id.report_popup_submit_btn).performClick();
        TestApp.idleUntil(() -> more.getString(R.string.report_nocafition).equals(ShadowToast.getTextOfLatestToast()));
        ProfileApi.Report sent = ProfileApi.reports().get(0);
        assertEquals(ann.id, sent.reportUserId());
        // The expected labels include "Fraud" as well, although only the harassment button is
        // pressed here.
        assertEquals(List.of("Fraud", "Harassment"), sent.labels());
        assertEquals("spam", sent.content());
    }

    /** Opened on a list, "more" blocks the user shown after next, not the first one. */
    @Test
    public void oldSpaceBlocksTheUserShownAfterNext() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User tom = server.seedUser(1, 30, "Tom", 1);
        User ann = server.seedUser(0, 25, "Ann", 2);
        User eve = server.seedUser(0, 22, "Eve", 2);
        Activity main = TestApp.loginAs(tom);
        ArrayList<OtherUserEntity> users = new ArrayList<>();
        for (User u : List.of(ann, eve)) {
            // Each entry is built from JSON holding only the user id, so the names shown must be
            // fetched for each id.
            users.add(new Gson().fromJson("{\"userId\":" + u.id + "}", OtherUserEntity.class));
        }

        OldOtherSpaceActivity.jumpOtherSpaceActivity(main, users, 0);
        Activity space = TestApp.next();
        TestApp.idleUntil(() -> "Ann".equals(text(space, R.id.other_space_name_tv)));
        // Next moves from position 0 to Eve. The block from the more screen must then target Eve,
        // and the shield set must hold her id alone.
        TestApp.click(space, R.id.other_space_next_btn);
        TestApp.idleUntil(() -> "Eve".equals(text(space, R.id.other_space_name_tv)));
        TestApp.click(space, R.id.more_btn);
        Activity more = TestApp.next();
        TestApp.click(more, R.id.shield_report_shield_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        TestApp.idleUntil(() -> !tom.shields.isEmpty());
        assertEquals(Set.of(eve.id), tom.shields);
    }

    @Test
    public void visitorsAndFollowersListServerState() throws Exception {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User tom = server.seedUser(1, 30, "Tom", 1);
        User ann = server.seedUser(0, 25, "Ann", 2);
        User eve = server.seedUser(0, 22, "Eve", 2);
        // Ann and then Eve visit Tom's profile. The list is expected newest first, with Eve in row
        // 0 and Ann in row 1.
        openProfileAs(server, ann, tom);
        openProfileAs(server, eve, tom);
        // Ann follows Tom only after the visits, so she is his single follower.
        ann.follows.add(tom.id);
        Activity main = myTab(tom);

        TestApp.click(main, R.id.ll_me_visitor);
        Activity visitors = TestApp.next();
        assertTrue(visitors instanceof VisitorActivity);
        RecyclerView rows = visitors.findViewById(R.id.visitor_recycler);
        TestApp.idleUntil(() -> rows(rows) == 2);
        assertEquals("Eve", text(row(rows, 0), R.id.visible_item_name_tv));
        assertEquals("Ann", text(row(rows, 1), R.id.visible_item_name_tv));

        // Followers tab: Ann follows Tom; Tom follows back.
        TestApp.click(main, R.id.ll_me_following);
        Activity lists = TestApp.next();
        assertTrue(lists instanceof FollowersAndFollowingActivity);
        TestApp.click(lists, R.id.followers_and_following_followers_btn);
        RecyclerView followers = recycler(lists, 2);
        TestApp.idleUntil(() -> rows(followers) == 1);
        View row = row(followers, 0);
        assertEquals("Ann", text(row, R.id.followers_item_name_tv));
        assertEquals(lists.getString(R.string.follow), text(row, R.id.followers_item_followers_tv));
        row.findViewById(R.id.followers_item_followers_btn).performClick();
        TestApp.idleUntil(() -> tom.follows.contains(ann.id));
        // The row is looked up again rather than kept, since the holder at position 0 may be
        // rebound after the follow; its label must turn to follow_in.
        TestApp.idleUntil(() -> followers.findViewHolderForAdapterPosition(0) != null && lists.getString(R.string.follow_in)
                .equals(text(followers.findViewHolderForAdapterPosition(0).itemView, R.id.followers_item_followers_tv)));
    }

    // ---- helpers ----

    /** Logged in as the user, on the "my" tab once it shows the server's name. */
    static Activity myTab(User user) {
        Activity main = TestApp.loginAs(user);
        TestApp.click(main, R.id.main_my_btn);
        // Waiting for the server's nickname makes sure the tab has loaded the profile before the
        // caller reads it.
        TestApp.idleUntil(() -> user.nickname.equals(text(main, R.id.me_tv_name)));
        return main;
    }

    /** Hands a finished child's result to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        // Delivers the child's own result code and intent, read from its shadow, as the system
        // would, then calls TestApp.idleUntil with a condition that holds at once.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestApp.idleUntil(() -> true);
    }

    private static void popupClick(int id) {
        // Uses the most recent popup the application shadow recorded, so the popup must have been
        // opened just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** The list of the follow-lists fragment of a type (1 following, 2 followers). */
    private static RecyclerView recycler(Activity lists, int type) {
        // Waits until the activity holds exactly two fragments, then returns the list of the one
        // whose "type" argument matches. When none matches, an AssertionError names the type.
        TestApp.idleUntil(() -> ((FragmentActivity) lists).getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : ((FragmentActivity) lists).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.followers_recycler);
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    /** The shown row view at a position, once laid out. */
    private static View row(RecyclerView list, int position) {
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Waits until the position is bound to a holder, so a row not yet laid out is waited for
        // rather than read as null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows shown (not counting the empty-list view). */
    private static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        // A list holding a single item of view type 0x555 is the empty placeholder and counts as
        // 0; otherwise the adapter's item count is returned.
        boolean empty = a.getItemCount() == 1 && a.getItemViewType(0) == 0x555;
        return empty ? 0 : a.getItemCount();
    }

    /** Another user's phone opens the profile (the server records the visit). */
    private static void openProfileAs(StubServer server, User viewer, User owner) throws Exception {
        // The request carries the viewer's access token in the "token" header and must return 200,
        // and its body is read in full before the method returns.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/user/profile/" + owner.id).openConnection();
        c.setRequestProperty("token", viewer.accessToken);
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
        // A 5 ms pause so that consecutive visits get different times.
        Thread.sleep(5);
    }

    static String text(Activity a, int id) {
        // Searches the whole window's view tree, not only the content layout.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        // Returns null when no view has the id; a view that is not a TextView fails the cast.
        return v == null ? null : ((TextView) v).getText().toString();
    }
}
