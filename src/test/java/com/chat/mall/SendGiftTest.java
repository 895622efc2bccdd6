/*
 * Robolectric tests of the gift flow from a chat. Each test seeds a user and an anchor, has the
 * anchor send the first text so the conversation appears in the message list, opens that
 * conversation, and enters the gift list through the chat's gift button. The success test checks
 * the shown balance, the toast, the server balance and gift record, the queued message to the
 * anchor, and the gift row in the chat. The short-balance test checks that the diamond offer
 * dialog opens and that nothing changes.
 */
package com.chat.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.mall.gift.activity.GiftListActivity;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.message.activity.MessageChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ChatApi;
import stubserver.MallApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Sending a gift from the chat's gift button: the server takes the price from the balance and the
 * gift shows in the chat; with too few diamonds it is refused and the diamond offer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    @Test
    public void giftIsSentShownInChatAndPaidFromTheBalance() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        // Starting from 100, sending Kiss should leave 70, which means the gift costs 30.
        me.balance = 100;
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = openChat(server, me, anna);

        TestApp.click(chat, com.chat.vt.vidtalk.R.id.send_gift_btn);
        Activity gifts = TestApp.next();
        assertTrue(gifts instanceof GiftListActivity);
        TestApp.idleUntil(() -> TestApp.screen(gifts).contains("gift_name \"Kiss\""));
        assertEquals("100", ((TextView) gifts.findViewById(R.id.balance_tv)).getText().toString());
        // The Kiss cell is found by its gift_name text and tapped, and tv_gift_seed then sends the
        // selected gift.
        cell(gifts.getWindow().getDecorView(), "Kiss").performClick();
        TestApp.click(gifts, R.id.tv_gift_seed);

        TestApp.idleUntil(() -> "70".equals(((TextView) gifts.findViewById(R.id.balance_tv)).getText().toString()));
        assertEquals(gifts.getString(R.string.gift_success), ShadowToast.getTextOfLatestToast());
        assertEquals(70, me.balance);
        assertEquals("Kiss", MallApi.of(server).gifts().get(0).gift().name());
        // 16 is MessageType.GIFT's code. The gift reaches Anna as a message waiting on the server
        // for her.
        assertTrue(server.pendingMessages(anna.id).get(0).contains("\"msgType\":16"));
        // The sender's chat shows the gift by its name.
        TestApp.idleUntil(() -> TestApp.screen(chat).contains("content \"Kiss\""));
    }

    @Test
    public void giftIsRefusedWhenTheBalanceIsShort() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        // 5 diamonds are not enough for the gift that is sent.
        me.balance = 5;
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity chat = openChat(server, me, anna);
        TestApp.click(chat, com.chat.vt.vidtalk.R.id.send_gift_btn);
        Activity gifts = TestApp.next();
        TestApp.idleUntil(() -> TestApp.screen(gifts).contains("gift_name \"Rose\""));

        // No cell is tapped before sending here, unlike the success test.
        TestApp.click(gifts, R.id.tv_gift_seed);
        // The test waits until the latest dialog is showing and contains the offer list.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer dialog lists three diamond offers.
        TestApp.idleUntil(() -> ((RecyclerView) offer.findViewById(R.id.recycler)).getChildCount() == 3);
        // A refused gift changes neither the server balance, the shown balance, the gift records
        // nor the chat.
        assertEquals(5, me.balance);
        assertEquals("5", ((TextView) gifts.findViewById(R.id.balance_tv)).getText().toString());
        assertTrue(MallApi.of(server).gifts().isEmpty());
        assertFalse(TestApp.screen(chat).contains("content \"Rose\""));
    }

    /** Anna writes first; the user opens her chat from the message list. */
    private static Activity openChat(StubServer server, User me, User anna) {
        // The message tab is opened before Anna's text is sent on the server, and the test waits
        // until it appears in the list. It then opens the first row, which is her conversation.
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.main_message_btn);
        ChatApi.send(server.state(), anna.id, me.id, ChatApi.TEXT, "Hello Tom", "");
        TestApp.idleUntil(() -> TestApp.screen(main).contains("Hello Tom"));
        ((RecyclerView) main.findViewById(com.chat.vt.vidtalk.R.id.rv_message_recycler)).getChildAt(0).performClick();
        Activity chat = TestApp.next();
        assertTrue(chat instanceof MessageChatActivity);
        return chat;
    }

    /** The grid cell that shows the gift with this name. */
    private static View cell(View view, String name) {
        // This is a depth-first search that checks a view before its children, so the outermost
        // clickable view whose subtree holds a gift_name with this text wins. It returns null when
        // no cell matches.
        if (view.hasOnClickListeners() && view.findViewById(R.id.gift_name) instanceof TextView
                && name.equals(((TextView) view.findViewById(R.id.gift_name)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
