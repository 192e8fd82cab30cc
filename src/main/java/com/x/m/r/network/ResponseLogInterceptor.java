package com.x.m.r.network;

import com.velvilin.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each response's URL, status code and body. The body is read through a peeked copy (at most
 * MAX_LOGGED_BYTES), so the caller still gets the whole body.
 */
public class ResponseLogInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BYTES = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String body = response.peekBody(MAX_LOGGED_BYTES).string();
        LogUtils.logDebug("-->response " + response.code() + " of " + request.url() + " is " + body);
        return response;
    }
}
