// Part of the stand-in for the app's backend (not the real server): profiles, follows, blocks, reports, visitors.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Router.Reply;

/**
 * The own profile and its edits (name, age, password), another user's profile (which records a
 * visit), follow/unfollow and the follow lists, block/unblock, report tags and reports, and the
 * visitors list. "ifFollow" and "ifShield" mean what the app reads from them: the viewer MAY
 * follow (does not follow yet) and MAY block (has not blocked yet).
 */
public final class ProfileApi {
    /** The reasons a report can give (server configuration). */
    public static final List<String> REPORT_TAGS = List.of("Pornography", "Harassment", "Fraud", "Fake profile", "Other");

    /** One report: who reported whom, with which labels and text. */
    public record Report(long from, long reportUserId, List<String> labels, String content) { }

    /** visited user id -> (visitor id -> [last visit time, visit count]), latest visit last. */
    private static final Map<Long, LinkedHashMap<Long, long[]>> VISITS = new ConcurrentHashMap<>();
    private static final List<Report> REPORTS = new CopyOnWriteArrayList<>();

    private ProfileApi() { }

    public static List<Report> reports() {
        return new ArrayList<>(REPORTS);
    }

    /** Ids of the users who visited a user, the latest first. */
    public static synchronized List<Long> visitors(long userId) {
        LinkedHashMap<Long, long[]> v = VISITS.get(userId);
        List<Long> out = v == null ? new ArrayList<>() : new ArrayList<>(v.keySet());
        java.util.Collections.reverse(out);
        return out;
    }

    private static synchronized void visit(long visited, long visitor) {
        LinkedHashMap<Long, long[]> v = VISITS.computeIfAbsent(visited, k -> new LinkedHashMap<>());
        long[] old = v.remove(visitor);
        v.put(visitor, new long[]{System.currentTimeMillis(), old == null ? 1 : old[1] + 1});
    }

