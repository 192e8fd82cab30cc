/*
 * Forwards coordinate broadcasts to a Handler given by the code that registers it: a matching
 * intent becomes a message with what set to WHAT_COORDINATE and the intent's extras as its data,
 * which the handler then reads on its own thread.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Receiver coordinate Broadcast
 */

public class CoordinateReceiver extends BroadcastReceiver {
    /**
     * This resolves to
     * "com.velvilin.onlinebookedcar.com.velvilin.onlinebookedcar.receiver.CoordinateReceiver", so
     * senders must use this constant.
     */
    public static final String ACTION_COORDINATE = "com.velvilin.onlinebookedcar" + "." + CoordinateReceiver.class.getName();
    public static final String POINT_KEY = "point";
    public static final int WHAT_COORDINATE = 0x22;


    private final Handler handler;
    /**
     * The handler is needed from construction on, since onReceive uses it with no null check.
     */
    public CoordinateReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_COORDINATE.equals(action)) {
            Message message = handler.obtainMessage();
            message.what = WHAT_COORDINATE;
            message.setData(intent.getExtras());

            handler.sendMessage(message);
        }
    }
}
