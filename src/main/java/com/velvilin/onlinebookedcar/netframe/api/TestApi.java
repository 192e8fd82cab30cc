package com.velvilin.onlinebookedcar.netframe.api;

/**
 * The service interface TestServiceImpl is built for; it declares no requests.
 */
public interface TestApi {
}
