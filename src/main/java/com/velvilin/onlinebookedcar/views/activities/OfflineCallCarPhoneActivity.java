/*
 * Collects a passenger's phone number in offline mode and creates an order from the driver's
 * position. initRightClick records the start point, the street address and a "[lon,lat]" string
 * once, then subscribes to the start button through the rx chain. Each delivered click reads the
 * phone field, re-reads the current position and calls offlineCreateOrder. On success it opens
 * TravelActivity with the new order and closes. The back key and the toolbar's left button both
 * run exitOfflineMode, which reports the mode change and closes on success.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.app.module.event.code.CodeEvent;
import com.jakewharton.rxbinding.view.e;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity;
import com.velvilin.utils.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.c;

/**
 * 手机号输入模式下的乘客信息输入界面
 */
public class OfflineCallCarPhoneActivity extends BaseOffLineActivity {

    /**
     * Filled by the generated binding and read at each start tap.
     */
    @BindView(R.id.et_passenger_phone)
    EditText etPassengerPhone;

    /**
     * Wired only through the rx subscription in initRightClick, not through a click annotation.
     */
    @BindView(R.id.btn_start_travel)
    Button BtnStartTravel;

    /**
     * Read at each tap and sent exactly as typed.
     */
    private String passengerPhone;                    //乘客手机号
    private DriverInterfaceImplServiec driverInterface2 = new DriverInterfaceImplServiec();
    /**
     * Built once in initRightClick, so it marks where the driver was when the screen was set up.
     * The longitude and latitude sent with the order are re-read at every tap.
     */
    private String startPointStr;                     //输入界面上传的起点
    private String startAddress;                      //起点地址
    private LatLonPoint startLatLon;                  //起点坐标

    @Override
    protected void initRightClick() {
        super.initRightClick();
        setTitle("输入乘客手机号");

        initOfflineToolbar();

        hideRightButton();

        // All start fields below come from this single snapshot of the current position.
        MapLocation location = AppApplication.getInstance().getCurrentPoint();
        startLatLon = new LatLonPoint(location.latitude, location.longitude);
        // Street and number are joined with no separator, so "Main St" and "12" give "Main St12".
        startAddress = location.street + location.streetNum;
        // Longitude comes first here, while LatLonPoint above takes latitude first. For longitude
        // 120.15 and latitude 30.28 this gives "[120.15,30.28]".
        startPointStr = "[" + location.longitude + "," + location.latitude + "]";
        LogUtil.log("-----mstartPoint is " + startPointStr);


        // Each click that reaches onNext starts a new order request. onError and onCompleted do
        // nothing.
        e.d(BtnStartTravel).n(2, TimeUnit.SECONDS)
                .b(new rx.f<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e1) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Dismissed in every callback of the request below.
                        showLoading();
                        passengerPhone = etPassengerPhone.getText().toString();

                        MapLocation mlocation = AppApplication.getInstance().getCurrentPoint();
                        String devId = DeviceUtils.getDeviceId(context);
                        // Arguments are positional strings, with blanks for fields this screen
                        // does not collect. In order they are current longitude and latitude,
                        // start point string, start address, the phone number as the ninth
                        // argument, then province, city, district and street, and the device id
                        // last. Their order must match the service method.
                        driverInterface2.offlineCreateOrder(
                                mlocation.longitude + "",
                                mlocation.latitude + "",
                                startPointStr,
                                startAddress,
                                "",
                                "",
                                "",
                                "",
                                passengerPhone,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                mlocation.provice,
                                mlocation.city,
                                mlocation.district,
                                mlocation.street,
                                "",
                                "",
                                "",
                                "",
                                devId,
                                new ResultCallback2<SendedOrder>() {
                                    @Override
                                    public void onSuccess(SendedOrder sendedOrder) {
                                        dismissLoading();

                                        //跳转到行程进行页面，并结束本页面
                                        ArrayList<SendedOrder> sendedOrders = new ArrayList<>();
                                        // TravelActivity.start takes a list, so the single new
                                        // order is wrapped in one.
                                        sendedOrders.add(sendedOrder);
                                        TravelActivity.start(OfflineCallCarPhoneActivity.this, sendedOrders, false);

                                        // Closing here means back from the trip screen does not
                                        // return to phone entry.
                                        finish();

                                    }

                                    @Override
                                    protected void onFailure(Throwable e) {
                                        super.onFailure(e);
                                        // The screen stays open on failure, so the driver can tap
                                        // start again.
                                        dismissLoading();
                                    }

                                    @Override
                                    protected void onError(int errorCode, String errorMessage) {
                                        super.onError(errorCode, errorMessage);

                                        dismissLoading();
                                    }
                                });
                    }
                });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_call_car_phone;
    }

    //退出离线扫码模式
    private void exitOfflineMode(String offlineType) {

        // Sends the same mode-change request as the QR screen, with offline type "1" from both
        // callers.
        MapLocation mlocation = AppApplication.getInstance().getCurrentPoint();
        driverInterface2.updateOnlineMode(offlineType, mlocation.longitude + "", mlocation.latitude + "", new ResultCallback2<RegistResult>() {
            @Override
            public void onSuccess(RegistResult registResult) {
                dismissLoading();
                // CodeEvent code 2 goes out before the screen closes and the confirmation is
                // spoken.
                c.a().d(new CodeEvent(2));
                finish();
                msgPlayer.play(2, "您已退出扫码模式", speechHandler);
            }

            @Override
            protected void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                dismissLoading();
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitOfflineMode("1");
    }

    @Override
    protected void onLeftClick() {
        // The toolbar's left button leaves offline mode instead of simply going back.
        exitOfflineMode("1");
    }

}
