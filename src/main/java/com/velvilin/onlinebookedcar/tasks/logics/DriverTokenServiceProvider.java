/*
 * Fetches a driver token synchronously from the main base URL through a small Retrofit interface
 * declared in the class itself.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import com.velvilin.onlinebookedcar.data.entity.Token;
import com.velvilin.utils.LogUtils;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.BaseApiService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class DriverTokenServiceProvider extends BaseApiService<DriverTokenServiceProvider.TokenService> {

    public DriverTokenServiceProvider() {
        super(ServerUrls.getMainBaseUrl(), DriverTokenServiceProvider.TokenService.class);
    }

    public Token reqTokenInfo() {
        try {
            // execute() blocks the calling thread until the response arrives, so this must not run
            // on a thread that cannot wait.
            Response<Token> response = service.reqTokenInfo("").execute();
            // Retrofit gives a null body for a non-success HTTP status, so null can come back here
            // as well as from the catch below.
            return response.body();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logDebug("-->requestToke exception is " + e.getMessage());
            return null;
        }
    }

    public interface TokenService {
        @FormUrlEncoded
        @POST("/driver/token")
        Call<Token> reqTokenInfo(@Field("placeholder") String placeholder);
    }
}
