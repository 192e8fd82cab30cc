package com.x.m.r.scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * App-wide timer whose callbacks run on the main thread: a one-shot delay in seconds, or a
 * repeating tick in milliseconds. stop() cancels everything that is pending.
 */
public class PollingScheduler {

    public interface PollingCallback {
        /**
         * @param count 0 for a one-shot delay; for a repeating tick, the number of earlier ticks
         *              (0, 1, 2, ...)
         */
        void onPoll(long count);
    }

    private static PollingScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized PollingScheduler getInstance() {
        if (instance == null) {
            instance = new PollingScheduler();
        }
        return instance;
    }

    /**
     * Calls the callback once, after the given number of seconds.
     */
    public void schedule(long seconds, final PollingCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onPoll(0L);
            }
        }, seconds * 1000L);
    }

    /**
     * Calls the callback every given number of milliseconds, the first time one period from now,
     * until stop().
     */
    public void interval(final long millis, final PollingCallback callback) {
        handler.postDelayed(new Runnable() {
            private long count;

            @Override
            public void run() {
                // Re-posted before the callback so that a stop() inside it also ends the ticks.
                handler.postDelayed(this, millis);
                callback.onPoll(count++);
            }
        }, millis);
    }

    /**
     * Cancels every pending delay and tick.
     */
    public static void stop() {
        getInstance().handler.removeCallbacksAndMessages(null);
    }
}
