/*
 * Wraps the driver order endpoints of DriverOrderApi. Almost every method pairs a fixed server
 * method string, such as "driver.order.cancel", or an ApiEndpoints constant with the caller's
 * arguments, sends them through the inherited service, and passes the reply on. Replies reach the
 * caller in one of two ways: through Function callbacks run from an anonymous
 * ErrorHandlingObserver or ResponseSubscriber, or through a subscriber or observer the caller
 * supplies. Before delivery, each stream goes through ResponseTransformer,
 * RxSchedulers.ioToMainTransformer or ServerModelTransformer. Subscriptions made with
 * subscribeWith are added to the inherited compositeDisposable, while those made with plain
 * subscribe are not tracked there, so disposing that container stops only the former.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import android.annotation.SuppressLint;

import com.ixsavo.api.DriverOrderApi;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.BaseApiService;
import com.app.constant.ApiEndpoints;
import io.reactivex.functions.Function;
import com.app.core.remote.rx.ServerModelTransformer;
import com.common.lib.rx.transformers.ResponseTransformer;
import com.velvilin.onlinebookedcar.data.entity.AppointmentEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.CarPoolStatus;
import com.velvilin.onlinebookedcar.data.entity.DayOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.DriverOrderReservation;
import com.velvilin.onlinebookedcar.data.entity.DriverOrderReservationDetail;
import com.velvilin.onlinebookedcar.data.entity.DriverOrderStrokeDetail;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.LBSOrderTail;
import com.velvilin.onlinebookedcar.data.entity.OnlineData;
import com.velvilin.onlinebookedcar.data.entity.OrderDetail;
import com.velvilin.onlinebookedcar.data.entity.OrderOrFinishInfo;
import com.velvilin.onlinebookedcar.data.entity.OrderReward;
import com.velvilin.onlinebookedcar.data.entity.OrderStatus;
import com.velvilin.onlinebookedcar.data.entity.ReceivedOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.TimeStempBean;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ObservableRetryWithDelay;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;

/**
 * Android lint's CheckResult check warns when a result that should be used is ignored. This
 * annotation silences it for the whole class, where several methods end in a plain subscribe call
 * and keep nothing from it.
 */
@SuppressLint("CheckResult")
public class OrderServiceProvider extends BaseApiService<DriverOrderApi> {

    /**
     * The base class receives the server base URL and the DriverOrderApi interface. The service
     * field that every request below goes through is not declared in this class, so it is
     * inherited.
     */
    public OrderServiceProvider() {
        super(ServerUrls.getBaseUrl(), DriverOrderApi.class);
    }

