/*
 * Declares the Retrofit client for the driver backend: every call is a form-encoded POST to the
 * same driver/api endpoint, the server operation is chosen by the method field that each method
 * takes first, and the remaining @Field parameters are its arguments. Most calls return an RxJava
 * Observable, while getCancelOrderInfo, uploadLogStream, getFullOrderInfo, getAdItem and
 * getMessage return a Flowable. With Retrofit's RxJava adapter, no request is sent until the
 * result is subscribed. Replies are either wrapped in a ServerModel envelope or parsed straight
 * into a bean such as PayModelBean or BaseBody. Three calls use the relative path driver/api
 * instead of /driver/api; Retrofit appends the first to the base URL's path but resolves the
 * second from the host root, so the two reach the same URL only when the base URL ends at the host
 * root.
 */
package com.ixsavo.api;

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

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriverApi {

    /**
     * @param method     api method string
     * @param order_num  订单号
     * @param order_type 订单类型
     */
    @FormUrlEncoded
    @POST("driver/api")
    Flowable<ServerModel<CancelOrderInfoFull>> getCancelOrderInfo(@Field("method") String method,
                                                           @Field("order_num") String order_num,
                                                           @Field("order_type") int order_type);

    /**
     * @param method     api method string
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<String> queryRaw(@Field("method") String method);

    /**
     * @param method      api 方法名
     * @param longitude   当前经度
     * @param latitude    当前纬度
     * @param district_id 区域编码
     */
    @FormUrlEncoded
    @POST("driver/api")
    Observable<ServerModel<NewDriverInfo>> getNewDriverInfo(@Field("method") String method,
                                                   @Field("longitude") double longitude,
                                                   @Field("latitude") double latitude,
                                                   @Field("district_id") String district_id);

    /**
     * 创建支付信息
     *
     * @param method        api 方法名
     * @param total_fee     支付金额
     * @param mch_create_ip 客户端IP
     * @param order_number  订单号
     * @param order_type    订单类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<PayModelBean> getPayModel(@Field("method") String method,
                                 @Field("total_fee") float total_fee,
                                 @Field("mch_create_ip") String mch_create_ip,
                                 @Field("order_number") String order_number,
                                 @Field("order_type") int order_type);

    /**
     * @param method  api method string
     * @param page    页码
     * @param pageNum 每页个数
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<PaymentRecord>> getPaymentRecords(@Field("method") String method,
                                                    @Field("page") int page,
                                                    @Field("pageNum") int pageNum);

    /**
     * @param method   api 方法名
     * @param page     指定页数
     * @param pageSize 每页显示条数
     * @param msg_type 消息类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<MsgDetailList>> getMsgDetailList(@Field("method") String method, @Field("page") int page, @Field("page_size") int pageSize, @Field("msg_type") String msg_type);

    /**
     * @param method    api 方法名
     * @param driver_id 司机ID
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<DriverCarInfo> getDriverLbsInfo(@Field("method") String method, @Field("driver_id") String driver_id);

    /**
     * @param driver_id 司机ID
     * @param method    api 方法名
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<OfflineResult>> getOfflineResult(@Field("method") String method,
                                                   @Field("driver_id") String driver_id,
                                                   @Field("longitude") double longitude,
                                                   @Field("latitude") double latitude);

    /**
     * 上传司机操作
     *
     * @param operation 操作日志
     * @param method    api 方法名
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<LogUploadResult> reportOperation(@Field("method") String method, @Field("operation") String operation, @Field("easemob") String easemob);


    /**
     * 结算订单
     *
     * @param orderNumber    预约单号
     * @param type           支付类型
     * @param paymentAccount 付款账号
     * @param paymentTime    付款时间
     * @param address_code   下车地点
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<PayModelBean> paymentAppointment(
            @Field("method") String method,
            @Field("appointment_number") String orderNumber,
            @Field("type") String type,
            @Field("money") double order_transport_cost,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("off_addr") String address_code,
            @Field("payment_account") String paymentAccount,
            @Field("payment_time") String paymentTime

    );

    /**
     * 更新订单位置
     *
     * @param order_num    订单号
     * @param update_state 订单更新状态
     * @param order_type   订单类型
     * @param longitude    位置坐标经度
     * @param latitude     位置坐标纬度
     * @param pay_type     支付类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<FullOrderInfo>> updateOrderState(
            @Field("method") String method,
            @Field("order_num") String order_num,
            @Field("update_state") String update_state,
            @Field("order_type") int order_type,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("pay_type") String pay_type,
            @Field("district_id") String district_id,
            @Field("angle") String angle,
            @Field("altitude") String altitude,
            @Field("speed") String speed,
            @Field("city_code") String city_code,
            @Field("location_time") String location_time,
            @Field("location_type") String location_type,
            @Field("accuracy") String accuracy
    );

    /**
     * 获取离线提示
     *
     * @param method      api 方法名
     * @param online_mode 在线模式
     * @param longitude   经度
     * @param latitude    纬度
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<OfflineServiceHintEntity>> getOfflineServiceHint(@Field("method") String method,
                                                                   @Field("online_mode") String online_mode,
                                                                   @Field("longitude") String longitude,
                                                                   @Field("latitude") String latitude);

    /**
     * 获取客户端配置
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<ClientConfig>> getClientConfig(
            @Field("method") String method,
            @Field("appVersion") String appVersion,
            @Field("phoneModel") String phoneModel,
            @Field("device_sn") String device_sn,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("imei") String imei,
            @Field("mac") String mac,
            @Field("imsi") String imsi
    );

    /**
     * 本月收入
     *
     * @param method         api 方法名
     * @param type           查询模式
     * @param date           查询日期
     * @param pre_pay_method 预收费订单信息
     * @param info_time      当前时间
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<MonthIncomeInfoEntity>> getMonthIncomeInfo(@Field("method") String method,
                                                             @Field("type") String type,
                                                             @Field("date") String date,
                                                             @Field("pre_pay_method") String pre_pay_method,
                                                             @Field("info_time") String info_time);

    /**
     * 结算订单费用
     *
     * @param method          api 方法名
     * @param order_transport 计费里程
     * @param money           费用
     * @param address_code    地址编码
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<PayModelBean> settleOrderFee(
            @Field("method") String method,
            @Field("order_number") String order_number,
            @Field("type") String type,
            @Field("order_transport_cost") String order_transport_cost,
            @Field("order_duration_cost") String order_duration_cost,
            @Field("order_transport") double order_transport,
            @Field("money") String money,
            @Field("order_exception") int order_exception,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("off_addr") String off_addr,
            @Field("payment_account") String paymentAccount,
            @Field("payment_time") String paymentTime,
            @Field("address_code") String address_code
    );

    /**
     * 提交罚款/违章
     *
     * @param method         api方法名
     * @param payment_method 支付方式
     * @param money          金额
     * @param number_plate   车牌号
     * @param fee_time       时间
     * @param fee_type       费用类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<Payment>> getServicePayInfo(
            @Field("method") String method,
            @Field("payment_method") String payment_method,
            @Field("money") String money,
            @Field("number_plate") String number_plate,
            @Field("fee_time") String fee_time,
            @Field("time_type") int time_type,
            @Field("fee_type") String fee_type
    );


    /**
     * 开单接口
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<SendedOrder>> sendOrder(
            @Field("method") String method,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("start_point") String start_point,
            @Field("start_addr") String start_addr,
            @Field("end_point") String end_point,
            @Field("end_addr") String end_addr,
            @Field("end_poi_id") String end_poi_id,
            @Field("route_path_name") String route_path_name,
            @Field("plan_point") String plan_point,
            @Field("passenger_phone") String passenger_phone,
            @Field("appointment_time") String appointment_time,
            @Field("is_appointment") String is_appointment,
            @Field("estimate_time") String estimate_time,
            @Field("is_carpool") String is_carpool,
            @Field("preprice") String preprice,
            @Field("distance") String distance,
            @Field("passenger_number") String passenger_number,
            @Field("start_province") String start_province,
            @Field("start_city") String start_city,
            @Field("start_district") String start_district,
            @Field("start_street") String start_street,
            @Field("end_province") String end_province,
            @Field("end_city") String end_city,
            @Field("end_district") String end_district,
            @Field("end_street") String end_street,
            @Field("client_imei") String client_imei
    );


    /**
     * 日志上传
     *
     * @param method
     * @param log_detail
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<LogPostResult>> uploadLogStream(
            @Field("method") String method,
            @Field("log_stream") String log_detail,
            @Field("log_date") String log_date
    );

    /**
     * @param method api 方法名
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<RecommendConfig> getRecommendConfig(@Field("method") String method);

    /**
     * 停靠点
     *
     * @param station_id 停靠点id
     * @param driver_id  司机ID
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<StopBean.StationListBean>> updateStationState(
            @Field("method") String method,
            @Field("station_id") int station_id,
            @Field("driver_id") int driver_id
    );

    /**
     * @param method api 方法名
     * @param point  用户当前坐标
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<DriverDailyInfo>> getDriverDailyInfo(@Field("method") String method, @Field("point") String point);

    /**
     * 获取订单详情列表
     *
     * @param method api方法名
     * @param type   查询模式
     * @param date   查询日期
     * @param page   页码
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<OrderDetailListEntity>> getOrderDetailList(@Field("method") String method,
                                                             @Field("type") String type,
                                                             @Field("date") String date,
                                                             @Field("page") String page);

    /**
     * Posts device_sn, ad_type, point and district_id as given and returns the ad list wrapped in
     * ServerModel<Ad>. Here point is the caller's current coordinates, already formatted as a
     * string. A single Ad.AdItem is fetched separately with getAdItem, which sends id, ad_type,
     * device_sn and point but no district_id, and returns a Flowable instead of an Observable.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<Ad>> getAdList(@Field("method") String method,
                                 @Field("device_sn") String device_sn,
                                 @Field("ad_type") String ad_type,
                                 @Field("point") String point,
                                 @Field("district_id") String district_id);

    /**
     * 获取订单详情
     *
     * @param method
     * @param order_num  订单号
     * @param order_type 订单类型
     */
    @FormUrlEncoded
    @POST("driver/api")
    Flowable<ServerModel<FullOrderInfo>> getFullOrderInfo(@Field("method") String method,
                                                   @Field("order_num") String order_num,
                                                   @Field("order_type") String order_type);

    /**
     * 车牌号列表
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<LicencePlateInfo>> getLicensePlateInfo(@Field("method") String method);

    /**
     * 停靠点
     *
     * @param method api 方法名
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<StopBean>> getStopInfo(@Field("method") String method, @Field("district_id") int district_id, @Field("driver_id") int driver_id);

    /**
     * @param method api 方法名
     * @param point  用户当前坐标
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<MsgType>> getMsgType(@Field("method") String method, @Field("point") String point);

    /**
     * 司机旅途展示
     *
     * @param method      api 方法名
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param plateNumber 车牌号
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<KcartorMileInfo> getKcartorMile(@Field("method") String method, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("plateNumber") String plateNumber);

    /**
     * 获取月收入
     *
     * @param method   api 方法名
     * @param type     查询模式
     * @param date     查询日期
     * @param array    预收费订单信息
     * @param infoTime 当前时间
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<MonthIncomeEntity>> getMonthIncome(@Field("method") String method,
                                                     @Field("type") String type,
                                                     @Field("date") String date,
                                                     @Field("pre_pay_method") String pre_pay_method,
                                                     @Field("info_time") String infoTime);

    /**
     * 获取一个广告
     *
     * @param id         广告id
     * @param ad_type    广告类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<Ad.AdItem>> getAdItem(@Field("method") String method,
                                        @Field("id") String id,
                                        @Field("ad_type") String ad_type,
                                        @Field("device_sn") String device_sn,
                                        @Field("point") String point);

    /**
     * 获得停靠点信息
     * 停靠点详情
     *
     * @param station_id 停靠点id
     * @param driver_id  司机ID
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<StopBean.StationListBean>> getStationInfo(
            @Field("method") String method,
            @Field("station_id") int station_id,
            @Field("driver_id") int driver_id
    );

    /**
     * 依据推广码获取推广二维码
     *
     * @param code  推广码
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<SharedPassBean> getPassengerNum(@Field("method") String method, @Field("code") String code);

    /**
     * 取消订单接口
     *
     * @param order_num  订单号
     * @param order_type 订单类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<Object>> cancelOrder(@Field("method") String method,
                                       @Field("order_num") String order_num,
                                       @Field("order_type") String order_type
    );


    /**
     * @param id     消息ID
     * @param method api方法名
     * @param param  消息类型
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> deleteMessageById(@Field("method") String method,
                                                   @Field("id") String id,
                                                   @Field("msg_type") String msg_type,
                                                   @Field("delete_by") String delete_by);

    /**
     * 验证用户token
     *
     * @param method     api方法名
     * @param user_token 用户token
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> setLastLoginTime(@Field("method") String method, @Field("user_token") String user_token);


    /**
     * 删除消息
     *
     * @param method
     * @param id     消息ID
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> removeMessage(@Field("method") String method,
                                               @Field("id") String id,
                                               @Field("delete_by") String delete_by);

    /**
     * 汇报订单结束时间
     *
     * @param method       api 方法名
     * @param elapsed_time 行程时间
     * @param orderNumber  订单号
     * @param travel_dis   行程距离
     * @param travel_fee   行程费用
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> reportOrderFinish(@Field("method") String method,
                                  @Field("elapsed_time") String elapsed_time,
                                  @Field("order_num") String orderNumber,
                                  @Field("travelled_distance") String travel_dis,
                                  @Field("spent_cost") String travel_fee
    );


    /**
     * Posts only a record id beside the method name and returns ServerModel<RegistResult>.
     * getRegistDetail has exactly the same fields and result type, so the method value passed by
     * the caller is the only thing that tells the server which of the two operations to run.
     * Swapping the strings would quietly call the other operation, with no compile-time or
     * client-side error.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> getRegistStatus(@Field("method") String method,
                                                 @Field("id") String id);

    /**
     * 评价订单
     *
     * @param score     分数
     * @param order_num 订单号
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> commentOrder(@Field("method") String method,
                          @Field("score") String score,
                          @Field("order_num") String order_num
    );


    /**
     * 分享回调
     *
     * @param method     api方法名
     * @param share_id   当前分享的ID
     * @param user_type  分享人身份
     * @param share_type 分享的信息
     * @param platform   分享的平台
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> shareOrder(@Field("method") String method,
                           @Field("share_id") String share_id,
                           @Field("user_type") String user_type,
                           @Field("share_type") String share_type,
                           @Field("platform") String platform
    );


    /**
     * 获取消息
     *
     * @param method api方法名
     * @param msg_id 消息ID
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Flowable<ServerModel<Message>> getMessage(@Field("method") String method, @Field("msg_id") String msg_id);

    /**
     * 获取月在线时长
     *
     * @param method     api 方法名
     * @param type       查询模式
     * @param start_time 开始时间
     * @param infoTime   页码
     * @param end_time   结束时间
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<MonthOnlineTimeEntity>> getOnlineTime(@Field("method") String method,
                                                        @Field("type") String type,
                                                        @Field("start_time") String start_time,
                                                        @Field("page") String page,
                                                        @Field("end_time") String end_time);


    /**
     * 修改车牌号
     *
     * @param method  api 方法名
     * @param bindgid 绑定id
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<UpdateLicensePlate>> updateLicensePlate(@Field("method") String method, @Field("bind_id") String bindgid);


    /**
     * 违章缴费
     *
     * @param method       api 方法名
     * @param number_plate 车牌号
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<ServicePayment>> getServicePayment(@Field("method") String method,
                                                     @Field("number_plate") String number_plate);

    /**
     * 热点
     *
     * @param method      api 方法名
     * @param district_id 当前城市码
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<HotPointResult>> getHotPointList(@Field("method") String method, @Field("district_id") String district_id);

    /**
     * 开单确认
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<BaseBody> confirmOrder(@Field("method") String method, @Field("order_number") String order_number);


    /**
     * 获取注册详情
     *
     * @param method
     * @param id
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> getRegistDetail(@Field("method") String method, @Field("id") String id);

    /**
     * Sends a message id in the msg_id field, the same field name getMessage uses, whereas
     * deleteMessageById and removeMessage send a message id as id together with delete_by. The
     * reply is parsed into ServerModel<RegistResult>, the envelope type that this call shares with
     * those message calls and with the registration queries.
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<ServerModel<RegistResult>> readMessage(@Field("method") String method,
                                             @Field("msg_id") String msg_id);

    /**
     * 依据司机推广码获取推广二维码
     *
     * @param code  推广码
     */
    @FormUrlEncoded
    @POST("/driver/api")
    Observable<SharedDriverBean> getDriverNum(@Field("method") String method, @Field("code") String code);


}
