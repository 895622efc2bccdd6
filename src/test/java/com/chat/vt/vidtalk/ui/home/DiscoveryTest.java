/*
 * Runs the discovery screens end to end against the stub server, starting from a logged-in main
 * screen. Each test seeds users, logs in through TestApp, then works the lists by finding view
 * holders, clicking their buttons and idling until the server state or the screen changes. Started
 * activities are read back as intents through HomeListsTest's helpers and, where a screen must be
 * used, started by hand with TestApp.start. The helpers at the end open the voice list, check the
 * caller's newest call on the server, build a video list entry from a user, and pull a list down.
 */
package com.chat.vt.vidtalk.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.utils.FileUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.aboutplay.activity.PlayVideoListActivity;
import com.chat.vt.vidtalk.ui.aboutplay.entity.VideoEntity;
import com.chat.vt.vidtalk.ui.fate.activity.StartMatchActivity;
import com.chat.vt.vidtalk.utils.PlayVoiceUtils;
import com.chat.vt.vidtalk.view.mediaplayer.CacheIjkPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.CallApi;
import stubserver.HomeApi;
import stubserver.MediaApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * The discovery screens' remaining paths from login: a voice intro played, calls placed from the
 * voice list, the match and the order list, the local list's chat, pull to refresh, and the two
 * screens that run from their own launch methods.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /** A voice intro is downloaded from the server, then plays; the card counts the seconds. */
    @Test
    public void voiceIntroDownloadsAndPlays() throws Exception {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User anna = server.seedUser(2, 22, "Anna", User.TYPE_ANCHOR);
        byte[] clip = "a voice intro".getBytes(StandardCharsets.UTF_8);
        // The clip is stored on the stub server under Anna's id, and the returned URL becomes her
        // voice intro. The download must therefore fetch exactly these bytes.
        anna.voiceUrl = MediaApi.addFile(server.url(), anna.id, "intro.amr", clip);
        anna.voiceTime = 5;
        // This is the directory the downloaded intro is expected in; the provider and the
        // assertions below both read it.
        File downloads = new File(FileUtils.filePackagePath, "Cheetahs/VoiceDownload");
        // the phone's player plays a file that is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // listFiles returns null while the directory does not exist yet, hence the empty
            // array.
            File[] files = downloads.listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (source.equals(DataSource.toDataSource(f.getPath()))) {
                    // A matching file gets 5000 ms of media, agreeing with voiceTime of 5 seconds.
                    // Any other source gets no media info.
                    return new ShadowMediaPlayer.MediaInfo(5000, 0);
                }
            }
            return null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = TestApp.loginAs(server.seedUser(1, 30, "Tom", 1));
        RecyclerView voices = voices(main);
        View card = voices.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.play_voice_btn).performClick();
        // The wait ends only once PlayVoiceUtils reports playing. After that, exactly one file
        // must be in the directory, holding the clip's bytes.
        TestApp.idleUntil(PlayVoiceUtils::isPlaying);
        File[] files = downloads.listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(clip, Files.readAllBytes(files[0].toPath()));
        TextView time = card.findViewById(R.id.play_voice_time);
        // The wait ends once the card's time text reads 1s. By then the status image must have
        // been created from the pause drawable.
        TestApp.idleUntil(() -> "1s".equals(time.getText().toString()));
        assertEquals(R.drawable.pause_status,
                shadowOf(((ImageView) card.findViewById(R.id.play_voice_status_img)).getDrawable()).getCreatedFromResId());
    }

    /** A VIP calls from the voice list and from a match; an anchor calls a user whose order she takes. */
    @Test
    public void callsFromVoicesMatchAndOrders() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User anna = server.seedUser(2, 22, "Anna", User.TYPE_ANCHOR);
        anna.voiceUrl = "http://127.0.0.1/a.amr";
        anna.videoUrl = "http://127.0.0.1/a.mp4";
        User tom = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        // Tom is VIP with a balance of 1000, so here his call buttons start the call screens. This
        // differs from the paywall path the non-VIP takes in HomeListsTest.
        tom.vipStatus = true;
        tom.balance = 1000;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = TestApp.loginAs(tom);
        RecyclerView voices = voices(main);
        // Anna is the only anchor, so the first voice card is hers, and its call button must ring
        // her with a voice call.
        voices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voice_item_go_call_btn).performClick();
        assertEquals("com.wp.realtime.voice.VoiceChatActivity", HomeListsTest.awaitStarted().getComponent().getClassName());
        assertCall(server, tom, anna, CallApi.VOICE);

        TestApp.click(main, R.id.main_fate_btn);
        TestApp.idleUntil(() -> main.findViewById(R.id.btn_match).isShown());
        TestApp.click(main, R.id.btn_match);
        // The match result screen is started by hand from its intent so that its call button can
        // be tapped.
        Activity match = TestApp.start(HomeListsTest.awaitStarted());
        TestApp.click(match, R.id.ll_call);
        assertEquals("com.wp.realtime.video.VideoChatActivity", HomeListsTest.awaitStarted().getComponent().getClassName());
        assertCall(server, tom, anna, CallApi.VIDEO);

        // The balance is set to 1000 again so that the order starts from a known balance, whatever
        // the two calls did.
        tom.balance = 1000;
        HomeApi.of(server).placeOrder(tom.id);
        // Logging in as Anna brings up the anchor's main screen, whose order list holds Tom's
        // order.
        Activity anchor = TestApp.loginAs(anna);
        TestApp.click(anchor, R.id.main_local_btn);
        HomeListsTest.view(anchor, R.id.indent_btn);
        TestApp.click(anchor, R.id.indent_btn);
        RecyclerView orders = HomeListsTest.view(anchor, R.id.indent_recycler);
        TestApp.idleUntil(() -> orders.findViewHolderForAdapterPosition(0) != null);
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.indent_go_video_btn).performClick();
        assertEquals("com.wp.realtime.video.VideoChatActivity", HomeListsTest.awaitStarted().getComponent().getClassName());
        // The direction is reversed here: Anna, taking the order, is the caller and Tom the
        // callee.
        assertCall(server, anna, tom, CallApi.VIDEO);
    }

    /** A match with no candidate on the server closes its screen. */
    @Test
    public void matchWithNoCandidateClosesItsScreen() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        // Tom is the only user seeded, so the match has no anchor to find.
        User tom = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = TestApp.loginAs(tom);
        TestApp.click(main, R.id.main_fate_btn);
        TestApp.idleUntil(() -> main.findViewById(R.id.btn_match).isShown());
        TestApp.click(main, R.id.btn_match);
        Activity match = TestApp.start(HomeListsTest.awaitStarted());
        assertTrue(match.isFinishing());
    }

    /** A pull reloads the local list from page 0; a VIP's say hi turns into chat. */
    @Test
    public void localListPullSayHiAndChat() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        server.seedUser(2, 22, "Anna", User.TYPE_ANCHOR);
        User tom = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        tom.vipStatus = true;
        Activity main = TestApp.loginAs(tom);
        TestApp.click(main, R.id.main_local_btn);
        RecyclerView local = HomeListsTest.view(main, R.id.local_recycler);
        TestApp.idleUntil(() -> local.getAdapter().getItemCount() == 1);
        // Bella is seeded after the first load, so only a reload can show her. She then comes
        // first, ahead of Anna, which gives a count of 2.
        User bella = server.seedUser(2, 24, "Bella", User.TYPE_ANCHOR);
        // The drag is sent to the recycler's parent, the layout that handles the pull.
        dragDown((View) local.getParent());
        TestApp.idleUntil(() -> local.getAdapter().getItemCount() == 2 && local.findViewHolderForAdapterPosition(0) != null);
        View row = local.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bella", ((TextView) row.findViewById(R.id.local_item_name_tv)).getText().toString());

        row.findViewById(R.id.local_item_say_hi_btn).performClick();
        // After the say hi reaches the server, the row's message button becomes visible for VIP
        // Tom.
        TestApp.idleUntil(() -> tom.saidHiTo.contains(bella.id));
        // The view holder is looked up again on each check, because the rebound row may be a new
        // one.
        TestApp.idleUntil(() -> local.findViewHolderForAdapterPosition(0) != null
                && local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.local_item_go_message_btn).isShown());
        local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.local_item_go_message_btn).performClick();
        assertTrue(HomeListsTest.awaitStarted().getComponent().getClassName().endsWith("MessageChatActivity"));
    }

    /** The start-match screen and the video list, each from its own launch method. */
    @Test
    public void startMatchAndVideoListScreens() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        List<VideoEntity.ListBean> videos = new ArrayList<>();
        for (String name : new String[]{"Anna", "Bella"}) {
            User u = server.seedUser(2, 22, name, User.TYPE_ANCHOR);
            u.sign = name + " says hello";
            u.videoUrl = "http://127.0.0.1/" + name + ".mp4";
            videos.add(bean(u));
        }
        Activity main = TestApp.loginAs(server.seedUser(1, 30, "Tom", User.TYPE_USER));

        StartMatchActivity.launch(main);
        Activity start = TestApp.next();
        // The start-match screen shows loading text beginning with In the match; tapping match
        // then finishes it.
        TestApp.idleUntil(() -> ((TextView) start.findViewById(R.id.tv_loading)).getText().toString().startsWith("In the match"));
        TestApp.click(start, R.id.btn_match);
        assertTrue(start.isFinishing());

        // The list opens at index 1, Bella. Her name and sign must show, and the player on the
        // second page must be playing.
        PlayVideoListActivity.jumpPlayVideoListActivity(main, new ArrayList<>(videos), 1);
        Activity list = TestApp.next();
        TestApp.idleUntil(() -> "Bella says hello".equals(((TextView) list.findViewById(R.id.video_sign_tv)).getText().toString()));
        assertEquals("Bella", ((TextView) list.findViewById(R.id.video_name_tv)).getText().toString());
        RecyclerView pages = list.findViewById(R.id.recycler_view);
        CacheIjkPlayerView player = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ijk_player);
        assertTrue(player != null && player.isPlaying());
    }

    // ---- helpers ----

    /** The voices tab of the about-play tab, its first card shown. */
    private static RecyclerView voices(Activity main) {
        TestApp.click(main, R.id.main_about_play_btn);
        // The voice tab button is waited for, because the about-play tab's views appear a turn
        // after the click.
        HomeListsTest.view(main, R.id.about_play_voice_btn);
        TestApp.click(main, R.id.about_play_voice_btn);
        RecyclerView voices = HomeListsTest.view(main, R.id.voice_recycler);
        TestApp.idleUntil(() -> voices.findViewHolderForAdapterPosition(0) != null);
        return voices;
    }

    /** The server holds the caller's last call, ringing the callee. */
    private static void assertCall(StubServer server, User from, User to, int type) {
        List<CallApi.Call> calls = CallApi.calls(server.state(), from.id);
        // The last entry is taken as the newest. This matters where Tom calls twice in one test
        // and each check must see only the call just placed.
        CallApi.Call call = calls.get(calls.size() - 1);
        assertEquals(from, call.caller);
        assertEquals(to, call.callee);
        assertEquals(type, call.type);
        assertEquals(CallApi.Status.RINGING, call.status);
    }

    /** A video of the list as the server's video list gives it. */
    private static VideoEntity.ListBean bean(User u) {
        // The bean is filled through Gson from the field names the server's video list uses, so
        // ListBean needs no setters. The icon doubles as the first-frame URL.
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("icon", u.icon);
        o.addProperty("sex", u.sex);
        o.addProperty("videoUrl", u.videoUrl);
        o.addProperty("videoFirstFrameUrl", u.icon);
        return new Gson().fromJson(o, VideoEntity.ListBean.class);
    }

    /** A finger pulls the list down past the header's height, then lets go. */
    private static void dragDown(View layout) {
        // Worked through: the finger goes down at y 10, then moves 60 pixels every 10 ms, ten
        // times, to y 610. It lifts at t + 200 at the same point, a 600-pixel pull.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = 10f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 600f, 0));
    }
}
