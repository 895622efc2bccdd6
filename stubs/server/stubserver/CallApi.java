// Part of the stand-in for the app's backend (not the real server): video and voice calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.Router.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * GET /api/trade/telephone/call?to&type(1 video, 2 voice)&source: a VIP places a call; the call
 * message (msgType 21 video / 20 voice, extra {telId, channelId}) is routed to the callee.
 * GET connect?telId (the callee answers), keep?telId (one billing tick: the payer is charged the
 * call price; a balance below the price ends the call with 500103), hangup?telId (either side;
 * the other side gets a hangup message 25 / 24), refuse?toUid&type (the caller gives up or the
 * callee refuses the ringing call), record?page&size (the caller's calls, newest first).
 * The payer is the party who is not an anchor (the caller when both are users).
 * Calls keep their parties' User objects, so a server reset drops them.
 */
public final class CallApi {
    public static final int VIDEO = 1;
    public static final int VOICE = 2;
    public static final int VIDEO_PRICE = HomeApi.PRICE_VIDEO;
    public static final int VOICE_PRICE = HomeApi.PRICE_VOICE;
    public static final int ERROR_BALANCE = 500103;
    static final int VOICE_CALL = 20;
    static final int VIDEO_CALL = 21;
    static final int VOICE_HANGUP = 24;
    static final int VIDEO_HANGUP = 25;

    /** Call states. */
    public enum Status { RINGING, CONNECTED, ENDED }

    /** One call; fields change under the class lock. */
    public static final class Call {
        public final int telId;
        public final String channelId;
        public final User caller;
        public final User callee;
        public final int type;
        public final int price;
        public final long createTime = System.currentTimeMillis();
        public volatile Status status = Status.RINGING;
        public volatile int ticks;
        public volatile long charged;
        /** "hangup", "refused", "balance" once ended. */
        public volatile String endReason;

        Call(int telId, User caller, User callee, int type) {
            this.telId = telId;
            this.channelId = "ch" + telId;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
            this.price = type == VIDEO ? VIDEO_PRICE : VOICE_PRICE;
        }

        public User payer() {
            return caller.isAnchor() && !callee.isAnchor() ? callee : caller;
        }

        User other(User u) {
            return u == caller ? callee : caller;
        }
    }

    private static final List<Call> CALLS = new ArrayList<>();
    private static final AtomicInteger TEL_SEQ = new AtomicInteger(7000);

    private CallApi() { }

    static void register(Router r, State s) {
        r.get("/api/trade/telephone/call", req -> {
            User me = req.requireCaller();
            User to = s.user(parseLong(req.query("to")));
            int type = (int) parseLong(req.query("type"));
            if (to == null) return Reply.error(Json.ERROR, "User does not exist");
            if (type != VIDEO && type != VOICE) return Reply.error(Json.ERROR, "Unknown call type");
            if (!me.vipStatus && !me.isAnchor()) return Reply.error(ChatApi.ERROR_VIP, "Only VIP members can call");
            Call call = place(s, me, to, type);
            if (call == null) return Reply.error(ERROR_BALANCE, "Your balance is not enough for this call");
            JsonObject data = new JsonObject();
            data.addProperty("channelId", call.channelId);
            data.addProperty("telId", call.telId);
            data.addProperty("isKeep", true);
            return Reply.ok(data);
        });

        r.get("/api/trade/telephone/connect", req -> {
            User me = req.requireCaller();
            Call call = find(s, req.query("telId"), me);
            synchronized (CallApi.class) {
                if (call.status != Status.RINGING || call.callee != me) return Reply.error(Json.ERROR, "The call has ended");
                if (call.payer().balance < call.price) return Reply.error(ERROR_BALANCE, "Your balance is not enough for this call");
                call.status = Status.CONNECTED;
            }
            return Reply.ok(1);
        });

        r.get("/api/trade/telephone/keep", req -> {
            User me = req.requireCaller();
            Call call = find(s, req.query("telId"), me);
            User payer = call.payer();
            synchronized (CallApi.class) {
                if (call.status != Status.CONNECTED) return Reply.error(Json.ERROR, "The call has ended");
                if (payer.balance < call.price) {
                    end(s, call, null, "balance");
                    return Reply.error(ERROR_BALANCE, "Your balance is not enough for this call");
                }
                payer.balance -= call.price;
                call.charged += call.price;
                call.ticks++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", payer.balance);
            return Reply.ok(data);
        });

        r.get("/api/trade/telephone/hangup", req -> {
            User me = req.requireCaller();
            Call call = find(s, req.query("telId"), me);
            synchronized (CallApi.class) {
                if (call.status != Status.ENDED) end(s, call, me, "hangup");
            }
            return Reply.okNoData();
        });

        r.get("/api/trade/telephone/refuse", req -> {
            User me = req.requireCaller();
            long other = parseLong(req.query("toUid"));
            int type = (int) parseLong(req.query("type"));
            synchronized (CallApi.class) {
                for (int i = CALLS.size() - 1; i >= 0; i--) {
                    Call c = CALLS.get(i);
                    if (c.type == type && c.status == Status.RINGING && current(s, c)
                            && ((c.caller == me && c.callee.id == other) || (c.callee == me && c.caller.id == other))) {
                        end(s, c, me, "refused");
                        break;
                    }
                }
            }
            return Reply.okNoData();
        });

        r.get("/api/trade/telephone/record", req -> {
            User me = req.requireCaller();
            int page = (int) parseLongOr(req.query("page"), 0);
            int size = (int) parseLongOr(req.query("size"), 20);
            List<Call> mine = new ArrayList<>();
            for (Call c : calls(s, me.id)) {
                if (c.caller == me) mine.add(0, c);
            }
            JsonArray arr = new JsonArray();
            for (int i = page * size; i < mine.size() && i < (page + 1) * size; i++) {
                Call c = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("userId", String.valueOf(c.callee.id));
                o.addProperty("nickname", c.callee.nickname);
                o.addProperty("icon", c.callee.icon == null ? "" : c.callee.icon);
                o.addProperty("type", c.type);
                o.addProperty("describe", c.ticks > 0 ? (c.type == VIDEO ? "Video call, " : "Voice call, ") + c.ticks + " min"
                        : (c.type == VIDEO ? "Video call, not connected" : "Voice call, not connected"));
                arr.add(o);
            }
            return Reply.ok(arr);
        });
    }

    /**
     * A call from one user to another: the call message goes to the callee's IM queue. Returns
     * null when the payer cannot afford the first minute.
     */
    public static Call place(State s, User from, User to, int type) {
        Call call;
        synchronized (CallApi.class) {
            call = new Call(TEL_SEQ.incrementAndGet(), from, to, type);
            if (call.payer().balance < call.price) return null;
            CALLS.add(call);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("telId", call.telId);
        extra.addProperty("channelId", call.channelId);
        JsonObject m = ChatApi.message(from, to.id, type == VIDEO ? VIDEO_CALL : VOICE_CALL,
                type == VIDEO ? "video_call" : "voice_call", Json.GSON.toJson(extra), 0);
        ChatApi.store(s, from, to, to.id, m);
        return call;
    }

    /** Another user (a test or the start command) calls: see {@link #place}. */
    public static Call call(State s, long fromId, long toId, int type) {
        return place(s, s.user(fromId), s.user(toId), type);
    }

    /** The callee's phone answers (as GET connect would for the callee). */
    public static synchronized void answer(Call call) {
        if (call.status == Status.RINGING) call.status = Status.CONNECTED;
    }

    /** The other side hangs up: the call ends and the hangup message reaches the remaining party. */
    public static synchronized void hangUp(State s, Call call, long byUserId) {
        if (call.status != Status.ENDED) end(s, call, call.caller.id == byUserId ? call.caller : call.callee, "hangup");
    }

    /** The callee's phone refuses the ringing call (as GET refuse would for the callee). */
    public static synchronized void refuse(State s, Call call) {
        if (call.status == Status.RINGING) end(s, call, call.callee, "refused");
    }

    /** The current calls (after the last reset) a user took part in, oldest first. */
    public static synchronized List<Call> calls(State s, long userId) {
        List<Call> out = new ArrayList<>();
        for (Call c : CALLS) {
            if ((c.caller.id == userId || c.callee.id == userId) && current(s, c)) out.add(c);
        }
        return out;
    }

    /** Ends the call; by=null (the server) tells both sides, otherwise the other side. */
    private static void end(State s, Call call, User by, String reason) {
        call.status = Status.ENDED;
        call.endReason = reason;
        int type = call.type == VIDEO ? VIDEO_HANGUP : VOICE_HANGUP;
        for (User to : new User[]{call.caller, call.callee}) {
            if (to == by) continue;
            User from = call.other(to);
            ChatApi.store(s, from, to, to.id, ChatApi.message(from, to.id, type, "hangup", "", 0));
        }
    }

    private static Call find(State s, String telId, User me) {
        long id = parseLong(telId);
        synchronized (CallApi.class) {
            for (Call c : CALLS) {
                if (c.telId == id && current(s, c) && (c.caller == me || c.callee == me)) return c;
            }
        }
        throw new Json.ApiError(Json.ERROR, "No such call");
    }

    private static boolean current(State s, Call c) {
        return s.user(c.caller.id) == c.caller && s.user(c.callee.id) == c.callee;
    }

    private static long parseLong(String v) {
        if (v == null || v.trim().isEmpty()) throw new Json.ApiError(Json.ERROR, "Missing parameter");
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Json.ApiError(Json.ERROR, "Not a number: " + v);
        }
    }

    private static long parseLongOr(String v, long def) {
        return v == null || v.trim().isEmpty() ? def : parseLong(v);
    }
}
