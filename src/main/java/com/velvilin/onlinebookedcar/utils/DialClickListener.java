/*
 * Click handler for the trip-end dialog's ok button: it dismisses the dialog stored in
 * DensityUtils.dialog, then dials that dialog's phoneNumber from its activity.
 */
package com.velvilin.onlinebookedcar.utils;

import android.view.View;

class DialClickListener implements View.OnClickListener {

    final TripEndDialog tripEndDialog;

    DialClickListener(TripEndDialog tripEndDialog) {
        this.tripEndDialog = tripEndDialog;
    }

    @Override
    public void onClick(View v) {
        DensityUtils.dialog.dismiss();
        DeviceInfoUtils.callPhone(tripEndDialog.activity, tripEndDialog.phoneNumber);
    }
}
