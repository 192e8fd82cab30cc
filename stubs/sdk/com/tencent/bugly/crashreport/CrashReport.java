// Stand-in for Bugly's crash reporter (see Bugly.java): crashes are not uploaded; the app's own
// CrashHandler writes them to its log.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context) {
    }
}
