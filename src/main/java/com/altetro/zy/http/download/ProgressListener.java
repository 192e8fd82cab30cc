package com.altetro.zy.http.download;

/**
 * Hears how many bytes of a response body have been read.
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
