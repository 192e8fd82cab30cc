/*
 * Plain holder for a public int codeType and a public url string.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class UploadResultNew {

    public int codeType;
    public String url;
}
