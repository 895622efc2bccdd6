/*
 * Builds outgoing Message objects for the chat layer, each from a fresh Message. Every factory
 * except createGoDll sets the sender from SpUtils.getUid, the recipient, a type code, the body,
 * the sender's sex, nickname and icon from CheetahsApp.spUtils, send as 1 and the current time.
 * These profile reads need CheetahsApp.spUtils to have been assigned by
 * CheetahsAppProxy.onCreateInit; while it is null they throw NullPointerException. Every factory
 * except createSystemMessage and createGoDll marks the message with isMe true.
 */
package com.chat.vt.vidtalk.factory;

import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.wp.wpim.entity.Message;
import com.wp.wpim.entity.MessageType;

public class MessageFactory {

    public static Message createSendTextMessage(long to, String msg) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(MessageType.TEXT.getCode());
        message.setMsg(msg);
        // The casts require the values under sex, nick_name and icon to be an Integer and Strings;
        // 0 and "" are passed as defaults.
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }


    /**
     * Unlike the other senders it leaves isMe unset, so that field keeps Message's default.
     */
    public static Message createSystemMessage(long to, String msg) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(MessageType.SYSTEM_MSG.getCode());
        message.setMsg(msg);
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    public static Message createSendImageMessage(long to, String msg) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(MessageType.IMAGE.getCode());
        message.setMsg(msg);
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    public static Message createSendVoiceMessage(long to, String msg, int duration) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(MessageType.VOICE.getCode());
        message.setMsg(msg);
        // The product is computed in int before widening, e.g. 3 becomes 3000; it stays exact for
        // durations up to 2147483.
        message.setDuration((long) (duration * 1000));
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    /**
     * Produces the same fields as createSendTextMessage, TEXT type code included.
     */
    public static Message createAnswerQA(long to, String msg) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(MessageType.TEXT.getCode());
        message.setMsg(msg);
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    /**
     * The caller supplies the type code, so any code can be sent with the sender's profile
     * attached.
     */
    public static Message createCall(long to,int msgType, String msg) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(msgType);
        message.setMsg(msg);
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    /**
     * Matches createCall except the order of arguments: here the body comes before the type code.
     */
    public static Message createDll(long to, String s, int msgType) {
        Message message = new Message();
        message.setFrom(SpUtils.getUid());
        message.setTo(to);
        message.setMsgType(msgType);
        message.setMsg(s);
        message.setSex((Integer) CheetahsApp.spUtils.get("sex", 0));
        message.setNickname((String) CheetahsApp.spUtils.get("nick_name", ""));
        message.setIcon((String) CheetahsApp.spUtils.get("icon", ""));
        message.setIsMe(true);
        message.setSend(1);
        message.setCreateTime(System.currentTimeMillis());
        return message;
    }

    /**
     * Sets only icon and nickname; sender, recipient, type, time and send stay at Message's
     * defaults.
     */
    public static Message createGoDll(String icon, String nickname) {
        Message message = new Message();
        message.setIcon(icon);
        message.setNickname(nickname);
        return message;
    }
}
