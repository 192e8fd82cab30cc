package com.velvilin.onlinebookedcar.netframe.utils;

import com.velvilin.utils.LogUtils;

/**
 * Observer for a whole response (for example a ServerModel envelope, which it does not unwrap).
 * Subclasses override onNext and, when they need it, onError; the base only logs errors and
 * never shows a toast.
 */
public abstract class ResponseSubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logError("-->response error is " + e);
    }

    @Override
    public void onComplete() {
    }
}
