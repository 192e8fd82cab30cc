/*
 * Turns each broadcast it receives into a message for the Handler given at construction. It asks
 * ConnectivityManager for the active network and posts STATE_CONNECTED when one exists and reports
 * itself available; otherwise it posts STATE_DISCONNECTED.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * 网络连接状态广播接收器
 */

public final class NetworkConnectedReceiver extends BroadcastReceiver {
    public static final int STATE_CONNECTED = 1;//已连接
    public static final int STATE_DISCONNECTED = 2;//未连接
    /**
     * Receives the state codes as message.what; the receiver never reads a reply.
     */
    private final Handler handler;

    public NetworkConnectedReceiver(Handler handler) {
        super();
        this.handler = handler;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service cannot be obtained, no message is posted, so the handler
        // keeps whatever state it last saw.
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // 当网络发生变化，判断当前网络状态
            if (networkInfo != null && networkInfo.isAvailable()) {
                networkInfo.getTypeName();
                handler.sendEmptyMessage(STATE_CONNECTED);
            } else {
                handler.sendEmptyMessage(STATE_DISCONNECTED);
            }
        }
    }

}
