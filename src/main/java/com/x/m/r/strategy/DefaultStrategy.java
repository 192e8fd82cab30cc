package com.x.m.r.strategy;

import rx.functions.a;
import rx.h;

public class DefaultStrategy {

    private static final DefaultStrategy INSTANCE = new DefaultStrategy();

    public DefaultStrategy() {

    }

    public static DefaultStrategy getDefault() {
        return INSTANCE;
    }

    /**
     * Returns the action unchanged; a subclass may override this to wrap it.
     */
    public a onSchedule(a action) {
        return action;
    }

    public h getScheduler() {
        return null;
    }
}
