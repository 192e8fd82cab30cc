/*
 * Static wrappers around one private SharedPreferences file named by PREF_FILE_NAME. Some
 * overloads reach it through AppApplication.getInstance(), even when they take a Context, and
 * others through the Context passed in. The Sync methods commit and return whether the write
 * succeeded, while putStringAsync applies without a result. A missing key yields -1 for int, long
 * and float, null for String and false for boolean.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvilin.onlinebookedcar.AppApplication;

/**
 * 缓存到本地SharedPreferences的工具类
 *
 */
public class PreferenceUtils {

    /**
     * Read on every call, so reassigning it moves all later reads and writes to another file.
     */
    public static String PREF_FILE_NAME = "pref_common";

    private PreferenceUtils() {
        // Blocks instantiation, including through reflection.
        throw new AssertionError();
    }

    /**
     * Needs AppApplication.getInstance() to return a live application before the first call.
     */
    static SharedPreferences getPrefs() {
        return AppApplication.getInstance().getSharedPreferences(
                PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putStringSync(String key,
                                        String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, str);
        // commit writes synchronously and returns false when the write fails.
        return editor.commit();
    }

    /**
     * ctx is not used; the write goes through the application instance like the overload above.
     */
    public static boolean putStringSync(Context ctx, String key,
                                        String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, str);
        return editor.commit();
    }

    public static long getLong(Context ctx, String key) {
        return getLong(ctx, key, -1L);
    }

    public static String getString(Context ctx, String key) {
        return getString(ctx, key, null);
    }

    public static void putStringAsync(Context ctx, String key, String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, str);
        // apply queues the write and returns at once, with no success result.
        editor.apply();
    }

    public static String getString(Context ctx, String key, String def) {
        return getPrefs().getString(key, def);
    }

    public static int getInt(Context ctx, String key) {
        return getInt(ctx, key, -1);
    }

    public static String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public static boolean putIntSync(Context ctx, String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context ctx, String key, int def) {
        // Reads through the given Context, so a null ctx throws here, unlike the overloads without
        // a Context.
        return ctx.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE).getInt(key, def);
    }

    public static int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public static boolean putIntSync(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static long getLong(Context ctx, String key, long def) {
        return ctx.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE).getLong(key, def);
    }

    public static float getFloat(Context ctx, String key, float def) {
        return ctx.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE).getFloat(key, def);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static boolean putLongSync(Context ctx, String key, long value) {
        // Writes through the passed Context rather than getPrefs.
        SharedPreferences.Editor editor = ctx.getSharedPreferences(
                PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context ctx, String key) {
        return getBoolean(ctx, key, false);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(Context ctx, String key, boolean def) {
        return ctx.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, def);
    }

    public static boolean putFloatSync(Context ctx, String key, float value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(
                PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public static float getFloat(Context ctx, String key) {
        return getFloat(ctx, key, -1.0F);
    }

    public static boolean putBooleanSync(Context ctx, String key,
                                         boolean value) {
        // Only this writer checks for a null Context, returning false without writing.
        if (ctx == null) {
            return false;
        }
        SharedPreferences.Editor editor = ctx.getSharedPreferences(
                PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putBooleanSync(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
}
