// Stand-in for Tencent Bugly (remote crash reporting and app upgrades; its jar does not pass a
// desktop JVM's verifier and its hot-fix part needs Tinker, which no registry here serves).
// init sends nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
