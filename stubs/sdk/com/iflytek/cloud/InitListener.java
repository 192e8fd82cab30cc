// Stand-in for the iFlytek MSC speech SDK: told once, on the main looper, whether the synthesizer is ready (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
