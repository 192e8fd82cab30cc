package com.MelvaLor.PayPlugin;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The pay plugin's drawing surface. Its surface events go to the plugin's native side (the
 * "ucpayplugin" library that PluginImage loads) once that side has set nativeReady and
 * nativeHandle; until then PluginSurfaceCallback passes nothing on.
 */
public class PluginSurfaceView extends SurfaceView {

    final Object surfaceLock = new Object();
    volatile boolean nativeReady;
    volatile long nativeHandle;

    public PluginSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(new PluginSurfaceCallback(this));
    }

    native void nativeSurfaceCreated(long handle);

    native void nativeSurfaceChanged(long handle, int format, int width, int height);

    native void nativeSurfaceDestroyed(long handle);
}
