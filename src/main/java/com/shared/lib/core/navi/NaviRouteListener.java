package com.shared.lib.core.navi;

import com.velvilin.onlinebookedcar.utils.NaviLogListener;

/**
 * Navigation listener for route calculations. Every callback keeps NaviLogListener's body, so a
 * caller overrides only the ones it needs; Companion.getTag() gives the tag for its log lines.
 */
public class NaviRouteListener extends NaviLogListener {

    /** Reached as NaviRouteListener.Companion, the way the callers name it. */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public String getTag() {
            return "NaviRouteListener";
        }
    }
}
