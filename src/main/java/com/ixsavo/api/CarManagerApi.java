package com.ixsavo.api;

import com.velvilin.onlinebookedcar.carmanager.data.AccidentDetailEntity;
import com.velvilin.onlinebookedcar.carmanager.data.AccidentInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.data.CarDetection;
import com.velvilin.onlinebookedcar.carmanager.data.CarInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarListInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.CarOrbitInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarScore;
import com.velvilin.onlinebookedcar.carmanager.data.CheckDin_Info;
import com.velvilin.onlinebookedcar.carmanager.data.DashBoardInfo;
import com.velvilin.onlinebookedcar.carmanager.data.DriverScoreList_Info;
import com.velvilin.onlinebookedcar.carmanager.data.FaultDetailEntity;
import com.velvilin.onlinebookedcar.carmanager.data.FaultInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyDetailEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyHandleEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyRemoveEntitty;
import com.velvilin.onlinebookedcar.data.entity.DriverDetectResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description:车管接口清单
 */
public interface CarManagerApi {

    /**
     * @description:故障解码列表
     */
    @GET("/v1/fault")
    Observable<CarManagerModel<FaultInfoEntity>> getFaultList(@Query("car_no") int car_no,@Query("fid") int fid);

    /**
     * @description:删除违章
     */
    @FormUrlEncoded
    @POST("v1/message/delmsg")
    Observable<CarManagerModel<PeccancyRemoveEntitty>> deleteMessage(@Field("fid") int fid, @Field("driver_no") int driver_no, @Field("id") int id);

    /**
     * @description:车辆轨迹列表
     */
    @GET("/v1/orbit")
    Observable<CarManagerModel<CarOrbitInfo>> getCarOrbit(@Query("car_no") int car_no,@Query("fid") int fid,@Query("stime") int stime,@Query("etime") int etime);

    /**
     * @description:认证设备编号
     */
    @FormUrlEncoded
    @POST("/v1/din-bind/check")
    Observable<CarManagerModel<CheckDin_Info>> checkDinBind(@Field("fid") int fid, @Field("din") String din);

    /**
     * @description:绑定设备编号
     */
    @FormUrlEncoded
    @POST("/v1/din-bind")
    Observable<CarManagerModel<CheckDin_Info>> bindDin(@Field("fid") int fid, @Field("din") String din, @Field("driver_no") String driver_no, @Field("car_lincense") String car_lincense, @Field("phone") String phone, @Field("obdfirm_no") int obdfirm_no, @Field("firm_no") int firm_no, @Field("din_no") int din_no);

    /**
     * @description:仪表盘数据接口
     */
    @GET("/v1/dashboard")
    Observable<CarManagerModel<DashBoardInfo>> getDashboard(@Query("phone") String phone);

    /**
     * @description:车辆列表
     */
    @GET("/v1/car")
    Observable<CarManagerModel<CarListInfo>> getCarList(@Query("driver_no") String driver_no, @Query("fid") int fid, @Query("page") int page);

    /**
     * @description:违章列表
     */
    @GET("/v1/message")
    Observable<CarManagerModel<PeccancyInfoEntity>> getPeccancyList(@Query("car_no") String car_no, @Query("fid") int fid, @Query("driver_no") int driver_no,@Query("is_handle") int is_handle,@Query("page") int page);

    /**
     * @description:故障解码详情
     */
    @GET("/v1/fault/info")
    Observable<CarManagerModel<FaultDetailEntity>> getFaultDetail(@Query("no") int no, @Query("fid") int fid);

    /**
     * @description:最新驾驶质量数据
     */
    @GET("/v1/driver-score/driver-newest-info")
    Observable<CarManagerModel<DriverDetectResult>> getDriverNewestScore(@Query("driver_no") int driver_no, @Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:驾驶质量数据列表
     */
    @GET("/v1/driver-score/driver-list")
    Observable<CarManagerModel<DriverScoreList_Info>> getDriverScoreList(@Query("driver_no") int driver_no, @Query("fid") int fid);

    /**
     * @description:驾驶员处理违章
     */
    @FormUrlEncoded
    @POST("/v1/message/handlemsg")
    Observable<CarManagerModel<PeccancyHandleEntity>> handlePeccancy(@Field("fid") int fid, @Field("id") int id, @Field("driver_no") int driver_no);

    /**
     * @description:事故详情
     */
    @GET("/v1/acc/info")
    Observable<CarManagerModel<AccidentDetailEntity>> getAccidentDetail(@Query("no") int no, @Query("fid") int fid);

    /**
     * @description:违章详情
     */
    @GET("/v1/message/info")
    Observable<CarManagerModel<PeccancyDetailEntity>> getPeccancyDetail(@Query("fid") int fid, @Query("id") int id,@Query("driver_no") int driver_no);

    /**
     * @description:最新车况数据接口
     */
    @GET("/v1/car-score/car-newest-info")
    Observable<CarManagerModel<CarDetection>> getCarNewestScore(@Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:历史车辆数据列表
     */
    @GET("/v1/car-score/car-history")
    Observable<CarManagerModel<CarScore>> getCarScoreHistory(@Query("car_no") int car_no, @Query("fid") int fid, @Query("page") int page);

    /**
     * @description:车辆信息详情
     */
    @GET("/v1/car/info")
    Observable<CarManagerModel<CarInfo>> getCarInfo(@Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:历史驾驶质量数据列表
     */
    @GET("/v1/driver-score/driver-history")
    Observable<CarManagerModel<CarScore>> getDriverScoreHistory(@Query("driver_no") int driver_no, @Query("fid") int fid, @Query("page") int page);

    /**
     * @description:事故列表
     */
    @GET("/v1/acc")
    Observable<CarManagerModel<AccidentInfoEntity>> getAccidentList(@Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:车辆历史信息详情
     */
    @GET("/v1/car-score/car-history-info")
    Observable<CarManagerModel<CarDetection>> getCarScoreDetail(@Query("id") int id, @Query("fid") int fid);


    /**
     * @description:驾驶员历史信息详情
     */
    @GET("/v1/driver-score/driver-history-info")
    Observable<CarManagerModel<DriverDetectResult>> getDriverScoreDetail(@Query("id") int id, @Query("fid") int fid);


}
