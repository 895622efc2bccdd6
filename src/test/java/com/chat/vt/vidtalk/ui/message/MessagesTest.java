package com.chat.vt.vidtalk.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.wp.wpim.data.ChatStoreWipe;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ChatApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Messages: what another user sends reaches the contact list and the open chat; the user's own
 * text, picture and voice go to the server and show as sent; a non-VIP is refused; QA answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void messageFromAnotherUserReachesListAndOpenChat() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_message_btn);

        ChatApi.send(server.state(), anna.id, me.id, ChatApi.TEXT, "Hello Tom", "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Hello Tom"));
        String list = TestApp.screen(main);
        assertTrue(list, list.contains("name_tv \"Anna\""));
        assertTrue(list, list.contains("unread_tv \"1\""));

        Activity chat = openRow(main, 0);
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Hello Tom\""));
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.TEXT, "Are you there?", "");
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Are you there?\""));

        chat.finish();
        TestApp.click(main, R.id.clear_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        TestApp.idleUntil(() -> main.findViewById(R.id.ll_no_message).isShown());
        assertTrue(ContactManager.queryAll(me.id).isEmpty());
    }

    @Test
    @Config(shadows = RecordingMicrophone.class)
    public void vipSendsTextPictureAndVoice() throws Exception {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        me.vipStatus = true;
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, me, anna);

        ((EditText) chat.findViewById(R.id.message_et)).setText("Hi Anna");
        TestApp.click(chat, R.id.send_message_btn);
        TestApp.idleUntil(() -> sent(me, anna, 1));
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Hi Anna\""));

        TestApp.click(chat, R.id.send_img_btn);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(photo.getPath(), photo.getName(), 0L, 1, photo.length(), 0, ""));
        shadowOf(chat).receiveResult(picker, 200, new Intent().putParcelableArrayListExtra("select_result", picked));
        TestApp.idleUntil(() -> sent(me, anna, 2));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestApp.click(chat, R.id.send_voice_btn);
        View voice = chat.findViewById(R.id.voice_view);
        assertTrue(voice.isShown());
        long down = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        voice.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idleUntil(() -> sent(me, anna, 3));

        List<ChatApi.Stored> onServer = ChatApi.messages(server.state(), me.id);
        assertEquals(4, onServer.size());
        assertEquals("Hi Anna", onServer.get(1).json().get("msg").getAsString());
        assertEquals(11, onServer.get(2).json().get("msgType").getAsInt());
        assertEquals(12, onServer.get(3).json().get("msgType").getAsInt());
        assertEquals(2000, onServer.get(3).json().get("duration").getAsLong());
        List<String> routed = server.pendingMessages(anna.id);
        assertEquals(3, routed.size());
        // the stored picture and voice rows now point at the server's copies
        for (Message m : OneChatManager.queryAll(anna.id, me.id)) {
            if (m.getIsMe() && m.getMsgType() != 10) assertTrue(m.getMsg(), m.getMsg().startsWith("http://"));
        }
    }

    @Test
    public void nonVipSendIsRefusedWithTheVipDialog() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, me, anna);

        ((EditText) chat.findViewById(R.id.message_et)).setText("Hi Anna");
        TestApp.click(chat, R.id.send_message_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(1, ChatApi.messages(server.state(), me.id).size());
        assertEquals(0, server.pendingMessages(anna.id).size());

        // customer service takes messages from everyone
        chat.finish();
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_message_btn);
        TestApp.click(main, R.id.custom_service_btn);
        Activity service = TestApp.next();
        ((EditText) service.findViewById(R.id.message_et)).setText("Help please");
        TestApp.click(service, R.id.send_message_btn);
        TestApp.idleUntil(() -> ChatApi.messages(server.state(), me.id).size() == 2);
        assertEquals(ChatApi.CUSTOMER_SERVICE_ID, ChatApi.messages(server.state(), me.id).get(1).toId());
    }

    @Test
    public void qaAnswerGoesToTheServer() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_message_btn);
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.QA, "A question for you",
                "{\"q\":\"Coffee or tea?\",\"a\":[\"Coffee\",\"Tea\"],\"type\":3}");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("name_tv \"Anna\""));
        Activity chat = openRow(main, 0);

        assertTrue(TestApp.screen(chat).contains("qa_issue_tv \"Coffee or tea?\""));
        assertTrue(!chat.findViewById(R.id.input_layout).isShown());
        RecyclerView answers = chat.findViewById(R.id.qa_answer_recycler);
        answers.getChildAt(1).performClick();
        TestApp.idleUntil(() -> !ChatApi.answers(server.state(), me.id).isEmpty());
        ChatApi.Answer answer = ChatApi.answers(server.state(), me.id).get(0);
        assertEquals(1, answer.index());
        assertEquals(3, answer.type());
        assertEquals("Tea", answer.text());
        assertTrue(chat.findViewById(R.id.input_layout).isShown());
        TestApp.idleUntil(() -> ContactManager.queryAll(me.id).get(0).getChatStatus() == 1);
    }

    /** Logs in, another user's message arrives, the user opens it from the message tab. */
    private static Activity chatFromList(StubServer server, User me, User other) {
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_message_btn);
        ChatApi.send(server.state(), other.id, me.id, ChatApi.TEXT, "Hello " + me.nickname, "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Hello " + me.nickname));
        return openRow(main, 0);
    }

    private static Activity openRow(Activity main, int row) {
        RecyclerView contacts = main.findViewById(R.id.rv_message_recycler);
        contacts.getChildAt(row).performClick();
        Activity chat = TestApp.next();
        assertTrue(chat instanceof MessageChatActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return chat;
    }

    /** The user's own n-th message to other is stored as sent (2). */
    private static boolean sent(User me, User other, int count) {
        int n = 0;
        for (Message m : OneChatManager.queryAll(other.id, me.id)) {
            if (m.getIsMe() && m.getSend() == 2) n++;
        }
        return n >= count;
    }
}
