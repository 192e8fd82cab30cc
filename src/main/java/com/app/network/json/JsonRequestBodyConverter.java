/*
 * Sends a request value as the body text of a UTF-8 JSON request.
 */
package com.app.network.json;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // Uses toString, so the value must render itself as JSON, as JSONObject does; a null value
        // throws NullPointerException.
        return RequestBody.create(JSON_MEDIA_TYPE, value.toString());
    }
}
