/*
 * Downloads an audio file over HTTP into a fixed folder on external storage and remembers where it
 * was saved. download() wraps the blocking downloadToFile() in an Observable and records the url
 * in pendingUrls first, so a repeated url is not fetched again by the same instance. The
 * subscriber then stores the resulting path in pathCache, keyed by url. isDownloaded() defers to
 * DownloadUtils rather than to either collection.
 */
package com.x.m.r.audio;

import android.content.Context;
import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.utils.DownloadUtils;
import com.velvilin.utils.LogUtils;
import com.common.lib.rx.transformers.ResponseTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class AudioDownloader {

    Context context;

    /**
     * Maps a source url to the absolute path its download was saved at; in this class it is
     * written only by the subscriber in download().
     */
    ArrayMap<String, String> pathCache = new ArrayMap<>();

    // 参与下载的队列
    Set<String> pendingUrls = new HashSet<>();

    /**
     * Blocks until the whole body is copied, then returns the saved file's absolute path; returns
     * null when the URL is malformed or any I/O step throws.
     */
    private String downloadToFile(String fileUrl){
        LogUtils.logDebug("----toSaveToFile is "+ fileUrl);
        HttpURLConnection httpUrlConn = null;
        try {
            URL url = new URL(fileUrl);
            httpUrlConn = (HttpURLConnection) url.openConnection();
            String sdCardDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "shayijiao"
                    + File.separator
                    + "driverzhuanche";

            File parentFile =
                    new File(sdCardDir);

            if (!parentFile.exists()){
                parentFile.mkdirs();
            }

            // Takes everything from the last slash on, slash included: for .../voice/a.mp3 the
            // name is /a.mp3, which File(parent, name) still resolves to a.mp3 inside the folder.
            String name = fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());

            File file = new File(parentFile, name);
            file.createNewFile();

            // Opening the input stream sends the request; the false flag truncates an existing
            // file, so a re-download overwrites it rather than appending.
            try (InputStream input = httpUrlConn.getInputStream();
                 FileOutputStream output = new FileOutputStream(file, false)) {
                byte[] buffer = new byte[1024];
                // 循环读取并写入文件
                int i;
                while ((i = input.read(buffer)) != -1) {
                    output.write(buffer, 0, i);
                }
            }

            return file.getAbsolutePath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, after both streams have been closed by the
            // inner try.
            if (httpUrlConn != null) {
                httpUrlConn.disconnect();
            }
        }
        return null;
    }


    public boolean isQueued(String url){
        return pendingUrls.contains(url);
    }

    public boolean isDownloaded(String url){

        return DownloadUtils.isFileDownloaded(url);
    }

    public void download(final String url){


        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                LogUtils.logDebug("-subscribe--thread name is "+ Thread.currentThread().getName());

                if (!TextUtils.isEmpty(url)){
                    // add() returns false for a url already recorded, so a repeated call emits
                    // nothing; the url stays recorded whatever the download's outcome.
                    if (pendingUrls.add(url)){
                        String savedPath = downloadToFile(url);
                        if (!TextUtils.isEmpty(savedPath)){
                            e.onNext(savedPath);
                        }
                    }
                }
                // Completes in every case, so an empty url, a repeated url or a failed download
                // ends the stream without a value.
                e.onComplete();
            }
        })
                .compose(new ResponseTransformer<String>())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        LogUtils.logDebug("-----onNext threadName is " + Thread.currentThread().getName());
                        // Only reached with a non-empty path, because empty results are never
                        // emitted.
                        pathCache.put(url, value);
                    }
                });
    }
}
