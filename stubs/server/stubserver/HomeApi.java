// Part of the stand-in for the app's backend (not the real server): main screen and discovery lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import stubserver.Router.Reply;

/**
 * Prices, the new-user gift bag, the push token, say hi, the discovery lists (recommended, hot,
 * nearby, local, online members, videos, voices, random match), banners, the ads marquee, red
 * packets and the order grab list. Lists show the users the server holds (anchors to users,
 * members to anchors), newest first, paged from page 0.
 */
public final class HomeApi {
    /** Prices per minute (video, voice) and per private photo, in diamonds. */
    public static final int PRICE_PRIVATES = 20;
    public static final int PRICE_VOICE = 60;
    public static final int PRICE_VIDEO = 120;
    /** How long after sign-up the gift bag is offered. */
    public static final long GIFT_BAG_MILLIS = 24 * 3600 * 1000L;
    /** Red packets an anchor may grab a day. */
    public static final int DAILY_GRABS = 5;

    /** A red packet sent by a user; an anchor grabs it and replies. */
    public static final class RedPacket {
        public final String id;
        public final long fromId;
        public volatile long grabbedBy;
        public volatile long grabbedAt;
        public volatile String reply;

        RedPacket(String id, long fromId) {
            this.id = id;
            this.fromId = fromId;
        }
    }

    /** A user's request for a chat or call that one anchor takes. */
    public static final class Order {
        public final long userId;
        public volatile long takenBy;

        Order(long userId) {
            this.userId = userId;
        }
    }

    private static final Map<State, HomeApi> AREAS = new ConcurrentHashMap<>();

    private final State state;
    private final List<JsonObject> banners = new CopyOnWriteArrayList<>();
    private final List<JsonObject> ads = new CopyOnWriteArrayList<>();
    private final List<RedPacket> redPackets = new CopyOnWriteArrayList<>();
    private final List<Order> orders = new CopyOnWriteArrayList<>();
    private final AtomicLong nextPacket = new AtomicLong(1);

    private HomeApi(State state) {
        this.state = state;
        state.onReset(() -> {
            banners.clear();
            ads.clear();
            redPackets.clear();
            orders.clear();
            nextPacket.set(1);
        });
    }

    /** This area's state on a server. */
    public static HomeApi of(StubServer server) {
        return of(server.state());
    }

    static HomeApi of(State s) {
        return AREAS.computeIfAbsent(s, HomeApi::new);
    }

    // ---- seeding ----

