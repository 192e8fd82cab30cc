package com.velvilin.onlinebookedcar.netframe.utils;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class ObservableRetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int retryCount;
    private final int retryDelay;

    /**
     *
     * @param retryCount the mumber of retry attempts.
     * @param retryDelay the delay between retry attemps.
     */
    public ObservableRetryWithDelay(final int retryCount, final int retryDelay) {
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
    }
    @Override public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        // zipWith pairs each error with a number from range(1, retryCount + 1), so errors are counted
        // from 1, and zipWith completes once the range runs out.
        return observable
                .zipWith(Observable.range(1,retryCount + 1), new BiFunction<Throwable, Integer,
                        Object>() {
                    @Override public Object apply(Throwable throwable, Integer integer) throws Exception {
                        return integer > retryCount ? throwable : integer;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override public ObservableSource<?> apply(Object attemptOrError) throws Exception {

                        // With retryCount 3, errors 1, 2 and 3 resubscribe after retryDelay
                        // milliseconds and error 4 fails, so there are at most retryCount
                        // retries.
                        if (attemptOrError instanceof Integer) {
                            return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                        } else {
                            // Downstream gets the error that caused the last failure.
                            return Observable.error((Throwable) attemptOrError);
                        }
                    }
                });
    }
}
