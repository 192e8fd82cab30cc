/*
 * Groups the custom permission names for app messaging in one nested class, and each value starts
 * with the app's package name.
 */
package com.velvilin.onlinebookedcar;

/**
 * 权限常量
 */
public final class PermissionConstants {
    public static final class MessagePermissions {
        public static final String RECEIVE_MSG_PERMISSION = "com.velvilin.onlinebookedcar.permission.RECEIVE_MSG";
        public static final String MESSAGE_PERMISSION = "com.velvilin.onlinebookedcar.push.permission.MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = "com.velvilin.onlinebookedcar.permission.C2D_MESSAGE";
    }
}
