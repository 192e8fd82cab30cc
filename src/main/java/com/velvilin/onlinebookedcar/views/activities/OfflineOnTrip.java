/*
 * Shows an offline trip in progress: a map centred on the driver, the start address from the
 * Intent, and a destination line that keeps changing. A background thread wakes every seven
 * seconds and sends a message to TripHandler. The handler resolves the driver's current position
 * to an address and writes it into the static tvEndAdd, so while the screen lives that line
 * follows the driver. The buttons open customer service, start navigation with the Intent's
 * points, or mark the order as arrived and move to OfflinePayActivity with the amount and order
 * number from the reply.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OfflineOrderEntity;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.AddressResolver;

import java.lang.ref.WeakReference;

/**
 * 离线模式下的行程进行页面
 */
public class OfflineOnTrip extends BaseToolbarActivity {

    @BindView(R.id.mapview)
    MapView mapView;

    @BindView(R.id.tv_start_add)
    TextView tvStartAdd;
    /**
     * Static so the static TripHandler can reach it. It is assigned in setupViews and cleared in
     * onDestroy only while it still points at this instance's view.
     */
    private static TextView tvEndAdd;

    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;

    /**
     * Assigned before super.onCreate, so initMap can read it if setup runs inside that call.
     */
    private Bundle savedState;

    private TripHandler mapHandler;

    /**
     * Runs from initData until onDestroy interrupts it.
     */
    private Thread timerThread;

    private String startAddress;
    private String endAddress;
    /**
     * Stays null when the Intent lacks "offlineorder". The close-service button then does nothing.
     */
    private OfflineOrderEntity offlineOrder;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private DriverInterfaceImplServiec driverInterface = new DriverInterfaceImplServiec();

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("行驶中");

        showBackButton();

        showRightButton();
        tvRight.setText("联系客服");
        initMap();

        Intent intent = getIntent();
        offlineOrder = (OfflineOrderEntity) intent.getSerializableExtra("offlineorder");
        startAddress = intent.getStringExtra("startadd");
        endAddress = intent.getStringExtra("endadd");
        // Either point may be null. The navigation click forwards only the points that are
        // present.
        startPoint = intent.getParcelableExtra("startpoint");
        endPoint = intent.getParcelableExtra("endpoint");

        tvEndAdd = (TextView) findViewById(R.id.tv_end_add);

        // The navigation icon shows only when an end address came in.
        if (TextUtils.isEmpty(endAddress)) {
            ivNavigation.setVisibility(View.GONE);
        } else {
            ivNavigation.setVisibility(View.VISIBLE);
        }
        //设置起点地址
        tvStartAdd.setText(startAddress);

