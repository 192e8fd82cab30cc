package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;

/**
 * Shows toasts using the application context from AppApplication, so callers need no Activity. The
 * int overloads use the platform Toast with a string resource. showToast and showColoredToast go
 * through ToastUtils with the black color resource, and show passes straight to ToastUtils.
 */
public final class ToastUtil {

    public static void showLongToast(@StringRes int resId) {
        Context context = AppApplication.getInstance();
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示吐司
     *
     * @param message
     */
    public static void showToast(String message) {
        // Plain text toasts from this method take the colored ToastUtils path rather than the
        // platform Toast.
        showColoredToast(message);
    }

    public static void show(String message) {
        ToastUtils.show(message);
    }

    public static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }

    // 空实现
    public static void clearToast(String message) {

    }

    public static void showColoredToast(String message) {
        ToastUtils.show(message, ContextCompat.getColor(AppApplication.getInstance(), R.color.black));
    }

    public static void showShortToast(@StringRes int resId) {
        Context context = AppApplication.getInstance();
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

}
