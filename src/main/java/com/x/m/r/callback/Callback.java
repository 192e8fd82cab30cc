/*
 * Defines hooks over a result type T: concrete subclasses must implement onStart, onProgress,
 * onSuccess and onFinish, while the other hooks default to doing nothing.
 */
package com.x.m.r.callback;

public abstract class Callback<T> {

    public abstract void onStart();

    public abstract void onProgress(long current, long total);

    public abstract void onSuccess(T t);

    public void onError(Throwable throwable) {}

    public void onRetry() {}

    public abstract void onFinish();

    public void onCancel() {}

    public void onPause() {}

    public void onStop() {}
}
