// Stand-in for the NetEase NIM SDK: start options given to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** Folder for the SDK's own files; NIMClient.init creates it. Null = the app's files dir. */
    public String sdkStorageRootPath;
}
