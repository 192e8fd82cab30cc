/*
 * Holds process-wide state for the library: the Context handed to init, plus the screen size read
 * right after it. The getters for assets, resources, configuration, theme, display metrics and
 * system services all go through getAppContext, so init must run first or they throw. Color,
 * drawable, loading view config and the HTTP manager are forwarded to their helper classes.
 */
package com.altetro.zy;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.DisplayMetrics;

import com.altetro.zy.utils.DisplayUtils;
import com.altetro.zy.utils.ResourceUtils;
import com.altetro.zy.widget.loadingview.LoadingViewConfig;
import com.altetro.zy.widget.loadingview.ZYLoadingView;
import com.x.m.r.http.HttpManager;
import com.x.m.r.http.Logger;

public class Frame {

    public static int screenHeight;
    public static int screenWidth;
    public static String TAG = "ZYFrame";
    private static Context context;
    public static boolean logEnabled = true;

    /**
     * Throws a NullPointerException with setup instructions when init has not run. Otherwise it
     * returns the application-level context derived from the stored one, so an Activity passed to
     * init is not handed back itself.
     */
    public static Context getAppContext() {
        synchronized (Frame.class) {
            if (context == null) {
                throw new NullPointerException("Call XFrame.init(context) within your Application onCreate() method."
                        + "Or extends XApplication");
            }
            return context.getApplicationContext();
        }
    }

    public static AssetManager getAssets() {
        return Frame.getAppContext().getAssets();
    }

    public static int getColor(@ColorRes int colorRid) {
        return ResourceUtils.getColor(colorRid);
    }

    public static Configuration getConfiguration() {
        return getResources().getConfiguration();
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ResourceUtils.getDrawable(id);
    }

    public static LoadingViewConfig getLoadingView() {
        return ZYLoadingView.getConfig();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Frame.getResources().getDisplayMetrics();
    }

    public static HttpManager getHttpManager() {
        return Logger.getHttpManager();
    }

    public static Resources getResources() {
        return Frame.getAppContext().getResources();
    }

    public static Resources.Theme getTheme() {
        return Frame.getAppContext().getTheme();
    }

    public static Object getSystemService(String name) {
        return Frame.getAppContext().getSystemService(name);
    }

    /**
     * 全局初始化工作
     */
    public static void init(Context context) {
        // Screen width and height stay 0 until this point, since static int fields default to
        // zero. They are read once here, and nothing in this class updates them later, for example
        // after rotation.
        Frame.context = context;
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
    }

}
