package com.ixsavo.api;

public class ServerUrls {

    private static final String serviceBaseUrl = "https://service.example/";

    public static final String ipBaseUrl = "http://203.0.113.10:8083";
    public static final String driverBaseUrl = "http://backend.example:8000/";

    private static final String testBaseUrl = "http://staging.example/";

    /**
     * 接口请求地址
     */
    public static String getIpBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, ipBaseUrl);
    }

    public static String getServiceBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, serviceBaseUrl);
    }

    /** Setting that points every base URL at another server (the backend replacement sets it to its own address). */
    public static final String SERVER_PROPERTY = "onlinebookedcar.server";

    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, driverBaseUrl);
    }

    public static String getMainBaseUrl() {
        return getBaseUrl();
    }
}
