/*
 * Sends driver logs and location points to the main-base-URL log API. Each call passes a fixed
 * method-name string first, then the data, and runs the response through ServerModelTransformer
 * before it reaches the caller's ServerModelSubscriber.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import com.velvilin.onlinebookedcar.data.entity.LogPostResult;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.ixsavo.api.LogApi;
import com.ixsavo.api.ServerUrls;
import com.velvilin.utils.JsonUtils;
import com.x.m.r.api.BaseApiService;
import com.app.core.remote.rx.ServerModelTransformer;

import java.util.List;

public class CoordinateServiceProvider extends BaseApiService<LogApi> {


    public CoordinateServiceProvider() {
        super(ServerUrls.getMainBaseUrl(), LogApi.class);
    }

    public void postLog(String uploadlog, ServerModelSubscriber<LogPostResult> subscriber) {
        // subscribeWith returns the subscriber, but that value is dropped; the caller already
        // holds it.
        service.uploadLog("upload.log", uploadlog)
                .compose(new ServerModelTransformer<LogPostResult>())
                .subscribeWith(subscriber);
    }


    public void uploadCurrentPoint(List<List<String>> points, float distance, int clientStatus, String clientRemarks, ServerModelSubscriber<UploadPointResult> subscriber) {
        // The nested point lists are sent as one JSON string, not as separate form fields.
        String json = JsonUtils.toJson(points);
        service.uploadPoints("driver.lbs.updatepoint", json, distance, clientStatus, clientRemarks)
                .compose(new ServerModelTransformer<UploadPointResult>())
                .subscribeWith(subscriber);
    }

}
