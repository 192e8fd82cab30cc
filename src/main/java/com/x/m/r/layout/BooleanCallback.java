package com.x.m.r.layout;

/**
 * Callback receiving a single boolean result.
 */
public interface BooleanCallback {
    /**
     * Carries only the outcome; the caller defines what true means.
     */
    void onResult(boolean b);
}
