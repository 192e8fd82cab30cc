// Stand-in for the NetEase NIM SDK: the online status reported to AuthServiceObserver.observeOnlineStatus.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    LOGINING,
    LOGINED,
    /** The account logged in on another device; this one was put offline. */
    KICKOUT,
    /** Another client of the same account put this one offline. */
    KICK_BY_OTHER_CLIENT,
    /** The server refused the account or token. */
    PWD_ERROR;

    /** True for the statuses after which the SDK does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == PWD_ERROR;
    }
}
