package com.velvilin.onlinebookedcar.netframe.utils;

import com.velvilin.utils.LogUtils;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * flowable retry and run delay
 */
public class FlowableRetryWithDelay implements Function<Flowable<? super Throwable>, Publisher<?>> {

    /**
     * The retry count limits how many errors are answered with a delay instead of a failure.
     */
    private final int retryCount;
    private final int retryDelay;

    /**
     *
     * @param retryCount the mumber of retry attempts.
     * @param retryDelay the delay between retry attemps.
     */
    public FlowableRetryWithDelay(final int retryCount, final int retryDelay) {
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
    }
    @Override
    public Publisher<?> apply(Flowable<? super Throwable> flowableErroes) throws Exception {
        final Throwable[] lastError = new Throwable[1];
        return flowableErroes
                .zipWith(Flowable.range(1,retryCount + 1), new BiFunction<Object, Integer, Integer>() {

                    // The throwable is kept for the final failure and the attempt number passes on.
                    @Override public Integer apply(Object throwable, Integer integer) throws Exception {
                        lastError[0] = (Throwable) throwable;
                        LogUtils.logDebug("-->integer is " + integer);
                        return integer;
                    }
                })
                .flatMap(new Function<Integer, Publisher<?>>() {
                    @Override public Publisher<?> apply(Integer errorCount) throws Exception {

                        // The test is less-than-or-equal. With retryCount 3, errors 1 to 3 wait
                        // retryDelay milliseconds and error 4 fails, so there are at most
                        // retryCount retries.
                        if (errorCount <= retryCount) {
                            LogUtils.logDebug("-----errorCount is " + errorCount);
                            return Flowable.timer(retryDelay, TimeUnit.MILLISECONDS);
                        } else {
                            // The original error goes downstream.
                            return Flowable.error(lastError[0]);
                        }
                    }
                });
    }
}
