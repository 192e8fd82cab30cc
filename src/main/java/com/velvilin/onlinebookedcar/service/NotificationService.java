/*
 * Holds window parameters for a full-width, content-high, translucent overlay that takes no focus
 * but is told of touches outside it. It adds an overlay view to the window manager at most once,
 * tracked by a flag. It offers no binder.
 */
package com.velvilin.onlinebookedcar.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class NotificationService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View overlayView;
    /**
     * Set after the first add attempt; while true, addOverlayView does not add the same view
     * again.
     */
    private boolean added;
    
    @Override
    public void onCreate() {
        super.onCreate();
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,//宽度
                ViewGroup.LayoutParams.WRAP_CONTENT,//高度
                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,//类型
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,//响应的flags，响应外部的事件
                PixelFormat.TRANSLUCENT);//透明色
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means bind requests get no interface from this service.
        return null;
    }
    
    private void addOverlayView() {
        if (!added) {
            windowManager.addView(overlayView, layoutParams);
            overlayView.requestFocus();//获得焦点
        }
        added = true;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
