// Part of the stand-in for the app's backend (not the real server): message routing for the IM (RongCloud) stand-in.
package stubserver;

import com.google.gson.JsonArray;

import stubserver.Router.Reply;

import java.util.List;

/**
 * Contract used by the IM client stand-in:
 * GET /im/connect?token=RCTOKEN -> {"code":200,"data":"<userId>"} or code 401 for an unknown token;
 * GET /im/poll?token=RCTOKEN -> {"code":200,"data":["<message json>",...]}: drains the user's queue,
 * waiting up to POLL_WAIT_MS for a first message when it is empty.
 */
final class ImApi {
    static final long POLL_WAIT_MS = 1000;

    private ImApi() { }

    static void register(Router r, State s) {
        r.get("/im/connect", req -> {
            User u = s.byRcToken(req.query("token"));
            if (u == null) return Reply.error(Json.UNAUTHORIZED, "Unknown IM token");
            return Reply.ok(String.valueOf(u.id));
        });

        r.get("/im/poll", req -> {
            User u = s.byRcToken(req.query("token"));
            if (u == null) return Reply.error(Json.UNAUTHORIZED, "Unknown IM token");
            List<String> msgs = s.poll(u.id, POLL_WAIT_MS);
            JsonArray arr = new JsonArray();
            msgs.forEach(arr::add);
            return Reply.ok(arr);
        });
    }
}
