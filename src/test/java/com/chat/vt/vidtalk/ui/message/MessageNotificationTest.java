/*
 * Logs in and starts the call service with the intent the app itself queued, then sends every
 * started screen to the background. Another user then sends a text through the stub server, and
 * the test waits for a system notification whose title is the sender's nickname and whose body is
 * the message. The helpers read Robolectric's records: the notifications posted to the
 * notification manager, and the application's queue of started-service intents.
 */
package com.chat.vt.vidtalk.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.app.CheetahsApp;
import com.chat.vt.vidtalk.service.CallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ChatApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * A message that arrives while the app is in the background raises a notification (a class of
 * its own: the app's foreground tracking belongs to the first application of a JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

    @Test
    public void messageInTheBackgroundRaisesANotification() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        Activity main = TestApp.loginAs(me);
        // The service is built from the app's own started intent, so it sees the same extras; if
        // no matching intent is queued, startedService returns null.
        Robolectric.buildService(CallService.class, startedService(CallService.class)).create();
        home();

        ChatApi.send(server.state(), anna.id, me.id, ChatApi.TEXT, "Miss you", "");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        TestApp.idleUntil(() -> from(nm, "Anna") != null);
        assertEquals("Miss you", String.valueOf(from(nm, "Anna").extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /**
     * Returns the first posted notification whose title text equals the given title, or null when
     * none matches, which is what the wait polls for.
     */
    private static Notification from(NotificationManager nm, String title) {
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    private static Intent startedService(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Each call removes one intent from the queue. Intents for other services, or ones without
        // a component, are consumed and skipped until a match or an empty queue ends the loop.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && (service.getComponent() == null
                || !type.getName().equals(service.getComponent().getClassName())));
        return service;
    }

    /** The user presses Home: every started screen of the app stops. */
    private static void home() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stages are visited in lifecycle order and each query is fresh. A resumed screen is
        // therefore paused before it is stopped, and once stopped it is not picked up again by the
        // later stages.
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED}) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(a);
                }
                instrumentation.callActivityOnStop(a);
            }
        }
        TestApp.idleUntil(() -> !CheetahsApp.isAppForeground);
    }
}
