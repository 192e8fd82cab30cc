/*
 * Provides one AMap request through the shared network base. The constructor hands
 * BaseServiceProvider the base URL and the AmapApi interface. getvehiclecarinfo forwards every
 * argument unchanged to the matching AmapApi call, applies the common RxSchedulers transformer,
 * and delivers the response or error to the caller's observer.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import com.velvilin.onlinebookedcar.data.entity.AmapBase;
import com.velvilin.onlinebookedcar.netframe.api.AmapApi;
import com.velvilin.onlinebookedcar.netframe.base.BaseServiceProvider;
import com.velvilin.onlinebookedcar.netframe.utils.ApiObserver;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;

public class AmapOfficeInterfaceImp extends BaseServiceProvider<AmapApi> {

    /**
     * Base address given to BaseServiceProvider for every request made through this provider.
     */
    public static final String BASE_URL = "http://tsapi.amap.com";

    public AmapOfficeInterfaceImp() {
        super(BASE_URL, AmapApi.class);
    }

    /**
     * Returns nothing; the result reaches only the supplied observer. Arguments are passed
     * positionally, so their order must match AmapApi.getvehiclecarinfo.
     */
    public void getvehiclecarinfo(String key, String tableId, String filter, String sortRule,
                                  double  lng1, double lat1, double lng2, double  lat2,
                                  String plateNo, int pageNo, int pageSize, int stateCode,
                                  int isRairway, int istanding, String carType, long  startTime,
                                  ApiObserver<AmapBase> amapapiobserver){
        // applySchedulers is applied before subscribe, so the threading it sets up also covers the
        // observer's callbacks.
        service.getvehiclecarinfo(key,tableId,filter,sortRule,lng1,lat1,lng2,lat2,
                plateNo,pageNo,pageSize,stateCode,isRairway,istanding,carType,startTime)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(amapapiobserver);
    }

}
