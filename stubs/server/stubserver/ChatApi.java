// Part of the stand-in for the app's backend (not the real server): chat messages and QA answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.Router.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /api/message/send (multipart: msg or multipartFile, from, to, msgType, clientMsgId,
 * duration): stores the message and routes it to the receiver's IM queue; non-VIP senders are
 * refused with 500105 except towards customer service (id 1), which is stored but not routed.
 * GET /uploads/chat/{n}/{name} serves an uploaded file.
 * GET /api/black-hole/{gid}/qa/{type}/{answerIndex}: answers the last QA that gid sent the caller.
 * POST /stub/message/send {from,to,msgType,msg,extra}: another user sends a message (tests and the
 * start command), stored and routed like the app's own sends but without the VIP rule.
 * Messages are kept with the sender's and receiver's User objects, so a server reset drops them.
 */
public final class ChatApi {
    public static final int ERROR_VIP = 500105;
    public static final long CUSTOMER_SERVICE_ID = 1L;
    public static final int TEXT = 10;
    public static final int IMAGE = 11;
    public static final int PRIVATE_PHOTO = 13;
    public static final int QA = 14;

    /** One stored message; from/to are null for the customer-service side. */
    public record Stored(User from, User to, long fromId, long toId, JsonObject json) { }

    /** One answered QA. */
    public record Answer(User from, long askerId, int type, int index, String text) { }

    private static final List<Stored> MESSAGES = new ArrayList<>();
    private static final List<Answer> ANSWERS = new ArrayList<>();
    private static final Map<String, byte[]> FILES = new LinkedHashMap<>();
    private static final AtomicLong FILE_SEQ = new AtomicLong();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private ChatApi() { }

    static void register(Router r, State s) {
        r.post("/api/message/send", req -> {
            User me = req.requireCaller();
            Map<String, String> parts = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseMultipart(req, parts, files);
            long to = parseLong(parts.get("to"), -1);
            int type = (int) parseLong(parts.get("msgType"), TEXT);
            User receiver = s.user(to);
            if (receiver == null && to != CUSTOMER_SERVICE_ID) return Reply.error(Json.ERROR, "User does not exist");
            if (!me.vipStatus && to != CUSTOMER_SERVICE_ID) {
                return Reply.error(ERROR_VIP, "Only VIP members can send messages");
            }
            String content = parts.get("msg");
            String url = "";
            if (!files.isEmpty()) {
                Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
                String key = FILE_SEQ.incrementAndGet() + "/" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                synchronized (FILES) {
                    FILES.put(key, file.getValue());
                }
                url = "http://" + req.header("Host") + "/uploads/chat/" + key;
                content = url;
            }
            if (content == null || content.isEmpty()) return Reply.error(Json.ERROR, "Empty message");
            JsonObject m = message(me, to, type, content, "", parseLong(parts.get("duration"), 0));
            store(s, me, receiver, to, m);
            JsonObject data = new JsonObject();
            data.addProperty("clientMsgId", parts.getOrDefault("clientMsgId", ""));
            data.addProperty("url", url);
            return Reply.ok(data);
        });

        r.get("/uploads/chat/{n}/{name}", req -> {
            byte[] bytes;
            synchronized (FILES) {
                bytes = FILES.get(req.pathParam("n") + "/" + req.pathParam("name"));
            }
            if (bytes == null) return Reply.error(Json.NOT_FOUND, "No such file");
            return new Reply(200, "application/octet-stream", bytes);
        });

        r.get("/api/black-hole/{gid}/qa/{type}/{answerIndex}", req -> {
            User me = req.requireCaller();
            long gid = parseLong(req.pathParam("gid"), -1);
            int type = (int) parseLong(req.pathParam("type"), -1);
            int index = (int) parseLong(req.pathParam("answerIndex"), -1);
            JsonObject qa = null;
            for (Stored m : messages(s, me.id)) {
                if (m.fromId() == gid && m.toId() == me.id && Json.integer(m.json(), "msgType", 0) == QA) {
                    JsonObject extra = Json.parseObject(Json.str(m.json(), "extra"));
                    if (Json.integer(extra, "type", -1) == type) qa = extra;
                }
            }
            if (qa == null) return Reply.error(Json.ERROR, "No such question");
            JsonArray answers = qa.has("a") && qa.get("a").isJsonArray() ? qa.getAsJsonArray("a") : new JsonArray();
            if (index < 0 || index >= answers.size()) return Reply.error(Json.ERROR, "No such answer");
            String text = answers.get(index).getAsString();
            synchronized (ANSWERS) {
                ANSWERS.add(new Answer(me, gid, type, index, text));
            }
            User asker = s.user(gid);
            store(s, me, asker, gid, message(me, gid, TEXT, text, "", 0));
            return Reply.okNoData();
        });

        r.post("/stub/message/send", req -> {
            JsonObject b = req.json();
            User from = s.user(Json.lng(b, "from", -1));
            if (from == null) return Reply.error(Json.ERROR, "User does not exist");
            String json = send(s, from.id, Json.lng(b, "to", -1), Json.integer(b, "msgType", TEXT),
                    Json.str(b, "msg"), Json.str(b, "extra"));
            return Reply.ok(json);
        });
    }

