/*
 * Glide listener for the ad image that carries the ad id, area code and item list from AdCallback
 * into the click path. A failed load hides the ad and leaves the screen. A ready image shows the
 * skip timer, makes the image clickable and starts the countdown, unless the user has already
 * tapped.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

class AdImageListener implements RequestListener<Drawable> {

    final AdCallback callback;
    final int adId;
    final List adItems;
    final String adCode;


    AdImageListener(AdCallback adCallback, int adId, String adCode, List adItems) {
        this.callback = adCallback;
        this.adId = adId;
        this.adCode = adCode;
        this.adItems = adItems;
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        callback.activity.relaAd.setVisibility(View.GONE);
        callback.activity.enterNextScreen();
        // Returning false lets Glide go on with its own handling: here the failure, and below,
        // setting the drawable on the view.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        callback.activity.tvTimer.setVisibility(View.VISIBLE);
        callback.activity.imageAdBg.setOnClickListener(new AdClickListener(this));
        if (!callback.activity.adClicked) {
            callback.activity.startSkipCountdown();
        }
        return false;
    }
}
