// Stand-in for MobSDK (Mob's common SDK under ShareSDK): keeps the application context that
// ShareSDK's platforms share through.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
