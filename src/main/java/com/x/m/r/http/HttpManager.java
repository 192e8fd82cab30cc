package com.x.m.r.http;

/**
 * The process-wide HTTP manager handed out by Frame.getHttpManager(). No caller uses a member yet.
 */
public class HttpManager {

    HttpManager() {
    }
}
