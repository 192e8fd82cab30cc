/*
 * Supplies scheduler transformers to pass to compose, so upstream work runs on a background pool
 * and results reach the observer on the Android main thread.
 */
package com.velvilin.onlinebookedcar.netframe.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {

            @Override public ObservableSource<T> apply(Observable<T> observable) {

                // subscribeOn sets where subscription and upstream emission run; observeOn moves
                // everything after it to the main thread, so observer code may touch the UI.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }
    public static <T> ObservableTransformer<T, T> computationToMainTransformer() {
        return new ObservableTransformer<T, T>() {

            @Override public ObservableSource<T> apply(Observable<T> observable) {

                // Same pattern, but the upstream runs on the computation pool for CPU-bound work.
                return observable.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }
}
