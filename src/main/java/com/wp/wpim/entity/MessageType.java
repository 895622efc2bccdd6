/*
 * Maps each message kind to the int code carried in Message.msgType, which getCode returns. There
 * is no lookup here from a code back to a constant, so callers compare codes directly.
 */
package com.wp.wpim.entity;

/**
 * Message types and their wire codes (the msgType field of a message).
 * <p>
 * MessageChatAdapter renders every code that starts with "15" as a system row and every code
 * above 10000 as a server notice; QA is tested before those checks. The call, dll, hangup,
 * recall, gift and notify-line codes are therefore kept two-digit and away from the "15" prefix.
 */
public enum MessageType {
    TEXT(10),
    IMAGE(11),
    VOICE(12),
    PRIVATE_PHOTO(13),
    QA(14),
    SYSTEM_MSG(15),
    GIFT(16),
    /**
     * The codes 20 to 25 come in voice and video pairs for call, dll and hangup, and the recall
     * codes 30 to 32 follow the order of TEXT, IMAGE and VOICE.
     */
    VOICE_CALL(20),
    VIDEO_CALL(21),
    VOICE_DLL(22),
    VIDEO_DLL(23),
    VOICE_HANGUP(24),
    VIDEO_HANGUP(25),
    TEXT_RECALL(30),
    IMAGE_RECALL(31),
    VOICE_RECALL(32),
    NOTIFY_LINE_MSG(40);

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
