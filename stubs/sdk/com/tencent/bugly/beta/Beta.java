// Stand-in for Bugly's upgrade/hot-fix entry (see Bugly.java): there is no patch host (Tinker)
// here, so there is nothing to install.
package com.tencent.bugly.beta;

public class Beta {

    public static void installTinker() {
    }
}
