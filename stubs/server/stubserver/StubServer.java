// Part of the stand-in for the app's backend (not the real server): entry point used by tests and the start command.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In-memory HTTP stand-in for the app's backend on 127.0.0.1 and a free port.
 * {@link #start()} runs it once per class loader and points the app at it through the system
 * property {@value #URL_PROPERTY}. Endpoints are registered in {@link #routes()}.
 */
public final class StubServer {
    public static final String URL_PROPERTY = "vidtalk.server";

    private static StubServer running;

    private final State state = new State();
    private final Router router = new Router(state);
    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;

    private StubServer() throws IOException {
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", router);
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void routes() {
        UserApi.register(router, state);
        RecommenderApi.register(router, state);
        HomeApi.register(router, state);
        StaticPages.register(router);
        ImApi.register(router, state);
        ProfileApi.register(router, state);
        MediaApi.register(router, state);
        ChatApi.register(router, state);
        CallApi.register(router, state);
        MallApi.register(router, state);
    }

    /** Starts the server once (later calls return the running one) and sets {@value #URL_PROPERTY}. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException("stub server failed to start", e);
            }
        }
        System.setProperty(URL_PROPERTY, running.url);
        return running;
    }

    /** Base URL, e.g. "http://127.0.0.1:41234/" (ends with '/'). */
    public String url() {
        return url;
    }

    /** Clears all state: users, events, heartbeats and IM queues; ids start again at 100001. */
    public void reset() {
        state.reset();
    }

    public State state() {
        return state;
    }

    // ---- seeding ----

    /** Creates another user (type 2 = anchor) with a random password and tokens; icon is empty. */
    public User seedUser(int sex, int age, String nickname, int type) {
        return state.createUser(sex, age, nickname, "", type);
    }

    // ---- assertions ----

    public User user(long id) {
        return state.user(id);
    }

    public List<User> users() {
        return state.users();
    }

    public User userByToken(String accessToken) {
        return state.byAccessToken(accessToken);
    }

    public User userByOpenId(String openId) {
        return state.byOpenId(openId);
    }

    public List<State.Event> events() {
        return state.events();
    }

    public List<State.Heartbeat> heartbeats() {
        return state.heartbeats();
    }

    /** Messages queued for a user that the IM client has not polled yet. */
    public List<String> pendingMessages(long userId) {
        return state.pending(userId);
    }

    // ---- IM routing ----

    /** Queues a message (the JSON the app's MessageHandler parses) for a user's IM client. */
    public void deliver(long toUserId, String messageJson) {
        state.deliver(toUserId, messageJson);
    }

    /**
     * Builds a message from fromId to toId with the sender's icon, nickname and sex, delivers it
     * and returns its JSON. Fields: from, to, msgType, msg, extra, icon, nickname, sex, duration, createTime.
     */
    public String sendAsUser(long fromId, long toId, int msgType, String msg) {
        User from = state.user(fromId);
        if (from == null) throw new IllegalArgumentException("no user " + fromId);
        JsonObject m = new JsonObject();
        m.addProperty("from", fromId);
        m.addProperty("to", toId);
        m.addProperty("msgType", msgType);
        m.addProperty("msg", msg);
        m.addProperty("extra", "");
        m.addProperty("icon", from.icon == null ? "" : from.icon);
        m.addProperty("nickname", from.nickname);
        m.addProperty("sex", from.sex);
        m.addProperty("duration", 0L);
        m.addProperty("createTime", System.currentTimeMillis());
        String json = Json.GSON.toJson(m);
        deliver(toId, json);
        return json;
    }
}
