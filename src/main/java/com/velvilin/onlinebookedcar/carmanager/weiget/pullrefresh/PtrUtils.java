package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.view.View;

public class PtrUtils {

    /**
     * A pull refreshes only when the content is scrolled to its top.
     */
    public static boolean checkContentCanBePulledDown(MyPtrLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
