/*
 * Stand-in for the RongCloud IM SDK (not served by Maven Central): only the members this app calls.
 *
 * How it works: init(Context, String) keeps the context. connect(token, callback) asks the stub
 * server, on a background thread, GET {base}im/connect?token=T, where base is the system property
 * "vidtalk.server" (default "https://api.chatapp.example/"; a missing trailing '/' is added).
 * The answer {"code":200,"data":"<userId>"} calls onSuccess(userId); any other code calls
 * onTokenIncorrect(); a network or format failure calls onError(ErrorCode). After a success a
 * daemon thread polls GET {base}im/poll?token=T, whose answer {"code":200,"data":["<json>",...]}
 * is delivered string by string, on that polling thread, to the listener set with
 * setOnReceiveMessageListener, as a Message whose content is a TextMessage whose extra is the
 * string. Strings that arrive before a listener is set are kept until one is set.
 * disconnect() and logout() stop the polling; a new connect() replaces the previous one.
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static volatile Context sContext;
    private static volatile OnReceiveMessageListener sListener;
    /** The running poll session, or null when not connected. */
    private static Session sSession;
    /** Messages received while no listener was set. */
    private static final List<String> sPending = new ArrayList<>();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * appKey is ignored here. RongCloud uses it to identify the app that the client belongs to.
     */
    public static void init(Context context, String appKey) {
        sContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * This returns nothing, unlike RongCloud's connect, which returns the RongIMClient instance.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        final Session session = new Session(token, baseUrl());
        replaceSession(session);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                session.connect(callback);
            }
        }, "rong-connect");
        t.setDaemon(true);
        t.start();
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sListener = listener;
        if (listener != null) {
            flushPending(listener);
        }
    }

    public void disconnect() {
        stopSession();
    }

    public void logout() {
        stopSession();
        synchronized (sPending) {
            sPending.clear();
        }
    }

    // ---- the callbacks and types the app uses ----

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        UNKNOWN(-1, "unknown error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    // ---- internals ----

    private static String baseUrl() {
        String base = System.getProperty("vidtalk.server", "https://api.chatapp.example/");
        return base.endsWith("/") ? base : base + "/";
    }

    private static synchronized void stopSession() {
        if (sSession != null) {
            sSession.stop();
            sSession = null;
        }
    }

    private static synchronized void replaceSession(Session session) {
        if (sSession != null) {
            sSession.stop();
        }
        sSession = session;
    }

    /** True while the session is still the latest connect() and was not stopped. */
    private static synchronized boolean isCurrent(Session session) {
        return sSession == session && !session.stopped;
    }

    private static void flushPending(OnReceiveMessageListener listener) {
        List<String> copy;
        synchronized (sPending) {
            copy = new ArrayList<>(sPending);
            sPending.clear();
        }
        for (int i = 0; i < copy.size(); i++) {
            deliver(listener, copy.get(i), copy.size() - 1 - i);
        }
    }

    private static void deliver(OnReceiveMessageListener listener, String extra, int left) {
        try {
            listener.onReceived(new Message(new TextMessage(extra)), left);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static final class Session {
        final String token;
        final String base;
        volatile boolean stopped;
        volatile HttpURLConnection current;

        Session(String token, String base) {
            this.token = token == null ? "" : token;
            this.base = base;
        }

        void stop() {
            stopped = true;
            HttpURLConnection c = current;
            if (c != null) {
                c.disconnect();
            }
        }

        void connect(ConnectCallback callback) {
            JSONObject answer;
            try {
                answer = get("im/connect", 10000);
            } catch (IOException e) {
                if (callback != null && !stopped) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                return;
            } catch (Exception e) {
                if (callback != null && !stopped) callback.onError(ErrorCode.UNKNOWN);
                return;
            }
            if (stopped) {
                return;
            }
            if (answer.optInt("code", -1) != 200) {
                synchronized (RongIMClient.class) {
                    if (sSession == this) sSession = null;
                }
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            if (!isCurrent(this)) {
                return;
            }
            if (callback != null) {
                callback.onSuccess(answer.optString("data", ""));
            }
            Thread poller = new Thread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, "rong-poll");
            poller.setDaemon(true);
            poller.start();
        }

        void poll() {
            while (!stopped) {
                try {
                    JSONObject answer = get("im/poll", 15000);
                    if (stopped) {
                        return;
                    }
                    JSONArray data = answer.optInt("code", -1) == 200 ? answer.optJSONArray("data") : null;
                    if (data == null) {
                        Thread.sleep(1000);
                        continue;
                    }
                    for (int i = 0; i < data.length() && !stopped; i++) {
                        String extra = String.valueOf(data.get(i));
                        OnReceiveMessageListener listener = sListener;
                        if (listener == null) {
                            synchronized (sPending) {
                                sPending.add(extra);
                            }
                        } else {
                            flushPending(listener);
                            deliver(listener, extra, data.length() - 1 - i);
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    if (stopped) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }

        JSONObject get(String path, int readTimeoutMs) throws Exception {
            URL url = new URL(base + path + "?token=" + URLEncoder.encode(token, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            current = conn;
            try {
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(readTimeoutMs);
                conn.setUseCaches(false);
                int status = conn.getResponseCode();
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                String body = in == null ? "" : readAll(in);
                if (body.trim().isEmpty()) {
                    if (status >= 400) {
                        // An HTTP error without a body is treated like a refused token.
                        return new JSONObject().put("code", status);
                    }
                    throw new IOException("empty answer");
                }
                return new JSONObject(body);
            } finally {
                current = null;
                conn.disconnect();
            }
        }

        private static String readAll(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        }
    }
}
