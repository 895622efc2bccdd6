/*
 * End-to-end call tests driving the chat, call screens, call service and float window against the
 * stub server's call API and the RTC engine. Each test seeds Tom with tom(), logs in and reaches a
 * call button; place() taps it, and opened() checks which screen was started and builds it.
 * connect() answers the ringing call, reports the callee joining and stores the looper time of
 * connection in the shared connectedAt. atMinute() then moves the clock to just past a given
 * minute of the call, so billing ticks and balances can be checked. callService is static so a
 * later test can destroy the service an earlier one created.
 */
package com.chat.vt.vidtalk.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.service.CallService;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.dll.VoiceDllActivity;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.chat.vt.vidtalk.ui.space.activity.OtherSpaceActivity;
import com.wp.realtime.video.VideoChatActivity;
import com.wp.realtime.voice.VoiceChatActivity;
import com.wp.wpim.data.ChatStoreWipe;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;
import com.yhao.floatwindow.FloatWindow;

import io.agora.rtc.RtcEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CallApi;
import stubserver.ChatApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Video and voice calls from the chat: placing, connecting, billing ticks, hanging up, the call
 * records; an incoming call; the paywall for a non-VIP; a balance that runs out; minimising to the
 * float window and back; the ringing timeout; refusals; teaser calls; calls from a video page and a
 * space. The call code is
 * instrumented so that its clock is the test's clock (its one-second timer still runs in real time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.wp.realtime")
public class CallsTest {
    /**
     * Looper time at which the call screen first showed its timer; set by connect() and read by
     * atMinute(), so connect() must run first in each test.
     */
    private static long connectedAt;
    /**
     * Lives across tests in this JVM so that callService() can destroy the previous service before
     * it builds a new one.
     */
    private static ServiceController<CallService> callService;

    @Test
    public void vipPlacesVideoAndVoiceCallsThatAreChargedAndListed() {
        StubServer server = TestApp.server();
        // Tom is VIP with a balance large enough for one minute of each call type.
        User me = tom(server, true, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity main = TestApp.loginAs(me);
        Activity chat = chatFromList(server, main, me, anna);

        // The call screen opens ringing and already shows the callee's nick.
        Activity video = place(chat, R.id.send_video_call_btn, VideoChatActivity.class);
        assertTrue(TestApp.screen(video), TestApp.screen(video).contains("nick \"Anna\""));
        // Index 0 is Tom's first call; connect() asserts he has exactly one.
        CallApi.Call call = connect(server, me, 0, video);
        atMinute(1, () -> call.ticks == 1);
        // One tick debits one video price: for example 5000 minus VIDEO_PRICE after the first
        // minute.
        assertEquals(5000 - CallApi.VIDEO_PRICE, me.balance);
        TestApp.click(video, R.id.cancel_btn);
        // Hanging up from the screen ends the call on the server, and the screen finishes.
        TestApp.idleUntil(() -> call.status == CallApi.Status.ENDED);
        assertTrue(video.isFinishing());

        Activity voice = place(chat, R.id.send_voice_call_btn, VoiceChatActivity.class);
        // The voice call is Tom's second call, so it is answered at index 1.
        CallApi.Call voiceCall = connect(server, me, 1, voice);
        atMinute(1, () -> voiceCall.ticks == 1);
        // Each call was charged once at its own price, so the balance is 5000 less one video and
        // one voice price.
        assertEquals(5000 - CallApi.VIDEO_PRICE - CallApi.VOICE_PRICE, me.balance);
        TestApp.click(voice, R.id.cancel_btn);
        TestApp.idleUntil(() -> voiceCall.status == CallApi.Status.ENDED);
        assertTrue(voice.isFinishing());

        // Closes the chat so the main screen is the one being tapped and dumped.
        chat.finish();
        TestApp.click(main, R.id.rb_call_records);
        RecyclerView records = main.findViewById(R.id.rv_records_recycler);
        // One record row per call, both lasting a minute.
        TestApp.idleUntil(() -> records.getAdapter().getItemCount() == 2);
        // A further 100 ms lets the rows bind their text before the screen is dumped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String screen = TestApp.screen(main);
        assertTrue(screen, screen.contains("tv_desc \"Voice call, 1 min\""));
        assertTrue(screen, screen.contains("tv_desc \"Video call, 1 min\""));
    }

    @Test
    public void aBalanceThatRunsOutEndsTheCall() {
        StubServer server = TestApp.server();
        // The balance covers exactly one minute of video.
        User me = tom(server, true, CallApi.VIDEO_PRICE);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);
        Activity video = place(chat, R.id.send_video_call_btn, VideoChatActivity.class);
        CallApi.Call call = connect(server, me, 0, video);

        // The first tick takes the last of the balance, after which the app shows a dialog.
        atMinute(1, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, me.balance);
        assertEquals(1, call.ticks);
        // By the second minute the screen has finished; the server gives "balance" as the reason,
        // and the balance stays at 0 with no second charge.
        atMinute(2, video::isFinishing);
        assertEquals("balance", call.endReason);
        assertEquals(0, me.balance);
    }

