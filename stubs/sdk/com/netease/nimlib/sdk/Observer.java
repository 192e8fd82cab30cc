// Stand-in for the NetEase NIM SDK: an observer registered with the SDK's observe... methods; called on the main looper.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
