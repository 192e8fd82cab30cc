/*
 * Flowable counterpart of the ServerModel observer: status 10000 with a non-null result reaches
 * onSuccess, and other codes reach onServerError and a toast when a message exists. After handling
 * an item, and after an error, it calls onComplete itself, which disposes the subscription, so the
 * first response ends the stream.
 */
package com.velvilin.onlinebookedcar.netframe.utils;

import android.text.TextUtils;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

public abstract class ServerModelSubscriber<T> extends io.reactivex.subscribers.DisposableSubscriber<ServerModel<T>> {
    @Override
    public void onNext(ServerModel<T> servelModel) {
        if (servelModel != null && servelModel.statusCode == 10000) {
            LogUtils.logDebug("--flowableSubs data is " + servelModel);
            T data = servelModel.result;
            if (data != null) {
                onSuccess(data);
            } else {
                LogUtils.logError("000000onNext result is null");
            }

        } else {
            LogUtils.logError("-----onNext errorMsg is " + servelModel.errorMsg);
            onServerError(servelModel.statusCode,servelModel.errorMsg);
            if (!TextUtils.isEmpty(servelModel.errorMsg)){
                ToastUtil.showColoredToast(servelModel.errorMsg);
            }

        }
        // Calling onComplete here disposes after a single item, cancelling the upstream, so a
        // multi-item Flowable is cut short.
        onComplete();
    }

    protected void onServerError(int statusCode, String errorMsg) {

    }

    protected void onRequestError(Throwable e){

    }

    protected abstract void onSuccess(T data);

    @Override public void onError(Throwable e) {
        LogUtils.logError("----onError is " + e);
        // The subclass hook runs before the connectivity check and toast, the reverse of the
        // observer version.
        onRequestError(e);
        if (!NetworkUtils.isConnected(AppApplication.getInstance())) {
            ToastUtils.showToast(AppApplication.getInstance(), "没有网络连接");
        }
        onComplete();
    }

    @Override public void onComplete() {
        dispose();
    }
}
