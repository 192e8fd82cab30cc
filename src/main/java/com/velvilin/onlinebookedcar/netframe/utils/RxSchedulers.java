package com.velvilin.onlinebookedcar.netframe.utils;

import com.vendor.lib.shared.android.MainThreadSchedulers;
import com.vendor.lib.shared.schedulers.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class RxSchedulers {
    /**
     * Work is subscribed on the IO scheduler and results arrive on the Android main thread, so
     * subscribers can update views.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {

            @Override public ObservableSource<T> apply(Observable<T> observable) {

                return observable.subscribeOn(SchedulerProvider.io())
                        .observeOn(MainThreadSchedulers.main());
            }
        };

    }
    /**
     * Same as ioToMainTransformer, but CPU-bound work runs on the computation scheduler.
     */
    public static <T> ObservableTransformer<T, T> computationToMainTransformer() {
        return new ObservableTransformer<T, T>() {

            @Override public ObservableSource<T> apply(Observable<T> observable) {

                return observable.subscribeOn(SchedulerProvider.computation())
                        .observeOn(MainThreadSchedulers.main());
            }
        };

    }
}
