/*
 * Wraps one shared Gson instance that turns objects into JSON and parses JSON into a class or into
 * a generic type from a TypeToken. A failed parse is logged through LogUtils.
 */
package com.velvilin.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helpers; a string that does not parse gives null.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            LogUtils.logError("fromJson " + clazz.getSimpleName() + " failed: " + e);
            return null;
        }
    }

    /**
     * The TypeToken carries the full generic type, so for a token such as new
     * TypeToken<List<Foo>>(){} the elements are parsed as Foo and not as maps.
     */
    public static <T> T fromJsonList(String json, TypeToken<T> type) {
        try {
            return GSON.fromJson(json, type.getType());
        } catch (RuntimeException e) {
            LogUtils.logError("fromJsonList failed: " + e);
            return null;
        }
    }
}
