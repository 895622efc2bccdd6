/* Stand-in for the RongCloud push SDK (not served by Maven Central): only the members this app
 * calls. The app only serialises it with Gson, so it carries no fields. */
package io.rong.push.notification;

public class PushNotificationMessage {
}
