/*
 * Reads and writes screen brightness in two places: the system-wide settings table through a
 * ContentResolver, and the brightness of one activity window. System values are read and written
 * as raw integers, while setWindowBrightness maps a 0 to 255 value onto the window's 0 to 1
 * fraction. All methods are static and keep no state, so they can be called in any order.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;

/**
 * 功能描述:亮度工具类
 */

public class BrightnessUtils {
    /**
     * 是否开启自动亮度调节
     */
    public static boolean isAutoBrightnessEnabled(final ContentResolver resolver) {
        // Stays 0 when the mode setting is missing, and since 0 is not the automatic mode constant
        // the method then reports false.
        int mode = 0;
        boolean result;
        try {
            mode = android.provider.Settings.System.getInt(resolver, SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (mode == SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 开启自动亮度调节
     */
    public static void enableAutoBrightness(Context ctx) {
        android.provider.Settings.System.putInt(ctx.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 将亮度设置为最低
     */
    public static void resetBrightnessToMin(Context ctx) {
        android.provider.Settings.System.putInt(ctx.getContentResolver(), SCREEN_BRIGHTNESS, 0);
    }

    /**
     * 获得当前屏幕的亮度
     */
    public static int getBrightness(Context ctx) {
        // Any exception, including a missing setting, leaves this 0 default, so callers cannot
        // tell a failed read from a real minimum.
        int nowBrightnessValue = 0;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nowBrightnessValue;
    }

    /**
     * 设置窗口的亮度值
     */
    public static void setWindowBrightness(Context activity, int brightness) {
        // The context must really be an Activity, otherwise this cast throws ClassCastException.
        Window window = ((Activity) activity).getWindow();
        // The value is divided by 255, e.g. 128 becomes about 0.502 and 255 becomes 1.0; the
        // attributes must be written back with setAttributes for the change to apply.
        WindowManager.LayoutParams lp = window.getAttributes();
        // Apply the new brightness to screen
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        window.setAttributes(lp);
    }

    /**
     * 这里是设置系统的亮度。当调节完成后，需要调用contentResolver.notifyChange方法。
     */
    public static void setSystemBrightness(final ContentResolver contentResolver, int brightness) {
        Uri uri = android.provider.Settings.System.getUriFor(SCREEN_BRIGHTNESS);
        android.provider.Settings.System.putInt(contentResolver, SCREEN_BRIGHTNESS, brightness);
        // Notifying on the brightness setting's URI lets ContentObservers registered for that
        // setting react to the new value.
        contentResolver.notifyChange(uri, null);

    }
}
