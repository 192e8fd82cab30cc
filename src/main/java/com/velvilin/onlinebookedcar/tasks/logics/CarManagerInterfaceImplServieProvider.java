/*
 * Wraps the car-manager HTTP API for vehicle dashboards, faults, accidents, car lists and details,
 * tracks, DIN binding and car and driver scores. Every method takes its ids, forwards them
 * unchanged to the matching call on the inherited service, and applies the shared RxSchedulers
 * transformer. The earlier methods subscribe a caller-supplied ResponseSubscriber and return
 * nothing. The score methods at the end instead return the composed Observable to the caller. No
 * state is kept here beyond the service built from the IP base URL, so calls can be made in any
 * order.
 */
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
     * The service used by every method is typed by the CarManagerApi interface passed to super
     * here.
     */
    public CarManagerInterfaceImplServieProvider() {
        // This uses the IP base URL, not the main base URL that the log and intercity providers
        // use.
        super(ServerUrls.getIpBaseUrl(), CarManagerApi.class);
    }

    /**
     * dashboard 数据
     */
    public void getDashBoard(String phone, ResponseSubscriber<CarManagerModel<DashBoardInfo>> subscriber) {
        // The dashboard takes the phone number as text, while the other car calls here take int
        // ids.
        service.getDashboard(phone)
                .compose(RxSchedulers.<CarManagerModel<DashBoardInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取故障数据列表
     */
    public void getFaultInfo(int carId, int fid, ResponseSubscriber<CarManagerModel<FaultInfoEntity>> subscriber) {
        // carId and fid go through as given; a zero or negative id is not rejected here.
        service.getFaultList(carId, fid)
                .compose(RxSchedulers.<CarManagerModel<FaultInfoEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取故障详情
     */
    public void getFaultDetailInfo(int no, int fid, ResponseSubscriber<CarManagerModel<FaultDetailEntity>> subscriber) {
        // no is the fault record number from the list, paired with the same fid as in the list
        // call.
        service.getFaultDetail(no, fid)
                .compose(RxSchedulers.<CarManagerModel<FaultDetailEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取事故详情
     */
    public void getAccDetailInfo(int no, int fid, ResponseSubscriber<CarManagerModel<AccidentDetailEntity>> subscriber) {
        // Argument order is (no, fid), matching the fault detail call above.
        service.getAccidentDetail(no, fid)
                .compose(RxSchedulers.<CarManagerModel<AccidentDetailEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * 获取事故数据列表
     */
    public void getAccidentInfo(int carId, int fid, ResponseSubscriber<CarManagerModel<AccidentInfoEntity>> subscriber) {
        service.getAccidentList(carId, fid)
                .compose(RxSchedulers.<CarManagerModel<AccidentInfoEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * 获取车辆列表
     */
    public void getCarList(String driverNo, int fid, int page, ResponseSubscriber<CarManagerModel<CarListInfo>> subscriber) {
        // driverNo is text in this call, while getDriverScoreList below takes an int driverId;
        // page goes through unchecked.
        service.getCarList(driverNo, fid, page)
                .compose(RxSchedulers.<CarManagerModel<CarListInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取车辆详细信息
     */
    public void getCarInfo(int carId, int fid, ResponseSubscriber<CarManagerModel<CarInfo>> subscriber) {
        service.getCarInfo(carId, fid)
                .compose(RxSchedulers.<CarManagerModel<CarInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取给定范围内的车辆轨迹
     */
    public void getCarOrbit(int carId, int fid, int startTime, int endTime, ResponseSubscriber<CarManagerModel<CarOrbitInfo>> subscriber) {
        // startTime and endTime are ints forwarded as given; nothing here checks that start comes
        // before end or converts units.
        service.getCarOrbit(carId, fid, startTime, endTime)
                .compose(RxSchedulers.<CarManagerModel<CarOrbitInfo>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 车辆绑定Din
     */
    public void dinBind(int fid, String din, String driverNo, String carLicense, String phone, int obdFirmNo, int firmNo, int dinNo, ResponseSubscriber<CarManagerModel<CheckDin_Info>> subscriber) {
        // Four String values (din, driverNo, carLicense, phone) are adjacent, so a swapped pair
        // still compiles; keep the order bindDin expects. The result shares the CheckDin_Info type
        // with checkDin.
        service.bindDin(fid, din, driverNo, carLicense, phone, obdFirmNo, firmNo, dinNo)
                .compose(RxSchedulers.<CarManagerModel<CheckDin_Info>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 要绑定DIN
     */
    public void checkDin(int fid, String din, ResponseSubscriber<CarManagerModel<CheckDin_Info>> subscriber) {
        // This only sends fid and din, with no driver or car data, unlike dinBind.
        service.checkDinBind(fid, din)
                .compose(RxSchedulers.<CarManagerModel<CheckDin_Info>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Fetches a driver's score list and follows the same subscribe-and-return-nothing pattern as
     * the methods above.
     */
    public void getDriverScoreList(int driverId, int  fid, ResponseSubscriber<CarManagerModel<DriverScoreList_Info>> subscriber){
        service.getDriverScoreList(driverId, fid)
                .compose(RxSchedulers.<CarManagerModel<DriverScoreList_Info>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * From here on the methods take no subscriber: they return the composed result and leave
     * subscription to the caller. fid and page go through unchanged, with no bounds check
     * here.
     */
    public Observable<CarManagerModel<CarScore>> getCarScore(int carId, int fid, int page){
        // No type witness is given to ioToMainTransformer here; Java infers it from the declared
        // return type.
        return service.getCarScoreHistory(carId, fid, page).compose(RxSchedulers.ioToMainTransformer());
    }

    public Observable<CarManagerModel<CarScore>> getDriverInfoList(int driverId,int fid, int page){
        // The driver history uses the same CarScore result type as the car history, so one model
        // serves both.
        return service.getDriverScoreHistory(driverId, fid, page).compose(RxSchedulers.ioToMainTransformer());
    }

    public Observable<CarManagerModel<CarDetection>> getCarScoreNewestDetail(int carId, int fid){
        // Only carId and fid are sent, with no page, since a single newest report is returned.
        return service.getCarNewestScore(carId, fid).compose(RxSchedulers.ioToMainTransformer());
    }

    /**
     * Asks for one chosen history report rather than the newest; carId is sent as the report id
     * field.
     */
    public Observable<CarManagerModel<CarDetection>> getCarScoreHistoryDetail(int carId, int fid){
        return service.getCarScoreDetail(carId, fid).compose(RxSchedulers.ioToMainTransformer());
    }

    /**
     * carNo and fid are sent as two separate values; neither is derived from the other here.
     */
    public Observable<CarManagerModel<DriverDetectResult>> getDriverScoreNewestDetail(int driverId, int carNo, int fid){
        return service.getDriverNewestScore(driverId, carNo, fid).compose(RxSchedulers.ioToMainTransformer());
    }

    public Observable<CarManagerModel<DriverDetectResult>> getDriverScoreHistoryDetail(int driverId, int fid){
        // Unlike the newest-driver call above, no carNo is sent here.
        return service.getDriverScoreDetail(driverId, fid).compose(RxSchedulers.ioToMainTransformer());
    }
}
