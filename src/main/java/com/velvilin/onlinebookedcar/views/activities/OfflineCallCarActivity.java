/*
 * Screen for taking a ride while the driver is in offline mode: it shows a QR code, picks start
 * and end addresses, creates an offline order and can switch the driver back online. initView
 * presets the start point from the app's current location. Tapping either address field opens
 * PoiSearchActivity for a result, and onActivityResult writes the chosen address and point back
 * into the matching fields. Starting a trip sends the stored start and end texts together with the
 * current location to the driver service, then hands the new order to TravelActivity. Leaving the
 * screen, by the back key or the exit button, goes through updateOnlineMode, and the activity
 * finishes only when that request succeeds.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.services.core.LatLonPoint;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.UINaviewHelper;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

import java.util.ArrayList;
import java.util.List;

public class OfflineCallCarActivity extends BaseOrderActivity {

    @BindView(R.id.et_startadd)
    EditText etStartAdd;
    @BindView(R.id.et_endadd)
    EditText etEndAdd;
    @BindView(R.id.si_code)
    SquaredImageView siCode;
    private UINaviewHelper naviHelper;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private String qrCode;
    private String startLatLngText;
    private String startAddressText;
    /**
     * Both codes are final ints set from constants, which lets them act as case labels in
     * onActivityResult.
     */
    private final int startRequestCode = 11;
    private final int endRequestCode = 12;
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    /**
     * Starts empty, so an order created before any destination is picked sends empty end text and
     * coordinates.
     */
    private String endLatLngText="";
    private String endAddressText="";
    /**
     * Extra key under which PoiSearchActivity receives 1 for a start-address search or 2 for an
     * end-address search.
     */
    public static final String ADDRESS_KEY = "address";

    @Override
    protected void initView() {
        super.initView();
        setTitle("星途约车");
        initToolbar();
        initOrderView();
        showQrCode();
        // Created after the toolbar and order views are set up, because onResume and the left
        // image button use it.
        naviHelper = new UINaviewHelper(this, driverManager.getDriverInfo());
        // 设置起点定位经纬度
        MapLocation location = AppApplication.getInstance().getCurrentPoint();
        startPoint = new LatLonPoint(location.latitude, location.longitude);
        //默认起点为定位起点，终点为空。
        etStartAdd.setText(location.street+location.streetNum);
        startAddressText = location.street+location.streetNum;
        // Coordinates are written longitude first; for example, longitude 116.4 and latitude 39.9
        // give "[116.4,39.9]".
        startLatLngText ="["+location.longitude+","+ location.latitude+"]";
    }

    // 从数据传递过来的参数中取出来二维码图被
    private void showQrCode() {
        qrCode = getIntent().getStringExtra("qr_code");
        // With no qr_code extra, or an empty one, the image view keeps whatever the layout gave
        // it.
        if (!TextUtils.isEmpty(qrCode)) {
            Bitmap bitmap = DeviceUtils.createQrCodeBitmap(qrCode);
            siCode.setImageBitmap(bitmap);
        }
    }

    /**
     * 获取参数中的地址信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as when the search screen is left without a result, changes nothing;
        // resultCode is not checked.
        if (data != null) {
            String returnAddress = data.getStringExtra("return_address");
            switch (requestCode) {
                case startRequestCode:
                    etStartAdd.setText(returnAddress);
                    startPoint = data.getParcelableExtra("latlonpoint");
                    // Uses the same longitude-first format as initView, so start text from either
                    // source looks the same to offlineCreateOrder.
                    startLatLngText ="["+ startPoint.getLongitude()+","+ startPoint.getLatitude()+"]";
                    startAddressText = returnAddress;
                    break;
                case endRequestCode:
                    etEndAdd.setText(returnAddress);
                    endPoint = data.getParcelableExtra("latlonpoint");
                    endLatLngText = "["+endPoint.getLongitude()+","+endPoint.getLatitude()+"]";
                    endAddressText=returnAddress;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviHelper.destroy();
        driverService.release();
    }


    /**
     * 系统返回键区别于左右箭头往左的按键，相当于退出离线模式
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the screen by itself; it finishes
        // only when the switch back to online mode succeeds.
        updateOnlineMode("1");
    }

    /**
     * 进入地址搜索页面回传地址
     */
    @OnTouch({R.id.et_startadd, R.id.et_endadd})
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            // 起点地址
            case R.id.et_startadd:
                // Only ACTION_DOWN opens the search, so one tap gesture starts a single search
                // screen and not one per move or up event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(context, PoiSearchActivity.class);
                    intent.putExtra(OfflineCallCarActivity.ADDRESS_KEY, 1);
                    startActivityForResult(intent, startRequestCode);

                }
                break;
            // 终点地址
            case R.id.et_endadd:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent1 = new Intent(context, PoiSearchActivity.class);
                    intent1.putExtra(OfflineCallCarActivity.ADDRESS_KEY, 2);
                    startActivityForResult(intent1, endRequestCode);
                }
                break;
        }
        // Consuming every touch keeps the EditText from taking focus or showing the keyboard; text
        // enters these fields only through onActivityResult.
        return true;
    }


    /**
     * 开始行程，切换至途中板块
     */
    @OnClick({R.id.imageLeft, R.id.bt_start_trip,R.id.exit_offline_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                naviHelper.showNavigation();
                break;
            case R.id.bt_start_trip:
                showLoading();
                MapLocation location = AppApplication.getInstance().getCurrentPoint();
                String deviceId = DeviceUtils.getDeviceId(context);
                // Device coordinates are the location at the moment of the tap, while the start
                // and end values are those stored earlier; the many empty strings fill parameters
                // this screen does not supply.
                driverService.offlineCreateOrder(location.longitude+"",location.latitude+"",startLatLngText,startAddressText,
                        endLatLngText,endAddressText,"","","","","","","",
                        "","","",location.provice,location.city,location.district,location.street,
                        "","","","",deviceId,new ResultCallback2<SendedOrder>() {
                            @Override
                            public void onSuccess(SendedOrder order) {
                                //进入途中界面，更新订单详情
                                hideLoading();
                                // The order goes into an ArrayList because the extra is put as a
                                // serializable list, the same shape TravelActivity receives for
                                // several orders.
                                List<SendedOrder> orderList = new ArrayList<>();
                                orderList.add(order);
                                Intent intent = new Intent(context,TravelActivity.class);
                                intent.putExtra("orderList",(ArrayList<SendedOrder>)orderList);
                                intent.putExtra("end_add", etEndAdd.getText().toString());
                                startActivity(intent);
                                // Finishing here keeps the back key in TravelActivity from
                                // returning to this screen.
                                finish();
                            }

                            @Override
                            protected void onError(Throwable error) {
                                // On error or failure the loading indicator is cleared and the
                                // screen stays open, so the driver can try again.
                                super.onError(error);
                                hideLoading();
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                                hideLoading();
                            }
                        });
                break;
            case R.id.exit_offline_mode:
                updateOnlineMode("1");
                break;

        }
    }

    /**
     * 仅用于退出离线订单模式
     */
    private void updateOnlineMode(String onlineMode) {
        showLoading();
        MapLocation location = AppApplication.getInstance().getCurrentPoint();
        driverService.updateOnlineMode(onlineMode, location.longitude+"",
                location.latitude+"", new ResultCallback2<RegistResult>() {
                    @Override
                    public void onSuccess(RegistResult result) {
                        hideLoading();
                        // Finishing only on success keeps the driver on the offline screen if the
                        // mode change is not confirmed.
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        hideLoading();
                    }

                    @Override
                    protected void onError(Throwable error) {
                        super.onError(error);
                        hideLoading();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_call_car;
    }
}
