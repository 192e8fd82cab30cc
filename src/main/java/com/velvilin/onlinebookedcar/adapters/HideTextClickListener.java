/*
 * Handles a tap on the text reminder's hide icon by sending the message id to the server, with
 * HideTextCallback removing the row.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.view.View;

class HideTextClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final int position;

    HideTextClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The adapter attaches this listener only when the message has a non-empty id.
        owner.driverInterface.hideMsg(owner.lastMessage.getId(), new HideTextCallback(this));
    }
}