    /**
     * 回调
     */
    public void callBackOrder(String orderId, final Function<BaseBody, Void> callback,
                              final Function<Void, Void> errorCallback) {
        // Sends "driver.lbs.Callback" with the order id. This method uses subscribe rather than
        // subscribeWith, so the request is never added to compositeDisposable, and clearing that
        // container does not cancel it.
        service.confirmOrderPickup("driver.lbs.Callback", orderId)
                .compose(new ResponseTransformer<BaseBody>())
                .subscribe(new ResponseSubscriber<BaseBody>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBody) {
                        // The base subscriber's onNext runs first, and only then the caller's
                        // callback, so any shared handling in ResponseSubscriber has already
                        // happened when the callback sees the BaseBody.
                        super.onNext(baseBody);
                        // The success callback runs only when isNotNull(callback) passes. Most
                        // methods below apply that guard only to their error callback.
                        if (isNotNull(callback)) {
                            // io.reactivex.functions.Function.apply declares throws Exception, so
                            // every call to it must be wrapped. Whatever the callback throws is
                            // printed and swallowed here, and it never turns into an onError call
                            // on this stream.
                            try {
                                callback.apply(baseBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        super.onError(t);
                        // The error callback receives null instead of the Throwable, so only the
                        // base class's onError sees the cause. Callers who need the cause use the
                        // methods whose errorCallback takes a Throwable.
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, ResponseSubscriber<BaseBody> subscriber) {
        // Sends "driver.order.orderCancel" with only the order id. Unlike driverOrderCancel, no
        // reason or cancel type goes out. The caller's subscriber gets the BaseBody on the threads
        // chosen by ioToMainTransformer, and the request is not tracked by compositeDisposable.
        service.startOrder("driver.order.orderCancel", orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Looks up tail data for a running order by sending "driver.lbs.detail" with orderNumber. The
     * reply is parsed as LBSOrderTail, the same type getReservationDetailLBS returns for
     * reservations.
     */
    public void driverLBSOrderDetail(String orderNumber, final Function<LBSOrderTail, Void> callback,
                                     final Function<Void, Void> errorCallback) {
        // subscribeWith returns the observer itself. Adding it to compositeDisposable compiles
        // only because ErrorHandlingObserver is a Disposable. Disposing that container cancels
        // this request, and then neither callback runs.
        compositeDisposable.add(service.queryLbsOrderTail("driver.lbs.detail", orderNumber)
                .compose(new ResponseTransformer<LBSOrderTail>())
                .subscribeWith(new ErrorHandlingObserver<LBSOrderTail>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull LBSOrderTail lbsOrderTail) {
                        super.onNext(lbsOrderTail);
                        // callback is applied without a null check. A null callback raises
                        // NullPointerException inside this try, and the catch only prints it, so
                        // the reply is lost while the stream itself completes normally.
                        try {
                            callback.apply(lbsOrderTail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 司机上车
     */
    public void driverOnCar(String orderId, String longitude, String latitude,
                            final Function<BaseBody, Void> callback, final Function<Void, Void> errorCallback) {
        // longitude and latitude are forwarded as strings, so the caller decides their format.
        compositeDisposable.add(service.markDriverOnCar("driver.order.gocar", orderId, longitude, latitude)
                .compose(new ResponseTransformer<BaseBody>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    // Works the same way as driverLBSOrderDetail: the base observer runs first,
                    // then the callback gets the BaseBody reply. Exceptions from the callback are
                    // printed and dropped.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            callback.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                // errorCallback gets null here as well, so the caller learns that
                                // marking the driver on board failed but not why.
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 上传取消司机
     */
    public void driverOrderCancel(String orderId, String reason, int cancelType, String addressCode,
                                  final Function<BaseBody, Void> callback, final Function<Void, Void> errorCallback) {
        // Example: driverOrderCancel("A1", "late", 2, "X", cb, err) sends "driver.order.cancel",
        // "A1", "late", 2, "X". cancelType is the only int, so reason and addressCode, both
        // strings, could be swapped without a compile error.
        compositeDisposable.add(service.cancelDriverOrder("driver.order.cancel", orderId, reason, cancelType, addressCode)
                .compose(new ResponseTransformer<BaseBody>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            // As in the other callback methods, a null callback here ends in a
                            // printed NullPointerException rather than a crash, and the reply is
                            // dropped.
                            callback.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 订单详情
     */
    public void driverOrderDetail(String orderSN, final Function<OrderDetail, Void> callback,
                                  final Function<Void, Void> errorCallback) {
        // Sends "driver.order.getorderdetail" with the order serial number and hands the parsed
        // OrderDetail to callback. On failure, errorCallback, when it passes isNotNull, receives
        // null.
        compositeDisposable.add(service.queryOrderDetail("driver.order.getorderdetail", orderSN)
                .compose(new ResponseTransformer<OrderDetail>())
                .subscribeWith(new ErrorHandlingObserver<OrderDetail>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull OrderDetail orderDetail) {
                        super.onNext(orderDetail);
                        try {
                            callback.apply(orderDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 订单行程详情
     */
    public void driverOrderStrokeDetail(String orderSN, final Function<DriverOrderStrokeDetail, Void> callback,
                                        final Function<Void, Void> errorCallback) {
        // Sends the same "driver.order.getorderdetail" string as driverOrderDetail. Only the
        // declared response type, DriverOrderStrokeDetail, differs between the two methods.
        compositeDisposable.add(service.queryOrderStrokeDetail("driver.order.getorderdetail", orderSN)
                .compose(new ResponseTransformer<DriverOrderStrokeDetail>())
                .subscribeWith(new ErrorHandlingObserver<DriverOrderStrokeDetail>() {
                    // onError is declared before onNext here. The order in which the overrides are
                    // written has no effect on when each one runs.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DriverOrderStrokeDetail driverOrderStrokeDetail) {
                        super.onNext(driverOrderStrokeDetail);
                        try {
                            callback.apply(driverOrderStrokeDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }));
    }

    /**
     * 司机上传目的地
     */
    public void driverPreferences(String driverId, double longitude, double latitude, int orderPreferences,
                                  int range, int issetDestination,
                                  final Function<BaseBody, Void> callback,
                                  final Function<Throwable, Void> errorCallback) {
        // Arguments are passed positionally. The coordinates are doubles and orderPreferences, range
        // and issetDestination are ints, so swapping two arguments of the same type still compiles.
        compositeDisposable.add(service.reportDriverPreference("driver.lbs.setdestination", driverId,
                longitude, latitude, orderPreferences, range, issetDestination)
                .compose(new ResponseTransformer<BaseBody>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        // Success handling matches the other callback methods: the base onNext
                        // first, then callback with the BaseBody, and callback exceptions are
                        // printed.
                        try {
                            callback.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                // Unlike most methods here, errorCallback receives the Throwable
                                // itself, so the caller can inspect the cause of a failed
                                // destination upload.
                                errorCallback.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 预约单详情
     */
    public void driverReservationDetail(String orderId, final Function<DriverOrderReservationDetail, Void> callback,
                                        final Function<Void, Void> errorCallback) {
        // Sends "driver.appointment.orderinfo" with the reservation id and passes the parsed
        // DriverOrderReservationDetail to callback. Failures reach errorCallback as null.
        compositeDisposable.add(service.queryReservationDetail("driver.appointment.orderinfo", orderId)
                .compose(new ResponseTransformer<DriverOrderReservationDetail>())
                .subscribeWith(new ErrorHandlingObserver<DriverOrderReservationDetail>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DriverOrderReservationDetail response) {
                        super.onNext(response);
                        try {
                            callback.apply(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 司机预约单列表
     */
    public void driverServation(int page, final Function<DriverOrderReservation, Void> callback,
                                final Function<Void, Void> errorCallback) {
        // Requests one page of the driver's reservation list with "driver.appointment.orderlist".
        // Only the page number is sent, with no page size, and it is forwarded unchanged.
        compositeDisposable.add(service.queryOrderReservations("driver.appointment.orderlist", page)
                .compose(new ResponseTransformer<DriverOrderReservation>())
                .subscribeWith(new ErrorHandlingObserver<DriverOrderReservation>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DriverOrderReservation response) {
                        super.onNext(response);
                        try {
                            callback.apply(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // errorCallback is applied here without the isNotNull guard the other
                        // methods use. A null errorCallback throws NullPointerException inside
                        // this try, and the catch only prints it.
                        try {
                            errorCallback.apply(null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 预约单列表
     */
    public void getAppointmentOrderList(int page, int pageNum, int queryState, String queryType, String queryDate,
                                        final ResponseSubscriber<ServerModel<AppointmentEntity>> subscriber) {
        // The endpoint comes from ApiEndpoints rather than a literal. page, pageNum, queryState,
        // queryType and queryDate are forwarded in that order.
        service.queryAppointments(ApiEndpoints.ORDERS_LIST, page, pageNum, queryState, queryType, queryDate)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 拼车状态
     */
    public void getCarPoolStatus(ResponseSubscriber<ServerModel<CarPoolStatus>> responseSubscriber) {
        // Sends "driver.user.carpoolStatus" with no other argument. The caller's subscriber
        // receives the ServerModel<CarPoolStatus> through ioToMainTransformer, and the request is
        // not tracked by compositeDisposable.
        service.queryCarPoolStatus("driver.user.carpoolStatus")
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(responseSubscriber);
    }

    /**
     * 获取今日订单信息
     */
    public void getDayOrderInfo(int page, int pageNum, ErrorHandlingObserver<ServerModel<DayOrderInfo>> observer) {
        // The retry wrapper sits before ResponseTransformer, so each resubscription repeats the
        // queryDayOrders request itself. The values 2 and 1000 go to ObservableRetryWithDelay as
        // given. This is the only request in the class with a retry.
        compositeDisposable.add(service.queryDayOrders("driver.order.getUnFinishOrder", page, pageNum)
                .retryWhen(new ObservableRetryWithDelay(2, 1000))
                .compose(new ResponseTransformer<ServerModel<DayOrderInfo>>())
                .subscribeWith(observer));
    }

    /**
     * 获取在线时间列表
     */
    public void getOnlineTimeList(String beginTime, String endTime, int pageNo, int pageSize,
                                  final Function<OnlineData, Void> callback,
                                  final Function<Throwable, Void> errorCallback) {
        // beginTime and endTime are forwarded as strings, so the caller decides their format.
        compositeDisposable.add(service.queryOrderTime("driver.user.getOrderTime", beginTime, endTime, pageNo, pageSize)
                .compose(new ResponseTransformer<OnlineData>())
                .subscribeWith(new ErrorHandlingObserver<OnlineData>() {
                    // The reply reaches callback as OnlineData. pageNo and pageSize are forwarded
                    // after the two time strings, in that order.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull OnlineData onlineData) {
                        super.onNext(onlineData);
                        try {
                            callback.apply(onlineData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                // errorCallback receives the Throwable rather than null, like
                                // driverPreferences and getOrderRewardDetailsList.
                                errorCallback.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * 奖励列表
     */
    public void getOrderRewardDetailsList(int pageSize, int pageNo, final Function<OrderReward, Void> callback,
                                          final Function<Throwable, Void> errorCallback) {
        // pageSize goes out before pageNo, the reverse of the other paged calls here. Both are ints,
        // so swapping them still compiles.
        compositeDisposable.add(service.queryOrderRewards("driver.user.rewardList", pageSize, pageNo)
                .compose(new ResponseTransformer<OrderReward>())
                .subscribeWith(new ErrorHandlingObserver<OrderReward>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull OrderReward orderReward) {
                        super.onNext(orderReward);
                        // A null callback ends as a printed NullPointerException and the
                        // OrderReward page is dropped.
                        try {
                            callback.apply(orderReward);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                // The Throwable is passed through so the caller can act on the
                                // cause of a failed reward list request.
                                errorCallback.apply(e);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    /**
     * The result reaches the given subscriber after ServerModelTransformer, which also picks the
     * threads. The subscription is not added to compositeDisposable.
     */
    public void getOrderStatus(String orderNum, String orderType, ServerModelSubscriber<OrderStatus> subscriber) {
        service.fetchOrderStatus("driver.order.getOrderState", orderNum, orderType)
                .compose(new ServerModelTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取预约单位置
     */
    public void getReservationDetailLBS(String orderId, final Function<LBSOrderTail, Void> callback, final Function<Void, Void> errorCallback) {
        // Sends "driver.order.appointmentorderder" with the reservation id. The reply uses
        // LBSOrderTail, as driverLBSOrderDetail does, so one consumer of that type can serve both.
        compositeDisposable.add(service.queryReservationTail("driver.order.appointmentorderder", orderId)
                .compose(new ResponseTransformer<LBSOrderTail>())
                .subscribeWith(new ErrorHandlingObserver<LBSOrderTail>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull LBSOrderTail lbsOrderTail) {
                        super.onNext(lbsOrderTail);
                        try {
                            callback.apply(lbsOrderTail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (isNotNull(errorCallback)) {
                            try {
                                errorCallback.apply(null);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }));
    }

    public void getTimeStemp(final Function<TimeStempBean, Void> callback, final Function<Void, Void> errorCallback) {
    }

    public void getTimeStep(final ResponseSubscriber<TimeStempBean> subscriber) {
        // Sends "driver.common.timestamp" with no other argument. The caller's subscriber gets the
        // TimeStempBean on the threads chosen by ioToMainTransformer, and the request is not
        // tracked by compositeDisposable.
        service.queryServerTime("driver.common.timestamp")
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * The page size is fixed at 10. Only the page number, query state, query type and query date
     * come from the caller.
     */
    public void getdriverOrderOrFinish(int page, int queryState, String queryType, String queryDate, final ErrorHandlingObserver<ServerModel<OrderOrFinishInfo>> observer) {
        // Example: page 3 with queryState 1 sends "driver.order.ordersList", 3, 10, 1, queryType,
        // queryDate. Unlike getDayOrderInfo, this request has no retry, so a single failure goes
        // straight to the caller's observer.
        compositeDisposable.add(service.queryFinishedOrders("driver.order.ordersList", page, 10, queryState, queryType, queryDate)
                .compose(new ResponseTransformer<ServerModel<OrderOrFinishInfo>>())
                .subscribeWith(observer));
    }

    /**
     * 已派订单
     */
    public void recivedOrder(String orderNum, String orderType, String longitude, String latitude,
                             final ResponseSubscriber<ServerModel<ReceivedOrderInfo>> subscriber) {
        // orderNum, orderType, longitude and latitude are all strings passed positionally. Their
        // order must match the DriverOrderApi declaration.
        service.queryReceivedOrder(ApiEndpoints.RECEIVE_ORDER, orderNum, orderType, longitude, latitude)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 拒绝订单
     */
    public void refuseOrder(String orderId, String driverId, final Function<BaseBody, Void> callback) {
        // Sends "driver.order.refuseorder" with the order and driver ids. onError is not
        // overridden, so a failure goes only to ErrorHandlingObserver's own handling, and the
        // caller learns of success only.
        compositeDisposable.add(service.assignDriverToOrder("driver.order.refuseorder", orderId, driverId)
                .compose(new ResponseTransformer<BaseBody>())
                .subscribeWith(new ErrorHandlingObserver<BaseBody>() {
                    // callback runs only on success. A null callback is caught as
                    // NullPointerException and printed.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseBody baseBody) {
                        super.onNext(baseBody);
                        try {
                            callback.apply(baseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * orderNum and orderType are both strings, so their order matters. The endpoint constant comes
     * from ApiEndpoints.
     */
    public void refusedOrder(String orderNum, String orderType, final ResponseSubscriber<BaseBody> subscriber) {
        // Unlike refuseOrder, no driver id is sent. The caller supplies the subscriber, threads
        // come from ioToMainTransformer, and the request is not added to compositeDisposable.
        service.updateOrderType(ApiEndpoints.REFUSE_ORDER, orderNum, orderType)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 更新订单状态
     */
    public void updateOrderEndStatus(final String orderNum,
                      float distance, String updateState, int orderType, String longitude, String latitude, String endAddr,
                      String districtId, String angle, String altitude, String speed, String cityCode, String locationTime,
                      String locationType, String accuracy, ServerModelObserver<FullOrderInfo> observer) {
        // The server method string is fixed, and the caller's orderNum goes as the second argument.
        // Most parameters are strings sent in the declared order, so any reorder must match the
        // DriverOrderApi signature exactly or values will silently land in the wrong fields.
        compositeDisposable.add(service.updateOrderLocation("driver.order.updateOrderState", orderNum,
                distance, updateState, orderType, longitude, latitude, endAddr, districtId, angle, altitude, speed, cityCode, locationTime, locationType, accuracy)
                .compose(new ResponseTransformer<ServerModel<FullOrderInfo>>())
                .subscribeWith(observer));
    }

    /**
     * No distance is sent either. orderType is the only int, and every other value before the
     * observer is a String, forwarded in declared order after the fixed method string, so swapping
     * any two string arguments still compiles.
     */
    public void updateOrderStatus(String orderNum, String updateState,
                                  int orderType, String longitude, String latitude, String districtId,
                                  String angle, String altitude, String speed,
                                  String cityCode, String locationTime, String locationType, String accuracy,
                                  ServerModelObserver<OrderStatus> observer) {
        // This shares "driver.order.updateOrderState" with updateOrderEndStatus but parses the
        // response as OrderStatus, and it sends no end address.
        compositeDisposable.add(service.updateOrderStatus("driver.order.updateOrderState", orderNum, updateState,
                orderType, longitude, latitude, districtId, angle, altitude, speed, cityCode, locationTime, locationType, accuracy)
                .compose(new ResponseTransformer<ServerModel<OrderStatus>>())
                .subscribeWith(observer));
    }

    /**
     * 上报公里数
     */
    public void uploadDis(String orderId, int distance, ServerModelSubscriber<Object> subscriber) {
        // distance is sent as an int, so fractional distances must be converted before the call.
        // The subscription is not added to compositeDisposable.
        service.reportDistance("driver.order.reportDistance", orderId, distance)
                .compose(new ServerModelTransformer())
                .subscribe(subscriber);
    }


}