    /**
     * Another user sends a message: stored and routed to the receiver's IM queue. Returns the
     * routed JSON (from, to, msgType, msg, extra, icon, nickname, sex, duration, createTime).
     */
    public static String send(State s, long fromId, long toId, int msgType, String msg, String extra) {
        User from = s.user(fromId);
        User to = s.user(toId);
        if (from == null || to == null) throw new IllegalArgumentException("no such user");
        JsonObject m = message(from, toId, msgType, msg == null ? "" : msg, extra == null ? "" : extra, 0);
        store(s, from, to, toId, m);
        return Json.GSON.toJson(m);
    }

    /** The current messages (after the last reset) that a user sent or received, oldest first. */
    public static List<Stored> messages(State s, long userId) {
        List<Stored> out = new ArrayList<>();
        synchronized (MESSAGES) {
            for (Stored m : MESSAGES) {
                if ((m.fromId() == userId || m.toId() == userId) && current(s, m)) out.add(m);
            }
        }
        return out;
    }

    /** True if fromId sent toId a private picture (msgType 13) at this URL since the last reset. */
    static boolean privatePicture(State s, long fromId, long toId, String url) {
        for (Stored m : messages(s, toId)) {
            if (m.fromId() == fromId && m.toId() == toId && Json.integer(m.json(), "msgType", 0) == PRIVATE_PHOTO
                    && java.util.Objects.equals(url, Json.str(m.json(), "msg"))) return true;
        }
        return false;
    }

    /** The QA answers a user gave since the last reset. */
    public static List<Answer> answers(State s, long userId) {
        List<Answer> out = new ArrayList<>();
        synchronized (ANSWERS) {
            for (Answer a : ANSWERS) {
                if (a.from().id == userId && s.user(userId) == a.from()) out.add(a);
            }
        }
        return out;
    }

    static JsonObject message(User from, long toId, int msgType, String msg, String extra, long duration) {
        JsonObject m = new JsonObject();
        m.addProperty("from", from.id);
        m.addProperty("to", toId);
        m.addProperty("msgType", msgType);
        m.addProperty("msg", msg);
        m.addProperty("extra", extra);
        m.addProperty("icon", from.icon == null ? "" : from.icon);
        m.addProperty("nickname", from.nickname);
        m.addProperty("sex", from.sex);
        m.addProperty("duration", duration);
        m.addProperty("createTime", System.currentTimeMillis());
        return m;
    }

    /** Stores the message and queues it for the receiver's IM client (when there is one). */
    static void store(State s, User from, User to, long toId, JsonObject m) {
        synchronized (MESSAGES) {
            MESSAGES.add(new Stored(from, to, from.id, toId, m));
        }
        if (to != null) s.deliver(to.id, Json.GSON.toJson(m));
    }

    private static boolean current(State s, Stored m) {
        return s.user(m.fromId()) == m.from() && (m.to() == null || s.user(m.toId()) == m.to());
    }

    private static long parseLong(String v, long def) {
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Json.ApiError(Json.ERROR, "Not a number: " + v);
        }
    }

    /** Splits a multipart/form-data body into text fields and files (file name to bytes). */
    private static void parseMultipart(Router.Request req, Map<String, String> fields, Map<String, byte[]> files) {
        String type = req.header("Content-Type");
        Matcher bm = type == null ? null : BOUNDARY.matcher(type);
        if (bm == null || !bm.find()) throw new Json.ApiError(Json.ERROR, "Expected multipart/form-data");
        String delimiter = "--" + bm.group(1);
        for (String part : req.body.split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher nm = NAME.matcher(headers);
            if (!nm.find()) continue;
            Matcher fm = FILENAME.matcher(headers);
            if (fm.find()) {
                files.put(fm.group(1).isEmpty() ? nm.group(1) : fm.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(nm.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
