/*
 * Handles the server's reply to hiding the text reminder: on success it removes that row and
 * clears lastMessage and its flag, so the adapter stops counting the reminder.
 */
package com.velvilin.onlinebookedcar.adapters;

import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;

class HideTextCallback extends ServerModelObserver<RegistResult> {

    final HideTextClickListener listener;

    HideTextCallback(HideTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegistResult registResult) {
        // The position is the one recorded when the row was bound.
        listener.owner.notifyItemRemoved(listener.position);
        listener.owner.lastMessageFlag = 0;
        listener.owner.lastMessage = null;
    }
}
