/*
 * Connects a download's Rx stream and its byte-level progress to the task's Callback and
 * DownloadState. The Rx callbacks set START, FINISH or ERROR and forward to the listener.
 * onProgress, fed by the response body as it is read, updates the task's totals and posts progress
 * to the main thread.
 */
package com.altetro.zy.http.download;

import com.x.m.r.callback.Callback;
import com.x.m.r.observer.SimpleObserver;
import com.x.m.r.ui.UiSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class DownloadObserver<T> implements Observer<T>, ProgressListener {

    /**
     * 弱引用回调，方便任意时刻释放
     */
    private WeakReference<Callback> listenerRef;

    /**
     * 下载的任务
     */
    private DownloadTask task;

    /**
     * The running download, ended by dispose.
     */
    private Disposable disposable;

    public DownloadObserver(DownloadTask task) {
        // Held weakly so this observer does not keep the listener alive; every callback checks
        // that it is still present.
        this.listenerRef = new WeakReference<>(task.getListener());
        this.task = task;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
        if (listenerRef.get() != null) {
            listenerRef.get().onStart();
        }
        task.setState(DownloadState.START);
    }

    public void dispose() {
        disposable.dispose();
    }

    @Override
    public void onComplete() {
        if (listenerRef.get() != null) {
            listenerRef.get().onFinish();
        }
        task.setState(DownloadState.FINISH);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (listenerRef.get() != null) {
            listenerRef.get().onError(e);
        }
        task.setState(DownloadState.ERROR);
    }

    @Override
    public void onNext(@NonNull T t) {
        if (listenerRef.get() != null) {
            listenerRef.get().onSuccess(t);
        }
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // A resumed request reports only the remaining length, so the bytes already saved are
        // added back. For example, total 1000 with a 600-byte response and 100 bytes read gives
        // progress 500. Otherwise the response length becomes the total.
        if (task.getTotalLength() > contentLength) {
            bytesRead += task.getTotalLength() - contentLength;
        } else {
            task.setTotalLength(contentLength);
        }
        task.setProgress(bytesRead);
        if (listenerRef.get() != null) {
            Observable.just(bytesRead)
                    //通知主线程，更新UI
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onNext(Long value) {
                            super.onNext(value);
                            // Progress posted before a pause or stop can arrive afterwards. This
                            // check keeps it from setting the state back to DOWNLOAD or reaching
                            // the listener.
                            if (task.getState() == DownloadState.PAUSE ||
                                    task.getState() == DownloadState.STOP)
                                return;
                            task.setState(DownloadState.DOWNLOAD);

                            listenerRef.get().onProgress(value, task.getTotalLength());
                        }
                    });
        }
    }


}
