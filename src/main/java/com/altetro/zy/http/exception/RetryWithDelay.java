/*
 * Decides, for each error the upstream emits, whether to resubscribe after a growing delay or to
 * give up, in the Function shape RxJava's retryWhen expects. Each error is paired with a 1-based
 * attempt number. Connection refusals, socket timeouts and TimeoutExceptions within the retry
 * budget get a timer, and the timer's emission is the signal to try again. Any other error, or one
 * past the budget, is re-emitted so the stream ends with it.
 */
package com.altetro.zy.http.exception;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 错误重连逻辑
 */

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private int maxRetries = 3;
    private long delayMillis = 3000L;
    /**
     * Extra wait added for each attempt after the first, so the delays grow linearly.
     */
    private long delayIncrement = 3000L;

    public RetryWithDelay() {

    }

    /**
     * Keeps the default 3000 ms increment.
     */
    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    public RetryWithDelay(int maxRetries, long delayMillis, long delayIncrement) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.delayIncrement = delayIncrement;
    }

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryAttempt>() {
                    @Override
                    public RetryAttempt apply(@NonNull Throwable throwable, @NonNull Integer integer) throws Exception {
                        return new RetryAttempt(throwable, integer);
                    }
                })
                .flatMap(new Function<RetryAttempt, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull RetryAttempt attempt) throws Exception {
                        if ((attempt.throwable instanceof ConnectException
                                || attempt.throwable instanceof SocketTimeoutException
                                || attempt.throwable instanceof TimeoutException)
                                && attempt.retryCount < maxRetries + 1) {
                            // With the defaults, attempts 1, 2 and 3 wait 3000, 6000 and 9000 ms.
                            // Attempt 4 fails the check above, since 4 < 4 is false.
                            return Observable.timer(delayMillis + (attempt.retryCount - 1) * delayIncrement, TimeUnit.MILLISECONDS);
                        }
                        // Ends the retry stream with the original error, so the subscriber sees
                        // the real cause rather than a generic one.
                        return Observable.error(attempt.throwable);
                    }
                });
    }

    /**
     * Pairs an error with its attempt number so the flatMap can use both.
     */
    private class RetryAttempt {
        private int retryCount;
        private Throwable throwable;

        public RetryAttempt(Throwable throwable, int retryCount) {
            this.retryCount = retryCount;
            this.throwable = throwable;
        }
    }
}
