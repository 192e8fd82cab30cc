/*
 * Declares two form-encoded Retrofit POSTs to /driver/api, each selecting the server operation
 * through the method field and returning a Flowable of a ServerModel reply.
 */
package com.ixsavo.api;

import com.velvilin.onlinebookedcar.data.entity.LogPostResult;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogApi {
    /**
     * Sends the log text in log_stream with no log_date field.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<LogPostResult>> uploadLog(@Field("method") String method, @Field("log_stream") String log);

    /**
     * Sends distance as the text of the float.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<UploadPointResult>> uploadPoints(@Field("method") String method, @Field("points") String points, @Field("distance") float distance, @Field("client_status") int client_status, @Field("client_remarks") String client_remarks);
}
