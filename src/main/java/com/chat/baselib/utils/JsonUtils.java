/*
 * Turns any object into an OkHttp request body with a JSON content type. Strings are sent as
 * given, anything else goes through a plain Gson, and the body text is logged first.
 */
package com.chat.baselib.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtils {
    /**
     * A default Gson, so Dates use Gson's standard format here, not the millisecond form that
     * GsonUtil registers.
     */
    private static Gson gson = new com.google.gson.Gson();

    /**
     * @function 对象转request body
     * @param object
     * @param <T>
     * @return
     */
    public static <T> RequestBody entity2Json(T object) {
        String json;
        // A String is taken as ready-made JSON. Passing it through Gson would wrap it in quotes as
        // a JSON string literal.
        if (object instanceof String) {
            json = (String) object;
        } else {
            json = gson.toJson(object);
        }
        L.e(JsonUtils.class, json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
