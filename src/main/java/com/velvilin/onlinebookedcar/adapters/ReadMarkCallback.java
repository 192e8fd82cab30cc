/*
 * After the server confirms the read mark, this sets the local message read and rebinds only the
 * voice row, whose red dot hides once isIs_read reports read.
 */
package com.velvilin.onlinebookedcar.adapters;

import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;

class ReadMarkCallback extends ServerModelObserver<RegistResult> {

    /**
     * Supplies the adapter and the row position recorded when the voice row was bound.
     */
    final PlayVoiceClickListener listener;

    ReadMarkCallback(PlayVoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegistResult registResult) {
        listener.owner.lastMessage.setIs_read("1");
        //只刷新此项数据
        listener.owner.notifyItemChanged(listener.position);
    }
}
