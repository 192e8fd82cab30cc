/*
 * Receives the result of the ad-click upload and, on success or failure alike, opens
 * WebViewActivity with the first ad item's name as title and its link as URL. It reaches the
 * activity through the chain AdClickListener to AdImageListener to AdCallback. It starts the page
 * with request code 10, which WelcomeActivity.onActivityResult treats as the signal to leave the
 * splash screen.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.util.Log;

import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.data.entity.EmptyResultEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.utils.LogUtils;

class AdClickCallback extends ResponseSubscriber<ServerModel<EmptyResultEntity>> {
    final AdClickListener clickListener;

    AdClickCallback(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNext(ServerModel<EmptyResultEntity> emptyResultEntityServerModel) {
        super.onNext(emptyResultEntityServerModel);
        Log.d("-->WelcomeActivity", "success");
        Intent intent = new Intent(clickListener.imageListener.callback.activity, WebViewActivity.class);
        // The list is held untyped in AdImageListener, so each read casts it; index 0 is the same
        // item whose image was loaded.
        intent.putExtra("key_title", ((Ad.AdItem) clickListener.imageListener.adItems.get(0)).getAd_name());
        LogUtils.logDebug("-----url is " + ((Ad.AdItem) clickListener.imageListener.adItems.get(0)).getAd_link());
        intent.putExtra("key_url", ((Ad.AdItem) clickListener.imageListener.adItems.get(0)).getAd_link());
        clickListener.imageListener.callback.activity.startActivityForResult(intent, 10);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Log.d("-->WelcomeActivity", "error");
        // The error path repeats the success path, so a failed upload still opens the ad page and
        // the flow still ends in onActivityResult.
        Intent intent = new Intent(clickListener.imageListener.callback.activity, WebViewActivity.class);
        intent.putExtra("key_title", ((Ad.AdItem) clickListener.imageListener.adItems.get(0)).getAd_name());
        LogUtils.logDebug("-----url is " + ((Ad.AdItem) clickListener.imageListener.adItems.get(0)).getAd_link());
        intent.putExtra("key_url", ((Ad.AdItem) clickListener.imageListener.adItems.get(0)).getAd_link());
        clickListener.imageListener.callback.activity.startActivityForResult(intent, 10);
    }
}
