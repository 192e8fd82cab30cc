package com.velvilin.onlinebookedcar.utils.wangyiyun;

import android.content.Context;

/**
 * An IM client of the app (WangyiYunHelper for NetEase NIM): set up, log in and out, watch the
 * server, and pass received messages on to the app.
 *
 * @param <T1> the batch of messages the client receives
 * @param <T2> the report of the account's other logged-in devices
 */
public interface ImClient<T1, T2> {

    /** Starts the IM SDK with the stored login, if any. */
    void init(Context context);

    /** Registers the observers of incoming messages and of the online status. */
    void registerObservers();

    /** Logs in with the stored account and token; the result goes to the callback. */
    boolean login(LoginCallback loginCallback);

    void logout(LogoutCallback logoutCallback);

    /** Passes received messages on to the app. */
    void handleMessages(T1 messages);

    void handleOnlineClients(T2 onlineClients);

    /** Removes the observers and logs out. */
    void release();

    interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed(int code, String message);
    }

    interface LogoutCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
