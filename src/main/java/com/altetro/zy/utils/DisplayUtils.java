package com.altetro.zy.utils;

import com.altetro.zy.Frame;

/**
 * Screen size and dp conversion, read from the context that Frame.init(...) was given.
 */
public class DisplayUtils {

    public static int getScreenWidth() {
        return Frame.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Frame.getDisplayMetrics().heightPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int dp2px(float dp) {
        return (int) (dp * Frame.getDisplayMetrics().density + 0.5f);
    }
}