    /** A banner of the hot list; id 1 is the treasure chest offer. */
    public void addBanner(int id, String imageUrl, String link) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("url", imageUrl);
        b.addProperty("link", link);
        banners.add(b);
    }

    /** A line of the ads marquee. */
    public void addAd(String icon, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("icon", icon);
        a.addProperty("content", content);
        ads.add(a);
    }

    /** A user sends a red packet to the anchors; returns it. */
    public RedPacket sendRedPacket(long fromId) {
        RedPacket p = new RedPacket("rp" + nextPacket.getAndIncrement(), fromId);
        redPackets.add(p);
        return p;
    }

    /** A user asks for an anchor; returns the order. */
    public Order placeOrder(long userId) {
        Order o = new Order(userId);
        orders.add(o);
        return o;
    }

    public List<RedPacket> redPackets() {
        return new ArrayList<>(redPackets);
    }

    public List<Order> orders() {
        return new ArrayList<>(orders);
    }

    // ---- routes ----

    static void register(Router r, State s) {
        HomeApi home = of(s);

        r.get("/api/trade/price", req -> {
            req.requireCaller();
            JsonObject p = new JsonObject();
            p.addProperty("privates", PRICE_PRIVATES);
            p.addProperty("voice", PRICE_VOICE);
            p.addProperty("video", PRICE_VIDEO);
            return Reply.ok(p);
        });

        // The gift bag is offered to a user who is not VIP for a day after sign-up.
        r.get("/api/recommender/giftbag", req -> {
            User caller = req.requireCaller();
            long left = caller.createTime + GIFT_BAG_MILLIS - System.currentTimeMillis();
            boolean show = !caller.vipStatus && !caller.isAnchor() && left > 0;
            JsonObject g = new JsonObject();
            g.addProperty("showState", show ? 1 : 0);
            g.addProperty("countDown", show ? left / 1000 : 0);
            return Reply.ok(g);
        });

        r.post("/api/message/push-token", req -> {
            User caller = req.requireCaller();
            String token = Json.str(req.json(), "token");
            if (token == null || token.isEmpty()) return Reply.error(Json.ERROR, "Missing token");
            caller.pushToken = token;
            return Reply.okNoData();
        });

        // Without type: anchors to say hi to (not yet greeted); type=1: match candidates with a video.
        r.get("/api/user/random-user", req -> {
            User caller = req.requireCaller();
            boolean match = "1".equals(req.query("type"));
            int count = intQuery(req, "count", 6);
            List<User> pick = home.others(caller, u -> u.isAnchor() && (match ? !u.videoUrl.isEmpty() : !caller.saidHiTo.contains(u.id)));
            Collections.shuffle(pick);
            JsonArray out = new JsonArray();
            for (User u : pick.subList(0, Math.min(count, pick.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("userId", u.id);
                o.addProperty("icon", u.icon);
                o.addProperty("nickname", u.nickname);
                o.addProperty("videoUrl", u.videoUrl);
                o.addProperty("firstImageVideo", u.icon);
                out.add(o);
            }
            return Reply.ok(out);
        });

        // Say hi to several users: girls = ids joined by commas.
        r.get("/api/black-hole/hi", req -> {
            User caller = req.requireCaller();
            String girls = req.query("girls");
            if (girls == null || girls.isEmpty()) return Reply.error(Json.ERROR, "Missing girls");
            for (String id : girls.split(",")) {
                User u = s.user(parseId(id.trim()));
                if (u == null) return Reply.error(Json.ERROR, "User does not exist");
                caller.saidHiTo.add(u.id);
            }
            return Reply.okNoData();
        });

        r.get("/api/black-hole/hi/{gid}", req -> {
            User caller = req.requireCaller();
            User u = s.user(parseId(req.pathParam("gid")));
            if (u == null) return Reply.error(Json.ERROR, "User does not exist");
            caller.saidHiTo.add(u.id);
            return Reply.okNoData();
        });

        // Hot list and local list: {list: [OtherUserEntity]}.
        for (String path : new String[]{"/api/recommender/list", "/api/recommender/local"}) {
            r.get(path, req -> {
                User caller = req.requireCaller();
                JsonArray list = new JsonArray();
                for (User u : home.page(req, "page", "size", home.others(caller, User::isAnchor))) {
                    list.add(home.otherUser(caller, u));
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                return Reply.ok(o);
            });
        }

        r.get("/api/recommender/banner", req -> {
            req.requireCaller();
            return Reply.ok(new ArrayList<>(home.banners));
        });

        r.get("/api/recommender/marquee", req -> {
            req.requireCaller();
            return Reply.ok(new ArrayList<>(home.ads));
        });

        r.get("/api/recommender/r3", req -> {
            User caller = req.requireCaller();
            JsonArray out = new JsonArray();
            for (User u : home.page(req, "page", "size", home.others(caller, User::isAnchor))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.id);
                o.addProperty("icon", u.icon);
                o.addProperty("videoUrl", u.videoUrl);
                out.add(o);
            }
            return Reply.ok(out);
        });

        r.get("/api/recommender/n3", req -> {
            User caller = req.requireCaller();
            JsonArray out = new JsonArray();
            for (User u : home.page(req, "page", "size", home.others(caller, User::isAnchor))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.id);
                o.addProperty("icon", u.icon);
                o.addProperty("nickname", u.nickname);
                o.addProperty("sign", u.sign);
                o.addProperty("hot", home.greetings(u.id));
                o.addProperty("onlineState", u.online ? 1 : 3);
                out.add(o);
            }
            return Reply.ok(out);
        });

        // Online members, for anchors.
        r.get("/api/recommender/member", req -> {
            User caller = req.requireCaller();
            JsonArray out = new JsonArray();
            for (User u : home.page(req, "pageNo", "pageSize", home.others(caller, u -> !u.isAnchor() && u.online))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("icon", u.icon);
                o.addProperty("nickname", u.nickname);
                o.addProperty("age", u.age);
                o.addProperty("sex", u.sex);
                out.add(o);
            }
            return Reply.ok(out);
        });

        r.get("/api/recommender/video", req -> {
            User caller = req.requireCaller();
            JsonArray list = new JsonArray();
            for (User u : home.page(req, "page", "size", home.others(caller, u -> u.isAnchor() && !u.videoUrl.isEmpty()))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.id);
                o.addProperty("nickname", u.nickname);
                o.addProperty("icon", u.icon);
                o.addProperty("sex", u.sex);
                o.addProperty("videoUrl", u.videoUrl);
                o.addProperty("videoFirstFrameUrl", u.icon);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return Reply.ok(o);
        });

        r.get("/api/recommender/video-detail", req -> {
            User caller = req.requireCaller();
            User u = s.user(parseId(req.query("userId")));
            if (u == null) return Reply.error(Json.ERROR, "User does not exist");
            JsonObject o = new JsonObject();
            o.addProperty("icon", u.icon);
            o.addProperty("nickname", u.nickname);
            o.addProperty("sign", u.sign);
            o.addProperty("level", home.level(u));
            o.addProperty("helloState", home.helloState(caller, u));
            return Reply.ok(o);
        });

        r.get("/api/recommender/voice", req -> {
            User caller = req.requireCaller();
            JsonArray list = new JsonArray();
            for (User u : home.page(req, "page", "size", home.others(caller, u -> u.isAnchor() && !u.voiceUrl.isEmpty()))) {
                list.add(home.otherUser(caller, u));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return Reply.ok(o);
        });

        // Red packets, for anchors: the open ones and how many the caller may still grab.
        r.get("/api/trade/redpacket", req -> {
            User caller = req.requireCaller();
            JsonArray list = new JsonArray();
            for (RedPacket p : home.redPackets) {
                User from = s.user(p.fromId);
                if (p.grabbedBy != 0 || from == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("userId", from.id);
                o.addProperty("icon", from.icon);
                o.addProperty("nickname", from.nickname);
                o.addProperty("age", from.age);
                o.addProperty("city", from.city);
                o.addProperty("sex", from.sex);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("surplusCount", String.valueOf(home.grabsLeft(caller)));
            o.add("redpacketList", list);
            return Reply.ok(o);
        });

        r.post("/api/trade/redpacket/grab", req -> {
            User caller = req.requireCaller();
            synchronized (home) {
                RedPacket p = home.packet(Json.str(req.json(), "id"));
                if (p == null) return Reply.error(Json.ERROR, "Red packet does not exist");
                if (p.grabbedBy != 0) return Reply.error(Json.ERROR, "The red packet has been grabbed");
                if (home.grabsLeft(caller) <= 0) return Reply.error(Json.ERROR, "No grabs left today");
                p.grabbedBy = caller.id;
                p.grabbedAt = System.currentTimeMillis();
                return Reply.ok(home.grabsLeft(caller));
            }
        });

        // The reply goes to the sender; the answer is the text the anchor's app shows and keeps.
        r.post("/api/trade/redpacket/reply", req -> {
            User caller = req.requireCaller();
            JsonObject b = req.json();
            RedPacket p = home.packet(Json.str(b, "id"));
            String msg = Json.str(b, "msg");
            if (p == null || p.grabbedBy != caller.id) return Reply.error(Json.ERROR, "Red packet not grabbed by you");
            if (msg == null || msg.trim().isEmpty()) return Reply.error(Json.ERROR, "Empty reply");
            if (p.reply != null) return Reply.error(Json.ERROR, "Already replied");
            p.reply = msg;
            return Reply.ok("You replied to the red packet: " + msg);
        });

        // Orders, for anchors: the open ones; taking one gives the anchor that user.
        r.get("/api/recommender/grab", req -> {
            req.requireCaller();
            JsonArray list = new JsonArray();
            int open = 0;
            for (Order order : home.orders) {
                User u = s.user(order.userId);
                if (order.takenBy != 0 || u == null) continue;
                open++;
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("type", u.type);
                o.addProperty("nickname", u.nickname);
                o.addProperty("sex", u.sex);
                o.addProperty("age", u.age);
                o.addProperty("icon", u.icon);
                o.addProperty("albumUrl", u.icon);
                o.addProperty("onlineState", u.online ? 1 : 3);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("surplusCount", String.valueOf(open));
            o.add("grabOrderList", list);
            return Reply.ok(o);
        });

        r.post("/api/recommender/grab", req -> {
            User caller = req.requireCaller();
            long userId = parseId(req.query("otherUserId"));
            synchronized (home) {
                for (Order order : home.orders) {
                    if (order.userId != userId || order.takenBy != 0) continue;
                    order.takenBy = caller.id;
                    return Reply.okNoData();
                }
            }
            return Reply.error(Json.ERROR, "The order has been taken");
        });
    }

    // ---- helpers ----

    /** Users other than the caller that pass the filter, newest first. */
    private List<User> others(User caller, Predicate<User> filter) {
        List<User> out = new ArrayList<>();
        for (User u : state.users()) {
            if (u.id != caller.id && filter.test(u)) out.add(u);
        }
        Collections.reverse(out);
        return out;
    }

    private List<User> page(Router.Request req, String pageName, String sizeName, List<User> all) {
        int page = Math.max(0, intQuery(req, pageName, 0));
        int size = Math.max(1, intQuery(req, sizeName, 20));
        int from = Math.min(all.size(), page * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** OtherUserEntity of u as the caller sees it. */
    private JsonObject otherUser(User caller, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("icon", u.icon);
        o.addProperty("nickname", u.nickname);
        o.addProperty("sex", u.sex);
        o.addProperty("age", u.age);
        o.addProperty("city", u.city);
        o.addProperty("sign", u.sign);
        o.addProperty("albumUrl", u.icon);
        o.addProperty("label", "");
        o.addProperty("onlineState", u.online ? 1 : 3);
        int hello = helloState(caller, u);
        o.addProperty("helloState", hello);
        o.addProperty("hello", hello != 0);
        o.addProperty("level", level(u));
        o.addProperty("voiceUrl", u.voiceUrl);
        o.addProperty("time", u.voiceTime);
        o.add("images", Json.GSON.toJsonTree(new ArrayList<>(u.images)));
        return o;
    }

    /** 0 not greeted; 1 greeted; 2 greeted by a VIP, who may chat at once. */
    private int helloState(User caller, User u) {
        if (!caller.saidHiTo.contains(u.id)) return 0;
        return caller.vipStatus ? 2 : 1;
    }

    /** How many users said hi to u. */
    private int greetings(long id) {
        int n = 0;
        for (User u : state.users()) {
            if (u.saidHiTo.contains(id)) n++;
        }
        return n;
    }

    /** Rating from 3 to 5 stars, rising with the greetings received. */
    private float level(User u) {
        return Math.min(5f, 3f + greetings(u.id) / 2f);
    }

    private int grabsLeft(User anchor) {
        int grabbed = 0;
        long dayStart = System.currentTimeMillis() - 24 * 3600 * 1000L;
        for (RedPacket p : redPackets) {
            if (p.grabbedBy == anchor.id && p.grabbedAt > dayStart) grabbed++;
        }
        return Math.max(0, DAILY_GRABS - grabbed);
    }

    private RedPacket packet(String id) {
        for (RedPacket p : redPackets) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    private static int intQuery(Router.Request req, String name, int def) {
        String v = req.query(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Json.ApiError(Json.ERROR, "Bad " + name);
        }
    }

    private static long parseId(String v) {
        try {
            return Long.parseLong(v);
        } catch (RuntimeException e) {
            throw new Json.ApiError(Json.ERROR, "Bad user id");
        }
    }
}
