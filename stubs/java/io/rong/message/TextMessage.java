/* Stand-in for the RongCloud IM SDK (not served by Maven Central): only the members this app calls.
 * A text message whose extra field holds the JSON the app's MessageHandler parses. */
package io.rong.message;

public class TextMessage {

    private final String extra;

    /** Made by the RongIMClient stand-in for each message it receives. */
    public TextMessage(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
