package com.altetro.zy.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.altetro.zy.Frame;

/**
 * Colours and drawables from the application context that Frame.init(...) was given.
 */
public class ResourceUtils {

    public static int getColor(int colorRid) {
        return ContextCompat.getColor(Frame.getAppContext(), colorRid);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(Frame.getAppContext(), id);
    }
}
