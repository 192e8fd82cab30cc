/*
 * Handles a tap on the voice reminder's hide icon by sending the message id to the server;
 * HideVoiceCallback then removes the row and stops audio.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.text.TextUtils;
import android.view.View;

class HideVoiceClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final int position;

    HideVoiceClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        // No request is sent when the message has an empty id.
        if (!TextUtils.isEmpty(owner.lastMessage.getId()))
        owner.driverInterface.hideMsg(owner.lastMessage.getId(), new HideVoiceCallback(this));
    }
}
