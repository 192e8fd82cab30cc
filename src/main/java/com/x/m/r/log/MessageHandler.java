/*
 * Handler that runs Updater.onHandlerMessage on the given looper's thread for every message,
 * whatever its contents.
 */
package com.x.m.r.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
    MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        Updater.onHandlerMessage();
    }
}
