/*
 * Wraps the driver app's remote calls. Each method passes an action string, such as
 * "driver.order.create", and its arguments to one method of the inherited service, then hands the
 * result to the caller. Results arrive in one of four ways: a ResponseSubscriber through the
 * io-to-main transformer, which gets the whole ServerModel; an observer through
 * ResponseTransformer; a ServerModelSubscriber through ServerModelTransformer; or plain Function
 * callbacks inside an anonymous ErrorHandlingObserver that is added to compositeDisposable. The
 * class keeps no state of its own beyond what it inherits, so the methods can be called in any
 * order.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import android.annotation.SuppressLint;
import android.util.Log;

import com.ixsavo.api.DriverApi;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.BaseApiService;
import io.reactivex.functions.Function;
import com.app.core.remote.rx.ServerModelTransformer;
import com.common.lib.rx.transformers.ResponseTransformer;
import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.CancelOrderInfoFull;
import com.velvilin.onlinebookedcar.data.entity.ClientConfig;
import com.velvilin.onlinebookedcar.data.entity.DriverCarInfo;
import com.velvilin.onlinebookedcar.data.entity.DriverDailyInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.HotPointResult;
import com.velvilin.onlinebookedcar.data.entity.KcartorMileInfo;
import com.velvilin.onlinebookedcar.data.entity.LicencePlateInfo;
import com.velvilin.onlinebookedcar.data.entity.LogPostResult;
import com.velvilin.onlinebookedcar.data.entity.LogUploadResult;
import com.velvilin.onlinebookedcar.data.entity.Message;
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeEntity;
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeInfoEntity;
import com.velvilin.onlinebookedcar.data.entity.MonthOnlineTimeEntity;
import com.velvilin.onlinebookedcar.data.entity.MsgDetailList;
import com.velvilin.onlinebookedcar.data.entity.MsgType;
import com.velvilin.onlinebookedcar.data.entity.NewDriverInfo;
import com.velvilin.onlinebookedcar.data.entity.OfflineResult;
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity;
import com.velvilin.onlinebookedcar.data.entity.OrderDetailListEntity;
import com.velvilin.onlinebookedcar.data.entity.PayModelBean;
import com.velvilin.onlinebookedcar.data.entity.Payment;
import com.velvilin.onlinebookedcar.data.entity.PaymentRecord;
import com.velvilin.onlinebookedcar.data.entity.RecommendConfig;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.ServicePayment;
import com.velvilin.onlinebookedcar.data.entity.SharedDriverBean;
import com.velvilin.onlinebookedcar.data.entity.SharedPassBean;
import com.velvilin.onlinebookedcar.data.entity.StopBean;
import com.velvilin.onlinebookedcar.data.entity.UpdateLicensePlate;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.FlowableRetryWithDelay;
import com.velvilin.onlinebookedcar.netframe.utils.ObservableRetryWithDelay;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Silences Android lint's CheckResult warnings for the whole class, which covers the results of
 * subscribeWith that several methods below do not keep.
 */
@SuppressLint("CheckResult")
public class DriverInterfaceImplServiec extends BaseApiService<DriverApi> {

    /**
     * Gives BaseApiService the base URL from ServerUrls and the DriverApi interface. Every method
     * below makes its request through the inherited service field.
     */
    public DriverInterfaceImplServiec() {
        super(ServerUrls.getBaseUrl(), DriverApi.class);
    }

    /**
     * retryWhen sits before the scheduler transformer, so a failed request is resubscribed, and
     * sent again, under ObservableRetryWithDelay(3, 1000) before the subscriber sees any onError.
     * The subscriber gets the whole ServerModel, so reading the server's status from it is the
     * caller's job. Location goes out as doubles here, while updateOnlineMode sends it as Strings.
     */
    public void online(double longitude, double latitude, String districtId, ResponseSubscriber<ServerModel<NewDriverInfo>> subscriber) {
        //上线加重试机制
        service.getNewDriverInfo(
                "driver.lbs.online",
                longitude,
                latitude,
                districtId
        ).retryWhen(new ObservableRetryWithDelay(3, 1000))
                .compose(RxSchedulers.<ServerModel<NewDriverInfo>>ioToMainTransformer()).subscribe(subscriber);
    }

