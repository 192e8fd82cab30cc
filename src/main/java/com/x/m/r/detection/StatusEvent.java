package com.x.m.r.detection;

/**
 * Posted on EventBus to ask a score report to run its check again (1).
 */
public class StatusEvent {
    private final int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getFlag() {
        return status;
    }
}
