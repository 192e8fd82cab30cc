package com.app.lib.common.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx schedulers of the pickers' callers: the picked images are compressed on an IO thread before
 * the result goes back to the UI thread.
 */
public class SchedulerProvider {

    public static Scheduler observeScheduler() {
        return Schedulers.io();
    }
}
