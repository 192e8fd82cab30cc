package com.velvilin.onlinebookedcar.tasks.logics;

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
import com.velvilin.onlinebookedcar.data.entity.DriverDetectResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.ixsavo.api.CarManagerApi;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.BaseApiService;

import io.reactivex.Observable;

/**
 * 车辆管理 API
 */

public class CarManagerInterfaceImplServieProvider extends BaseApiService<CarManagerApi> {

    /**
     * Same IP base URL as the temporary peccancy provider; both build their service from
     * CarManagerApi.
     */
    public CarManagerInterfaceImplServieProvider() {
        super(ServerUrls.getIpBaseUrl(), CarManagerApi.class);
    }

    /**
     * dashboard 数据
     */
    public void getDashBoard(String carId, ResponseSubscriber<CarManagerModel<DashBoardInfo>> subscriber) {
        // The dashboard takes carId as text, while the other car calls here take an int id.
        service.getDashboard(carId)
                .compose(RxSchedulers.<CarManagerModel<DashBoardInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取故障数据列表
     */
    public void getFaultInfo(int carId, int version, ResponseSubscriber<CarManagerModel<FaultInfoEntity>> subscriber) {
        service.getFaultList(carId, version)
                .compose(RxSchedulers.<CarManagerModel<FaultInfoEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取故障详情
     */
    public void getFaultDetailInfo(int carId, int version, ResponseSubscriber<CarManagerModel<FaultDetailEntity>> subscriber) {
        service.getFaultDetail(carId, version)
                .compose(RxSchedulers.<CarManagerModel<FaultDetailEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取事故详情
     */
    public void getAccDetailInfo(int carId, int version, ResponseSubscriber<CarManagerModel<AccidentDetailEntity>> subscriber) {
        service.getAccidentDetail(carId, version)
                .compose(RxSchedulers.<CarManagerModel<AccidentDetailEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * 获取事故数据列表
     */
    public void getAccidentInfo(int carId, int version, ResponseSubscriber<CarManagerModel<AccidentInfoEntity>> subscriber) {
        service.getAccidentList(carId, version)
                .compose(RxSchedulers.<CarManagerModel<AccidentInfoEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * 获取车辆列表
     */
    public void getCarList(String carId, int version, int addGet, ResponseSubscriber<CarManagerModel<CarListInfo>> subscriber) {
        service.getCarList(carId, version, addGet)
                .compose(RxSchedulers.<CarManagerModel<CarListInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取车辆详细信息
     */
    public void getCarInfo(int carId, int version, ResponseSubscriber<CarManagerModel<CarInfo>> subscriber) {
        service.getCarInfo(carId, version)
                .compose(RxSchedulers.<CarManagerModel<CarInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取给定范围内的车辆轨迹
     */
    public void getCarOrbit(int carId, int startTime, int endTime, int addGet, ResponseSubscriber<CarManagerModel<CarOrbitInfo>> subscriber) {
        // startTime and endTime go through unchanged; no ordering or range check happens here, so
        // callers must pass start before end.
        service.getCarOrbit(carId, startTime, endTime, addGet)
                .compose(RxSchedulers.<CarManagerModel<CarOrbitInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 车辆绑定Din
     */
    public void dinBind(int carId, String first, String second, String third, String fourth, int fifth, int sixth, int version, ResponseSubscriber<CarManagerModel<CheckDin_Info>> subscriber) {
        // Arguments are positional and must match bindDin in order: four Strings and two ints sit
        // side by side, so a swap still compiles.
        service.bindDin(carId, first, second, third, fourth, fifth, sixth, version)
                .compose(RxSchedulers.<CarManagerModel<CheckDin_Info>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 要绑定DIN
     */
    public void checkDin(int carId, String din, ResponseSubscriber<CarManagerModel<CheckDin_Info>> subscriber) {
        // Both checkDin and dinBind report through CheckDin_Info, so one subscriber type serves
        // both.
        service.checkDinBind(carId, din)
                .compose(RxSchedulers.<CarManagerModel<CheckDin_Info>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    public void getDriverScoreList(int driverId, int  driverTimeStamp, ResponseSubscriber<CarManagerModel<DriverScoreList_Info>> subscriber){
        service.getDriverScoreList(driverId, driverTimeStamp)
                .compose(RxSchedulers.<CarManagerModel<DriverScoreList_Info>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * From here on the methods take no subscriber: they return the composed result and leave
     * subscription to the caller. pageCount and pageSize go through unchanged, with no bounds
     * check here.
     */
    public Observable<CarManagerModel<CarScore>> getCarScore(int carId, int pageCount, int pageSize){
        return service.getCarScoreHistory(carId, pageCount, pageSize).compose(RxSchedulers.ioToMainTransformer());
    }

    /**
     * Uses the same result type as getCarScore, CarScore, though it queries the driver's history
     * by driverId.
     */
    public Observable<CarManagerModel<CarScore>> getDriverInfoList(int driverId,int pageCount, int pageSize){
        return service.getDriverScoreHistory(driverId, pageCount, pageSize).compose(RxSchedulers.ioToMainTransformer());
    }

    public Observable<CarManagerModel<CarDetection>> getCarScoreNewestDetail(int carId, int version){
        return service.getCarNewestScore(carId, version).compose(RxSchedulers.ioToMainTransformer());
    }

    /**
     * Takes a reportId instead of a version, so it asks for one chosen report rather than the
     * newest.
     */
    public Observable<CarManagerModel<CarDetection>> getCarScoreHistoryDetail(int carId, int reportId){
        return service.getCarScoreDetail(carId, reportId).compose(RxSchedulers.ioToMainTransformer());
    }

    /**
     * version and realversion are sent as two separate values; neither is derived from the other
     * here.
     */
    public Observable<CarManagerModel<DriverDetectResult>> getDriverScoreNewestDetail(int driverId, int version, int realversion){
        return service.getDriverNewestScore(driverId, version, realversion).compose(RxSchedulers.ioToMainTransformer());
    }

    public Observable<CarManagerModel<DriverDetectResult>> getDriverScoreHistoryDetail(int driverId, int reportId){
        return service.getDriverScoreDetail(driverId, reportId).compose(RxSchedulers.ioToMainTransformer());
    }
}
