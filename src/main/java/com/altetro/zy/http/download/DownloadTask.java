/*
 * Holds one download's URL, target file name, listener, progress, total length, state, timeout and
 * the Retrofit service built for it. DownloadManager and DownloadObserver read and update these
 * fields as the download runs. Both constructors derive the base URL from the full URL.
 */
package com.altetro.zy.http.download;

import com.x.m.r.callback.Callback;
import com.x.m.r.service.DownloadService;

public class DownloadTask {
    /**
     * downloadService 的baseUrl
     */
    private String baseUrl;
    /**
     * 下载回调
     */
    private Callback listener;
    /**
     * 当前下载进度
     */
    private long progress;
    /**
     * 保存在本地的文件名
     */
    private String fileName;
    /**
     * 下载链接
     */
    private String url;
    /**
     * 当前下载状态
     */
    private DownloadState state;
    /**
     * Retrofit 下载服务
     */
    private DownloadService service;
    /**
     * 文件总长度
     */
    private long totalLength;
    /**
     * 超时时长，单位s
     */
    private int timeout = 6;

    /**
     * 初始化 带回调 的Task
     *
     * @param url  下载连接
     * @param listener 用来接收回调
     */
    public DownloadTask(String url, Callback listener) {
        // The base URL is derived only here; a later setUrl call does not update it.
        setUrl(url);
        setBaseUrl(extractBaseUrl(url));
        setListener(listener);
    }

    /**
     * 初始化 不带回调 的Task
     *
     * @param url  下载连接
     */
    public DownloadTask(String url) {
        setUrl(url);
        setBaseUrl(extractBaseUrl(url));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getProgress() {
        return progress;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadService getService() {
        return service;
    }

    public DownloadState getState() {
        return state;
    }

    public Callback getListener() {
        return listener;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Connect timeout in seconds, 6 unless set. It is read when the manager first builds a client
     * for this task.
     */
    public int getTimeout() {
        return timeout;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setService(DownloadService service) {
        this.service = service;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取 baseUrl
     *
     * @param url 下载链接
     * @return baseUrl
     */
    protected String extractBaseUrl(String url) {
        String baseUrl = "";
        int indexProtocol = url.indexOf("://");
        if (indexProtocol != -1) {
            baseUrl = url.substring(0, indexProtocol + 3);
            url = url.substring(indexProtocol + 3);
        }
        // Searched after the scheme is cut off, so the slashes of :// are not matched.
        int indexSlash = url.indexOf("/");
        if (indexSlash != -1) {
            url = url.substring(0, indexSlash + 1);
        }
        return baseUrl + url;
    }

}
