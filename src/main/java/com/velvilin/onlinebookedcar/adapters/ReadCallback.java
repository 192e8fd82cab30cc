/*
 * Server observer for the read-report request: on success it asks the clicking listener's adapter
 * to mark that listener's message as read and redraw its row.
 */
package com.velvilin.onlinebookedcar.adapters;

import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;

class ReadCallback extends ServerModelObserver<RegistResult> {
    final VoiceClickListener clickListener;

    ReadCallback(VoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onSuccess(RegistResult entity) {
        clickListener.adapter.markAsRead(clickListener.message);
    }
}
