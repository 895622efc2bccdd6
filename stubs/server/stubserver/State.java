// Part of the stand-in for the app's backend (not the real server): all in-memory state.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Users, logged events, heartbeats and per-user IM queues. Every mutation goes through a
 * synchronized method; IM queues are concurrent so a long-poll waits without holding the lock.
 */
public final class State {
    public static final long FIRST_USER_ID = 100001L;

    /** One call of POST /api/user/event/log; userId 0 when the caller was not logged in. */
    public record Event(long userId, String event, String extra, long time) { }

    /** One call of GET /api/recommender/girl/active. */
    public record Heartbeat(long userId, int type, long time) { }

    private static final String ALNUM = "abcdefghijkmnpqrstuvwxyz23456789";
    private static final String HEX = "0123456789abcdef";
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> byAccessToken = new ConcurrentHashMap<>();
    private final Map<String, User> byRcToken = new ConcurrentHashMap<>();
    private final Map<String, User> byOpenId = new ConcurrentHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Heartbeat> heartbeats = new ArrayList<>();
    private final Map<Long, BlockingQueue<String>> inboxes = new ConcurrentHashMap<>();
    private long nextId = FIRST_USER_ID;
    /** State of an area kept in its own class (e.g. HomeApi), cleared with this one. */
    private final List<Runnable> resetHooks = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    public synchronized void reset() {
        users.clear();
        byAccessToken.clear();
        byRcToken.clear();
        byOpenId.clear();
        events.clear();
        heartbeats.clear();
        inboxes.values().forEach(BlockingQueue::clear);
        inboxes.clear();
        nextId = FIRST_USER_ID;
        resetHooks.forEach(Runnable::run);
    }

    // ---- users ----

    public synchronized User createUser(int sex, int age, String nickname, String icon, int type) {
        long id = nextId++;
        String pwd = randomString(ALNUM, 6 + random.nextInt(3));
        User u = new User(id, pwd, randomString(HEX, 32), randomString(HEX, 24));
        u.sex = sex;
        u.age = age;
        u.nickname = nickname == null || nickname.isEmpty() ? "User" + id : nickname;
        u.icon = icon == null ? "" : icon;
        u.type = type == User.TYPE_ANCHOR ? User.TYPE_ANCHOR : User.TYPE_USER;
        users.put(id, u);
        byAccessToken.put(u.accessToken, u);
        byRcToken.put(u.rcToken, u);
        return u;
    }

    public synchronized void bindOpenId(User u, String openId) {
        if (u.openId != null) byOpenId.remove(u.openId);
        u.openId = openId;
        byOpenId.put(openId, u);
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public User byAccessToken(String token) {
        return token == null ? null : byAccessToken.get(token);
    }

    public User byRcToken(String token) {
        return token == null ? null : byRcToken.get(token);
    }

    public User byOpenId(String openId) {
        return openId == null ? null : byOpenId.get(openId);
    }

    // ---- events and heartbeats ----

    public synchronized void addEvent(Event e) {
        events.add(e);
    }

    public synchronized List<Event> events() {
        return new ArrayList<>(events);
    }

    public synchronized void addHeartbeat(Heartbeat h) {
        heartbeats.add(h);
    }

    public synchronized List<Heartbeat> heartbeats() {
        return new ArrayList<>(heartbeats);
    }

    // ---- IM queues ----

    private BlockingQueue<String> inbox(long userId) {
        return inboxes.computeIfAbsent(userId, k -> new LinkedBlockingQueue<>());
    }

    public void deliver(long toUserId, String messageJson) {
        inbox(toUserId).add(messageJson);
    }

    /** Messages queued for a user and not yet polled (does not drain). */
    public List<String> pending(long userId) {
        return new ArrayList<>(inbox(userId));
    }

    /** Drains the queue; when it is empty, waits up to waitMillis for the first message. */
    public List<String> poll(long userId, long waitMillis) throws InterruptedException {
        BlockingQueue<String> q = inbox(userId);
        List<String> out = new ArrayList<>();
        q.drainTo(out);
        if (out.isEmpty()) {
            String first = q.poll(waitMillis, TimeUnit.MILLISECONDS);
            if (first != null) {
                out.add(first);
                q.drainTo(out);
            }
        }
        return out;
    }

    private String randomString(String alphabet, int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
