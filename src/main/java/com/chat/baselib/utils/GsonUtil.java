/*
 * Keeps one shared Gson instance, built once when the class loads, that writes Date values as
 * epoch milliseconds and reads them back from JSON primitives. Static helpers serialize any object
 * and parse JSON into a given class.
 */
package com.chat.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * GsonUtil
 */
public class GsonUtil {

    private static Gson gson = null;

    static {
        if (gson == null) {
            // The date value must be a JSON primitive holding a long. An object or array there
            // throws while parsing.
            JsonDeserializer<Date> deserializer = (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong());

            JsonSerializer<Date> serializer = (src, typeOfSrc, context) -> new JsonPrimitive(src.getTime());

            gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, serializer)
                    .registerTypeAdapter(Date.class, deserializer)
                    .create();
        }
    }

    /**
     * A private constructor, so the class is used only through its static methods.
     */
    private GsonUtil() {
    }

    /**
     * 转成json
     *
     * @param object
     * @return
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }


    /**
     * 转成bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            // Gson returns null for null or empty input, and malformed JSON throws
            // JsonSyntaxException to the caller.
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }
}
