/*
 * Handles a tap on the ad image. It sets the activity's adClicked flag, which keeps the countdown
 * from leaving the screen, then uploads the click with the ad id and area code and hands the
 * result to AdClickCallback.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.view.View;

import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;

class AdClickListener implements View.OnClickListener {

    final AdImageListener imageListener;

    AdClickListener(AdImageListener imageListener) {
        this.imageListener = imageListener;
    }

    @Override
    public void onClick(View v) {
        imageListener.callback.activity.adClicked = true;
        UserInfoInterfaceImplServiec userService = imageListener.callback.activity.userService;
        userService.uploadADClick(imageListener.adId, imageListener.adCode, new AdClickCallback(this));
    }
}
