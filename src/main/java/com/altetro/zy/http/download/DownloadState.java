package com.altetro.zy.http.download;

/**
 * Where a DownloadTask stands.
 */
public enum DownloadState {
    START, DOWNLOAD, PAUSE, STOP, ERROR, FINISH
}
