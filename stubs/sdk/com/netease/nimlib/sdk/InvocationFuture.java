// Stand-in for the NetEase NIM SDK: the pending result of a request; the answer goes to the callback
// set here (on the main looper, after the call that made the request has returned).
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean answered;
    private boolean success;
    private T result;
    private int code;

    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (answered) {
            deliver();
        }
    }

    /** Used by the stand-in's services to answer. */
    public synchronized void answer(boolean success, T result, int code) {
        this.answered = true;
        this.success = success;
        this.result = result;
        this.code = code;
        deliver();
    }

    private void deliver() {
        final RequestCallback<T> target = callback;
        if (target == null) return;
        callback = null;
        final boolean ok = success;
        final T value = result;
        final int failCode = code;
        NimStandInServer.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    target.onSuccess(value);
                } else {
                    target.onFailed(failCode);
                }
            }
        });
    }
}
