package com.chat.vt.vidtalk.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.service.CallService;
import com.chat.vt.vidtalk.ui.dll.VideoDllActivity;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.wp.realtime.video.VideoChatActivity;
import com.wp.realtime.voice.VoiceChatActivity;
import com.wp.wpim.data.ChatStoreWipe;

import io.agora.rtc.RtcEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CallApi;
import stubserver.ChatApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Video and voice calls from the chat: placing, connecting, billing ticks, hanging up, the call
 * records; an incoming call; the paywall for a non-VIP; a balance that runs out. The call code is
 * instrumented so that its clock is the test's clock (its one-second timer still runs in real time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.wp.realtime")
public class CallsTest {
    private static long connectedAt;

    @Test
    public void vipPlacesVideoAndVoiceCallsThatAreChargedAndListed() {
        StubServer server = TestApp.server();
        User me = vip(server, 5000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity main = TestApp.loginAs(me);
        Activity chat = chatFromList(server, main, me, anna);

        Activity video = place(chat, R.id.send_video_call_btn, VideoChatActivity.class);
        assertTrue(TestApp.screen(video), TestApp.screen(video).contains("nick \"Anna\""));
        CallApi.Call call = connect(server, me, 0, video);
        atMinute(1, () -> call.ticks == 1);
        assertEquals(5000 - CallApi.VIDEO_PRICE, me.balance);
        TestApp.click(video, R.id.cancel_btn);
        TestApp.idleUntil(() -> call.status == CallApi.Status.ENDED);
        assertTrue(video.isFinishing());

        Activity voice = place(chat, R.id.send_voice_call_btn, VoiceChatActivity.class);
        CallApi.Call voiceCall = connect(server, me, 1, voice);
        atMinute(1, () -> voiceCall.ticks == 1);
        assertEquals(5000 - CallApi.VIDEO_PRICE - CallApi.VOICE_PRICE, me.balance);
        TestApp.click(voice, R.id.cancel_btn);
        TestApp.idleUntil(() -> voiceCall.status == CallApi.Status.ENDED);
        assertTrue(voice.isFinishing());

        chat.finish();
        TestApp.click(main, R.id.rb_call_records);
        RecyclerView records = main.findViewById(R.id.rv_records_recycler);
        TestApp.idleUntil(() -> records.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String screen = TestApp.screen(main);
        assertTrue(screen, screen.contains("tv_desc \"Voice call, 1 min\""));
        assertTrue(screen, screen.contains("tv_desc \"Video call, 1 min\""));
    }

    @Test
    public void aBalanceThatRunsOutEndsTheCall() {
        StubServer server = TestApp.server();
        User me = vip(server, CallApi.VIDEO_PRICE);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);
        Activity video = place(chat, R.id.send_video_call_btn, VideoChatActivity.class);
        CallApi.Call call = connect(server, me, 0, video);

        atMinute(1, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, me.balance);
        assertEquals(1, call.ticks);
        atMinute(2, video::isFinishing);
        assertEquals("balance", call.endReason);
        assertEquals(0, me.balance);
    }

    @Test
    public void incomingCallRingsAndIsAnswered() {
        StubServer server = TestApp.server();
        User me = vip(server, 1000);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        TestApp.loginAs(me);
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service.getComponent() == null || !CallService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(CallService.class, service).create();

        CallApi.Call call = CallApi.call(server.state(), anna.id, me.id, CallApi.VIDEO);
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && VideoChatActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        Activity ringing = TestApp.next();
        assertTrue(TestApp.screen(ringing).contains("nick \"Anna\""));
        assertTrue(ringing.findViewById(R.id.answer_btn).isShown());

        TestApp.click(ringing, R.id.answer_btn);
        TestApp.idleUntil(() -> call.status == CallApi.Status.CONNECTED);
        TestApp.idleUntil(() -> ringing.findViewById(R.id.time).isShown());

        CallApi.hangUp(server.state(), call, anna.id);
        TestApp.idleUntil(ringing::isFinishing);
    }

    @Test
    public void nonVipCallerGetsThePaywall() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        me.balance = 5000;
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, TestApp.loginAs(me), me, anna);

        TestApp.click(chat, R.id.send_video_call_btn);
        Activity paywall = TestApp.next();
        assertTrue(paywall instanceof VideoDllActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products != null && products.isShowing());
        assertTrue(CallApi.calls(server.state(), me.id).isEmpty());
    }

    /** A VIP man with the given balance; the app starts afresh. */
    private static User vip(StubServer server, long balance) {
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        me.vipStatus = true;
        me.balance = balance;
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return me;
    }

    /** Another user's message arrives; the user opens it from the message tab. */
    private static Activity chatFromList(StubServer server, Activity main, User me, User other) {
        TestApp.click(main, R.id.main_message_btn);
        ChatApi.send(server.state(), other.id, me.id, ChatApi.TEXT, "Call me", "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Call me"));
        RecyclerView contacts = main.findViewById(R.id.rv_message_recycler);
        contacts.getChildAt(0).performClick();
        Activity chat = TestApp.next();
        assertTrue(chat instanceof MessageChatActivity);
        return chat;
    }

    /** A tap on a call button of the chat; the call screen it opens. */
    private static Activity place(Activity chat, int button, Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.click(chat, button);
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity call = TestApp.next();
        assertEquals(screen, call.getClass());
        return call;
    }

    /** The callee answers the user's n-th call and joins its channel: the screen shows the call time. */
    private static CallApi.Call connect(StubServer server, User me, int n, Activity screen) {
        List<CallApi.Call> calls = CallApi.calls(server.state(), me.id);
        assertEquals(n + 1, calls.size());
        CallApi.Call call = calls.get(n);
        assertEquals(CallApi.Status.RINGING, call.status);
        CallApi.answer(call);
        RtcEngine.reportUserJoined(call.channelId, 4242);
        runUntil(() -> screen.findViewById(R.id.time).isShown());
        connectedAt = ShadowSystem.currentTimeMillis();
        return call;
    }

    /**
     * The call's clock reaches the given minute; the screen keeps running (its one-second timer
     * is a real thread) until the condition holds.
     */
    private static void atMinute(int minute, BooleanSupplier until) {
        long target = connectedAt + minute * 60_000L + 300;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(target - ShadowSystem.currentTimeMillis()));
        runUntil(until);
        // past this second, so that the next one-second tick does not count the same minute again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main looper runs, its clock moving a millisecond a turn, until the condition holds. */
    private static void runUntil(BooleanSupplier until) {
        long end = System.currentTimeMillis() + 10_000;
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
