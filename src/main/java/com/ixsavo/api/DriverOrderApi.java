/*
 * Declares the Retrofit service for driver-side order work: trips, daily, finished and appointment
 * lists, reservations, rewards, online statistics, location and status reporting, pickup and
 * dispatch, and server time. Every call is a form-encoded POST to the one path /driver/api. The
 * first argument, sent as the method field, tells the server which operation to run, so two
 * methods with identical fields differ only in that string. The other arguments become further
 * form fields. Each call returns an RxJava stream that sends the request when subscribed, so
 * Retrofit needs an RxJava 2 call adapter and a converter for these entity types.
 */
package com.ixsavo.api;

import com.velvilin.onlinebookedcar.data.entity.AppointmentEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.CarPoolStatus;
import com.velvilin.onlinebookedcar.data.entity.DayOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.DriverOrderReservation;
import com.velvilin.onlinebookedcar.data.entity.DriverOrderReservationDetail;
import com.velvilin.onlinebookedcar.data.entity.DriverOrderStroke;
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

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriverOrderApi {

    /**
     * 根据订单状态上报距离
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<Object>> reportDistance(@Field("method") String method,
                                                  @Field("order_num") String order_num,
                                                  @Field("distance") int distance);

    /**
     * 查询拼车状态
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<CarPoolStatus>> queryCarPoolStatus(@Field("method") String method);




    /**
     * 查询订单趟次
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverOrderStroke> queryOrderStrokes(@Field("method") String method,
                                                               @Field("page") int page);


    /**
     * 查询日订单
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<DayOrderInfo>> queryDayOrders(@Field("method") String method,
                                                    @Field("page") int page, @Field("pageNum") int pageNum);


    /**
     * 查询预约单列表
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<AppointmentEntity>> queryAppointments(@Field("method") String method,
                                                                            @Field("page") int page,
                                                                            @Field("pageNum") int pageNum,
                                                                            @Field("queryState") int queryState,
                                                                            @Field("queryType") String queryType,
                                                                            @Field("queryDate") String queryDate
                                                                            );


    /**
     * lbs未结束订单详情获取信息
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<LBSOrderTail> queryLbsOrderTail(@Field("method") String method,
                                                          @Field("order_number") String order_number);


    /**
     * 司机偏好设置
     * @param driver_id 司机ID
     * @param longitude 经度
     * @param latitude 纬度
     * @param order_preferences 订单偏好
     * @param range 范围
     * @param isset_destination  是否需要设定结束点
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> reportDriverPreference(@Field("method") String method,
                                          @Field("driver_id") String driver_id,
                                          @Field("longitude") double longitude,
                                          @Field("latitude") double latitude,
                                          @Field("order_preferences") int order_preferences,
                                          @Field("range") int range,
                                          @Field("isset_destination") int isset_destination);

    /**
     * 上报行驶轨迹
     * @param order_num 订单号
     * @param distance 增加距离
     * @param longitude 经度
     * @param latitude 纬度
     */
    @FormUrlEncoded
    @POST("/driver/api")
     Observable<ServerModel<FullOrderInfo>> updateOrderLocation(@Field("method") String method,
                                                          @Field("order_num") String order_num,
                                                          @Field("distance") float distance,
                                                          @Field("update_state") String update_state,
                                                          @Field("order_type") int order_type,
                                                          @Field("longitude") String longitude,
                                                          @Field("latitude") String latitude,
                                                          @Field("end_addr") String end_addr,
                                                          @Field("district_id") String district_id,
                                                          @Field("angle") String angle,
                                                          @Field("altitude") String altitude,
                                                          @Field("speed") String speed,
                                                          @Field("city_code") String city_code,
                                                          @Field("location_time") String location_time,
                                                          @Field("location_type") String location_type,
                                                          @Field("accuracy") String accuracy);

    /**
     * 更改订单模式
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> updateOrderType(@Field("method") String method,
                                                         @Field("order_num") String order_num,
                                                         @Field("order_type") String order_type);



    /**
     * 查询在线统计信息页面
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<OnlineData> queryOrderTime(@Field("method") String method,
                             @Field("beginTime") String beginTime,
                             @Field("endTime") String endTime,
                             @Field("page") int page,
                             @Field("pageNum") int pageNum);



    /**
     * 提交改派原因
     * @param method 接口
     * @param order_number 改派订单号
     * @param type 原因类型
     * @param reason 原因
     * @param address_code 地址编码
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> cancelDriverOrder(@Field("method") String method,
                                                @Field("order_number") String order_number,
                                                @Field("reason") String reason,
                                                @Field("type") int type,
                                                @Field("address_code") String address_code);


    /**
     * 编辑订单状态
     * @param district_id 区域id
     * @param city_code 行政区划代码
     * @param location_time 时间戳
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<OrderStatus>> updateOrderStatus(@Field("method") String method,
                                                          @Field("order_num") String order_num,
                                                          @Field("update_state") String update_state,
                                                          @Field("order_type") int order_type,
                                                          @Field("longitude") String longitude,
                                                          @Field("latitude") String latitude,
                                                          @Field("district_id") String district_id,
                                                          @Field("angle") String angle,
                                                          @Field("altitude") String altitude,
                                                          @Field("speed") String speed,
                                                          @Field("city_code") String city_code,
                                                          @Field("location_time") String location_time,
                                                          @Field("location_type") String location_type,
                                                          @Field("accuracy") String accuracy);


    /**
     * 提交司机位置
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> markDriverOnCar(@Field("method") String method,
                                       @Field("order_num") String order_num,
                                       @Field("longitude") String longitude,
                                       @Field("latitude") String latitude);

    /**
     * 查询已接订单信息
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<ReceivedOrderInfo>> queryReceivedOrder(@Field("method") String method,
                                                                  @Field("order_num") String order_num,
                                                                  @Field("order_type") String order_type,
                                                                  @Field("longitude") String longitude,
                                                                  @Field("latitude") String latitude);

    /**
     * Only reportDistance, this method and fetchServerTime return Flowable; every other call
     * returns Observable. fetchServerTime and queryServerTime post the same single field and parse
     * the same TimeStempBean, differing only in stream type. This method sends order_num and
     * order_type as strings and parses ServerModel<OrderStatus>, the payload type of
     * updateOrderStatus, but without update_state or any location fields. Fields appear in the
     * body in parameter order, so queryOrderRewards posts pageNum before page.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<OrderStatus>> fetchOrderStatus(@Field("method") String method,
                                                                  @Field("order_num") String order_num,
                                                                  @Field("order_type") String order_type);





    /**
     * 完成司机提交
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> submitDriverStatus(@Field("method") String method);


    /**
     * 司机预定接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverOrderReservation> queryOrderReservations(@Field("method") String method,
                                                                  @Field("page") int page);

    /**
     * 查询接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<OrderReward> queryOrderRewards(@Field("method") String method,
                                                 @Field("pageNum") int pageNum,
                                                 @Field("page") int page);


    /**
     * 接口列表
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<OrderOrFinishInfo>> queryFinishedOrders(@Field("method") String method,
                                                                               @Field("page") int page
                                                                            , @Field("pageNum") int pageNum
                                                                            , @Field("queryState") int queryState
                                                                            , @Field("queryType") String queryType
                                                                            , @Field("queryDate") String queryDate);

    /**
     * 获取趟次  详情
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverOrderStrokeDetail> queryOrderStrokeDetail(@Field("method") String method,
                                                               @Field("order_number") String order_number);






    /**
     * 获取 服务器时间接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<TimeStempBean> fetchServerTime(@Field("method") String method);


    /**
     * 确认上车
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> confirmOrderPickup(@Field("method") String method,
                                       @Field("order_num") String order_num);


    /**
     * 分派司机 接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> assignDriverToOrder(@Field("method") String method,
                                        @Field("order_num") String order_num,
                                        @Field("driver_id") String driver_id);

    /**
     * 获取 服务器时间接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<TimeStempBean> queryServerTime(@Field("method") String method);




    /**
     * 修改订单状态接口，司机出发  未到达
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> startOrder(@Field("method") String method,
                                          @Field("order_num") String order_num);

    /**
     * 订单详情 请求
     * @return OrderDetail
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<OrderDetail> queryOrderDetail(@Field("method") String method,
                                    @Field("order_number") String order_number);

    /**
     * 预约单单详情 请求
     * @return DriverOrderReservationDetail
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverOrderReservationDetail> queryReservationDetail(@Field("method") String method,
                                    @Field("appointment_number") String order_number);

    /**
     * lbs未结束预约订单详情获取信息
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<LBSOrderTail> queryReservationTail(@Field("method") String method,
                                         @Field("appointment_number") String order_number);






}