    @Test
    public void incomingCallRingsAndIsAnswered() {
        StubServer server = TestApp.server();
        User me = tom(server, true, 1000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        TestApp.loginAs(me);
        // The call service that the main screen asked for is created before the server places the
        // incoming call.
        callService();

        // Anna calls Tom on the server; the call service then opens the ringing video screen with
        // her nick and an answer button.
        CallApi.Call call = CallApi.call(server.state(), anna.id, me.id, CallApi.VIDEO);
        Activity ringing = opened(VideoChatActivity.class);
        assertTrue(TestApp.screen(ringing).contains("nick \"Anna\""));
        assertTrue(ringing.findViewById(R.id.answer_btn).isShown());

        TestApp.click(ringing, R.id.answer_btn);
        // Answering connects the call on the server, and the screen then shows its timer.
        TestApp.idleUntil(() -> call.status == CallApi.Status.CONNECTED);
        TestApp.idleUntil(() -> ringing.findViewById(R.id.time).isShown());

        // Anna hangs up on her side, and Tom's screen closes on its own.
        CallApi.hangUp(server.state(), call, anna.id);
        TestApp.idleUntil(ringing::isFinishing);
    }

    @Test
    public void nonVipCallerGetsThePaywall() {
        StubServer server = TestApp.server();
        User me = tom(server, false, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);

        TestApp.click(chat, R.id.send_video_call_btn);
        // For a non-VIP the video button opens VideoDllActivity instead of a call screen.
        Activity paywall = TestApp.next();
        assertTrue(paywall instanceof VideoDllActivity);
        // One second of looper time lets the product dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products != null && products.isShowing());
        // No call was created on the server for the non-VIP user.
        assertTrue(CallApi.calls(server.state(), me.id).isEmpty());
    }

    @Test
    public void aConnectedCallMinimisesToTheFloatWindowAndComesBack() {
        StubServer server = TestApp.server();
        User me = tom(server, true, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);
        Activity video = place(chat, R.id.send_video_call_btn, VideoChatActivity.class);
        CallApi.Call call = connect(server, me, 0, video);

        // Overlay permission lets the minimise button open the float window rather than only
        // closing the screen.
        ShadowSettings.setCanDrawOverlays(true);
        TestApp.click(video, R.id.video_min);
        assertTrue(video.isFinishing());
        assertTrue(FloatWindow.get().isShowing());
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The float window is the last view added to the window manager, and it carries the call's
        // SurfaceView.
        ViewGroup small = (ViewGroup) windows.get(windows.size() - 1);
        assertTrue(small.getChildAt(0) instanceof SurfaceView);
        // Billing keeps running while the call is minimised.
        atMinute(1, () -> call.ticks == 1);

        // A tap on the float window reopens the call screen and removes the float window, while
        // the call itself stays connected.
        small.performClick();
        Activity back = opened(VideoChatActivity.class);
        assertTrue(back.findViewById(R.id.time).isShown());
        assertNull(FloatWindow.get());
        assertEquals(CallApi.Status.CONNECTED, call.status);
        // The second tick is counted on the reopened screen.
        atMinute(2, () -> call.ticks == 2);
        TestApp.click(back, R.id.cancel_btn);
        TestApp.idleUntil(() -> call.status == CallApi.Status.ENDED);
    }

    @Test
    public void aCallNobodyAnswersEndsAfter30Seconds() {
        StubServer server = TestApp.server();
        User me = tom(server, true, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);
        Activity voice = place(chat, R.id.send_voice_call_btn, VoiceChatActivity.class);
        // After 29 seconds the unanswered call is still ringing; the 30th second ends it with the
        // timeout toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(voice.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(voice.isFinishing());
        assertEquals(voice.getString(R.string.realtime_call_timeout), ShadowToast.getTextOfLatestToast());

        // A ringing video call without its screen (Android reclaimed it in the background; no
        // view, as when minimised) times out as well and leaves the channel.
        TestApp.click(chat, R.id.send_video_call_btn);
        Application app = RuntimeEnvironment.getApplication();
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The screen is built and then at once paused, stopped and destroyed, so the ringing call
        // has no view.
        Robolectric.buildActivity(VideoChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().stop().destroy();
        // The video call is Tom's second call, after the voice call above.
        CallApi.Call call = CallApi.calls(server.state(), me.id).get(1);
        // Clears earlier toasts so the check below sees the toast of this timeout.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(voice.getString(R.string.realtime_call_timeout), ShadowToast.getTextOfLatestToast());
        // The engine refuses a join reported after the timeout, which the false result shows.
        assertFalse(RtcEngine.reportUserJoined(call.channelId, 4242));
    }

    @Test
    public void refusedCallsEnd() {
        StubServer server = TestApp.server();
        User me = tom(server, true, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);
        // The call service is created before the refusal and the incoming call below.
        callService();
        Activity voice = place(chat, R.id.send_voice_call_btn, VoiceChatActivity.class);
        CallApi.Call placed = CallApi.calls(server.state(), me.id).get(0);
        // The server refuses the call placed by Tom, which closes his screen and records "refused"
        // as the reason.
        CallApi.refuse(server.state(), placed);
        TestApp.idleUntil(voice::isFinishing);
        assertEquals("refused", placed.endReason);

        // The user refuses an incoming call: the screen hangs it up and keeps a hangup row.
        CallApi.Call incoming = CallApi.call(server.state(), anna.id, me.id, CallApi.VIDEO);
        Activity ringing = opened(VideoChatActivity.class);
        TestApp.click(ringing, R.id.cancel_btn);
        TestApp.idleUntil(() -> incoming.status == CallApi.Status.ENDED);
        assertTrue(ringing.isFinishing());
        assertEquals("hangup", incoming.endReason);
        // The last stored chat row between Anna and Tom is Tom's own video hangup message.
        List<Message> rows = OneChatManager.queryAll(anna.id, me.id);
        Message last = rows.get(rows.size() - 1);
        assertTrue(last.getIsMe() && last.getMsgType() == MessageType.VIDEO_HANGUP.getCode());
    }

    @Test
    public void teaserCallsRingAndTheirAnswerOpensTheVipScreen() {
        StubServer server = TestApp.server();
        User me = tom(server, false, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        TestApp.loginAs(me);
        callService();

        // A VIDEO_DLL chat message from Anna rings as a teaser video call showing her nick.
        ChatApi.send(server.state(), anna.id, me.id, MessageType.VIDEO_DLL.getCode(), "video_call", "");
        Activity video = opened(VideoDllActivity.class);
        assertTrue(TestApp.screen(video).contains("nick \"Anna\""));
        // Answering a teaser closes it and opens the VIP screen with its product list.
        TestApp.click(video, R.id.answer_btn);
        assertTrue(video.isFinishing());
        assertTrue(opened(VipActivity.class).findViewById(R.id.vip_recycler).isShown());

        ChatApi.send(server.state(), anna.id, me.id, MessageType.VOICE_DLL.getCode(), "voice_call", "");
        Activity voice = opened(VoiceDllActivity.class);
        assertTrue(TestApp.screen(voice).contains("nick \"Anna\""));
        TestApp.click(voice, R.id.answer_btn);
        assertTrue(voice.isFinishing());
        opened(VipActivity.class);
        // Neither teaser made Tom VIP or created a call on the server.
        assertFalse(me.vipStatus);
        assertTrue(CallApi.calls(server.state(), me.id).isEmpty());
    }

    @Test
    public void vipCallsFromAVideoPageAndASpace() {
        StubServer server = TestApp.server();
        User me = tom(server, true, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        // A video URL gives Anna an entry on the video page.
        anna.videoUrl = "http://127.0.0.1/v.mp4";
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_about_play_btn);
        // The video tab's recycler exists only once the tab is shown, so its presence is awaited
        // before its first item.
        TestApp.idleUntil(() -> main.findViewById(R.id.video_recycler) != null);
        RecyclerView videos = main.findViewById(R.id.video_recycler);
        TestApp.idleUntil(() -> videos.findViewHolderForAdapterPosition(0) != null);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity play = TestApp.next();
        TestApp.idleUntil(() -> TestApp.screen(play).contains("\"Anna\""));

        // The call button on the video page places a video call to Anna.
        Activity video = place(play, R.id.video_go_video_btn, VideoChatActivity.class);
        CallApi.Call call = CallApi.calls(server.state(), me.id).get(0);
        assertEquals(anna, call.callee);
        assertEquals(CallApi.VIDEO, call.type);
        TestApp.click(video, R.id.cancel_btn);
        TestApp.idleUntil(() -> call.status == CallApi.Status.ENDED);

        // Tapping the avatar on the video page opens Anna's space, whose call button places a
        // voice call.
        TestApp.click(play, R.id.video_icon_img);
        Activity space = opened(OtherSpaceActivity.class);
        TestApp.idleUntil(() -> TestApp.screen(space).contains("other_space_name_tv \"Anna\""));
        Activity voice = place(space, R.id.other_space_go_call_btn, VoiceChatActivity.class);
        assertTrue(TestApp.screen(voice).contains("nick \"Anna\""));
        // The voice call is Tom's second call, after the video call.
        CallApi.Call voiceCall = CallApi.calls(server.state(), me.id).get(1);
        assertEquals(anna, voiceCall.callee);
        assertEquals(CallApi.VOICE, voiceCall.type);
    }

    /** A man, VIP or not, with the given balance; the app starts afresh. */
    private static User tom(StubServer server, boolean vip, long balance) {
        // Clears saved preferences, user files and the local chat store, so chats from earlier
        // tests do not show.
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        me.vipStatus = vip;
        me.balance = balance;
        // Audio and camera are granted up front, so the call screens never wait on a permission
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return me;
    }

    /** Another user's message arrives; the user opens it from the message tab. */
    private static Activity chatFromList(StubServer server, Activity main, User me, User other) {
        TestApp.click(main, R.id.main_message_btn);
        // Anna's message is sent after the message tab is opened; the list is awaited until it
        // shows the text.
        ChatApi.send(server.state(), other.id, me.id, ChatApi.TEXT, "Call me", "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Call me"));
        RecyclerView contacts = main.findViewById(R.id.rv_message_recycler);
        // The newest conversation is the first row, and tapping it opens the chat.
        contacts.getChildAt(0).performClick();
        Activity chat = TestApp.next();
        assertTrue(chat instanceof MessageChatActivity);
        return chat;
    }

    /** A tap on a call button (of the chat, a space or a video page); the call screen it opens. */
    private static Activity place(Activity from, int button, Class<?> screen) {
        TestApp.click(from, button);
        return opened(screen);
    }

    /** The screen of the given class once the app starts it, created and shown. */
    private static Activity opened(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Peeking leaves the intent queued: the class is checked first, then next() takes the
        // intent and builds the screen.
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        return TestApp.next();
    }

    /**
     * The call service, started by the main screen, created as Android creates it (the one of an
     * earlier test in this JVM stopped first).
     */
    private static void callService() {
        // Destroys the service an earlier test created before building a new one.
        if (callService != null) {
            callService.destroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Takes started services from the queue until the CallService intent, dropping any others
        // started before it.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service.getComponent() == null || !CallService.class.getName().equals(service.getComponent().getClassName()));
        // The service is created only; no start command is delivered.
        callService = Robolectric.buildService(CallService.class, service).create();
    }

    /** The callee answers the user's n-th call and joins its channel: the screen shows the call time. */
    private static CallApi.Call connect(StubServer server, User me, int n, Activity screen) {
        List<CallApi.Call> calls = CallApi.calls(server.state(), me.id);
        // Tom must have exactly n + 1 calls, so n is always the newest call.
        assertEquals(n + 1, calls.size());
        CallApi.Call call = calls.get(n);
        assertEquals(CallApi.Status.RINGING, call.status);
        CallApi.answer(call);
        // Reports a remote user joining the call's channel, as the callee's side would.
        RtcEngine.reportUserJoined(call.channelId, 4242);
        // Steps of 1 ms keep connectedAt within a millisecond of the moment the timer appeared.
        runUntil(() -> screen.findViewById(R.id.time).isShown());
        // ShadowSystem's time is the looper clock that idleFor moves, not wall-clock time.
        connectedAt = ShadowSystem.currentTimeMillis();
        return call;
    }

    /**
     * The call's clock reaches the given minute; the screen keeps running (its one-second timer
     * is a real thread) until the condition holds.
     */
    private static void atMinute(int minute, BooleanSupplier until) {
        // Minute 1 gives connectedAt + 60,300 ms, so the clock lands 300 ms past the minute
        // boundary.
        long target = connectedAt + minute * 60_000L + 300;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(target - ShadowSystem.currentTimeMillis()));
        // The screen's timer runs on a real thread, so the condition is awaited rather than
        // checked right after the clock moves.
        runUntil(until);
        // past this second, so that the next one-second tick does not count the same minute again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main looper runs, its clock moving a millisecond a turn, until the condition holds. */
    private static void runUntil(BooleanSupplier until) {
        // The limit is 30 seconds of wall-clock time; each turn moves the looper 1 ms and sleeps 5
        // ms for other threads.
        long end = System.currentTimeMillis() + 30_000;
        while (!until.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
