// Part of the stand-in for the app's backend (not the real server): method + path routing.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes "METHOD /path" to handlers. Patterns are paths in which {name} matches one segment,
 * e.g. "/api/trade/product/{type}". Runs of slashes are collapsed and a trailing slash dropped,
 * so "/static//x.html" is "/static/x.html". A request target that STARTS with "//" never gets
 * here: the JDK HttpServer itself answers it with HTTP 400 "Bad request URI", so the app must
 * join its base URL and absolute paths without doubling the slash.
 * Every envelope is sent with HTTP 200; its "code" carries the outcome (200 ok, 500, 401, 404...).
 */
public final class Router implements HttpHandler {

    /** A handler returns the full answer (see {@link Reply}) or throws {@link Json.ApiError}. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** What a handler answers: a JSON envelope or a raw body such as an HTML page. */
    public record Reply(int status, String contentType, byte[] body) {
        public static Reply json(JsonObject envelope) {
            return new Reply(200, "application/json; charset=utf-8",
                    Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply ok(Object data) {
            return json(Json.ok(data));
        }

        public static Reply okNoData() {
            return json(Json.okNoData());
        }

        public static Reply error(int code, String message) {
            return json(Json.error(code, message));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One incoming call, with the caller resolved from the "token" header. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams;
        public final Headers headers;
        public final String body;
        private final State state;
        private JsonObject json;

        Request(String method, String path, Map<String, String> query, Map<String, String> pathParams,
                Headers headers, String body, State state) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.pathParams = pathParams;
            this.headers = headers;
            this.body = body;
            this.state = state;
        }

        /** The body parsed as a JSON object (empty object for an empty body). */
        public JsonObject json() {
            if (json == null) json = Json.parseObject(body);
            return json;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        /** The logged-in caller (token header = accessToken), or null. */
        public User caller() {
            return state.byAccessToken(header("token"));
        }

        /** The caller, or an error envelope with code 401 when the token is missing or unknown. */
        public User requireCaller() {
            User u = caller();
            if (u == null) throw new Json.ApiError(Json.UNAUTHORIZED, "Please log in again");
            return u;
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) { }

    private static final Pattern PARAM = Pattern.compile("\\{([A-Za-z0-9_]+)}");
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final State state;

    Router(State state) {
        this.state = state;
    }

    public Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Router add(String method, String pattern, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = PARAM.matcher(pattern);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, h));
        return this;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Json.ApiError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(Json.ERROR, "Server error: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            if (reply.body().length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body());
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().toUpperCase();
        String path = normalise(ex.getRequestURI().getRawPath());
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String body;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = ex.getRequestBody()) {
            // A multipart body keeps one char per byte (ISO-8859-1), so its file parts come back unchanged.
            body = new String(in.readAllBytes(), type != null && type.startsWith("multipart/")
                    ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            query.putAll(parseQuery(body));
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equals(method)) continue;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < r.names().size(); i++) params.put(r.names().get(i), decode(m.group(i + 1)));
            return r.handler().handle(new Request(method, path, query, params, ex.getRequestHeaders(), body, state));
        }
        if (pathKnown) return Reply.error(Json.NOT_FOUND, "Method " + method + " not allowed for " + path);
        return Reply.error(Json.NOT_FOUND, "Not found: " + path);
    }

    static String normalise(String rawPath) {
        String p = rawPath == null || rawPath.isEmpty() ? "/" : rawPath.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
