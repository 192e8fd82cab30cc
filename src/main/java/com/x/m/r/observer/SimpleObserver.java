package com.x.m.r.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that does nothing; subclasses override what they need.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
