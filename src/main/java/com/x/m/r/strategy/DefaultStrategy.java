/*
 * No-op scheduling strategy: onSchedule returns the action unchanged and getScheduler returns
 * null. Its public constructor lets subclasses override either method.
 */
package com.x.m.r.strategy;

import rx.Scheduler;
import rx.functions.Action0;

public class DefaultStrategy {

    private static final DefaultStrategy INSTANCE = new DefaultStrategy();

    public DefaultStrategy() {

    }

    public static DefaultStrategy getDefault() {
        return INSTANCE;
    }

    public Action0 onSchedule(Action0 action) {
        return action;
    }

    public Scheduler getScheduler() {
        return null;
    }
}
