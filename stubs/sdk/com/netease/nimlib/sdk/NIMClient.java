// Stand-in for the NetEase NIM SDK: the entry point. init() keeps the SDK folder and, given a
// LoginInfo, logs in by itself (as the SDK does with a stored login); getService() hands out the
// service stand-ins, which talk to NimStandInServer (see there for the hook that delivers messages).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        File dir = options != null && options.sdkStorageRootPath != null
                ? new File(options.sdkStorageRootPath) : new File(context.getFilesDir(), "nim");
        dir.mkdirs();
        if (info != null) {
            NimStandInServer.login(info, new InvocationFuture<LoginInfo>());
        }
    }

    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no NIM service " + serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }
}
