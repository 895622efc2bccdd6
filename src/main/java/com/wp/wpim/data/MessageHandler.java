/*
 * Takes one pushed JSON message at a time and turns it into stored data and events. parse
 * normalises the JSON into a Message. handleMessage checks the recipient and duplicates, inserts
 * the message through OneChatManager, and lets saveContact update or create the sender's contact
 * row. Only then are the EventBus events posted, so subscribers that read the database already
 * find the new rows. handleMessage is synchronized, so two deliveries of the same message are
 * handled one after the other.
 */
package com.wp.wpim.data;

import android.content.Context;
import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.wp.wpim.entity.Contact;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;
import com.wp.wpim.entity.event.CallCommingEvent;
import com.wp.wpim.entity.event.CallDllEvent;
import com.wp.wpim.entity.event.CallHangupEvent;
import com.wp.wpim.entity.event.ChatSendStatus;
import com.wp.wpim.entity.event.NotificationEvent;
import com.wp.wpim.entity.event.UpdateContactEvent;
import com.wp.wpim.entity.event.UpdateMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for pushed messages (RongCloud TextMessage extra and FCM data "msg"). It parses
 * the Message JSON, stores it with the sender's contact, and posts the EventBus events the
 * screens and CallService listen to.
 */
public class MessageHandler {

    private static volatile MessageHandler instance;

    /**
     * One Gson instance is reused for every message.
     */
    private final Gson gson = new Gson();

    private MessageHandler() {
    }

    public static MessageHandler getInstance() {
        if (instance == null) {
            synchronized (MessageHandler.class) {
                if (instance == null) {
                    instance = new MessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the database is ready before the first push arrives, whatever the order of the
     * start-up calls. Runs before SpUtils is set up, so it must not read the user id.
     */
    public void init(Context context) {
        GreenDaoUtil.getInstance().init(context);
    }

    /**
     * Handles one pushed message. Null, empty or malformed input, messages for another user and
     * duplicates (same message delivered by both channels) are dropped without throwing.
     * <p>
     * A message to me is stored (isMe=false), the sender's contact gets the new content and one
     * more unread message, and UpdateMessageEvent(from,to), UpdateContactEvent and
     * NotificationEvent are posted. Call messages additionally post CallCommingEvent
     * (VOICE_CALL/VIDEO_CALL), CallDllEvent (VOICE_DLL/VIDEO_DLL) or CallHangupEvent
     * (VOICE_HANGUP/VIDEO_HANGUP).
     */
    public synchronized void handleMessage(String json) {
        // Every failure is caught and logged, so a bad push never throws into the code that
        // delivered it.
        try {
            Message message = parse(json);
            if (message == null) {
                return;
            }
            long myId = SpUtils.getUid();
            // The recipient is filled in before the check that follows, so such a notice passes
            // it.
            if (message.getTo() == 0) {
                // A notice without a recipient is meant for whoever is logged in.
                message.setTo(myId);
            }
            // Messages are dropped when nobody is logged in (uid 0), when they are for another
            // user, or when they come from the current user.
            if (myId == 0 || message.getTo() != myId || message.getFrom() == myId) {
                L.i(MessageHandler.class, "ignored message not addressed to the current user: " + json);
                return;
            }
            // The duplicate check runs only when the sender supplied a time. A message stamped
            // here with the current time is always stored.
            if (message.getCreateTime() <= 0) {
                message.setCreateTime(System.currentTimeMillis());
            } else if (OneChatManager.exists(message)) {
                L.i(MessageHandler.class, "ignored duplicate message: " + json);
                return;
            }
            message.setIsMe(false);
            message.setSend(ChatSendStatus.SENDED);

            // Storing happens before any event is posted, so screens reacting to the events read
            // the new message and contact.
            OneChatManager.insert(message);
            saveContact(message, myId);

            EventBus bus = EventBus.getDefault();
            bus.post(new UpdateMessageEvent(message.getFrom(), message.getTo()));
            bus.post(new UpdateContactEvent());
            bus.post(new NotificationEvent(message));

            // At most one call event is posted, chosen by the message type; all other types post
            // only the three general events.
            int type = message.getMsgType();
            if (type == MessageType.VOICE_CALL.getCode() || type == MessageType.VIDEO_CALL.getCode()) {
                bus.post(new CallCommingEvent(message));
            } else if (type == MessageType.VOICE_DLL.getCode() || type == MessageType.VIDEO_DLL.getCode()) {
                bus.post(new CallDllEvent(message));
            } else if (type == MessageType.VOICE_HANGUP.getCode() || type == MessageType.VIDEO_HANGUP.getCode()) {
                bus.post(new CallHangupEvent(message));
            }
        } catch (Exception e) {
            L.e(MessageHandler.class, "handleMessage failed: " + e + " json: " + json);
        }
    }

    /**
     * Parses the JSON into a Message, or returns null. An extra sent as a nested object is turned
     * back into its JSON string, and a local row id in the input is discarded.
     */
    private Message parse(String json) {
        // Blank input is rejected before parsing, which keeps the parser from running on empty
        // text.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement extra = object.get("extra");
            // An extra such as {"a":1} is replaced by the string "{\"a\":1}", so it can be stored
            // as text like a string extra.
            if (extra != null && (extra.isJsonObject() || extra.isJsonArray())) {
                object.add("extra", new JsonPrimitive(extra.toString()));
            }
            // Removing the field means a row id sent in the input cannot be copied into the
            // Message.
            object.remove("localId");
            return gson.fromJson(object, Message.class);
        } catch (Exception e) {
            L.e(MessageHandler.class, "unparsable message: " + e + " json: " + json);
            return null;
        }
    }

    /**
     * Creates or updates the sender's contact: last content, extra, type and time, one more
     * unread message, and the sender's nick, icon and sex when given. A QA message leaves the
     * contact waiting for an answer (chatStatus 2).
     */
    private void saveContact(Message message, long myId) {
        // ContactManager.query takes the other id first; the sender is the other party of the
        // current user.
        Contact contact = ContactManager.query(message.getFrom(), myId);
        boolean exists = contact != null;
        if (!exists) {
            contact = new Contact();
            contact.setMyId(myId);
            contact.setOtherId(message.getFrom());
            contact.setChatStatus(1);
            // screens format the icon as a URL (a call screen fails on null)
            contact.setIcon("");
        }
        // Empty nick and icon values and a sex of 0 count as not given, so the stored values are
        // kept.
        if (notEmpty(message.getNickname())) {
            contact.setNick(message.getNickname());
        }
        if (notEmpty(message.getIcon())) {
            contact.setIcon(message.getIcon());
        }
        if (message.getSex() != 0) {
            contact.setSex(message.getSex());
        }
        contact.setContent(message.getMsg());
        contact.setExtra(message.getExtra());
        contact.setMsgType(message.getMsgType());
        contact.setTime(message.getCreateTime());
        // The count builds on the stored value: a contact with 3 unread messages is saved with 4,
        // and a new contact is saved with 1.
        contact.setNum(contact.getNum() + 1);
        // A QA message sets status 2 even on a new contact, overriding the 1 set above.
        if (message.getMsgType() == MessageType.QA.getCode()) {
            contact.setChatStatus(2);
        }
        // The existing row is updated in full, while a new contact is inserted; the insert leaves
        // a row that already exists unchanged.
        if (exists) {
            ContactManager.updateContact(contact);
        } else {
            ContactManager.insert(contact);
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
