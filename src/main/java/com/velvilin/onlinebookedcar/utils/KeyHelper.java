/*
 * Returns two key strings from native code in the icrs library, loaded when the class initializes.
 */
package com.velvilin.onlinebookedcar.utils;

public class KeyHelper {

    /**
     * 获取app key
     */
    public native String getAppKey();

    /**
     * 获取s key
     */
    public native String getSKey();

    static {
        System.loadLibrary("icrs");
    }

}
