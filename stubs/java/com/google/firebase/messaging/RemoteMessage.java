/* Stand-in for Firebase Cloud Messaging (not served by Maven Central): only the members this app
 * calls. The stand-in never receives a message, so none is ever made; the getters answer empty
 * values. */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {

    private RemoteMessage() {
    }

    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public String getCollapseKey() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public String getMessageType() {
        return null;
    }

    public long getSentTime() {
        return 0L;
    }

    public int getTtl() {
        return 0;
    }

    public int getOriginalPriority() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public Map<String, String> getData() {
        return Collections.emptyMap();
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {
        private Notification() {
        }

        public String getBody() {
            return null;
        }
    }
}