    /**
     * Unlike online, this also sends driverId. The retry comes before ResponseTransformer, so only
     * errors from the request itself reach ObservableRetryWithDelay(2, 1000). Anything the
     * transformer raises goes straight to the observer.
     */
    public void requestOffline(String driverId, double longitude, double latitude,
                               ServerModelObserver<OfflineResult> observer) {
        service.getOfflineResult(
                "driver.lbs.offline",
                driverId,
                longitude,
                latitude
        ).retryWhen(new ObservableRetryWithDelay(2, 1000))
                .compose(new ResponseTransformer<>())
                .subscribe(observer);
    }

    /**
     * 获取司机当天的工作时间和收入状况
     *
     * @param point
     * @param successCallback
     * @param errorCallback
     * @param complateFunction
     */
    public void getuserbyQuery(String point, Function<ServerModel<DriverDailyInfo>, Void> successCallback,
                               Function<Throwable, Void> errorCallback, Function<Void, Void> complateFunction) {
        // Sends the point with the query action and retries the request under
        // ObservableRetryWithDelay(2, 2000) before ResponseTransformer. Each of the three
        // callbacks is wrapped in its own try/catch. An exception thrown by caller code is printed
        // and never turns into an error on this stream.
        this.service.getDriverDailyInfo("driver.user.getUserByQuery", point)
                .retryWhen(new ObservableRetryWithDelay(2, 2000))
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<ServerModel<DriverDailyInfo>>() {
                    @Override
                    public void onNext(@NonNull ServerModel<DriverDailyInfo> driverDailyInfoServerModel) {
                        super.onNext(driverDailyInfoServerModel);
                        LogUtils.logDebug("---getUserinfo is " + driverDailyInfoServerModel);
                        // A null successCallback is skipped, so the response is then only logged.
                        if (isNotNull(successCallback)) {
                            try {
                                successCallback.apply(driverDailyInfoServerModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // errorCallback gets the actual Throwable. A null callback is skipped and
                        // the failure is not reported any further.
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            // Under the RxJava contract onComplete never follows onError, so this
                            // callback runs only after a successful response. complateFunction is
                            // not null-checked. A null one throws NullPointerException, which the
                            // catch below prints. null is passed because the parameter type is
                            // Void.
                            complateFunction.apply(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("DriverInterface", "home onComplete: ");
                    }
                });
    }


    /**
     * All 26 values are Strings and go to sendOrder in the same order as this signature, from
     * longitude through clientImei. Because every slot has the same type, changing the order of
     * either list still compiles but sends values to the wrong fields. Unlike online there is no
     * retry, so a failed create is reported to the subscriber once.
     */
    public void offlineCreateOrder(String longitude, String latitude, String startPoint, String startAddr, String endPoint, String endAddr
            , String endPoiId, String routePathName, String planPoint, String passengerPhone, String appointmentTime, String isAppointment, String estimateTime,
                                   String isCarpool, String preprice, String distance, String passengerNumber, String startProvince, String startCity, String startDistrict, String startStreet,
                                   String endProvince, String endCity, String endDistrict, String endStreet,
                                   String clientImei, ServerModelObserver<SendedOrder> subscriber) {
        service.sendOrder("driver.order.create", longitude, latitude, startPoint, startAddr, endPoint, endAddr, endPoiId, routePathName, planPoint, passengerPhone,
                appointmentTime, isAppointment, estimateTime, isCarpool, preprice, distance, passengerNumber, startProvince, startCity, startDistrict, startStreet, endProvince, endCity, endDistrict,
                endStreet, clientImei).compose(new ResponseTransformer<>())
                .subscribe(subscriber);
    }

    /**
     * 请求订单详情
     *
     * @param orderNum
     * @param orderType
     * @param subscriber
     */
    public void getOrderInfo(String orderNum, String orderType, ServerModelSubscriber<FullOrderInfo> subscriber) {
        // Uses the ServerModelTransformer and ServerModelSubscriber pair, as do getAdById,
        // getMsgById and getCancelOrderInfo. No retry is attached.
        service.getFullOrderInfo("driver.order.getOrderInfo", orderNum, orderType)
                .compose(new ServerModelTransformer<>())
                .subscribe(subscriber);
    }

    /**
     * stationId and driverId are sent as ints to the "driver.user.updateStationState" action.
     * The subscriber gets the raw ServerModel on the main thread transformer path.
     */
    public void ruzhu(int stationId, int driverId, ResponseSubscriber<ServerModel<StopBean.StationListBean>> subscriber) {
        // getStationDetail sends the same stationId and driverId pair to read a station back.
        service.updateStationState("driver.user.updateStationState", stationId, driverId)
                .compose(RxSchedulers.<ServerModel<StopBean.StationListBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * onlineMode is forwarded as a String, exactly as given. No conversion or validation is done
     * here.
     */
    public void updateOnlineMode(String onlineMode, String longitude, String latitude, ResponseSubscriber<ServerModel<OfflineServiceHintEntity>> subscriber) {
        // The location arrives as Strings here, and the response is an OfflineServiceHintEntity
        // rather than the NewDriverInfo or OfflineResult returned by online and requestOffline.
        service.getOfflineServiceHint("driver.lbs.updateOnlineMode", onlineMode, longitude, latitude)
                .compose(RxSchedulers.<ServerModel<OfflineServiceHintEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取站点详情
     *
     * @param stationId
     * @param driverId
     * @param observer
     */
    public void getStationDetail(int stationId, int driverId, ServerModelObserver<StopBean.StationListBean> observer) {
        // The result of subscribeWith is not kept or added to compositeDisposable, so disposing
        // this request is left to the caller's observer.
        service.getStationInfo(
                "driver.user.getStationInfo",
                stationId,
                driverId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(observer);
    }

    /**
     * Same request as the method above, for a subscriber that reads the whole ServerModel itself.
     */
    public void getStationDetail(int stationId, int driverId, ResponseSubscriber<ServerModel<StopBean.StationListBean>> subscriber) {
        service.getStationInfo(
                "driver.user.getStationInfo",
                stationId,
                driverId)
                .compose(RxSchedulers.<ServerModel<StopBean.StationListBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取站点列表
     *
     * @param districtId
     * @param driverId
     * @param observer
     */
    public void getStationList(int districtId, int driverId, ServerModelObserver<StopBean> observer) {
        // districtId and driverId are passed through as ints, and driverId is the same kind of
        // value as in getStationDetail.
        service.getStopInfo(
                "driver.user.getStationList",
                districtId,
                driverId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(observer);
    }

    /**
     * 获取车牌列表
     *
     * @param observer
     */
    public void getLicensePlateList(ServerModelObserver<LicencePlateInfo> observer) {
        // Sends only the action. The bindId that updateLicensePlate needs comes from a plate
        // chosen out of this list.
        service.getLicensePlateInfo(
                "driver.user.numberPlateList")
                .compose(new ResponseTransformer<>())
                .subscribeWith(observer);
    }


    /**
     * 获取支付信息
     *
     * @param subscriber
     */
    public void requestPayment(String orderId, String type,
                               String orderTransportCost, String orderDurationCost, double orderTransport, String money,
                               int orderException, double longitude, double latitude, String offAddr, String paymentAccount,
                               String paymentTime, String addressCode, io.reactivex.observers.DisposableObserver<PayModelBean> subscriber) {

        // The DisposableObserver that subscribeWith returns is added to compositeDisposable, so
        // the request is held by that shared container as well as by the caller. orderTransport
        // (double), orderException (int) and the coordinates keep their primitive types. All other
        // values are Strings passed in the order they are declared.
        compositeDisposable.add(service.settleOrderFee(
                "driver.order.payment",
                orderId, type, orderTransportCost,
                orderDurationCost, orderTransport,
                money, orderException, longitude,
                latitude, offAddr, paymentAccount,
                paymentTime, addressCode)
                .compose(new ResponseTransformer<>())
                .subscribeWith(subscriber));

    }


    /**
     * 请求服务费信息
     *
     * @param numberPlate
     * @param subscriber
     */
    public void requestServicePaymentInfo(String numberPlate,
                                          ResponseSubscriber<ServerModel<ServicePayment>> subscriber) {
        // Only the plate number is sent. The subscriber receives the whole ServerModel on the
        // io-to-main path and has to check the server status itself.
        service.getServicePayment

                (
                        "driver.user.serviceFee",
                        numberPlate)
                .compose(RxSchedulers.<ServerModel<ServicePayment>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 请求服务费历史
     *
     * @param page
     * @param subscriber
     */
    public void requestPaymentRecord(int page,
                                     ResponseSubscriber<ServerModel<PaymentRecord>> subscriber) {
        // page is forwarded unchecked, so a zero or negative value reaches the server as it is.
        // Only the page size is fixed in code.
        service.getPaymentRecords
                (
                        "driver.user.serviceFeeList",
                        page,
                        15 //默认每页数量15
                )
                .compose(RxSchedulers.<ServerModel<PaymentRecord>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取司机客户端的配置信息
     * 包括各项配置和政策API的URL地址
     *
     * @param mapper
     * @param ec
     */
    public void getClientConfig(String appVersion, String phoneModel, String deviceSn, double longitude, double latitude, String imei, String mac, String imsi, Function<ServerModel<ClientConfig>, Void> mapper, Function<Void, Void> ec) {
        // Here retryWhen comes after compose(ResponseTransformer), so an error emitted by the
        // transformer also causes a resubscription under ObservableRetryWithDelay(2, 2000). In the
        // other retrying methods of this class the retry comes before the transformer. App
        // version, device and location identifiers are forwarded exactly as given.
        compositeDisposable.add(service.getClientConfig("driver.client.config", appVersion, phoneModel, deviceSn, longitude, latitude, imei, mac, imsi).compose(new ResponseTransformer<>())
                .retryWhen(new ObservableRetryWithDelay(2, 2000))
                .subscribeWith(new ErrorHandlingObserver<ServerModel<ClientConfig>>() {

                    // Holds the latest response until onComplete. It is a field of the anonymous
                    // observer, so each getClientConfig call gets its own and calls do not share
                    // it.
                    ServerModel<ClientConfig> mClientConfig;

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        LogUtils.logError("----getConfig onError is " + e);
                        if (isNotNull(ec))
                            try {
                                // ec receives null because its type is Function<Void, Void>. The
                                // cause of the failure reaches only the log line above.
                                ec.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        try {
                            // The mapper runs once, after the stream completes, and gets the
                            // stored response. If the stream completes without any onNext, it gets
                            // null. mapper is not null-checked, and a NullPointerException from a
                            // null mapper is caught and printed.
                            mapper.apply(mClientConfig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(@NonNull ServerModel<ClientConfig> clientConfigServerModel) {
                        super.onNext(clientConfigServerModel);
                        LogUtils.logDebug("===config is " + clientConfigServerModel);
                        // If more than one value arrives, the last one replaces the earlier ones
                        // and is what the mapper receives.
                        mClientConfig = clientConfigServerModel;
                    }
                }));
    }

    /**
     * 测试获取 司机信息
     */
    public void testGetUserQuery() {
        // This sends the same action as getuserbyQuery but without a point. It receives the body
        // as a raw String, which is only logged. No caller callback exists, so the result never
        // leaves this method.
        compositeDisposable.add(service.queryRaw("driver.user.getUserByQuery").compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<String>() {


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        LogUtils.logDebug("-->getUserQuerry string is " + s);
                    }
                }));
    }

    /**
     * Sends the ad id and type with the device serial and point. The subscriber receives a single
     * Ad.AdItem after ServerModelTransformer.
     */
    public void getAdById(String adId, String adType, String deviceSn, String point, ServerModelSubscriber<Ad.AdItem> subscriber) {
        service.getAdItem("driver.common.adGetById", adId, adType, deviceSn, point)
                .compose(new ServerModelTransformer<>())
                .subscribe(subscriber);
    }


    /**
     * The mapper gets a RecommendConfig, the element type after ResponseTransformer, and is called
     * without a null check. ec is called only if it is non-null. An exception thrown inside either
     * callback is printed and does not reach the stream.
     */
    public void getRecommendConfig(Function<RecommendConfig, Void> mapper, Function<Throwable, Void> ec) {
        // Like every Function-callback method here, the returned observer is added to
        // compositeDisposable. The anonymous ErrorHandlingObserver turns each value into a mapper
        // call and each error into an ec call.
        compositeDisposable.add(service.getRecommendConfig("driver.user.recommend")
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<RecommendConfig>() {

                    @Override
                    public void onNext(@NonNull RecommendConfig recommendConfig) {
                        super.onNext(recommendConfig);
                        try {
                            mapper.apply(recommendConfig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * 分享
     *
     * @param shareId
     * @param userType
     * @param shareType
     * @param platform
     * @param mapper
     * @param ec
     */
    public void getShared(String shareId, String userType, String shareType, String platform, Function<BaseBody, Void> mapper, Function<Throwable, Void> ec) {
        // The four share fields are forwarded unchanged as Strings. Callers only get a BaseBody,
        // which they can use to tell success from failure.
        compositeDisposable.add(service.shareOrder
                ("driver.user.share", shareId, userType, shareType, platform)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            mapper.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * Sends only the order id with the "driver.order.getoff" action. The callbacks follow the same
     * mapper/ec pattern as getShared.
     */
    public void getofforder(String orderid, Function<BaseBody, Void> mapper, Function<Throwable, Void> ec) {
        compositeDisposable.add(service.confirmOrder
                ("driver.order.getoff", orderid)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            mapper.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * RegistResult serves as the plain result type for the message and ad actions that follow:
     * read, delete, close and ad delete.
     */
    public void hasReadedMsg(String msgId, ServerModelObserver<RegistResult> observer) {
        service.readMessage("driver.user.messageRead", msgId)
                .compose(new ResponseTransformer<>())
                .subscribe(observer);
    }

    /**
     * 报单请求：
     */
    public void requestUpdateBilling(String orderNum, String elapsedTime, String travelledDistance,
                                     String spentCost, Function<BaseBody, Void> mapper, Function<Throwable, Void> ec) {
        // The service takes elapsedTime before orderNum, which is the reverse of this method's
        // parameter order. Both are Strings, so swapping them here would still compile and would
        // send the values to the wrong fields.
        compositeDisposable.add(service.reportOrderFinish
                (
                        "driver.order.updateorderinfo",
                        elapsedTime,
                        orderNum,
                        travelledDistance,
                        spentCost)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            mapper.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                // Unlike getClientConfig, the error callback receives the
                                // Throwable.
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * 司机 订单撤消
     */
    public void delOrder(String orderNum, String orderType,
                         ServerModelObserver<Object> observer) {
        // The observer is typed on Object, so the response body is not read as any particular
        // entity. orderType is passed as a String.
        service.cancelOrder(
                "driver.order.deleteOrder",
                orderNum, orderType)
                .compose(new ResponseTransformer<>())
                .subscribe(observer);
    }

    /**
     * orderType is an int here, while getOrderInfo and delOrder take it as a String.
     */
    public void getCancelOrderInfo(String orderNum, int orderType, ServerModelSubscriber<CancelOrderInfoFull> subscriber) {
        // The only call in this class that uses FlowableRetryWithDelay, with arguments 3 and 1400.
        // It is placed before ServerModelTransformer, so only errors from the request are retried.
        service.getCancelOrderInfo("driver.order.getCancelOrder", orderNum, orderType)
                .retryWhen(new FlowableRetryWithDelay(3, 1400))
                .compose(new ServerModelTransformer<>())
                .subscribe(subscriber);
    }

    /**
     * getOrderDetailList and the three getMonth methods below all send the same
     * "driver.user.performance" action. They differ only in the service method, and therefore the
     * response type, and in the fields sent. This one sends only type, date and page.
     */
    public void getOrderDetailList(String type, String date,
                                   String page,
                                   ResponseSubscriber<ServerModel<OrderDetailListEntity>> subscriber) {
        // page is a String here, while requestPaymentRecord and getMessageList take it as an int.
        this.service.getOrderDetailList("driver.user.performance",
                type, date, page)
                .compose(RxSchedulers.<ServerModel<OrderDetailListEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Income totals, income detail and online time share one action. The fields sent and the
     * service method select which data comes back.
     */
    public void getMonthIncome(String type, String date,
                               String prePayMethod, String infoTime,
                               ResponseSubscriber<ServerModel<MonthIncomeEntity>> subscriber) {
        this.service.getMonthIncome("driver.user.performance",
                type, date, prePayMethod, infoTime)
                .compose(RxSchedulers.<ServerModel<MonthIncomeEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Takes the same arguments as getMonthIncome in the same positions. It differs only in calling
     * getMonthIncomeInfo, so the subscriber gets a MonthIncomeInfoEntity.
     */
    public void getMonthIncomeDetail(String type, String date,
                                     String prePayMethod, String infoTime,
                                     ResponseSubscriber<ServerModel<MonthIncomeInfoEntity>> subscriber) {
        this.service.getMonthIncomeInfo("driver.user.performance", type,
                date, prePayMethod, infoTime)
                .compose(RxSchedulers.<ServerModel<MonthIncomeInfoEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * The argument order is type, startTime, page, endTime, with page between the two times. All
     * are Strings, so this order has to match getOnlineTime exactly or values land in the wrong
     * fields.
     */
    public void getMonthOnlineTime(String type,
                                   String startTime, String page,
                                   String endTime,
                                   ResponseSubscriber<ServerModel<MonthOnlineTimeEntity>> subscriber) {
        this.service
                .getOnlineTime("driver.user.performance", type, startTime, page, endTime)
                .compose(RxSchedulers.<ServerModel<MonthOnlineTimeEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Sends the point with the message type action. ResponseTransformer is given its type argument
     * explicitly instead of relying on inference.
     */
    public void getMsgType(String point, ServerModelObserver<MsgType> observ) {
        service.getMsgType("driver.user.messageType", point)
                .compose(new ResponseTransformer<ServerModel<MsgType>>())
                .subscribe(observ);
    }

    /**
     * page and pageSize are both ints. pageSize is sent as the page_size field, and msgType as
     * msg_type.
     */
    public void getMessageList(int page, int pageSize, String msgType, ServerModelObserver<MsgDetailList> obs) {
        service.getMsgDetailList("driver.user.message",
                page, pageSize, msgType)
                .compose(new ResponseTransformer<ServerModel<MsgDetailList>>())
                .subscribe(obs);
    }

    /**
     * deleteBy and msgType are forwarded unchecked. The ad counterpart, delMsgAd, sends no
     * msgType.
     */
    public void delMsg(String id, String msgType, String deleteBy, ServerModelObserver<RegistResult> obs) {
        service.deleteMessageById("driver.user.messageDelete",
                id, msgType, deleteBy)
                .compose(new ResponseTransformer<ServerModel<RegistResult>>())
                .subscribe(obs);
    }

    /**
     * Closes a message through getRegistDetail. hideAd does the same for ads through
     * getRegistStatus.
     */
    public void hideMsg(String id, ServerModelObserver<RegistResult> obs) {
        service.getRegistDetail("driver.user.messageClose",
                id)
                .compose(new ResponseTransformer<ServerModel<RegistResult>>())
                .subscribe(obs);
    }


    /**
     * The fourth argument fills the same getAdList slot (district_id) as in the overload below.
     */
    public void getAd(String deviceSn, String adType, String point, String districtId, ServerModelObserver<Ad> adServerModelObserver) {
        service.getAdList("driver.common.ad",
                deviceSn, adType, point, districtId)
                .compose(new ResponseTransformer<>())
                .subscribe(adServerModelObserver);
    }

    /**
     * @param deviceSn   设备序列号
     * @param adType     广告类型
     * @param point      用户当前坐标
     * @param districtId 区域编码
     */
    public Observable<ServerModel<Ad>> getAd(String deviceSn, String adType, String point, String districtId) {
        // Returns the request without any transformer, scheduler or subscription, and nothing is
        // added to compositeDisposable. The caller chooses threads, unwrapping and disposal, and
        // the request starts only when the caller subscribes.
        return service.getAdList("driver.common.ad",
                deviceSn, adType, point, districtId);
    }

    public void delMsgAd(String id, String deleteBy, ServerModelObserver<RegistResult> obs) {
        // Same shape as delMsg, but for the ad action and without a message type.
        service.removeMessage("driver.common.adDelete", id, deleteBy)
                .compose(new ResponseTransformer<ServerModel<RegistResult>>())
                .subscribe(obs);
    }

    public void hideAd(String id, ServerModelObserver<RegistResult> obs) {
        // Only the id is sent. The observer receives a RegistResult.
        service.getRegistStatus("driver.common.adClose", id)
                .compose(new ResponseTransformer<ServerModel<RegistResult>>())
                .subscribe(obs);
    }

    public void getMsgById(String messageId, ServerModelSubscriber<Message> observer) {
        // Fetches one message by id and hands it to the subscriber through ServerModelTransformer.
        service.getMessage("driver.user.messageGetById", messageId)
                .compose(new ServerModelTransformer<>())
                .subscribe(observer);
    }

    /**
     * 上传日志
     *
     * @param operation
     * @param easemob
     * @param observer
     */
    public void uploadLog(String operation, String easemob, ErrorHandlingObserver<LogUploadResult> observer) {
        // uploadLog and postLog both send the "upload.log" action, this one with operation and
        // easemob and postLog with logStream and logDate. They differ in the service method used
        // and in the observer type they accept.
        service.reportOperation("upload.log", operation, easemob)
                .compose(new ResponseTransformer<LogUploadResult>())
                .subscribeWith(observer);
    }

    public void postLog(String logStream, String logDate, ServerModelSubscriber<LogPostResult> observer) {
        // Both subscribeOn and observeOn use Schedulers.io, so the observer's callbacks run on an
        // io thread, not the main thread. Any UI work inside them has to switch threads first. No
        // ResponseTransformer is applied, so the observer gets the response in the form the
        // service returns.
        io.reactivex.disposables.Disposable disposable = service.uploadLogStream("upload.log", logStream, logDate)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(observer);
    }

    public void getDriverLastLoginTime(String token, Function<BaseBody, Void> mapper, Function<Throwable, Void> ec) {
        // Sends the token with "driver.user.setlastlogintime". Unlike the sibling methods, the
        // mapper is null-checked inside the try, so a null mapper is skipped instead of raising a
        // caught NullPointerException.
        compositeDisposable.add(service.setLastLoginTime("driver.user.setlastlogintime", token)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            if (isNotNull(mapper)) {
                                mapper.apply(baseBody);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    public void getHotPointList(String districtId, ResponseSubscriber<ServerModel<HotPointResult>> subscriber) {
        // Only the district id is sent. The whole ServerModel reaches the subscriber through the
        // io-to-main transformer.
        service.getHotPointList("driver.user.getHotPointList", districtId)
                .compose(RxSchedulers.<ServerModel<HotPointResult>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void getKcartorMile(String startTime, String endTime, String plateNumber, Function<KcartorMileInfo, Void> mapper, Function<Throwable, Void> ec) {
        // startTime, endTime and plateNumber go to getKcartorMile in that order. The mapper is not
        // null-checked, and ec is called only when it is non-null.
        compositeDisposable.add(service.getKcartorMile("driver.kcartor.mile", startTime, endTime, plateNumber)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<KcartorMileInfo>() {
                    @Override
                    public void onNext(@NonNull KcartorMileInfo kcartorMileInfo) {
                        super.onNext(kcartorMileInfo);
                        try {
                            mapper.apply(kcartorMileInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * 支付：1 支付宝，2 微信
     */
    public void getPay(int payWay, float money, String mchCreateIp, String orderId, int orderType,
                       Function<PayModelBean, Void> mapper, Function<Throwable, Void> ec) {
        // payWay picks the action: 1 sends "driver.order.alipay" and 2 sends "driver.order.wxpay",
        // and both requests are otherwise identical. Any other value, such as 3 or 0, sends no
        // request and calls neither mapper nor ec. The two checks are separate ifs, but since the
        // values cannot both match, at most one request goes out.
        if (payWay == 1) {
            compositeDisposable.add(service.getPayModel("driver.order.alipay", money, mchCreateIp, orderId, orderType)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new ErrorHandlingObserver<PayModelBean>() {
                        @Override
                        public void onNext(@NonNull PayModelBean payModelBean) {
                            super.onNext(payModelBean);
                            try {
                                mapper.apply(payModelBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // Errors go to doError with ec, instead of the inline isNotNull check
                            // the other methods use.
                            doError(ec, e);
                        }
                    }));
        }
        if (payWay == 2) {
            // Same request as the branch above except for the action string. money stays a float,
            // and orderType an int.
            compositeDisposable.add(service.getPayModel("driver.order.wxpay", money, mchCreateIp, orderId, orderType)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new ErrorHandlingObserver<PayModelBean>() {
                        @Override
                        public void onNext(@NonNull PayModelBean payModelBean) {
                            super.onNext(payModelBean);
                            try {
                                mapper.apply(payModelBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            doError(ec, e);
                        }
                    }));
        }
    }

    public void getSharedDriverConfig(String code, Function<SharedDriverBean, Void> mapper, Function<Throwable, Void> ec) {
        // Sends the code with "driver.user.driverNum". getSharedPassConfig mirrors this with the
        // passenger action and SharedPassBean.
        compositeDisposable.add(service.getDriverNum("driver.user.driverNum", code)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<SharedDriverBean>() {
                    @Override
                    public void onNext(@NonNull SharedDriverBean sharedDriverBean) {
                        super.onNext(sharedDriverBean);
                        try {
                            mapper.apply(sharedDriverBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    public void getSharedPassConfig(String code, Function<SharedPassBean, Void> mapper, Function<Throwable, Void> ec) {
        // Same code argument as getSharedDriverConfig, but it reaches "driver.user.passengerNum"
        // and yields a SharedPassBean.
        compositeDisposable.add(service.getPassengerNum("driver.user.passengerNum", code)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<SharedPassBean>() {
                    @Override
                    public void onNext(@NonNull SharedPassBean sharedPassBean) {
                        super.onNext(sharedPassBean);
                        try {
                            mapper.apply(sharedPassBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * type, the payment type, is a String here, while getPay takes its pay way as an int. The
     * values are forwarded without checking them.
     */
    public void paymentAppointment(String appointmentNumber, String type, double price, double longitude, double latitude,
                                   String offAddr, String paymentAccount, String paymentTime,
                                   Function<PayModelBean, Void> mapper, Function<Throwable, Void> ec) {
        // price and the coordinates stay doubles. The Strings go in the declared order,
        // appointmentNumber, type, then offAddr, paymentAccount and paymentTime.
        compositeDisposable.add(service.paymentAppointment("driver.order.paymentappointment",
                appointmentNumber, type, price, longitude, latitude, offAddr, paymentAccount, paymentTime)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<PayModelBean>() {
                    @Override
                    public void onNext(@NonNull PayModelBean payModelBean) {
                        super.onNext(payModelBean);
                        try {
                            mapper.apply(payModelBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    public void requestDriverComment(String score, String orderNum, Function<BaseBody, Void> mapper, Function<Throwable, Void> ec) {
        // score is sent as a String before orderNum, the same order as this method's parameters.
        compositeDisposable.add(service.commentOrder("driver.order.comment", score, orderNum)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            mapper.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    public void requestDriverLbsInfo(String driverId, Function<DriverCarInfo, Void> mapper, Function<Throwable, Void> ec) {
        // Sends driverId with "driver.lbs.getpoint". The mapper gets a DriverCarInfo, and ec is
        // called only when it is non-null.
        compositeDisposable.add(service.getDriverLbsInfo("driver.lbs.getpoint", driverId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ErrorHandlingObserver<DriverCarInfo>() {
                    @Override
                    public void onNext(@NonNull DriverCarInfo driverCarInfo) {
                        super.onNext(driverCarInfo);
                        try {
                            mapper.apply(driverCarInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(ec)) {
                            try {
                                ec.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }));
    }

    public void requestServicePayInfo(String paymentMethod, String money, String numberPlate, String feeTime, int timeType, String feeType,
                                      ResponseSubscriber<ServerModel<Payment>> subscriber) {
        // timeType is the only int among the String fields. All are forwarded unchecked in the
        // declared order, and the subscriber receives the whole ServerModel on the io-to-main
        // path.
        service.getServicePayInfo("driver.user.Payment", paymentMethod, money, numberPlate, feeTime, timeType, feeType)
                .compose(RxSchedulers.<ServerModel<Payment>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Only the bind id of the chosen plate is sent, with no token argument.
     */
    public void updateLicensePlate(String bindId, ServerModelObserver<UpdateLicensePlate> observer) {
        // The result of subscribeWith is not kept or added to compositeDisposable, so the observer
        // alone controls disposal.
        service.updateLicensePlate("driver.user.numberPlateUpdate", bindId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(observer);
    }

    public void updateOrderState(String orderNum, String updateState, int orderType, String longitude, String latitude, String payType,
                                 String districtId, String angle, String altitude, String speed, String cityCode,
                                 String locationTime, String locationType, String accuracy, ServerModelObserver<FullOrderInfo> observer) {
        // Fourteen values go after the action, in the declared order. orderType is an int, and
        // every location field, from longitude through accuracy, is a String. No retry is
        // attached, so a failed state change reaches the observer directly.
        service.updateOrderState("driver.order.updateOrderState", orderNum, updateState, orderType, longitude, latitude, payType,
                districtId, angle, altitude, speed, cityCode, locationTime, locationType, accuracy)
                .compose(new ResponseTransformer<>())
                .subscribe(observer);
    }

}
