package com.app.core.remote.rx;

import com.velvilin.onlinebookedcar.data.entity.ServerModel;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Flowable counterpart of ResponseTransformer for ServerModel responses: the request runs on
 * the IO scheduler and the envelope, unchanged, reaches the subscriber (usually a
 * ServerModelSubscriber) on the Android main thread.
 */
public class ServerModelTransformer<T> implements FlowableTransformer<ServerModel<T>, ServerModel<T>> {

    @Override
    public Publisher<ServerModel<T>> apply(Flowable<ServerModel<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
