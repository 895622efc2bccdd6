// Part of the stand-in for the app's backend (not the real server): /api/recommender/* endpoints.
package stubserver;

import stubserver.Router.Reply;

/** The anchor heartbeat (HeartbeatManagement). */
final class RecommenderApi {
    private RecommenderApi() { }

    static void register(Router r, State s) {
        // GET /api/recommender/girl/active?type=1 -> NoDataEntity; records a heartbeat for the caller.
        r.get("/api/recommender/girl/active", req -> {
            User caller = req.requireCaller();
            int type;
            try {
                type = req.query("type") == null ? 0 : Integer.parseInt(req.query("type"));
            } catch (NumberFormatException e) {
                return Reply.error(Json.ERROR, "Bad type");
            }
            s.addHeartbeat(new State.Heartbeat(caller.id, type, System.currentTimeMillis()));
            return Reply.okNoData();
        });
    }
}
