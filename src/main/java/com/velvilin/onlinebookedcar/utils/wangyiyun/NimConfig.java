package com.velvilin.onlinebookedcar.utils.wangyiyun;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * Start options of the NetEase NIM SDK.
 */
public class NimConfig {

    /** The SDK keeps its files in "nim" under the app's private files folder. */
    public static SDKOptions buildOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = new File(context.getFilesDir(), "nim").getAbsolutePath();
        return options;
    }
}
