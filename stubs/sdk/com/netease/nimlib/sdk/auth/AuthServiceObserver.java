// Stand-in for the NetEase NIM SDK: (un)registers observers of the online status and of the
// account's other devices (register = false removes the observer).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimStandInServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimStandInServer.observeStatus(observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        NimStandInServer.observeClients(observer, register);
    }
}
