/*
 * Uploads an image file to two server endpoints through Retrofit, sending account tokens and a
 * request signature with it. Both methods take the same steps: they read the three stored tokens,
 * serialize the sign argument into a JSON body, and put the tokens, a millisecond timestamp, a
 * 12-character random value and fixed format fields into a map that is hashed with MD5. The file
 * and every field then go out as separate multipart parts. The result reaches the given observer
 * after ResponseTransformer is applied.
 */
package com.x.m.r.d4;

import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.UploadParam;
import com.velvilin.onlinebookedcar.data.entity.UploadResult;
import com.velvilin.onlinebookedcar.data.entity.UploadResultNew;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.ParamHashMap;
import com.velvilin.utils.RandomStrings;
import com.x.m.r.account.AccountHolder;
import com.ixsavo.api.DriverApi2;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.RetrofitFactory;
import com.common.lib.rx.transformers.ResponseTransformer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadRepository {
    public void uploadPicture(File file, String sign, final ServerModelObserver<UploadResult> observer){
        // A new service instance is created on each call from the current base URL.
        DriverApi2 apiService = RetrofitFactory.createService(ServerUrls.getBaseUrl(), DriverApi2.class);
        String accessToken = AccountHolder.AccessTokenProvider.get(AppApplication.getInstance());
        String secretToken = AccountHolder.SecretTokenProvider.get(AppApplication.getInstance());
        String userToken = AccountHolder.UserTokenProvider.get(AppApplication.getInstance());

        UploadParam param = new UploadParam();
        param.setSign(sign);
        // Removing backslashes leaves the JSON without escape characters; this same string is both
        // signed and sent as post_body.
        String bodyString = new Gson().toJson(param).replace("\\","");
        //参数签名字串
        ParamHashMap signParams = new ParamHashMap<>();
        signParams.put("access_token",accessToken);
        signParams.put("secret_token",secretToken);
        signParams.put("user_token",userToken);
        // The timestamp and once are kept in locals so the form fields carry the same values that
        // went into the signed map.
        String timestamp = String.valueOf(System.currentTimeMillis());
        signParams.put("timestamp",timestamp);
        new RandomStrings();
        String once = RandomStrings.randomString(12);
        signParams.put("once", once);
        signParams.put("attach", "");
        signParams.put("format", "JSON");
        signParams.put("version", "1.0");
        LogUtils.logDebug("-->bodyString is "+bodyString);
        signParams.put("post_body", bodyString);

        // This logged digest is taken before sign_type is added to the map.
        LogUtils.logDebug("-->signed string is "+ DensityUtils.md5(signParams.toString()));
        signParams.put("sign_type", "MD5");

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);

        new RandomStrings();
        // The arguments are positional, so their order has to match the uploadPic declaration in
        // DriverApi2; the last one is the MD5 of the map as it stands now, with sign_type
        // included.
        apiService.uploadPic(
                toTextBody("driver.common.uploadpic"),
                fileBody,
                toTextBody(sign),
                toTextBody(accessToken),
                toTextBody(secretToken),
                toTextBody(userToken),
                toTextBody(timestamp),
                toTextBody(once),
                toTextBody(""),
                toTextBody("JSON"),
                toTextBody("1.0"),
                toTextBody(bodyString),
                toTextBody("MD5"),
                toTextBody(DensityUtils.md5(signParams.toString())))
                .compose(new ResponseTransformer<>()).subscribeWith(observer);
    }

    /**
     * Follows the same steps as uploadPicture and differs only in the method name field, the
     * endpoint and the UploadResultNew result type.
     */
    public void uploadMoneyCode(File file, String sign , final ServerModelObserver<UploadResultNew> observer){
        DriverApi2 apiService = RetrofitFactory.createService(ServerUrls.getBaseUrl(), DriverApi2.class);
        String accessToken = AccountHolder.AccessTokenProvider.get(AppApplication.getInstance());
        String secretToken = AccountHolder.SecretTokenProvider.get(AppApplication.getInstance());
        String userToken = AccountHolder.UserTokenProvider.get(AppApplication.getInstance());

        UploadParam param = new UploadParam();
        param.setSign(sign);
        String bodyString = new Gson().toJson(param).replace("\\","");
        //参数签名字串
        ParamHashMap signParams = new ParamHashMap<>();
        signParams.put("access_token",accessToken);
        signParams.put("secret_token",secretToken);
        signParams.put("user_token",userToken);
        String timestamp = String.valueOf(System.currentTimeMillis());
        signParams.put("timestamp",timestamp);
        new RandomStrings();
        String once = RandomStrings.randomString(12);
        signParams.put("once", once);
        signParams.put("attach", "");
        signParams.put("format", "JSON");
        signParams.put("version", "1.0");
        LogUtils.logDebug("-->bodyString is "+bodyString);
        signParams.put("post_body", bodyString);

        LogUtils.logDebug("-->signed string is "+ DensityUtils.md5(signParams.toString()));
        signParams.put("sign_type", "MD5");

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);

        new RandomStrings();
        // Here too the sent digest includes sign_type, unlike the logged one.
        apiService.uploadMoneyCode(
                toTextBody("driver.user.uploadMoneyCode"),
                fileBody,
                toTextBody(sign),
                toTextBody(accessToken),
                toTextBody(secretToken),
                toTextBody(userToken),
                toTextBody(timestamp),
                toTextBody(once),
                toTextBody(""),
                toTextBody("JSON"),
                toTextBody("1.0"),
                toTextBody(bodyString),
                toTextBody("MD5"),
                toTextBody(DensityUtils.md5(signParams.toString())))
                .compose(new ResponseTransformer<>()).subscribeWith(observer);
    }
    /**
     * Wraps a plain string as a request part typed multipart/form-data.
     */
    private RequestBody toTextBody(String text){
        return RequestBody.create(MediaType.parse("multipart/form-data"),text);
    }
}
