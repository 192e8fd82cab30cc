package com.common.core.base.log.util;

/**
 * Log tag of the caller: the simple name of the class whose code asks for it.
 */
public final class LogTag {

    private LogTag() {
    }

    public static String getTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
