/*
 * Exercises the chat feature end to end under Robolectric. The stub server injects messages
 * through ChatApi or a pushed FCM payload, and the app shows them in the contact list and the chat
 * screen. The test reads them back from the screen dump, from the local message and contact
 * stores, and from the server's stored and routed messages. Every test starts from a fresh install
 * and a wiped chat store, so row 0 of the list is the one conversation seeded. Helpers open a
 * conversation from the list, drive a started picture screen through its lifecycle and count own
 * rows stored as sent.
 */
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
import android.widget.ImageView;

import com.chat.mediapicker.PickerActivity;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.service.GooglePushService;
import com.chat.vt.vidtalk.ui.message.activity.BigImgActivity;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.wp.wpim.data.ChatStoreWipe;
import com.wp.wpim.data.ContactManager;
import com.wp.wpim.data.OneChatManager;
import com.wp.wpim.entity.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ChatApi;
import stubserver.MediaApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Messages: what another user sends reaches the contact list and the open chat, also by push; the
 * user's own text, face, picture and voice go to the server and show as sent; pictures open large
 * and a private one is bought; a non-VIP is refused; QA answers.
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
        // The list refreshes asynchronously, so the test waits for the text before reading the
        // whole screen; the unread badge counts the single message.
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Hello Tom"));
        String list = TestApp.screen(main);
        assertTrue(list, list.contains("name_tv \"Anna\""));
        assertTrue(list, list.contains("unread_tv \"1\""));

        Activity chat = openRow(main, 0);
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Hello Tom\""));
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.TEXT, "Are you there?", "");
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Are you there?\""));

        // Finishing the chat returns to the list, whose clear button asks for confirmation. Here
        // the dialog's cancel button is the one clicked, and the wait for the empty-list view plus
        // the empty contact query expect the list to be cleared.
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
        // Only this test sets vipStatus; with it unset, the same send is refused in
        // nonVipSendIsRefusedWithTheVipDialog.
        me.vipStatus = true;
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = chatFromList(server, me, anna);

        ((EditText) chat.findViewById(R.id.message_et)).setText("Hi Anna");
        TestApp.click(chat, R.id.send_message_btn);
        // Each send is awaited through the running count of own rows marked sent: 1 after the
        // text, 2 after the face, 3 after the picture and 4 after the voice.
        TestApp.idleUntil(() -> sent(me, anna, 1));
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Hi Anna\""));

        // a face from the face panel goes out as its text and shows as its picture
        TestApp.click(chat, R.id.send_face_btn);
        RecyclerView faces = chat.findViewById(R.id.face_recycler);
        assertTrue(faces.isShown());
        // The third face cell is the one the server check below expects as "[kiss]". On screen it
        // is an image span, so the row's text holds U+FFFC, the object replacement character.
        faces.getChildAt(2).performClick();
        TestApp.idleUntil(() -> sent(me, anna, 2));
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"\uFFFC\""));

        TestApp.click(chat, R.id.send_img_btn);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        // A real 8x8 PNG is written to the cache directory so the chat has an actual file to send.
        // The picker result lists it as the only selected Media under "select_result", with result
        // code 200.
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(photo.getPath(), photo.getName(), 0L, 1, photo.length(), 0, ""));
        shadowOf(chat).receiveResult(picker, 200, new Intent().putParcelableArrayListExtra("select_result", picked));
        TestApp.idleUntil(() -> sent(me, anna, 3));

        // Recording is attempted only once the audio permission is granted; the
        // RecordingMicrophone shadow gives the recorder's file some content.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestApp.click(chat, R.id.send_voice_btn);
        View voice = chat.findViewById(R.id.voice_view);
        assertTrue(voice.isShown());
        // Down and up share one down time, and the looper clock moves 2 seconds between them,
        // which is why the server row below carries a duration of 2000.
        long down = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        voice.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idleUntil(() -> sent(me, anna, 4));

        // There are five rows. Index 0 is Anna's greeting from chatFromList, followed by the text,
        // face, picture and voice in send order; only the four own ones are routed to Anna.
        List<ChatApi.Stored> onServer = ChatApi.messages(server.state(), me.id);
        assertEquals(5, onServer.size());
        assertEquals("Hi Anna", onServer.get(1).json().get("msg").getAsString());
        assertEquals("[kiss]", onServer.get(2).json().get("msg").getAsString());
        assertEquals(11, onServer.get(3).json().get("msgType").getAsInt());
        assertEquals(12, onServer.get(4).json().get("msgType").getAsInt());
        assertEquals(2000, onServer.get(4).json().get("duration").getAsLong());
        List<String> routed = server.pendingMessages(anna.id);
        assertEquals(4, routed.size());
        // the stored picture and voice rows now point at the server's copies
        for (Message m : OneChatManager.queryAll(anna.id, me.id)) {
            if (m.getIsMe() && m.getMsgType() != 10) assertTrue(m.getMsg(), m.getMsg().startsWith("http://"));
        }
    }

    @Test
    public void picturesOpenLargeAndAPrivateOneIsBoughtThenWithdrawn() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        // Both files are stored as public photos; what makes the second one private is the
        // PRIVATE_PHOTO type of the message that carries its URL.
        String beach = MediaApi.addPhoto(server.url(), anna.id, MediaApi.PUBLIC_PHOTO, "beach.png", png()).url();
        String secret = MediaApi.addPhoto(server.url(), anna.id, MediaApi.PUBLIC_PHOTO, "secret.png", png()).url();
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_message_btn);
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.IMAGE, beach, "");
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.PRIVATE_PHOTO, secret, "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("unread_tv \"2\""));
        Activity chat = openRow(main, 0);
        RecyclerView rows = chat.findViewById(R.id.recycler);
        TestApp.idleUntil(() -> rows.getChildCount() == 2);

        rows.getChildAt(0).findViewById(R.id.iv_picture_me).performClick();
        ActivityController<BigImgActivity> big = bigImage();
        ImageView shown = big.get().findViewById(R.id.big_img);
        TestApp.idleUntil(() -> shown.getDrawable() != null);
        // A tap on the loaded picture closes the large view.
        shown.performClick();
        assertTrue(big.get().isFinishing());

        // the private one is blurred until bought; once seen it is withdrawn
        me.balance = 100;
        rows.getChildAt(1).findViewById(R.id.iv_picture_me).performClick();
        ActivityController<BigImgActivity> paid = bigImage();
        // Tapping the blurred picture asks for confirmation, and the dialog's right button buys
        // it.
        TestApp.click(paid.get(), R.id.big_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        TestApp.idleUntil(() -> MediaApi.bought(me.id, secret));
        assertEquals(100 - MediaApi.PRIVATE_PHOTO_PRICE, me.balance);
        // After buying, the countdown text appears and the screen finishes by itself. The
        // controller then takes it through pause, stop and destroy, as the system would.
        TestApp.idleUntil(() -> paid.get().findViewById(R.id.time_tv).isShown());
        TestApp.idleUntil(paid.get()::isFinishing);
        paid.pause().stop().destroy();
        // Row 1 of the stored conversation, the private picture, is expected to now have type 15
        // and the withdrawn text.
        Message withdrawn = OneChatManager.queryAll(anna.id, me.id).get(1);
        assertEquals(15, withdrawn.getMsgType());
        assertEquals(chat.getString(R.string.pic_withdrawn), withdrawn.getMsg());
    }

    @Test
    public void pushedMessageReachesTheList() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        ChatStoreWipe.wipe();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_message_btn);

        // The payload mimics a server push: JSON under the "msg" data key, with msgType 10, the
        // sender's nickname and the current time. The service is created by Robolectric and its
        // handler is called directly.
        String json = "{\"from\":" + anna.id + ",\"to\":" + me.id + ",\"msgType\":10,\"msg\":\"Pushed hello\","
                + "\"nickname\":\"Anna\",\"createTime\":" + System.currentTimeMillis() + "}";
        Robolectric.buildService(GooglePushService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("fcm-token").addData("msg", json).build());
        TestApp.idleUntil(() -> TestApp.screen(main).contains("last_content_tv \"Pushed hello\""));
        assertTrue(TestApp.screen(main).contains("name_tv \"Anna\""));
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
        // The refusal happens at once, without any wait. The dialog shows, the server still holds
        // only Anna's greeting, and nothing is routed to her.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(1, ChatApi.messages(server.state(), me.id).size());
        assertEquals(0, server.pendingMessages(anna.id).size());

        // customer service takes messages from everyone
        chat.finish();
        // Logging in again gives a fresh main screen. The same non-VIP user's customer-service
        // message is expected on the server, addressed to ChatApi.CUSTOMER_SERVICE_ID.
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
        // The extra field carries the question, its answers and a type, which the picked answer
        // must echo back to the server.
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.QA, "A question for you",
                "{\"q\":\"Coffee or tea?\",\"a\":[\"Coffee\",\"Tea\"],\"type\":3}");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("name_tv \"Anna\""));
        Activity chat = openRow(main, 0);

        assertTrue(TestApp.screen(chat).contains("qa_issue_tv \"Coffee or tea?\""));
        // While the question is open, the input bar is hidden. Answering shows it again and sets
        // the contact's chatStatus to 1.
        assertTrue(!chat.findViewById(R.id.input_layout).isShown());
        RecyclerView answers = chat.findViewById(R.id.qa_answer_recycler);
        // Child 1 is the second answer, "Tea", so the server records index 1, type 3 and that
        // text.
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
        // The greeting contains the nickname so the wait can match it in the list; it also becomes
        // server message 0 for the caller's counts.
        ChatApi.send(server.state(), other.id, me.id, ChatApi.TEXT, "Hello " + me.nickname, "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Hello " + me.nickname));
        return openRow(main, 0);
    }

    /**
     * Clicks a laid-out row of the contact list and returns the chat screen it starts, failing if
     * any other screen opens. The 300 ms of looper time run the chat's delayed work before the
     * caller reads it.
     */
    private static Activity openRow(Activity main, int row) {
        RecyclerView contacts = main.findViewById(R.id.rv_message_recycler);
        contacts.getChildAt(row).performClick();
        Activity chat = TestApp.next();
        assertTrue(chat instanceof MessageChatActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return chat;
    }

    /** The picture screen the chat started, taken through its life as the system does. */
    private static ActivityController<BigImgActivity> bigImage() {
        // Robolectric only records the started intent and does not launch it. The picture screen
        // is therefore built from that intent and taken through create, start and resume by setup.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BigImgActivity.class, intent).setup();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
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
