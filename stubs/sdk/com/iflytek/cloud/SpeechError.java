// Stand-in for the iFlytek MSC speech SDK: the error handed to SynthesizerListener.onCompleted when a
// speech did not run to its end (the stand-in only makes one when a speech is stopped or cut off by the next).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int code, String description) {
        super(description + " (code " + code + ")");
    }
}
