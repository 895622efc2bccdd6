// Part of the stand-in for the app's backend (not the real server): JSON and envelope helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

/** The envelope the app reads: {"code":200,"message":"...","data":...} (BaseEntity / NoDataEntity). */
public final class Json {
    public static final int SUCCESS = 200;
    public static final int ERROR = 500;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() { }

    public static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** Success envelope; data may be a JsonElement, a String/Number/Boolean, or any Gson-serialisable object. */
    public static JsonObject ok(Object data) {
        return envelope(SUCCESS, "success", toTree(data));
    }

    /** NoDataEntity: {"code":200,"message":"success"}. */
    public static JsonObject okNoData() {
        return envelope(SUCCESS, "success", null);
    }

    public static JsonObject error(int code, String message) {
        return envelope(code, message, null);
    }

    public static JsonElement toTree(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement e) return e;
        if (data instanceof String s) return new JsonPrimitive(s);
        if (data instanceof Number n) return new JsonPrimitive(n);
        if (data instanceof Boolean b) return new JsonPrimitive(b);
        return GSON.toJsonTree(data);
    }

    /** Parses a request body; an empty body gives an empty object. */
    public static JsonObject parseObject(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonElement e;
        try {
            e = GSON.fromJson(body, JsonElement.class);
        } catch (JsonParseException ex) {
            throw new ApiError(ERROR, "Request body is not valid JSON");
        }
        if (e == null || !e.isJsonObject()) throw new ApiError(ERROR, "Request body must be a JSON object");
        return e.getAsJsonObject();
    }

    /** Field as string (null when absent/null); non-primitive values come back as their JSON text. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String name, long def) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw new ApiError(ERROR, "Field '" + name + "' must be a number");
        }
    }

    public static int integer(JsonObject o, String name, int def) {
        return (int) lng(o, name, def);
    }

    /** An error answer from a handler: becomes an envelope with this code and message. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
