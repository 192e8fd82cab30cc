package com.app.core.common.event;

/**
 * EventBus event with the outcome of grabbing a pushed order: 1 taken, 0 failed.
 */
public class GrabResultEvent {

    private final int value;

    public GrabResultEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
