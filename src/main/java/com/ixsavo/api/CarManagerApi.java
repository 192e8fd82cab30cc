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

import io.reactivex.z;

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
    z<CarManagerModel<FaultInfoEntity>> getFaultList(@Query("car_no") int car_no,@Query("fid") int fid);

    /**
     * @description:删除违章
     */
    @FormUrlEncoded
    @POST("v1/message/delmsg")
    z<CarManagerModel<PeccancyRemoveEntitty>> deleteMessage(@Field("fid") int fid, @Field("driver_no") int driver_no, @Field("id") int id);

    /**
     * @description:车辆轨迹列表
     */
    @GET("/v1/orbit")
    z<CarManagerModel<CarOrbitInfo>> getCarOrbit(@Query("car_no") int car_no,@Query("fid") int fid,@Query("stime") int stime,@Query("etime") int etime);

    /**
     * @description:认证设备编号
     */
    @FormUrlEncoded
    @POST("/v1/din-bind/check")
    z<CarManagerModel<CheckDin_Info>> checkDinBind(@Field("fid") int fid, @Field("din") String din);

    /**
     * @description:绑定设备编号
     */
    @FormUrlEncoded
    @POST("/v1/din-bind")
    z<CarManagerModel<CheckDin_Info>> bindDin(@Field("fid") int fid, @Field("din") String din, @Field("driver_no") String driver_no, @Field("car_lincense") String car_lincense, @Field("phone") String phone, @Field("obdfirm_no") int obdfirm_no, @Field("firm_no") int firm_no, @Field("din_no") int din_no);

    /**
     * @description:仪表盘数据接口
     */
    @GET("/v1/dashboard")
    z<CarManagerModel<DashBoardInfo>> getDashboard(@Query("phone") String phone);

    /**
     * @description:车辆列表
     */
    @GET("/v1/car")
    z<CarManagerModel<CarListInfo>> getCarList(@Query("driver_no") String driver_no, @Query("fid") int fid, @Query("page") int page);

    /**
     * @description:违章列表
     */
    @GET("/v1/message")
    z<CarManagerModel<PeccancyInfoEntity>> getPeccancyList(@Query("car_no") String car_no, @Query("fid") int fid, @Query("driver_no") int driver_no,@Query("is_handle") int is_handle,@Query("page") int page);

    /**
     * @description:故障解码详情
     */
    @GET("/v1/fault/info")
    z<CarManagerModel<FaultDetailEntity>> getFaultDetail(@Query("no") int no, @Query("fid") int fid);

    /**
     * @description:最新驾驶质量数据
     */
    @GET("/v1/driver-score/driver-newest-info")
    z<CarManagerModel<DriverDetectResult>> getDriverNewestScore(@Query("driver_no") int driver_no, @Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:驾驶质量数据列表
     */
    @GET("/v1/driver-score/driver-list")
    z<CarManagerModel<DriverScoreList_Info>> getDriverScoreList(@Query("driver_no") int driver_no, @Query("fid") int fid);

    /**
     * @description:驾驶员处理违章
     */
    @FormUrlEncoded
    @POST("/v1/message/handlemsg")
    z<CarManagerModel<PeccancyHandleEntity>> handlePeccancy(@Field("fid") int fid, @Field("id") int id, @Field("driver_no") int driver_no);

    /**
     * @description:事故详情
     */
    @GET("/v1/acc/info")
    z<CarManagerModel<AccidentDetailEntity>> getAccidentDetail(@Query("no") int no, @Query("fid") int fid);

    /**
     * @description:违章详情
     */
    @GET("/v1/message/info")
    z<CarManagerModel<PeccancyDetailEntity>> getPeccancyDetail(@Query("fid") int fid, @Query("id") int id,@Query("driver_no") int driver_no);

    /**
     * @description:最新车况数据接口
     */
    @GET("/v1/car-score/car-newest-info")
    z<CarManagerModel<CarDetection>> getCarNewestScore(@Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:历史车辆数据列表
     */
    @GET("/v1/car-score/car-history")
    z<CarManagerModel<CarScore>> getCarScoreHistory(@Query("car_no") int car_no, @Query("fid") int fid, @Query("page") int page);

    /**
     * @description:车辆信息详情
     */
    @GET("/v1/car/info")
    z<CarManagerModel<CarInfo>> getCarInfo(@Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:历史驾驶质量数据列表
     */
    @GET("/v1/driver-score/driver-history")
    z<CarManagerModel<CarScore>> getDriverScoreHistory(@Query("driver_no") int driver_no, @Query("fid") int fid, @Query("page") int page);

    /**
     * @description:事故列表
     */
    @GET("/v1/acc")
    z<CarManagerModel<AccidentInfoEntity>> getAccidentList(@Query("car_no") int car_no, @Query("fid") int fid);

    /**
     * @description:车辆历史信息详情
     */
    @GET("/v1/car-score/car-history-info")
    z<CarManagerModel<CarDetection>> getCarScoreDetail(@Query("id") int id, @Query("fid") int fid);


    /**
     * @description:驾驶员历史信息详情
     */
    @GET("/v1/driver-score/driver-history-info")
    z<CarManagerModel<DriverDetectResult>> getDriverScoreDetail(@Query("id") int id, @Query("fid") int fid);


}
