// Stand-in for AMap's search error type: only the success code that the stand-in searches answer with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
