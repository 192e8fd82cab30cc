// Stand-in for the NetEase NIM SDK: (un)registers observers of incoming messages (register = false
// removes the observer). Messages come from NimStandInServer.deliver.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStandInServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimStandInServer.observeMessages(observer, register);
    }
}
