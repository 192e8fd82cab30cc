// Stand-in for the iFlytek MSC speech SDK: takes the "key=value,key=value" start parameters. A
// synthesizer only works after createUtility has been given an appid, as with the real SDK.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /** Returns null, and leaves speech unusable, when the parameters name no appid. */
    public static synchronized SpeechUtility createUtility(Context context, String paramText) {
        String appId = null;
        if (paramText != null) {
            for (String pair : paramText.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "appid".equals(pair.substring(0, eq).trim())) {
                    appId = pair.substring(eq + 1).trim();
                }
            }
        }
        if (appId == null || appId.isEmpty()) {
            return null;
        }
        utility = new SpeechUtility();
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
