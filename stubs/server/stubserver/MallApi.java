// Part of the stand-in for the app's backend (not the real server): the mall (products, payment,
// gifts), the treasure chest, anchor tasks and points.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Router.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * GET /api/trade/product/{group} (1 VIP, 2 diamonds, 4 treasure ticket): the caller's balance and
 * the products. GET /api/trade/paymentChannels: Play billing (1) and a card page (2).
 * POST /api/trade/order {payType, orderType, sourceId, productId}: an unpaid order (state 1).
 * POST /api/trade/order/{orderNum}/verification (body: the Play purchase JSON): checks the purchase
 * against the order (caller, product id, purchase state, token used once) and only then marks the
 * order paid (state 2) and grants it: VIP (plus any diamonds the product gives), diamonds, or a
 * place in the treasure round. GET /api/trade/order/state?orderNum: the order's state. A card order
 * is paid only through {@link #payByCard} (the card provider's confirmation, called by tests).
 * GET /static/pay.html: the card payment page.
 * GET /api/trade/gift and POST /api/trade/gift/give {id, toUser}: the gift list with the caller's
 * balance; giving takes the price from the balance (500103 when it is short), stores a gift
 * message and routes it to the receiver's IM queue.
 * GET /api/trade/activity and /api/trade/activity/record?page&size: the treasure round and the
 * drawn rounds. GET /api/trade/girl/task and /api/trade/girl/task/get/{key}: an anchor's daily and
 * weekly tasks (progress from gifts received) and claiming their points.
 * GET /api/trade/integral?page&size: points balance, last and this week's totals, records.
 */
public final class MallApi {
    public static final int ERROR_VIP = 500105;
    public static final int ERROR_BALANCE = 500103;
    public static final int GIFT_MESSAGE = 16;
    public static final int STATE_UNPAID = 1;
    public static final int STATE_PAID = 2;
    public static final int PAY_PLAY = 1;
    public static final int PAY_CARD = 2;
    public static final int TREASURE_PEOPLE = 5;
    public static final long TREASURE_MILLIS = 2 * 3600 * 1000L;

    /** A product of a group; btc = diamonds it gives, vipDays = VIP days it gives. */
    public record Product(long id, int group, String storePid, String name, double marketPrice, int btc,
                          int vipDays, boolean pDefault) { }

    /** A gift on offer. */
    public record Gift(int id, String name, int price, boolean gDefault) { }

    /** One given gift. */
    public record GivenGift(long fromId, long toId, Gift gift, long time) { }

    /** One points entry. */
    public record PointRecord(String name, int point, long time) { }

    /** A drawn treasure round. */
    public record Draw(int deadline, long winnerId, String nickname, int joinUsers, long endTime) { }

    /** An order; state and the purchase token change when it is paid. */
    public static final class Order {
        public final String orderNum;
        public final User user;
        public final Product product;
        public final int orderType;
        public final int payType;
        public final int sourceId;
        public volatile int state = STATE_UNPAID;
        public volatile String purchaseToken;

        Order(String orderNum, User user, Product product, int orderType, int payType, int sourceId) {
            this.orderNum = orderNum;
            this.user = user;
            this.product = product;
            this.orderType = orderType;
            this.payType = payType;
            this.sourceId = sourceId;
        }
    }

    static final List<Product> PRODUCTS = List.of(
            new Product(101, 1, "vip_month", "1 month", 9.99, 0, 30, false),
            new Product(102, 1, "vip_quarter", "3 months", 24.99, 100, 90, true),
            new Product(103, 1, "vip_year", "12 months", 79.99, 500, 365, false),
            new Product(201, 2, "diamond_100", "100 diamonds", 0.99, 100, 0, false),
            new Product(202, 2, "diamond_600", "600 diamonds", 4.99, 600, 0, true),
            new Product(203, 2, "diamond_1300", "1300 diamonds", 9.99, 1300, 0, false),
            new Product(401, 4, "treasure_ticket", "Lucky ticket", 0.99, 0, 0, true));

    static final List<Gift> GIFTS = List.of(
            new Gift(1, "Rose", 10, true),
            new Gift(2, "Kiss", 30, false),
            new Gift(3, "Car", 100, false),
            new Gift(4, "Castle", 520, false));

    private static final Map<State, MallApi> AREAS = new ConcurrentHashMap<>();

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Set<String> usedTokens = ConcurrentHashMap.newKeySet();
    private final List<GivenGift> gifts = new CopyOnWriteArrayList<>();
    private final Map<Long, List<PointRecord>> points = new ConcurrentHashMap<>();
    private final Set<String> claimed = ConcurrentHashMap.newKeySet();
    private final List<Draw> draws = new CopyOnWriteArrayList<>();
    private final List<User> joined = new CopyOnWriteArrayList<>();
    private final AtomicLong nextOrder = new AtomicLong(1);
    private final Random random = new Random();
    private int round = 1;
    private long roundEnd = System.currentTimeMillis() + TREASURE_MILLIS;

    private final State state;

    private MallApi(State state) {
        this.state = state;
        state.onReset(() -> {
            synchronized (this) {
                orders.clear();
                usedTokens.clear();
                gifts.clear();
                points.clear();
                claimed.clear();
                draws.clear();
                joined.clear();
                nextOrder.set(1);
                round = 1;
                roundEnd = System.currentTimeMillis() + TREASURE_MILLIS;
            }
        });
    }

    /** This area's state on a server. */
    public static MallApi of(StubServer server) {
        return of(server.state());
    }

    static MallApi of(State s) {
        return AREAS.computeIfAbsent(s, MallApi::new);
    }

    // ---- for tests ----

    public Order order(String orderNum) {
        return orders.get(orderNum);
    }

    public List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The card provider confirms that a card order was paid; the server grants it. */
    public synchronized void payByCard(String orderNum) {
        Order o = orders.get(orderNum);
        if (o == null || o.payType != PAY_CARD) throw new IllegalArgumentException("no card order " + orderNum);
        paid(o);
    }

    /** Another user gives a gift (balance taken as for the app's own give); returns the message. */
    public JsonObject giveGift(long fromId, long toId, int giftId) {
        return give(state.user(fromId), toId, giftId);
    }

    public List<GivenGift> gifts() {
        return new ArrayList<>(gifts);
    }

    public List<PointRecord> points(long userId) {
        return new ArrayList<>(points.getOrDefault(userId, List.of()));
    }

    /** The users in the current treasure round. */
    public List<User> treasureUsers() {
        return new ArrayList<>(joined);
    }

    public List<Draw> draws() {
        return new ArrayList<>(draws);
    }

    /** The current round's time runs out: it is drawn (when anyone joined) and the next begins. */
    public synchronized void endTreasureRound() {
        roundEnd = System.currentTimeMillis();
        rollRound();
    }

    // ---- routes ----

    static void register(Router r, State s) {
        MallApi m = of(s);

        r.get("/api/trade/product/{group}", req -> {
            User me = req.requireCaller();
            int group = (int) number(req.pathParam("group"));
            JsonArray list = new JsonArray();
            for (Product p : PRODUCTS) {
                if (p.group() == group) list.add(product(p));
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", me.balance);
            data.add("productList", list);
            return Reply.ok(data);
        });

        r.get("/api/trade/paymentChannels", req -> {
            req.requireCaller();
            JsonArray list = new JsonArray();
            list.add(channel(PAY_PLAY, "Google Play"));
            list.add(channel(PAY_CARD, "Card"));
            return Reply.ok(list);
        });

        r.post("/api/trade/order", req -> {
            User me = req.requireCaller();
            JsonObject b = req.json();
            int orderType = Json.integer(b, "orderType", 0);
            int payType = Json.integer(b, "payType", 0);
            long productId = Json.lng(b, "productId", 0);
            Product p = null;
            for (Product x : PRODUCTS) {
                if (x.id() == productId && x.group() == orderType) p = x;
            }
            if (p == null) return Reply.error(Json.ERROR, "No such product");
            if (payType != PAY_PLAY && payType != PAY_CARD) return Reply.error(Json.ERROR, "No such payment channel");
            synchronized (m) {
                if (orderType == 4) {
                    m.rollRound();
                    if (m.joined.size() >= TREASURE_PEOPLE) {
                        return Reply.error(Json.ERROR, "The next session will begin soon");
                    }
                }
                Order o = new Order("M" + (100000 + m.nextOrder.getAndIncrement()), me, p, orderType, payType,
                        Json.integer(b, "sourceId", 0));
                m.orders.put(o.orderNum, o);
                JsonObject data = new JsonObject();
                data.addProperty("payUrl", payType == PAY_CARD
                        ? "http://" + req.header("Host") + "/static/pay.html?orderNum=" + o.orderNum : "");
                data.addProperty("orderid", o.orderNum);
                data.addProperty("storePid", p.storePid());
                data.addProperty("orderNum", o.orderNum);
                data.addProperty("url", "");
                data.addProperty("amount", p.marketPrice());
                data.addProperty("mid", "");
                data.addProperty("txnToken", "");
                return Reply.ok(data);
            }
        });

        r.post("/api/trade/order/{orderNum}/verification", req -> {
            User me = req.requireCaller();
            Order o = m.orders.get(req.pathParam("orderNum"));
            if (o == null || o.user != me) return Reply.error(Json.NOT_FOUND, "No such order");
            JsonObject purchase = Json.parseObject(req.body);
            String token = Json.str(purchase, "purchaseToken");
            synchronized (m) {
                if (o.state == STATE_PAID) return Reply.okNoData();
                if (o.payType != PAY_PLAY
                        || !o.product.storePid().equals(Json.str(purchase, "productId"))
                        || Json.integer(purchase, "purchaseState", -1) != 0
                        || token == null || token.isEmpty() || m.usedTokens.contains(token)) {
                    return Reply.error(Json.ERROR, "The purchase could not be verified");
                }
                m.usedTokens.add(token);
                o.purchaseToken = token;
                m.paid(o);
            }
            return Reply.okNoData();
        });

        r.get("/api/trade/order/state", req -> {
            User me = req.requireCaller();
            Order o = m.orders.get(String.valueOf(req.query("orderNum")));
            if (o == null || o.user != me) return Reply.error(Json.NOT_FOUND, "No such order");
            JsonObject data = new JsonObject();
            data.addProperty("state", o.state);
            return Reply.ok(data);
        });

        r.get("/static/pay.html", req -> {
            Order o = m.orders.get(String.valueOf(req.query("orderNum")));
            if (o == null) return Reply.html("<html><body><p>No such order</p></body></html>");
            return Reply.html("<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Card payment"
                    + "</title></head><body><h3>" + o.product.name() + "</h3><p>" + o.product.marketPrice()
                    + " $</p><p id=\"state\">" + (o.state == STATE_PAID ? "Paid" : "Waiting for the card payment")
                    + "</p><button onclick=\"noni.back()\">Back</button></body></html>");
        });

        r.get("/api/trade/gift", req -> {
            User me = req.requireCaller();
            JsonArray list = new JsonArray();
            for (Gift g : GIFTS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", g.id());
                o.addProperty("name", g.name());
                o.addProperty("icon", "");
                o.addProperty("price", g.price());
                o.addProperty("gDefault", g.gDefault());
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", me.balance);
            data.add("giftList", list);
            return Reply.ok(data);
        });

        r.post("/api/trade/gift/give", req -> {
            User me = req.requireCaller();
            JsonObject b = req.json();
            return Reply.ok(m.give(me, Json.lng(b, "toUser", 0), Json.integer(b, "id", 0)));
        });

        r.get("/api/trade/activity", req -> {
            User me = req.requireCaller();
            synchronized (m) {
                m.rollRound();
                JsonObject data = new JsonObject();
                data.addProperty("type", 1);
                data.addProperty("prize", "7 days VIP");
                data.addProperty("countDown", Math.max(0, (m.roundEnd - System.currentTimeMillis()) / 1000));
                data.addProperty("joinUsers", m.joined.size());
                data.addProperty("peopleTotal", TREASURE_PEOPLE);
                data.addProperty("vipDays", 7);
                data.addProperty("buy", m.joined.contains(me));
                data.addProperty("deadline", m.round);
                return Reply.ok(data);
            }
        });

        r.get("/api/trade/activity/record", req -> {
            req.requireCaller();
            List<Draw> all = new ArrayList<>(m.draws);
            java.util.Collections.reverse(all);
            JsonArray list = new JsonArray();
            for (Draw d : page(all, req)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.addProperty("deadline", d.deadline());
                o.addProperty("peopleTotal", TREASURE_PEOPLE);
                o.addProperty("joinUsers", d.joinUsers());
                o.addProperty("winner", d.winnerId());
                o.addProperty("vipDays", 7);
                o.addProperty("prize", "7 days VIP");
                o.addProperty("nickname", d.nickname());
                o.addProperty("endTime", time(d.endTime()));
                list.add(o);
            }
            return Reply.ok(list);
        });

        r.get("/api/trade/girl/task", req -> {
            User me = m.anchor(req);
            JsonArray list = new JsonArray();
            for (JsonObject t : m.tasks(me)) list.add(t);
            return Reply.ok(list);
        });

        r.get("/api/trade/girl/task/get/{key}", req -> {
            User me = m.anchor(req);
            synchronized (m) {
                for (JsonObject t : m.tasks(me)) {
                    if (!t.get("key").getAsString().equals(req.pathParam("key"))) continue;
                    if (t.get("status").getAsInt() == 1) return Reply.error(Json.ERROR, "Already received");
                    if (t.get("gcount").getAsInt() < t.get("count").getAsInt()) {
                        return Reply.error(Json.ERROR, "The task is not finished yet");
                    }
                    m.claimed.add(me.id + "/" + t.get("key").getAsString() + "/" + period(t.get("type").getAsInt()));
                    int point = t.get("integral").getAsInt();
                    m.points.computeIfAbsent(me.id, k -> new CopyOnWriteArrayList<>())
                            .add(new PointRecord(t.get("name").getAsString(), point, System.currentTimeMillis()));
                    return Reply.ok(m.pointBalance(me.id));
                }
            }
            return Reply.error(Json.NOT_FOUND, "No such task");
        });

        r.get("/api/trade/integral", req -> {
            User me = req.requireCaller();
            List<PointRecord> all = new ArrayList<>(m.points.getOrDefault(me.id, List.of()));
            long weekStart = weekStart(0);
            long lastWeekStart = weekStart(-1);
            int thisWeek = 0;
            int lastWeek = 0;
            for (PointRecord p : all) {
                if (p.time() >= weekStart) thisWeek += p.point();
                else if (p.time() >= lastWeekStart) lastWeek += p.point();
            }
            java.util.Collections.reverse(all);
            JsonArray records = new JsonArray();
            for (PointRecord p : page(all, req)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", p.name());
                o.addProperty("point", p.point());
                o.addProperty("createTime", time(p.time()));
                records.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", m.pointBalance(me.id));
            data.addProperty("lastWeekBalance", lastWeek);
            data.addProperty("thisWeekBalance", thisWeek);
            data.add("records", records);
            return Reply.ok(data);
        });
    }

    // ---- work ----

    /** Grants a paid order; called only after a verified purchase or the card provider's word. */
    private synchronized void paid(Order o) {
        if (o.state == STATE_PAID) return;
        o.state = STATE_PAID;
        if (o.orderType == 1) {
            o.user.vipStatus = true;
            o.user.balance += o.product.btc();
        } else if (o.orderType == 2) {
            o.user.balance += o.product.btc();
        } else if (o.orderType == 4) {
            rollRound();
            joined.add(o.user);
            if (joined.size() >= TREASURE_PEOPLE) {
                roundEnd = System.currentTimeMillis();
                rollRound();
            }
        }
    }

    private synchronized JsonObject give(User me, long toId, int giftId) {
        User to = state.user(toId);
        if (me == null || to == null || to == me) throw new Json.ApiError(Json.ERROR, "User does not exist");
        Gift gift = null;
        for (Gift g : GIFTS) {
            if (g.id() == giftId) gift = g;
        }
        if (gift == null) throw new Json.ApiError(Json.ERROR, "No such gift");
        if (me.balance < gift.price()) throw new Json.ApiError(ERROR_BALANCE, "Not enough diamonds, please recharge");
        me.balance -= gift.price();
        gifts.add(new GivenGift(me.id, to.id, gift, System.currentTimeMillis()));
        JsonObject extra = new JsonObject();
        extra.addProperty("name", gift.name());
        extra.addProperty("showTxt", gift.name());
        extra.addProperty("price", gift.price());
        extra.addProperty("count", 1);
        extra.addProperty("icon", "");
        JsonObject msg = new JsonObject();
        msg.addProperty("from", me.id);
        msg.addProperty("to", to.id);
        msg.addProperty("msgType", GIFT_MESSAGE);
        msg.addProperty("msg", "[" + gift.name() + "]");
        msg.addProperty("extra", Json.GSON.toJson(extra));
        msg.addProperty("icon", me.icon == null ? "" : me.icon);
        msg.addProperty("nickname", me.nickname);
        msg.addProperty("sex", me.sex);
        msg.addProperty("duration", 0L);
        msg.addProperty("createTime", System.currentTimeMillis());
        state.deliver(to.id, Json.GSON.toJson(msg));
        return msg;
    }

    /** Draws the round when its time is up (a winner among those who joined gets VIP). */
    private synchronized void rollRound() {
        if (System.currentTimeMillis() < roundEnd) return;
        if (!joined.isEmpty()) {
            User winner = joined.get(random.nextInt(joined.size()));
            winner.vipStatus = true;
            draws.add(new Draw(round, winner.id, winner.nickname, joined.size(), System.currentTimeMillis()));
            joined.clear();
        }
        round++;
        roundEnd = System.currentTimeMillis() + TREASURE_MILLIS;
    }

    private User anchor(Router.Request req) {
        User me = req.requireCaller();
        if (!me.isAnchor()) throw new Json.ApiError(Json.ERROR, "Tasks are for anchors");
        return me;
    }

    /** Daily (type 1) and weekly (type 2) tasks of an anchor with progress and claim state. */
    private List<JsonObject> tasks(User me) {
        long dayStart = dayStart();
        long weekStart = weekStart(0);
        int today = 0;
        int week = 0;
        for (GivenGift g : gifts) {
            if (g.toId() != me.id) continue;
            if (g.time() >= dayStart) today++;
            if (g.time() >= weekStart) week++;
        }
        List<JsonObject> out = new ArrayList<>();
        out.add(task(me, 1, "daily_sign", "Sign in", 1, 1, 10, 5));
        out.add(task(me, 1, "daily_gift", "Receive a gift", Math.min(today, 1), 1, 20, 10));
        out.add(task(me, 2, "weekly_gift", "Receive 10 gifts", Math.min(week, 10), 10, 200, 0));
        return out;
    }

    private JsonObject task(User me, int type, String key, String name, int gcount, int count, int integral, int liveness) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("key", key);
        t.addProperty("name", name);
        t.addProperty("gcount", gcount);
        t.addProperty("count", count);
        t.addProperty("integral", integral);
        t.addProperty("liveness", liveness);
        t.addProperty("status", claimed.contains(me.id + "/" + key + "/" + period(type)) ? 1 : 0);
        return t;
    }

    private int pointBalance(long userId) {
        int sum = 0;
        for (PointRecord p : points.getOrDefault(userId, List.of())) sum += p.point();
        return sum;
    }

    private static long period(int type) {
        return type == 1 ? dayStart() : weekStart(0);
    }

    private static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Start of this week (weeks = 0) or of an earlier one (weeks < 0); weeks start on Monday. */
    private static long weekStart(int weeks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart());
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back + 7 * weeks);
        return c.getTimeInMillis();
    }

    private static <T> List<T> page(List<T> all, Router.Request req) {
        int page = (int) number(req.query("page") == null ? "0" : req.query("page"));
        int size = (int) number(req.query("size") == null ? "20" : req.query("size"));
        int from = Math.max(0, page) * Math.max(1, size);
        if (from >= all.size()) return List.of();
        return all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    private static JsonElement product(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id());
        o.addProperty("storePid", p.storePid());
        o.addProperty("name", p.name());
        o.addProperty("price", p.marketPrice());
        o.addProperty("marketPrice", p.marketPrice());
        o.addProperty("currencyUnit", "$");
        o.addProperty("vipDays", p.vipDays());
        o.addProperty("image", "");
        o.addProperty("btc", p.btc());
        o.addProperty("monthMoney", p.vipDays() > 0 ? String.format(Locale.US, "%.2f", p.marketPrice() * 30 / p.vipDays()) : "");
        o.addProperty("description", p.name());
        o.addProperty("pDefault", p.pDefault());
        return o;
    }

    private static JsonObject channel(int payType, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("payType", payType);
        o.addProperty("name", name);
        o.addProperty("icon", "");
        return o;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            throw new Json.ApiError(Json.ERROR, "Not a number: " + v);
        }
    }
}
