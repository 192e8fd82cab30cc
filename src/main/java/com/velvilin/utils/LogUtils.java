/*
 * Writes app logging to Android's logcat under one fixed tag. The log, logDebug, d and
 * one-argument print methods write debug lines, e and logError write error lines, and i and
 * logInfo write info lines.
 */
package com.velvilin.utils;

import android.util.Log;

/**
 * App-wide logger: every line goes to logcat under one tag, or under the tag given to print.
 */
public final class LogUtils {

    private static final String TAG = "onlinebookedcar";

    private LogUtils() {
    }

    public static void logDebug(String msg) {
        // String.valueOf gives the text "null" for a null message, so a null message still logs a
        // line.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        logDebug(msg);
    }

    public static void e(String msg) {
        logError(msg);
    }

    public static void i(String msg) {
        logInfo(msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void print(String msg) {
        logDebug(msg);
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
