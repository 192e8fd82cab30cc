/*
 * Observer for responses wrapped in ServerModel: status code 10000 counts as success and its
 * non-null result goes to the abstract onSuccess, while any other code goes to the onServerError
 * hook plus a toast of the error message. Transport failures are logged, raise a no-network toast
 * when offline and then reach the onRequestError hook; completion does nothing.
 */
package com.velvilin.onlinebookedcar.netframe.utils;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

/**
 * net handle which encapulate server model
 */
public abstract class ServerModelObserver<T> extends io.reactivex.observers.DisposableObserver<ServerModel<T>> {
    @Override public void onNext(@io.reactivex.annotations.NonNull ServerModel<T> servelModel) {
        LogUtils.logDebug("-->servelModel is " + servelModel);
        // A success code with a null result calls nothing, neither onSuccess nor onServerError.
        if (servelModel != null && servelModel.statusCode == 10000) {
            T data = servelModel.result;
            if (data != null) {
                onSuccess(data);
            }
        } else {
            onServerError(servelModel.statusCode,servelModel.errorMsg);
            // String concatenation turns a null errorMsg into the text null.
            ToastUtil.showColoredToast("" + servelModel.errorMsg);
        }
    }

    protected void onServerError(int statusCode, String erroMsg) {

    }

    public abstract void onSuccess(T data);

    protected void onRequestError(Throwable e){

    }

    @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        LogUtils.logError("-->server error is " + e.getMessage());
        //处理异常
        if (!NetworkUtils.isConnected(AppApplication.getInstance())) {
            ToastUtils.showToast(AppApplication.getInstance(), "没有网络连接");
        }
        onRequestError(e);
    }

    @Override public void onComplete() {

    }
}
