/*
 * Base subscriber for Flowable streams: each item goes to the subclass's abstract onSuccess, and
 * both error and completion dispose the subscription, which cancels the upstream.
 */
package com.velvilin.onlinebookedcar.netframe.utils;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

public abstract class ErrorHandlingSubscriber<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {
    @Override
    public void onNext(T t) {
        onSuccess(t);

    }

    protected abstract void onSuccess(T data);

    protected void onServerError(int statusCode, String erroMsg) {

    }

    @Override public void onError(Throwable e) {
        // Logs only the message text, shows a no-network toast when offline, then disposes;
        // subclasses get no error callback from this class.
        LogUtils.logError("-->onError is " + e.getMessage());
        if (!NetworkUtils.isConnected(AppApplication.getInstance())) {
            ToastUtils.showToast(AppApplication.getInstance(), "没有网络连接");
        }
        dispose();
    }

    @Override public void onComplete() {
        dispose();
    }
}
