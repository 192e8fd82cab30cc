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

/**
 * Each call sends a server method name as its first argument. It is a plain string, so a
 * misspelling still compiles; it must match the server's name exactly.
 */
public class IntercityServiceProvider extends BaseApiService<IntercityApi> {

    public IntercityServiceProvider() {
        super(ServerUrls.getMainBaseUrl(), IntercityApi.class);
    }

    public void cancelIntercityOrder(String orderId, String appointDriverId, String timestamp, ResponseSubscriber<ServerModel<IntercityOrderCancelBean>> subscriber) {
        // The timestamp is sent as text, unlike the int from_timestamp used by addRider.
        service.cancelIntercityOrder("driver.intercity.cancelOrder", orderId,appointDriverId,timestamp)
                .compose(RxSchedulers.<ServerModel<IntercityOrderCancelBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void startIntercityOrder(double startLatitudeStr, double startLongitudeStr, ResponseSubscriber<ServerModel<IntercityOrderCancelBean>> subscriber) {
        service.queryCancelDetail("driver.intercity.chargeStartOrder",startLatitudeStr,startLongitudeStr)
                .compose(RxSchedulers.<ServerModel<IntercityOrderCancelBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void endOrderForIntercityOrder(String orderId, double longitudeEnd, double latitudeEnd, ResponseSubscriber<EndOrderModel> subscriber) {
        // Longitude comes before latitude here, unlike the other calls in this class. The result
        // type is EndOrderModel itself, not wrapped in ServerModel.
        service.endOrder("driver.intercity.chargeEndOrder",orderId,longitudeEnd,latitudeEnd)
                .compose(RxSchedulers.<EndOrderModel>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void evaluationPassengerForIntercityOrder(String orderId, float score, ResponseSubscriber<ServerModel<IntercityOrderDetail>> subscriber) {
        service.submitOrderComment("driver.intercity.commentOrder",orderId,score)
                .compose(RxSchedulers.<ServerModel<IntercityOrderDetail>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void requestIntercityOrderDetail(String orderId, ResponseSubscriber<ServerModel<IntercityOrderDetail>> subscriber) {
        service.queryIntercityOrderDetail("driver.intercity.getOrderDetail",orderId)
                .compose(RxSchedulers.<ServerModel<IntercityOrderDetail>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void addRider(double latitudeStr, double longitudeStr, String order_id, int boarding, int from_timestamp, int deadhead, String appointDriverId, ResponseSubscriber<BaseBody> subscriber) {
        // Eight positional arguments, several ints and Strings side by side; their order must
        // match reportPassengerBoard, since a swap still compiles.
        service.reportPassengerBoard("driver.intercity.createOrder",latitudeStr,longitudeStr,order_id,boarding,from_timestamp,deadhead,appointDriverId)
                .compose(RxSchedulers.<BaseBody>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void requestIntercityOrder(String order_id, int itemsPerPage, int page, ResponseSubscriber<ServerModel<IntercityOrderInfo>> subscriber) {
        // order_id, itemsPerPage and page pass through unchanged; no paging bounds are checked
        // here.
        service.queryIntercityOrders("driver.intercity.getOrderList",order_id,itemsPerPage,page)
                .compose(RxSchedulers.<ServerModel<IntercityOrderInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void lineUp(double latitudeStr, double longitudeStr, int seats, int appointment_reserve, int route_done, ResponseSubscriber<ServerModel<OpState>> subscriber) {
        // seats, appointment_reserve and route_done are ints passed as given; nothing here limits
        // seats.
        service.updateOpState("driver.intercity.lineUp",latitudeStr,longitudeStr,seats,appointment_reserve,route_done)
                .compose(RxSchedulers.<ServerModel<OpState>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void changeOrder(String cancelReason, double latitudeStr, double longitudeStr, String appointDriverId, String suspendTimestamp, String curTimestamp, ResponseSubscriber<ServerModel<ChangedOrderModel>> subscriber) {
        // Two String timestamps sit next to each other; a swap still compiles, so keep the order
        // changeOrder expects.
        service.changeOrder("driver.intercity.transformOrder",cancelReason,latitudeStr,longitudeStr,appointDriverId,suspendTimestamp,curTimestamp)
                .compose(RxSchedulers.<ServerModel<ChangedOrderModel>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    public void changeReason(ResponseSubscriber<ServerModel<ChangeReasonModel>> subscriber) {
        service.queryChangeReasons("driver.intercity.getdictionary",1)
                .compose(RxSchedulers.<ServerModel<ChangeReasonModel>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    public void futureOrderList( ResponseSubscriber<ServerModel<FutureOrderModel>> subscriber) {
        // Uses the same method name as requestIntercityOrder; the "appointment" argument and the
        // FutureOrderModel result set this call apart.
        service.queryFutureOrders("driver.intercity.getOrderList","appointment")
                .compose(RxSchedulers.<ServerModel<FutureOrderModel>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void newRouteStationList( double latitudeStr, double longitudeStr, ResponseSubscriber<ServerModel<NewRouteEntity>> subscriber) {
        service.queryNewRoute("driver.intercity.routeStationList",latitudeStr,longitudeStr)
                .compose(RxSchedulers.<ServerModel<NewRouteEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void remainingSeatNum( ResponseSubscriber<ServerModel<SeatRemainBean>> subscriber) {
        service.querySeatRemain("driver.intercity.remainingSeatNum")
                .compose(RxSchedulers.<ServerModel<SeatRemainBean>>ioToMainTransformer())
                .subscribe(subscriber);
    }



}