    static void register(Router r, State s) {
        s.onReset(() -> {
            VISITS.clear();
            REPORTS.clear();
        });

        // MyEntity {userId, icon, nickname, age, sex, iconStatus, vipStatus}.
        r.get("/api/user/personal-profile", req -> {
            User u = req.requireCaller();
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("icon", u.icon == null ? "" : u.icon);
            o.addProperty("nickname", u.nickname);
            o.addProperty("age", u.age);
            o.addProperty("sex", u.sex);
            o.addProperty("iconStatus", u.iconStatus);
            o.addProperty("vipStatus", u.vipStatus);
            return Reply.ok(o);
        });

        // ChangeUserInfoRequest {nickname} | {age} | {initPwd}: only the caller's own account.
        r.add("PUT", "/api/user/{uid}", req -> {
            User u = req.requireCaller();
            if (!req.pathParam("uid").equals("" + u.id)) return Reply.error(Json.ERROR, "Not your account");
            JsonObject b = req.json();
            String nickname = Json.str(b, "nickname");
            String pwd = Json.str(b, "initPwd");
            if (b.has("nickname") && (nickname == null || nickname.trim().isEmpty())) {
                return Reply.error(Json.ERROR, "Nickname cannot be empty");
            }
            int age = Json.integer(b, "age", -1);
            if (b.has("age") && (age < 18 || age > 65)) return Reply.error(Json.ERROR, "Age must be 18 to 65");
            if (b.has("initPwd") && (pwd == null || pwd.length() < 6 || pwd.length() > 12)) {
                return Reply.error(Json.ERROR, "Password must be 6 to 12 characters");
            }
            synchronized (s) {
                if (nickname != null) u.nickname = nickname;
                if (age >= 0) u.age = age;
                if (pwd != null) u.initPwd = pwd;
            }
            return Reply.okNoData();
        });

        // OtherUserEntity of uid as the caller sees it; the caller's visit is recorded.
        r.get("/api/user/profile/{uid}", req -> {
            User me = req.requireCaller();
            User u = s.user(parseId(req.pathParam("uid")));
            if (u == null) return Reply.error(Json.ERROR, "User does not exist");
            if (u.id != me.id) visit(u.id, me.id);
            JsonObject o = row(u, me);
            o.add("photos", MediaApi.imageEntities(u.id, MediaApi.PUBLIC_PHOTO, me.id));
            o.add("privatePhotos", MediaApi.imageEntities(u.id, MediaApi.PRIVATE_PHOTO, me.id));
            if (u.voiceUrl != null && !u.voiceUrl.isEmpty()) {
                JsonObject voice = new JsonObject();
                voice.addProperty("content", u.sign == null ? "" : u.sign);
                voice.addProperty("filePath", u.voiceUrl);
                voice.addProperty("time", u.voiceTime);
                o.add("voiceSign", voice);
            }
            o.addProperty("ifShield", !me.shields.contains(u.id));
            o.addProperty("sayHi", me.saidHiTo.contains(u.id) ? (me.vipStatus ? 2 : 1) : 0);
            return Reply.ok(o);
        });

        // {followUserId, type}: 1 follow, 2 unfollow; the path names the caller.
        r.post("/api/user/follow/{uid}", req -> {
            User me = req.requireCaller();
            if (!req.pathParam("uid").equals("" + me.id)) return Reply.error(Json.ERROR, "Not your account");
            JsonObject b = req.json();
            User other = s.user(Json.lng(b, "followUserId", -1));
            if (other == null || other.id == me.id) return Reply.error(Json.ERROR, "User does not exist");
            int type = Json.integer(b, "type", 0);
            if (type == 1) me.follows.add(other.id);
            else if (type == 2) me.follows.remove(other.id);
            else return Reply.error(Json.ERROR, "Bad type");
            return Reply.okNoData();
        });

        // type 1: whom uid follows; type 2: who follows uid. pageNo from 1, pageSize rows.
        r.get("/api/user/follow/{uid}/{type}", req -> {
            User me = req.requireCaller();
            long uid = parseId(req.pathParam("uid"));
            int type = Integer.parseInt(req.pathParam("type"));
            List<User> rows = new ArrayList<>();
            for (User u : s.users()) {
                if (type == 1 && u.id != uid && s.user(uid) != null && s.user(uid).follows.contains(u.id)) rows.add(u);
                if (type == 2 && u.follows.contains(uid)) rows.add(u);
            }
            JsonArray page = new JsonArray();
            for (User u : page(rows, req)) page.add(row(u, me));
            return Reply.ok(page);
        });

        // type 1 block, 2 unblock.
        r.get("/api/user/shield/{uid}/{type}", req -> {
            User me = req.requireCaller();
            User other = s.user(parseId(req.pathParam("uid")));
            if (other == null || other.id == me.id) return Reply.error(Json.ERROR, "User does not exist");
            String type = req.pathParam("type");
            if (type.equals("1")) me.shields.add(other.id);
            else if (type.equals("2")) me.shields.remove(other.id);
            else return Reply.error(Json.ERROR, "Bad type");
            return Reply.okNoData();
        });

        // List<ReportTagEntity {name}>.
        r.get("/api/user/report", req -> {
            req.requireCaller();
            JsonArray a = new JsonArray();
            for (String t : REPORT_TAGS) {
                JsonObject o = new JsonObject();
                o.addProperty("name", t);
                a.add(o);
            }
            return Reply.ok(a);
        });

        // {reportUserId, content, labels[]}: at least one label, as the app shows it in the user's language.
        r.post("/api/user/report", req -> {
            User me = req.requireCaller();
            JsonObject b = req.json();
            User other = s.user(Json.lng(b, "reportUserId", -1));
            if (other == null) return Reply.error(Json.ERROR, "User does not exist");
            List<String> labels = new ArrayList<>();
            if (b.has("labels") && b.get("labels").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("labels")) labels.add(e.getAsString());
            }
            if (labels.isEmpty()) return Reply.error(Json.ERROR, "Please choose a reason");
            String content = Json.str(b, "content");
            REPORTS.add(new Report(me.id, other.id, labels, content == null ? "" : content));
            return Reply.okNoData();
        });

        // The caller's visitors, the latest first, with latelyTime and peopleCount (visits).
        r.get("/api/user/lately", req -> {
            User me = req.requireCaller();
            List<User> rows = new ArrayList<>();
            for (long id : visitors(me.id)) rows.add(s.user(id));
            JsonArray page = new JsonArray();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            for (User u : page(rows, req)) {
                JsonObject o = row(u, me);
                long[] v;
                synchronized (ProfileApi.class) {
                    v = VISITS.get(me.id).get(u.id);
                }
                o.addProperty("latelyTime", f.format(new Date(v[0])));
                o.addProperty("peopleCount", (int) v[1]);
                page.add(o);
            }
            return Reply.ok(page);
        });
    }

    /** The list fields of a user (OtherUserEntity) as the viewer sees them. */
    static JsonObject row(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("icon", u.icon == null ? "" : u.icon);
        o.addProperty("nickname", u.nickname);
        o.addProperty("sex", u.sex);
        o.addProperty("age", u.age);
        o.addProperty("city", u.city == null ? "" : u.city);
        o.addProperty("sign", u.sign == null ? "" : u.sign);
        o.addProperty("onlineState", u.online ? 1 : 3);
        o.addProperty("ifFollow", !viewer.follows.contains(u.id));
        return o;
    }

    private static <T> List<T> page(List<T> rows, Router.Request req) {
        int pageNo = intQuery(req, "pageNo", 1);
        int size = intQuery(req, "pageSize", 20);
        int from = Math.max(0, (pageNo - 1) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static int intQuery(Router.Request req, String name, int def) {
        try {
            return req.query(name) == null ? def : Integer.parseInt(req.query(name));
        } catch (NumberFormatException e) {
            throw new Json.ApiError(Json.ERROR, "Bad " + name);
        }
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new Json.ApiError(Json.ERROR, "Bad user id");
        }
    }
}
