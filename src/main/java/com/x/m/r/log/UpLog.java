/*
 * Logcat helpers under the fixed tag "UPLog" that write info or error lines, the latter optionally
 * with a throwable, only while Config.debugEnabled is true.
 */
package com.x.m.r.log;

import android.util.Log;

final class UpLog {
    static void info(String message) {
        if (Config.debugEnabled)
            Log.i("UPLog", message);
    }

    static void errorWithException(String message, Throwable e) {
        if (Config.debugEnabled)
            Log.e("UPLog", message, e);
    }

    static void error(String message) {
        if (Config.debugEnabled)
            Log.e("UPLog", message);
    }
}
