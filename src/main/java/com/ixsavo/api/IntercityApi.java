/*
 * Declares the Retrofit service for intercity line work: remaining seats, route fitting and
 * planning, operating state, passenger boarding, and order detail, change, comment, cancel and
 * end, plus current and future order lists. As in the driver order service, each method posts a
 * form-encoded body to /driver/api. The first argument, sent as method, names the operation, and
 * the call returns an Observable that sends the request when subscribed. Many calls pair a
 * longitude and latitude, passed as doubles, with route, station or order ids.
 */
package com.ixsavo.api;

import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.ChangeReasonModel;
import com.velvilin.onlinebookedcar.data.entity.ChangedOrderModel;
import com.velvilin.onlinebookedcar.data.entity.EndOrderModel;
import com.velvilin.onlinebookedcar.data.entity.FutureOrderModel;
import com.velvilin.onlinebookedcar.data.entity.InterRouteBean;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderCancelBean;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderDetail;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity;
import com.velvilin.onlinebookedcar.data.entity.OpState;
import com.velvilin.onlinebookedcar.data.entity.SeatRemainBean;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method returns Observable. All but reportPassengerBoard (BaseBody) and endOrder
 * (EndOrderModel) parse a ServerModel wrapper. Shared keys are not typed the same way everywhere.
 * route_id and station_id are ints in updateOpState and reportPassengerBoard but Strings in
 * changeOrder, and end_station_id is a String in both. queryState is a String here, while the
 * driver order list calls take it as an int. cancelIntercityOrder and queryCancelDetail parse the
 * same IntercityOrderCancelBean. submitOrderComment sends comment_score as a float, so 4.5f goes
 * out as 4.5, and it parses an IntercityOrderDetail.
 */
public interface IntercityApi {

    /**
     * 查询余座
     * @param method 接口名称
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<SeatRemainBean>> querySeatRemain(@Field("method") String method);

    /**
     * 拟合线路
     * @param method 接口名
     * @param latitude 纬度
     * @param longitude 经度
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<NewRouteEntity>> queryNewRoute(@Field("method") String method,
                                                    @Field("longitude") double longitude,
                                                    @Field("latitude") double latitude);

    /**
     * 切换运营状态
     * @param method 接口名称
     * @param station_id 站点 ID
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<OpState>> updateOpState(@Field("method") String method,
                                              @Field("longitude") double longitude,
                                              @Field("latitude") double latitude,
                                              @Field("station_id") int station_id,
                                              @Field("route_id") int route_id,
                                              @Field("op_state") int op_state);

    /**
     * method:上报乘客上下车
     * @param longitude 经度
     * @param latitude 纬度
     * @param passenger_phone 乘客号码
     * @param passenger_num 乘车人数
     * @param route_id 线路id
     * @param station_id 站点id
     * @param end_station_id 下车点的站点id
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> reportPassengerBoard(@Field("method") String method,
                                              @Field("longitude") double longitude,
                                              @Field("latitude") double latitude,
                                              @Field("passenger_phone") String passenger_phone,
                                              @Field("passenger_num") int passenger_num,
                                              @Field("route_id") int route_id,
                                              @Field("station_id") int station_id,
                                              @Field("end_station_id") String end_station_id
    );

    /**
     * 改签原因
     * @param method 接口
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<ChangeReasonModel>> queryChangeReasons(@Field("method") String method,
                                                         @Field("type") int type);

    /**
     * 订单详情
     * @param method 接口名称
     * @param order_num 订单号
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<IntercityOrderDetail>> queryIntercityOrderDetail(@Field("method") String method,
                                                          @Field("order_num") String order_num);

    /**
     * 跨城订单结束
     * @param method 接口名称
     * @param order_num 订单号
     * @param longitude 经度
     * @param latitude 纬度
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<EndOrderModel> endOrder(@Field("method") String method,
                                                          @Field("order_num") String order_num,
                                                          @Field("longitude") double longitude,
                                                          @Field("latitude") double latitude

    );

    /**
     * 更改行程
     * @param method 接口名称
     * @param order_num 订单号
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<ChangedOrderModel>> changeOrder(@Field("method") String method,
                                                          @Field("order_num") String order_num,
                                                          @Field("longitude") double longitude,
                                                          @Field("latitude") double latitude,
                                                          @Field("route_id") String route_id,
                                                          @Field("station_id") String station_id,
                                                          @Field("end_station_id") String end_station_id

    );

    /**
     * 提交乘客评论
     * @param method 接口名称
     * @param order_num 订单号
     * @param comment_score 评分
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<IntercityOrderDetail>> submitOrderComment(@Field("method") String method,
                                                  @Field("order_num") String order_num,
                                                  @Field("comment_score") float comment_score);

    /**
     *跨城订单列表
     * @param method 接口名称
     * @param queryState 状态
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<IntercityOrderInfo>> queryIntercityOrders(@Field("method") String method,
                                                           @Field("queryState") String queryState,
                                                           @Field("page") int page,
                                                           @Field("pageNum") int pageNum);

    /**
     * 订单取消
     * @param method 接口名称
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<IntercityOrderCancelBean>> cancelIntercityOrder(@Field("method") String method,
                                                           @Field("order_num") String order_num,
                                                           @Field("cancel_reason") String cancel_reason,
                                                           @Field("cancel_reason_extra") String cancel_reason_extra);

    /**
     * 取消原因列表
     * @param method 接口名称
     * @param longitude 经度
     * @param latitude 纬度
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<IntercityOrderCancelBean>> queryCancelDetail(@Field("method") String method,
                                                             @Field("longitude") double longitude,
                                                             @Field("latitude") double latitude);

    /**
     * 未来订单列表
     * @param method 接口名称
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<FutureOrderModel>> queryFutureOrders(@Field("method") String method,
                                                       @Field("queryState") String queryState);

    /**
     * 线路规划接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<InterRouteBean>> queryInterRoutes(@Field("method") String method,
                                                    @Field("longitude") double longitude,
                                                    @Field("latitude") double latitude);

}
