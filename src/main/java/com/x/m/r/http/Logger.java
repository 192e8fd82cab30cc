package com.x.m.r.http;

import android.util.Log;

import com.altetro.zy.Frame;

/**
 * Static log helper of the frame library (tag Frame.TAG, silenced by Frame.logEnabled = false);
 * also holds the process-wide HttpManager.
 */
public class Logger {

    private static HttpManager httpManager;

    public static synchronized HttpManager getHttpManager() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public static void log(String message) {
        if (Frame.logEnabled) {
            Log.d(Frame.TAG, String.valueOf(message));
        }
    }

    /**
     * The message is a String.format pattern when args are given; without args it is logged as is.
     */
    public static void error(String message, Object... args) {
        if (Frame.logEnabled) {
            Log.e(Frame.TAG, args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
        }
    }
}
