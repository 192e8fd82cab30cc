/*
 * Runs resumable HTTP downloads through Retrofit and RxJava, one at a time per URL. startTask
 * requests the bytes from the task's saved progress onward, writes them to the file on an IO
 * thread and reports to a DownloadObserver on the main thread. The observers map, keyed by URL,
 * marks running downloads and is how pause and stop reach the subscription. The tasks set holds
 * every task that already has a service.
 */
package com.altetro.zy.http.download;

import com.altetro.zy.http.exception.HttpTimeException;
import com.altetro.zy.http.exception.RetryWithDelay;
import com.app.network.json.JsonConverterFactory;
import io.reactivex.functions.Function;
import com.app.lib.common.scheduler.SchedulerProvider;
import com.x.m.r.service.DownloadService;
import com.x.m.r.ui.UiSchedulers;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private volatile static DownloadManager instance;

    /**
     * 正在执行的任务集合
     */
    private Set<DownloadTask> tasks = new HashSet<>();

    /**
     * 订阅者
     */
    private HashMap<String, DownloadObserver> observers
            = new HashMap<>();


    /**
     * 获取单例对象
     */

    public static DownloadManager getInstance() {

        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null)
                    instance = new DownloadManager();
            }
        }
        return instance;
    }

    public void cancelTask(DownloadTask task) {
        stopTask(task);
    }

    /**
     * 暂停某任务
     */
    public void pauseTask(DownloadTask task) {
        if (task == null)
            return;
        task.setState(DownloadState.PAUSE);
        task.getListener()
                .onPause();
        if (observers.containsKey(task.getUrl())) {
            // Removing the observer lets a later startTask for this url subscribe again. Disposing
            // it ends the running download.
            observers.remove(task.getUrl()).dispose();
        }
    }

    /**
     * 开始下载
     */
    public void startTask(final DownloadTask task) {
        if (task == null)
            return;
        // An observer already stored under this URL means a download is in progress, so a second
        // start is ignored.
        DownloadObserver observer = observers.get(task.getUrl
                ());
        if (observer != null)
            return;
        observer = new DownloadObserver(task);
        observers
                .put(task.getUrl(), observer);

        DownloadService service;
        // A task seen before keeps its service, and with it the OkHttp client whose interceptor
        // holds the observer from the first start. Progress of a resumed download is therefore
        // reported through that first observer.
        if (tasks.contains(task)) {
            service = task.getService();
        } else {
            ProgressInterceptor interceptor =
                    new ProgressInterceptor(observer);
            //手动创建一个OkHttpClient并设置超时时间
            OkHttpClient.Builder builder =
                    new OkHttpClient.Builder();
            // Only the connect timeout uses the task's value, in seconds (6 by default).
            builder.connectTimeout(task.getTimeout(),
                    TimeUnit.SECONDS);
            builder.addInterceptor(interceptor);
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create
                            ())
                    .baseUrl(task.getBaseUrl())
                    .build();

            service = retrofit.create(DownloadService.class);
            task.setService(service);
            tasks.add(task);
        }
        // The Range header resumes from the saved progress. With 500 bytes saved it sends
        // bytes=500-, and with none it sends bytes=0- for the whole file.
        service.download("bytes=" + task
                .getProgress() + "-", task.getUrl())
                //指定线程
                .subscribeOn(SchedulerProvider.io())
                .unsubscribeOn(SchedulerProvider.io())
                //失败后的retry配置
                .retryWhen(new RetryWithDelay())
                //读取下载写回的数据
                .map(new Function<ResponseBody, DownloadTask>() {
                    @Override
                    public DownloadTask
                    apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            writeToFile(responseBody, new File
                                    (task.getFileName()), task);
                        } catch (IOException e) {
                            // Wrapping the IOException in HttpTimeException sends the write
                            // failure down the stream to the observer's onError.
                            throw new HttpTimeException(e.getMessage());
                        }
                        return task;
                    }
                })
                //回调线程
                .observeOn(UiSchedulers.mainThread())
                //结果回调
                .subscribe(observer);
    }

    /**
     * 获取当前正在下载的任务集合
     */
    public Set<DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 下载完成后保存到文件
     *
     * @param body     下载的数据
     * @param file     保存的文件
     * @param task     下载任务
     * @throws IOException
     */
    public void writeToFile(ResponseBody body, File file, DownloadTask task) throws IOException {
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        long allLength;
        // A known total length, set by earlier progress reports, takes priority; otherwise the
        // body's own length is used.
        if (task.getTotalLength() == 0) {
            allLength = body.contentLength();
        } else
            allLength = task.getTotalLength();

        RandomAccessFile randomAccessFile = new
                RandomAccessFile(file, "rwd");
        try {
        FileChannel channelOut =
                randomAccessFile.getChannel();
        // Maps only the unwritten part of the file, from progress to the end, and puts incoming
        // chunks there in order. With total 1000 and progress 400, the mapped region is bytes 400
        // to 999, which is 600 bytes.
        MappedByteBuffer mappedBuffer =
                channelOut.map(FileChannel.MapMode.READ_WRITE,
                        task.getProgress(), allLength - task
                                .getProgress());
        byte[] buffer = new byte[1024 * 8];
        int len;
        while ((len = body.byteStream().read(buffer)) != -1) {
            mappedBuffer.put(buffer, 0, len);
        }
        body.byteStream().close();
        channelOut.close();
        } finally {
            randomAccessFile.close();
        }
    }


    /**
     * Pauses each known task, then empties both collections, so a later startTask for any of them
     * creates a new client and service.
     */
    public void pauseAll() {
        for (DownloadTask task : tasks) {
            pauseTask(task);
        }
        observers.clear();
        tasks.clear();
    }

    /**
     * Same as pauseTask except for the STOP state and the onStop callback; the task stays in the
     * tasks set.
     */
    public void stopTask(DownloadTask task) {
        if (task == null)
            return;
        task.setState(DownloadState.STOP);
        task.getListener()
                .onStop();
        if (observers.containsKey(task.getUrl())) {
            observers.remove(task.getUrl()).dispose();
        }
    }

    public void stopAll() {
        for (DownloadTask task : tasks) {
            stopTask(task);
        }
        observers.clear();
        tasks.clear();
    }

}
