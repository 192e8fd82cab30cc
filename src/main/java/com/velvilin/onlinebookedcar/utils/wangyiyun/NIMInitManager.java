package com.velvilin.onlinebookedcar.utils.wangyiyun;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.velvilin.utils.LogUtils;

/**
 * NetEase NIM set-up that runs once in the main process only: it follows the IM online status for
 * the log. Handling of messages and of a login elsewhere is WangyiYunHelper's.
 */
public class NIMInitManager {

    private static NIMInitManager instance;

    private final Observer<StatusCode> statusLogger = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            LogUtils.logInfo("---yunxin online status is " + statusCode);
        }
    };

    public static NIMInitManager getInstance() {
        if (instance == null) {
            instance = new NIMInitManager();
        }
        return instance;
    }

    /** register = true starts following the online status, false stops it. */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusLogger, register);
    }
}
