// Stand-in for Umeng analytics (a remote statistics service; its jar also needs Umeng's common
// SDK, which no registry here serves). Page and event reports go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
