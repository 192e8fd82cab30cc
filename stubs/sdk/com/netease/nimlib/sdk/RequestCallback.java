// Stand-in for the NetEase NIM SDK: the answer to a request (e.g. login); called on the main looper.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
