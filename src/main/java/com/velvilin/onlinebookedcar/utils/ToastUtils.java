/*
 * Shows short toasts; every method ends in Toast.makeText with LENGTH_SHORT. Variants without a
 * context use the AppApplication instance, and the coloured ones wrap the text in one
 * ForegroundColorSpan. showToast, showShort and e are aliases of show and showError.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.velvilin.onlinebookedcar.AppApplication;

/**
 * Toast helper for the whole app. The kind (error, warning, success, info) only sets the text colour.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Uses the application as context, so it can be called where no activity is at hand.
     */
    public static void show(String message) {
        show(AppApplication.getInstance(), message);
    }

    public static void show(Context context, String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    public static void show(String message, int color) {
        SpannableString text = new SpannableString(String.valueOf(message));
        // The span covers the whole text, from 0 to its length, so every character takes the
        // colour.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message, Color.RED);
    }

    public static void e(String message) {
        showError(message);
    }

    public static void showWarning(String message) {
        show(message, Color.rgb(0xE6, 0x8A, 0x00));
    }

    public static void showSuccess(String message) {
        show(message, Color.rgb(0x2E, 0x7D, 0x32));
    }

    public static void showInfo(String message) {
        show(message, Color.BLUE);
    }
}
