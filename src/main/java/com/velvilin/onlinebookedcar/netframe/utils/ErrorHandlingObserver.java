/*
 * Base observer for RxJava Observable streams: onNext does nothing until a subclass overrides it,
 * errors are logged and raise a no-network toast when the device is offline, and completion
 * disposes the observer.
 */
package com.velvilin.onlinebookedcar.netframe.utils;

import android.util.Log;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

/**
 * 错误处理观察者(指observer)
 */
public abstract class ErrorHandlingObserver<T> extends io.reactivex.observers.DisposableObserver<T> {
    @Override
    public void onNext(@io.reactivex.annotations.NonNull T value) {

    }

    @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        LogUtils.logError("-->server error is " + e);
        //处理异常
        if (!NetworkUtils.isConnected(AppApplication.getInstance())) {
            ToastUtils.showToast(AppApplication.getInstance(), "没有网络连接");
        }
        ToastUtil.clearToast("server error is " + e);
    }

    @Override public void onComplete() {
        Log.d("nora", "onComplete: comdisposObserver");
        // Only completion disposes here; onError logs and toasts but leaves disposal to the
        // stream's own termination.
        dispose();
    }
}
