/*
 * Handles the ad request result for WelcomeActivity. On success with a list, it shows the ad
 * container and has Glide load the first item's image, passing AdImageListener the items, the
 * numeric ad id and an area code for click reporting. On an error or a missing list, it hides or
 * skips the ad and calls enterNextScreen. It works through the activity's package fields and
 * checks isDestroyed and isLeaving before starting the image load.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.view.View;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.utils.LogUtils;
import com.x.m.r.image.ImageOptions;
import com.x.m.r.scheduler.PollingScheduler;

import java.util.List;

class AdCallback extends ServerModelObserver<Ad> {

    final WelcomeActivity activity;

    AdCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    protected void onServerError(int errorCode, String errorMessage) {
        super.onServerError(errorCode, errorMessage);
        LogUtils.logError("-----throw is " + errorMessage);
        activity.relaAd.setVisibility(View.GONE);
        activity.enterNextScreen();
    }

    @Override
    protected void onRequestError(Throwable e) {
        super.onRequestError(e);
        LogUtils.logError("-----throw is " + e);
        activity.relaAd.setVisibility(View.GONE);
        activity.enterNextScreen();
    }

    @Override
    public void onSuccess(Ad ad) {

        if (ad != null && ad.getList() != null) {
            List<Ad.AdItem> adItems = ad.getList();
            // Only the first item is used. An empty list gives an empty URL and id, and the empty
            // id becomes 0 below.
            String ad_url = adItems.size() > 0 ? adItems.get(0).getAd_img() : "";
            String adId = adItems.size() > 0 ? adItems.get(0).getAd_id() : "";
            String adCode;
            int adIdValue = "".equals(adId) ? 0 : Integer.parseInt(adId);
            MapLocation driverLocation = activity.appContext.getDriverLocation();

            adCode = "".equals(driverLocation.district) ? "400010" : driverLocation.adCode;
            activity.relaAd.setVisibility(View.VISIBLE);
            // The check comes after the container is shown but before Glide is started, so no
            // image load begins once the screen is leaving or gone.
            if (activity.isDestroyed || activity.isLeaving)
                return;
            Glide.with(activity).load(ad_url).listener(new AdImageListener(this, adIdValue, adCode, adItems)).apply(ImageOptions.defaultOptions()).into(activity.imageAdBg);
            LogUtils.logDebug("------getAd is " + ad);
            // Stops the polling fallback armed in startLocation, so the screen does not leave
            // while the image loads; the skip countdown takes over once it is ready.
            PollingScheduler.stop();
        } else {
            activity.enterNextScreen();
        }
    }


}
