/*
 * Response for a token request: the BaseResult fields plus a result Body holding the access token,
 * secret token and expiry, which Gson's SerializedName maps from snake_case JSON keys.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Token response entity
 * <br/>
 * 类描述   请求Token的响应实体类
 */

public class Token extends BaseResult implements Serializable {
    public Body result;

    public class Body implements Serializable {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("secret_token")
        public String secretToken;
        @SerializedName("expires_in")
        public String expiresIn;

        @Override
        public String toString() {
            return "Body{" +
                    "accessToken='" + accessToken + '\'' +
                    ", secretToken='" + secretToken + '\'' +
                    ", expiresIn='" + expiresIn + '\'' +
                    '}';
        }
    }
}