        //如果结束地址为空，则说明为定位中
        if (TextUtils.isEmpty(endAddress)) {
            tvEndAdd.setText("定位中");
        } else {
            tvEndAdd.setText(endAddress);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the thread starts, because the thread sends every message to it.
        mapHandler = new TripHandler(this);

        //启动定时器
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops until interrupted. An interrupt during sleep lands in the catch, which
                // returns and ends the thread. Each round waits 7000 ms.
                while (true) {
                    try {
                        Thread.sleep(1000 * 7);
                        Message msg = new Message();
                        // Message code 1. The handler does not check this value.
                        msg.what = 1;
                        mapHandler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        timerThread.start();
    }

    private void initMap() {
        // Map lifecycle calls are forwarded in step: onCreate here, and onResume, onPause and
        // onDestroy in the matching callbacks below.
        mapView.onCreate(savedState);
        AMap aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MapLocation location = AppApplication.getInstance().getCurrentPoint();
        // Centres on the current position at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 15));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (timerThread != null) {
            // Stops the timer so no new messages arrive after teardown.
            timerThread.interrupt();
        }
        if (mapHandler != null) {
            // A null token removes every pending message and callback on the handler.
            mapHandler.removeCallbacksAndMessages(null);
        }
        // Clears the shared view only if it is still this instance's, so a newer instance's view
        // is left in place.
        if (tvEndAdd == findViewById(R.id.tv_end_add)) {
            tvEndAdd = null;
        }
        // The map is destroyed before the base class tears down.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map pauses before the base class does, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_on_trip;
    }

    @OnClick({R.id.tvRight, R.id.iv_navigation, R.id.bt_close_service})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvRight:
                DensityUtil.contactService(this);
                break;
            case R.id.iv_navigation:
                // Forwards the addresses and whichever points exist to NavigationActivity.
                Intent mintent = new Intent(context, NavigationActivity.class);
                mintent.putExtra("startadd", startAddress);
                mintent.putExtra("endadd", endAddress);
                if (startPoint != null) {
                    mintent.putExtra("startpoint", startPoint);
                }
                if (endPoint != null) {
                    mintent.putExtra("endpoint", endPoint);
                }
                startActivity(mintent);
                break;
            case R.id.bt_close_service:
                //跳转到支付界面
                if (offlineOrder != null)
                    exitOfflineMode();

                break;
        }

    }

    private void exitOfflineMode() {
        showLoading();
        MapLocation mlocation = AppApplication.getInstance().getCurrentPoint();
        // Location details default to empty strings and are filled only when a location is
        // available.
        String area_code = "", speed = "", altitude = "", location_type = "", location_time = "", accuracy = "", city_code = "", bearing = "";
        if (null != mlocation) {
            area_code = mlocation.adCode;
            bearing = mlocation.bearing + "";
            altitude = mlocation.getAltitude();
            // Numbers become text by concatenation, for example a speed of 12.5 becomes "12.5".
            speed = mlocation.getSpeed() + "";
            city_code = mlocation.getCityCode();
            location_time = mlocation.getLocation_time();
            location_type = mlocation.getLocation_type();
            accuracy = mlocation.getAccuracy() + "";
        }
        // Reports the order as "arrive_end" with flag 1, using the order number from the Intent's
        // entity and the current coordinates.
        driverInterface.updateOrderState(offlineOrder.orderNum, "arrive_end", 1, mlocation.longitude + "", mlocation.latitude + "", "", area_code, bearing, altitude, speed, city_code, location_time, location_type, accuracy, new ResultCallback2<FullOrderInfo>() {
            @Override
            public void onSuccess(FullOrderInfo fullOrderInfo) {
                dismissLoading();
                Intent intent = new Intent(context, OfflinePayActivity.class);
                // The amount and order number come from the server reply, not from the Intent.
                intent.putExtra("ordermoney", fullOrderInfo.getBill_info().getOrder_amount());
                intent.putExtra("ordernumber", fullOrderInfo.getOrder_info().getOrder_num());
                OfflineOnTrip.this.startActivity(intent);
                // Closing here keeps the trip screen off the back stack once payment starts.
                OfflineOnTrip.this.finish();
            }

            @Override
            protected void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                dismissLoading();
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // On failure the screen stays open so the driver can press close-service again.
                dismissLoading();
            }
        });
    }

    /**
     * Static, holding the activity through a weak reference so queued messages do not keep the
     * activity itself reachable.
     */
    static class TripHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public TripHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message triggers an address lookup, whatever its code.
            super.handleMessage(msg);
            //更新当前定位位置
            MapLocation mlocation = AppApplication.getInstance().getCurrentPoint();

            AddressResolver addressResolver = AddressResolver.getInstance(activityRef.get());
            // The lookup runs on the position read at handling time, not at sending time.
            addressResolver.resolveAddress(new LatLonPoint(mlocation.latitude, mlocation.longitude), new AddressResolver.AddressCallback() {
                @Override
                public void onAddressResolved(String address, NaviLatLng naviLatLng) {
                    // Checked because onDestroy may clear the view before the lookup answers.
                    if (tvEndAdd != null) {
                        tvEndAdd.setText(address);
                    }
                }
            });
        }
    }
}
