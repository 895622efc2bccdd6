// Part of the stand-in for the app's backend (not the real server): /api/user/* endpoints.
package stubserver;

import com.google.gson.JsonObject;

import stubserver.Router.Reply;

/** Register, login, third-party login and the analytics event log. */
final class UserApi {
    private UserApi() { }

    static void register(Router r, State s) {
        // RegisterRequestEntity {sex, age, afUid} -> UserEntity with a fresh id and initPwd.
        r.post("/api/user/register", req -> {
            JsonObject b = req.json();
            User u = s.createUser(Json.integer(b, "sex", 0), Json.integer(b, "age", 0), null, "", User.TYPE_USER);
            return Reply.ok(u.toUserEntity());
        });

        // LoginRequestEntity {userId, pwd, afUid}.
        r.post("/api/user/login", req -> {
            JsonObject b = req.json();
            long userId = Json.lng(b, "userId", -1);
            String pwd = Json.str(b, "pwd");
            User u = s.user(userId);
            if (u == null) return Reply.error(Json.ERROR, "User does not exist");
            if (pwd == null || !pwd.equals(u.initPwd)) return Reply.error(Json.ERROR, "Wrong password");
            return Reply.ok(u.toUserEntity());
        });

        // ThirdLoginEntity {openId} -> true when the openId is NOT bound yet (the app then registers).
        r.post("/api/user/third/login/check", req -> {
            String openId = Json.str(req.json(), "openId");
            if (openId == null || openId.isEmpty()) return Reply.error(Json.ERROR, "Missing openId");
            return Reply.ok(s.byOpenId(openId) == null);
        });

        // ThirdLoginEntity {sex, age, type, nickName, headUrl, openId}: the bound user, or a new one bound to openId.
        r.post("/api/user/third/login", req -> {
            JsonObject b = req.json();
            String openId = Json.str(b, "openId");
            if (openId == null || openId.isEmpty()) return Reply.error(Json.ERROR, "Missing openId");
            User u;
            synchronized (s) {
                u = s.byOpenId(openId);
                if (u == null) {
                    u = s.createUser(Json.integer(b, "sex", 0), Json.integer(b, "age", 0),
                            Json.str(b, "nickName"), Json.str(b, "headUrl"), User.TYPE_USER);
                    s.bindOpenId(u, openId);
                }
            }
            return Reply.ok(u.toUserEntity());
        });

        // LogEntity {event, extra}: extra is a JSON string. Recorded with the caller's id (0 if not logged in).
        r.post("/api/user/event/log", req -> {
            JsonObject b = req.json();
            String event = Json.str(b, "event");
            if (event == null || event.isEmpty()) return Reply.error(Json.ERROR, "Missing event");
            String extra = Json.str(b, "extra");
            User caller = req.caller();
            s.addEvent(new State.Event(caller == null ? 0 : caller.id, event, extra == null ? "" : extra,
                    System.currentTimeMillis()));
            return Reply.okNoData();
        });
    }
}
