/*
 * Application that keeps a static reference to itself and calls Frame.init in onCreate;
 * getInstance returns null before that point.
 */
package com.altetro.zy.base;

import android.app.Application;

import com.altetro.zy.Frame;

public class ZYApplication extends Application {

    private static ZYApplication instance;

    public static ZYApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Frame.init(this);
    }

}
