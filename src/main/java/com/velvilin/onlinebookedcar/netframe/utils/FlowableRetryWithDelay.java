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
        return flowableErroes
                .zipWith(Flowable.range(1,retryCount), new BiFunction<Object, Integer, Integer>() {

                    // The throwable is dropped and only the attempt number passes on.
                    @Override public Integer apply(Object throwable, Integer integer) throws Exception {
                        LogUtils.logDebug("-->integer is " + integer);
                        return integer;
                    }
                })
                .flatMap(new Function<Integer, Publisher<?>>() {
                    @Override public Publisher<?> apply(Integer errorCount) throws Exception {

                        // The test is strict less-than. With retryCount 3, errors 1 and 2 wait
                        // retryDelay milliseconds and error 3 fails, so there are at most
                        // retryCount - 1 retries and retryCount 1 never retries.
                        if (errorCount < retryCount) {
                            LogUtils.logDebug("-----errorCount is " + errorCount);
                            return Flowable.timer(retryDelay, TimeUnit.MILLISECONDS);
                        } else {
                            // A new Throwable without a message goes downstream, not the original
                            // error.
                            return Flowable.error(new Throwable());
                        }
                    }
                });
    }
}
