package com.x.m.r.network;

import android.content.Context;

import com.velvilin.onlinebookedcar.AppApplication;
import com.x.m.r.account.AccountHolder;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common request fields to every form-encoded request: the three login tokens
 * (access_token, secret_token, user_token, read from AccountHolder on each request) and the
 * timestamp in milliseconds, under the names UploadRepository also uses in its multipart
 * uploads. A field the request already carries is left as it is. Other bodies pass unchanged.
 */
public class SignInterceptor implements Interceptor {

    /**
     * The form of the latest form-encoded request, as "name=value&..."; empty before the first.
     */
    private volatile String requestParams = "";

    public String getRequestParams() {
        return requestParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            params.append(form.name(i)).append('=').append(form.value(i)).append('&');
        }
        Context context = AppApplication.getInstance();
        addIfAbsent(form, builder, params, "access_token", AccountHolder.AccessTokenProvider.get(context));
        addIfAbsent(form, builder, params, "secret_token", AccountHolder.SecretTokenProvider.get(context));
        addIfAbsent(form, builder, params, "user_token", AccountHolder.UserTokenProvider.get(context));
        addIfAbsent(form, builder, params, "timestamp", String.valueOf(System.currentTimeMillis()));
        requestParams = params.toString();
        return chain.proceed(request.newBuilder().method(request.method(), builder.build()).build());
    }

    private static void addIfAbsent(FormBody form, FormBody.Builder builder, StringBuilder params,
                                    String name, String value) {
        for (int i = 0; i < form.size(); i++) {
            if (name.equals(form.name(i))) {
                return;
            }
        }
        builder.add(name, value);
        params.append(name).append('=').append(value).append('&');
    }
}
