/*
 * Wraps one shared Gson instance, and the parsing helpers return null instead of throwing when the
 * input doesn't match.
 */
package com.txf.other_toolslibrary.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

public class JsonTools {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> cls) {
        // Goes through the TypeToken overload, so both share its null-on-error behaviour.
        return fromJson(json, TypeToken.get(cls));
    }

    public static <T> T fromJson(JsonElement json, TypeToken<T> type) {
        try {
            return GSON.fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSON(Object object) {
        // Unlike the parsers, this method catches nothing.
        return GSON.toJson(object);
    }
}
