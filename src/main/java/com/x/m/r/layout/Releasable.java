package com.x.m.r.layout;

/**
 * Interface definition for an entity that holds something which can be released.
 */
public interface Releasable {

    /**
     * Releases what is held by this object.
     */
    void release();
}
