/*
 * Reads the whole response body as text and parses it into a JSONObject, returned as the requested
 * type.
 */
package com.app.network.json;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import com.x.m.r.http.Logger;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final String TAG = "JsonResponseBodyConverter";

    @Override
    public T convert(ResponseBody value) throws IOException {
        @SuppressWarnings("unchecked")
        T result = null;
        try {
            // The cast is unchecked, so T must be JSONObject or a supertype, or the caller gets a
            // ClassCastException on use.
            result = (T) new JSONObject(value.string());
        } catch (JSONException e) {
            // Parse failures are logged and rethrown as IOException. Read errors also
            // propagate as IOException.
            Logger.error("Converter JSONException:" + e.getMessage(), new Object[0]);
            throw new IOException("Converter JSONException:" + e.getMessage(), e);
        }
        return result;
    }
}
