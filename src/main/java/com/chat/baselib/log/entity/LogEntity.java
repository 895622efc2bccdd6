/*
 * Models one analytics record: an event name plus an optional extra payload. The payload is
 * serialized to a JSON string at construction, so the record carries it as text.
 */
package com.chat.baselib.log.entity;

import com.chat.baselib.utils.GsonUtil;

public class LogEntity {
    private String event;
    private String extra;

    /**
     * With this constructor extra stays null.
     */
    public LogEntity(String event) {
        this.event = event;
    }

    public LogEntity(String event, Extra extra) {
        this.event = event;
        this.extra = GsonUtil.GsonString(extra);
    }

    /**
     * Each constructor sets only its own fields; the rest keep Java defaults, 0 for numbers and
     * null for strings.
     */
    public static class Extra {
        private int type;
        private byte index;
        private String toUserId;
        private String gType;
        private long pid;
        private String gPrice;

        public Extra(String toUserId) {
            this.toUserId = toUserId;
        }

        public Extra(int type) {
            this.type = type;
        }

        public Extra(byte index) {
            this.index = index;
        }

        public Extra(long pid, String gType, String gPrice) {
            this.pid = pid;
            this.gType = gType;
            this.gPrice = gPrice;
        }
    }
}
