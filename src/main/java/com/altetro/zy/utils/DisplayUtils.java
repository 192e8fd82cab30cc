package com.altetro.zy.utils;

import com.altetro.zy.Frame;

/**
 * Screen size and dp conversion, read from the context that Frame.init(...) was given.
 */
public class DisplayUtils {

    public static int getScreenWidth() {
        return Frame.getDisplayMetrics2().widthPixels;
    }

    public static int getScreenHeight() {
        return Frame.getDisplayMetrics2().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int dp2px(float dp) {
        return (int) (dp * Frame.getDisplayMetrics2().density + 0.5f);
    }
}
