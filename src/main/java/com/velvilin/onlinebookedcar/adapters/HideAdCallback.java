/*
 * Handles the server's reply to hiding the ad row: on success it removes that row and clears the
 * adapter's ad state, so getItemCount and getItemViewType stop counting the ad.
 */
package com.velvilin.onlinebookedcar.adapters;

import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;

/**
 * The row position and adapter come from the HideAdClickListener that created this callback.
 */
class HideAdCallback extends ServerModelObserver<RegistResult> {

    final HideAdClickListener listener;

    HideAdCallback(HideAdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegistResult registResult) {
        listener.owner.notifyItemRemoved(listener.position);
        listener.owner.adFlag = 0;
        listener.owner.adItem = null;
    }
}
