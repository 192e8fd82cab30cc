/*
 * Reports whether the device is connected, judged by the state of the active network that the
 * system ConnectivityManager returns.
 */
package com.velvilin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the ConnectivityManager whether a network is up.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as not connected, so the method
        // returns false and does not throw a NullPointerException.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotConnected(Context context) {
        return !isConnected(context);
    }
}
