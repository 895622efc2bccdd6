/*
 * Helpers that every UI test uses to run the app under Robolectric as on a phone. server() gives a
 * stub server that has just been reset. launch() prepares the clock, clicks, permissions, Play
 * services and the download service, then starts the launcher activity. loginAs() builds on
 * launch() to reach the main screen. Tests then move between screens with next(), which builds
 * whichever activity was started last, tap with click(), and wait with idleUntil(), which drives
 * the main looper while replies come in on other threads. screen() turns a screen into text for
 * assertions.
 */
package com.chat.vt.vidtalk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.SpUtils;
import com.chat.vt.vidtalk.view.edittext.MyEditText;

import butterknife.internal.DebouncingOnClickListener;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.PlayServices;
import stubserver.StubServer;
import stubserver.User;

/**
 * Starts the app as a phone would: the stub server, the launcher activity from the launcher
 * intent, Play services on the phone, the user granting storage; and reads what a screen shows.
 */
public final class TestApp {
    private TestApp() {
    }

    public static StubServer server() {
        StubServer server = StubServer.start();
        // The reset runs on every call, so each test starts from the server's reset state whether
        // or not start() returned a server that was already running.
        server.reset();
        return server;
    }

    /**
     * The launcher activity, started as the launcher starts it; waits for the advertising id.
     * Animation frames come only as the clock moves (the fate tab scrolls for ever).
     */
    public static Activity launch() {
        return launch(true);
    }

    /** As {@link #launch()}; without storage granted, the app's request for it waits for an answer. */
    public static Activity launch(boolean storageGranted) {
        // With the choreographer paused, frames run only when idleFor moves the looper clock, so
        // the endless scroll cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        clickDebounceOver();
        Application app = RuntimeEnvironment.getApplication();
        // Without the grant the app asks for storage and waits; AppStartTest answers that request
        // itself.
        if (storageGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        PlayServices.install(app, "38400000-8cf0-11bd-b23e-10b96e40000d");
        bindDownloadService(app);
        // The package manager's launch intent names the manifest's launcher activity, so the same
        // screen a home screen tap would open is built.
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Returns only once the app has stored an advertising id from the Play services installed
        // above.
        idleUntil(() -> !SpUtils.getGoogleAdsId().isEmpty());
        return activity;
    }

    /**
     * ButterKnife ignores a tap until the tap before it has been handled; that flag is a static of
     * this JVM, so a tap at the end of an earlier test would swallow the first tap of this one.
     */
    private static void clickDebounceOver() {
        try {
            // The field is static, so it is set with a null receiver after reflection makes it
            // accessible.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The host binds FileDownloader's declared service as Android does (Robolectric hands null). */
    private static void bindDownloadService(Application app) {
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Creates the service under Robolectric and registers its binder, so a bindService call
        // with this intent gets a live binder.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** The activity that the app started last, created and shown. */
    public static Activity next() {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // built once; nothing started fails the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible,
            // so its views are laid out and shown.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's data gone, as after a new install (the app's singletons live on in this JVM). */
    public static void freshInstall() {
        // Clears the saved preferences and deletes the user's files; singletons in memory are left
        // as they are.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
        FileUtils.deleteUserFile();
    }

    /** From the launcher through the login screen with the user's id and password: the main screen. */
    public static Activity loginAs(User user) {
        Activity guidance = launch();
        click(guidance, R.id.login_btn);
        Activity login = next();
        ((MyEditText) login.findViewById(R.id.user_name_et)).setTest("" + user.id);
        ((MyEditText) login.findViewById(R.id.pass_word_et)).setTest(user.initPwd);
        // The second login_btn is the login screen's own button, pressed after the id and password
        // are filled in.
        click(login, R.id.login_btn);
        // The login screen finishes on success, and next() then builds the main screen it started.
        idleUntil(login::isFinishing);
        return next();
    }

    /** A tap once the screen's window is attached (its first frame has run), then a tenth of a second passes. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // ButterKnife's click takes the next one only after a task posted to the view has run; a view not yet
        // attached keeps that task until it is.
        idleUntil(view::isAttachedToWindow);
        view.performClick();
        // The 100 ms after the tap lets the click's posted work run, including the task that lets
        // ButterKnife take the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the main looper, its clock moving on 10 ms a turn, until the condition holds (requests
     * answer on other threads).
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The 30-second limit is wall-clock time, not looper time, so a condition that never holds
        // fails rather than hangs.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each turn runs the due main-thread tasks and moves the looper clock 10 ms, then
            // sleeps 5 ms of real time so that network threads can deliver their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Each shown view, one a line: class, id name, text. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden panels
        // never reach the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's resource package (0x7f in the top byte) are written, so framework
        // views such as the decor's containers are left out.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            out.append(view.getClass().getSimpleName()).append(' ')
                    .append(view.getResources().getResourceEntryName(view.getId()));
            // Text is added only when it is non-empty, giving lines such as TextView tv_join_num
            // "people：0/5".
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
