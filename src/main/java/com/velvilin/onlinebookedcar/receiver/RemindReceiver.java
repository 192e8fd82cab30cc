/*
 * Forwards the app's remind broadcast to a Handler given at construction: a matching intent
 * becomes a message with what set to WHAT_REMIND and the intent's extras as its data.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Receiver RemindReceiver Broadcast
 */

public class RemindReceiver extends BroadcastReceiver {
    /**
     * This resolves to
     * "com.velvilin.onlinebookedcar.com.velvilin.onlinebookedcar.receiver.RemindReceiver".
     */
    public static final String ACTION_REMIND = "com.velvilin.onlinebookedcar" + "." + RemindReceiver.class.getName();
    /**
     * Extra keys declared for senders and the handler; this class copies all extras without
     * reading any of them.
     */
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ID = "id";

    public static final int WHAT_REMIND = 0x5553;

    private final Handler handler;
    public RemindReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REMIND.equals(action)) {
            Message message = handler.obtainMessage();
            message.what = WHAT_REMIND;
            message.setData(intent.getExtras());

            handler.sendMessage(message);
        }
    }
}
