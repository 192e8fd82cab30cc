/*
 * Handles a tap on the ad row's hide icon by sending the current ad id to the server, with
 * HideAdCallback finishing the removal.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.view.View;

class HideAdClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final int position;

    HideAdClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // adItem is read at tap time, not at bind time.
        owner.driverInterface.hideAd(owner.adItem.getAd_id(), new HideAdCallback(this));
    }
}
