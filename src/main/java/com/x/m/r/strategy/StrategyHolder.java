/*
 * Process-wide holder for one DefaultStrategy, which can be set at most once until reset.
 */
package com.x.m.r.strategy;

import org.jetbrains.annotations.TestOnly;

import java.util.concurrent.atomic.AtomicReference;

public final class StrategyHolder {

    private static final StrategyHolder INSTANCE = new StrategyHolder();
    private final AtomicReference<DefaultStrategy> strategy = new AtomicReference<>();

    StrategyHolder() {

    }

    public static StrategyHolder getInstance() {
        return INSTANCE;
    }


    public DefaultStrategy getStrategy() {
        // The compareAndSet means that when threads race, only one default is installed and every
        // caller reads the same winner.
        if (strategy.get() == null) {
            strategy.compareAndSet(null, DefaultStrategy.getDefault());
        }
        return strategy.get();
    }

    /**
     * Clears the slot so that a later setStrategy can succeed again.
     */
    @TestOnly
    public void reset() {
        strategy.set(null);
    }

    /**
     * Fails once any strategy is present, including the default that getStrategy installs, so it
     * must run before the first getStrategy or after reset.
     */
    public void setStrategy(DefaultStrategy newStrategy) {
        if (!strategy.compareAndSet(null, newStrategy)) {
            throw new IllegalStateException("Another strategy was already registered: " + strategy.get());
        }
    }
}
