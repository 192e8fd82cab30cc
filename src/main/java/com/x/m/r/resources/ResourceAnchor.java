package com.x.m.r.resources;

/**
 * A class of the app's own jar: its class loader finds the resources packed beside the classes.
 */
public final class ResourceAnchor {

    private ResourceAnchor() {
    }
}
