package com.velvilin.onlinebookedcar.tasks.logics;

import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyDetailEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyHandleEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyRemoveEntitty;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.ixsavo.api.CarManagerApi;
import com.ixsavo.api.ServerUrls;
import com.x.m.r.api.BaseApiService;

/**
 * 车辆违章信息 API 临时接口
 */

public class CarManagerInterfaceImplServiceTemporaryProvider extends BaseApiService<CarManagerApi> {

    /**
     * Uses the IP base URL, not the main base URL used by the order and log providers, so these
     * calls go to a different host.
     */
    public CarManagerInterfaceImplServiceTemporaryProvider() {
        super(ServerUrls.getIpBaseUrl(), CarManagerApi.class);
    }

    /**
     * 车辆违章信息
     * 获取数据
     */
    public void getPeccancyList(String carNo, int fid, int driverNo, int isHandle,int page,
                                ResponseSubscriber<CarManagerModel<PeccancyInfoEntity>> subscriber) {
        // carNo is the plate text here, while the calls below take only int ids; each type
        // follows the service signature. Nothing is returned, so the subscriber is the only
        // handle for cancelling the request.
        service.getPeccancyList(carNo,fid, driverNo,isHandle,page)
                .compose(RxSchedulers.<CarManagerModel<PeccancyInfoEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 车辆违章信息详情
     */
    public void getPaccancyInfoDetail(int fid, int id, int driverNo,
                                      ResponseSubscriber<CarManagerModel<PeccancyDetailEntity>> subscriber) {
        service.getPeccancyDetail(fid,id, driverNo)
                .compose(RxSchedulers.<CarManagerModel<PeccancyDetailEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     *车辆违章信息详情-->处理
     */
    public void handlePeccancyInfo(int fid, int id, int driverNo,
                                   ResponseSubscriber<CarManagerModel<PeccancyHandleEntity>> subscriber) {
        service.handlePeccancy(fid,id, driverNo)
                .compose(RxSchedulers.<CarManagerModel<PeccancyHandleEntity>>ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 车辆违章信息详情-->移除违章详情
     */
    public void removeHandledPeccancyInfo(int fid, int driverNo, int id,
                                   ResponseSubscriber<CarManagerModel<PeccancyRemoveEntitty>> subscriber) {
        // Removal goes through the service's deleteMessage call with the same three values as the
        // handle call, but id comes last here.
        service.deleteMessage(fid,driverNo, id)
                .compose(RxSchedulers.<CarManagerModel<PeccancyRemoveEntitty>>ioToMainTransformer())
                .subscribe(subscriber);
    }

}
