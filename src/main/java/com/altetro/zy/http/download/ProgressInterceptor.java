/*
 * OkHttp interceptor that swaps each response's body for a ProgressResponseBody, so reading the
 * body reports progress to the given listener. Status and headers are carried over by newBuilder.
 */
package com.altetro.zy.http.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //拦截
        Response originalResponse =
                chain.proceed(chain.request());
        //包装响应体并返回
        return originalResponse.newBuilder().body
                        (new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
