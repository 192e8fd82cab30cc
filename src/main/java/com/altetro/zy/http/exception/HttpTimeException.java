package com.altetro.zy.http.exception;

/**
 * A request that failed on the way, with the cause's message.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String message) {
        super(message);
    }
}
