/*
 * Wraps the intercity-ride API for the driver: cancelling, starting, ending and rating orders,
 * order lists and details, adding riders, queueing at stations, transferring orders and looking up
 * routes, seats and reasons. Each method sends a fixed method-name string as the first argument,
 * followed by the caller's values unchanged. It then composes the RxSchedulers transformer and
 * subscribes the given ResponseSubscriber, returning nothing. Most results are wrapped in
 * ServerModel; the end-order and add-rider calls use EndOrderModel and BaseBody directly. No state
 * is held, so the server alone decides which calls are valid for an order's current state.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.ChangeReasonModel;
import com.velvilin.onlinebookedcar.data.entity.ChangedOrderModel;
import com.velvilin.onlinebookedcar.data.entity.EndOrderModel;
import com.velvilin.onlinebookedcar.data.entity.FutureOrderModel;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderCancelBean;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderDetail;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity;
import com.velvilin.onlinebookedcar.data.entity.OpState;
import com.velvilin.onlinebookedcar.data.entity.SeatRemainBean;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.ixsavo.api.IntercityApi;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.BaseApiService;

public class IntercityServiceProvider extends BaseApiService<IntercityApi> {

    /**
     * The inherited service is typed by IntercityApi and uses the main base URL.
     */
    public IntercityServiceProvider() {
        super(ServerUrls.getMainBaseUrl(), IntercityApi.class);
    }

    public void cancelIntercityOrder(String orderId, String cancelReason, String cancelReasonExtra, ResponseSubscriber<ServerModel<IntercityOrderCancelBean>> subscriber) {
        // cancelReason and cancelReasonExtra are both sent as text, so their order matters.
        service.cancelIntercityOrder("driver.intercity.cancelOrder", orderId,cancelReason,cancelReasonExtra)
                .compose(RxSchedulers.<ServerModel<IntercityOrderCancelBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * No order id is sent when starting; only the current coordinates go with the method name.
     */
    public void startIntercityOrder(double longitude, double latitude, ResponseSubscriber<ServerModel<IntercityOrderCancelBean>> subscriber) {
        // The request goes through queryCancelDetail with the start-order method name, and the
        // result uses the same IntercityOrderCancelBean type as cancelIntercityOrder.
        service.queryCancelDetail("driver.intercity.chargeStartOrder",longitude,latitude)
                .compose(RxSchedulers.<ServerModel<IntercityOrderCancelBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void endOrderForIntercityOrder(String orderId, double longitudeEnd, double latitudeEnd, ResponseSubscriber<EndOrderModel> subscriber) {
        // Longitude comes before latitude here, as in the other calls in this class. The result
        // type is EndOrderModel itself, not wrapped in ServerModel.
        service.endOrder("driver.intercity.chargeEndOrder",orderId,longitudeEnd,latitudeEnd)
                .compose(RxSchedulers.<EndOrderModel>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * The score is a float passed as given; no range is enforced here.
     */
    public void evaluationPassengerForIntercityOrder(String orderId, float score, ResponseSubscriber<ServerModel<IntercityOrderDetail>> subscriber) {
        service.submitOrderComment("driver.intercity.commentOrder",orderId,score)
                .compose(RxSchedulers.<ServerModel<IntercityOrderDetail>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Only the order id is needed; the method name selects the detail endpoint.
     */
    public void requestIntercityOrderDetail(String orderId, ResponseSubscriber<ServerModel<IntercityOrderDetail>> subscriber) {
        service.queryIntercityOrderDetail("driver.intercity.getOrderDetail",orderId)
                .compose(RxSchedulers.<ServerModel<IntercityOrderDetail>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Creates an order for a boarding passenger at the driver's coordinates.
     */
    public void addRider(double longitude, double latitude, String passengerPhone, int passengerNum, int routeId, int stationId, String endStationId, ResponseSubscriber<BaseBody> subscriber) {
        // routeId and stationId are ints but endStationId is text, and the result is a bare
        // BaseBody.
        service.reportPassengerBoard("driver.intercity.createOrder",longitude,latitude,passengerPhone,passengerNum,routeId,stationId,endStationId)
                .compose(RxSchedulers.<BaseBody>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void requestIntercityOrder(String queryState, int page, int pageNum, ResponseSubscriber<ServerModel<IntercityOrderInfo>> subscriber) {
        // queryState, page and pageNum pass through unchanged; no paging bounds are checked
        // here.
        service.queryIntercityOrders("driver.intercity.getOrderList",queryState,page,pageNum)
                .compose(RxSchedulers.<ServerModel<IntercityOrderInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void lineUp(double longitude, double latitude, int stationId, int routeId, int opState, ResponseSubscriber<ServerModel<OpState>> subscriber) {
        // stationId, routeId and opState are ints passed as given, with no range check here.
        service.updateOpState("driver.intercity.lineUp",longitude,latitude,stationId,routeId,opState)
                .compose(RxSchedulers.<ServerModel<OpState>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Unlike lineUp, routeId and stationId are Strings here.
     */
    public void changeOrder(String orderNum, double longitude, double latitude, String routeId, String stationId, String endStationId, ResponseSubscriber<ServerModel<ChangedOrderModel>> subscriber) {
        // Three String ids sit next to each other; a swap still compiles, so keep the order
        // changeOrder expects.
        service.changeOrder("driver.intercity.transformOrder",orderNum,longitude,latitude,routeId,stationId,endStationId)
                .compose(RxSchedulers.<ServerModel<ChangedOrderModel>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * Takes no input from the caller; the dictionary query always sends the constant 1.
     */
    public void changeReason(ResponseSubscriber<ServerModel<ChangeReasonModel>> subscriber) {
        service.queryChangeReasons("driver.intercity.getdictionary",1)
                .compose(RxSchedulers.<ServerModel<ChangeReasonModel>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * Shares the getOrderList method name with requestIntercityOrder, but fixes the state to
     * "appointment" and sends no paging values.
     */
    public void futureOrderList( ResponseSubscriber<ServerModel<FutureOrderModel>> subscriber) {
        service.queryFutureOrders("driver.intercity.getOrderList","appointment")
                .compose(RxSchedulers.<ServerModel<FutureOrderModel>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Looks up routes and stations from the given coordinates.
     */
    public void newRouteStationList( double longitude, double latitude, ResponseSubscriber<ServerModel<NewRouteEntity>> subscriber) {
        service.queryNewRoute("driver.intercity.routeStationList",longitude,latitude)
                .compose(RxSchedulers.<ServerModel<NewRouteEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Sends only the method name; the server determines which vehicle's seats are counted.
     */
    public void remainingSeatNum( ResponseSubscriber<ServerModel<SeatRemainBean>> subscriber) {
        service.querySeatRemain("driver.intercity.remainingSeatNum")
                .compose(RxSchedulers.<ServerModel<SeatRemainBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }



}
