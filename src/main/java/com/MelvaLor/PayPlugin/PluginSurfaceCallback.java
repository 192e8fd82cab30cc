/*
 * Forwards a SurfaceHolder's created, changed and destroyed events to native methods of the owning
 * PluginSurfaceView, passing its native handle. Each callback holds the view's surfaceLock and
 * calls native code only while nativeReady is set, so events that arrive while it is false are
 * dropped.
 */
package com.MelvaLor.PayPlugin;

import android.view.SurfaceHolder;

final class PluginSurfaceCallback implements SurfaceHolder.Callback {
	
	final PluginSurfaceView surfaceView;

	PluginSurfaceCallback(PluginSurfaceView view)
	{
		surfaceView = view;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		synchronized (surfaceView.surfaceLock)
		{
			if (surfaceView.nativeReady)
				surfaceView.nativeSurfaceChanged(surfaceView.nativeHandle, format, width, height);
			return;
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		synchronized (surfaceView.surfaceLock)
		{
			if (surfaceView.nativeReady)
				surfaceView.nativeSurfaceCreated(surfaceView.nativeHandle);
			return;
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		synchronized (surfaceView.surfaceLock)
		{
			if (surfaceView.nativeReady)
				surfaceView.nativeSurfaceDestroyed(surfaceView.nativeHandle);
			return;
		}
	}
}
