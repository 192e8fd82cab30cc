package com.velvilin.onlinebookedcar.netframe.utils;

import com.velvilin.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a whole response (for example a ServerModel envelope, which it does not unwrap).
 * Subclasses override onNext and, when they need it, onError; the base only logs errors and
 * never shows a toast. One instance may serve several requests (a screen's refresh and paging);
 * dispose() ends all of them.
 */
public abstract class ResponseSubscriber<T> implements Observer<T>, Disposable {

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onSubscribe(Disposable d) {
        subscriptions.add(d);
    }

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

    @Override
    public void dispose() {
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }
}
