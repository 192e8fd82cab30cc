package com.app.lib.common.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app's streams work and answer on.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /** Where blocking work (requests, files) runs. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /** Where results are observed: the UI thread. */
    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
