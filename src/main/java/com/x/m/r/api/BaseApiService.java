/*
 * Base for API wrappers over a Retrofit service of type T. The constructor builds that service for
 * url through RetrofitFactory, using the TLS client when isHttps() returns true and the plain
 * client otherwise. Subclasses collect their Rx subscriptions in compositeDisposable and route
 * failures through doError, and release disposes all of those subscriptions.
 */
package com.x.m.r.api;

import com.velvilin.utils.LogUtils;
import io.reactivex.functions.Function;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseApiService<T>{

    protected final T service;
    public static final boolean HTTPS_ENABLED = Boolean.parseBoolean("true");
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected boolean isHttps = false;

    /**
     * isHttps() runs here before any subclass field is assigned, so an override must not read
     * subclass fields; the base field isHttps is already false at this point.
     */
    public BaseApiService(String url, Class<T> cls) {
        if(isHttps()){
            LogUtils.logDebug("-->is Https to getService class is " + cls);
            service = RetrofitFactory.createServiceWithSsl(url, cls, true);
        }else{
            LogUtils.logDebug("-->is not https to getService class is " + cls);
            service = RetrofitFactory.createServiceWithSsl(url,cls,false);
        }
    }

    protected boolean isHttps(){
        return isHttps;
    }

    /**
     * A null handler is ignored, and any exception thrown by the handler is printed rather than
     * passed on to the caller.
     */
    protected void doError(Function<Throwable,Void> onError,Throwable throwable){
        if(isNotNull(onError)){
            try{
                onError.apply(throwable);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    protected boolean isNotNull(Object object){
        return object != null;
    }

    /**
     * After dispose, RxJava's CompositeDisposable disposes anything added later at once, so
     * subscriptions added after release never stay live.
     */
    public void release(){
        LogUtils.logDebug("-->compositeDisposable size is " + compositeDisposable.size());
        compositeDisposable.dispose();
    }
}
