/* Stand-in for the RongCloud IM SDK (not served by Maven Central): only the members this app calls.
 * A received IM message; its content is always a TextMessage here. */
package io.rong.imlib.model;

import io.rong.message.TextMessage;

public class Message {

    private final TextMessage content;

    /** Made by the RongIMClient stand-in for each message it receives. */
    public Message(TextMessage content) {
        this.content = content;
    }

    /**
     * The type is TextMessage here. In RongCloud this returns the MessageContent base type, which
     * callers must cast.
     */
    public TextMessage getContent() {
        return content;
    }
}
