// Stand-in for the NetEase NIM SDK: log in and out (against NimStandInServer). Login succeeds for
// any non-empty account and token; the answer comes on the main looper.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStandInServer;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> future = new InvocationFuture<>();
        NimStandInServer.login(info, future);
        return future;
    }

    public void logout() {
        NimStandInServer.logout();
    }
}
