/*
 * Collects a pickup point, destination and passenger phone number and places a manual order from
 * the driver's current position, or changes the online mode and closes the screen. onViewCreated
 * binds the views and seeds the start from the driver location. Touching an address field opens
 * PoiSearchActivity, and onActivityResult writes the picked place into the start or end state by
 * request code. Submit sends that state with the driver's location to offlineCreateOrder. On
 * success it opens TravelActivity with the returned order and finishes the host activity.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.services.core.LatLonPoint;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.order.PoiSearchActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;

/**
 * 手动上下线 电话约车界面
 */

public class PhoneOfflineCallCarFragment extends BaseFragment {

    @BindView(R.id.et_startadd)
    EditText etStartAdd;
    @BindView(R.id.et_endadd)
    EditText etEndAdd;
    /**
     * Read only at submit; an empty value stops the order before any request is made.
     */
    @BindView(R.id.et_passenger_phone)
    EditText etPassengerPhone;

    /**
     * The two codes must differ, since onActivityResult uses them alone to decide whether a picked
     * place becomes the start or the end.
     */
    private final int REQUEST_CODE_START = 0x000B;
    private final int REQUEST_CODE_END = 0x000C;

    /**
     * Extra telling PoiSearchActivity which address is being picked: 1 for the start, 2 for the
     * end.
     */
    public static final String ADDRESS_TYPE_KEY = "address";
    /**
     * Sent as "[longitude,latitude]", longitude first; longitude 116.4 and latitude 39.9 give
     * "[116.4,39.9]", while LatLonPoint takes latitude first.
     */
    private String startLocationString;
    private LatLonPoint startLatLonPoint;
    private String startAddress;

    /**
     * End values start empty, not null, so an order without a chosen destination sends empty
     * strings for the end location and address.
     */
    private String endLocationString = "";
    private LatLonPoint endLatLonPoint;
    private String endAddress = "";

    private String passengerPhone = "";

    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * 更新上下线状态
     *
     * @param mode 模式
     */
    private void setOnlineMode(String mode) {
        // Needs a non-null cached driver location; its coordinates go as strings, longitude before
        // latitude.
        MapLocation location = AppApplication.getInstance().getDriverLocation();
        driverService.updateOnlineMode(mode, location.longitude + "", location.latitude + "", new ResponseSubscriber<ServerModel<OfflineServiceHintEntity>>() {
            @Override
            public void onNext(ServerModel<OfflineServiceHintEntity> model) {
                super.onNext(model);
                dismissLoading();
                // Success finishes the host activity; a failed response shows the server's
                // errorMsg and keeps the screen open.
                if (model.isSuccess()) {
                    //关闭当前界面
                    getActivity().finish();
                } else {
                    ToastUtil.showColoredToast(model.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });

    }


    //用司机当前位置初始化起点
    private void initCurrentLocation() {
        // Runs from onViewCreated after binding; the start address is street plus street number
        // with no separator, so "Main Rd" and "12" give "Main Rd12".
        MapLocation location = AppApplication.getInstance().getDriverLocation();
        startLatLonPoint = new LatLonPoint(location.latitude, location.longitude);
        etStartAdd.setText(location.street + location.streetNum);
        startAddress = location.street + location.streetNum;
        startLocationString = "[" + location.longitude + "," + location.latitude + "]";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored and leave the previous start or end intact; other
        // request codes change nothing.
        if (data != null) {
            String address = data.getStringExtra("return_address");
            switch (requestCode) {
                case REQUEST_CODE_START:
                    etStartAdd.setText(address);
                    // The picker must also return a "latlonpoint" parcel, since the location
                    // string is built from it at once.
                    startLatLonPoint = data.getParcelableExtra("latlonpoint");
                    startLocationString = "[" + startLatLonPoint.getLongitude() + "," + startLatLonPoint.getLatitude() + "]";
                    startAddress = address;
                    break;
                case REQUEST_CODE_END:
                    etEndAdd.setText(address);
                    endLatLonPoint = data.getParcelableExtra("latlonpoint");
                    endLocationString = "[" + endLatLonPoint.getLongitude() + "," + endLatLonPoint.getLatitude() + "]";
                    endAddress = address;
                    break;
                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_offline_phone_call_car, container, false);
    }

    @OnClick({R.id.tv_submit, R.id.tv_cancel})
    public void onThisClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //手动派单
                passengerPhone = etPassengerPhone.getText().toString();
                if (TextUtils.isEmpty(passengerPhone)) {
                    ToastUtil.showColoredToast("请先输入电话号码");
                    return;
                }
                String deviceId = DeviceInfoUtils.getDeviceId(getContext());
                showLoading();
                MapLocation location = AppApplication.getInstance().getDriverLocation();
                // Argument order matters: current longitude and latitude, start string and
                // address, end string and address, the passenger phone tenth, then the current
                // provice, city, district and street, and the device id last; every other slot is
                // an empty string.
                driverService.offlineCreateOrder(location.longitude + "", location.latitude + "", startLocationString, startAddress, endLocationString, endAddress, "", "", "", passengerPhone, "",
                        "", "", "", "", "", "", location.provice, location.city, location.district, location.street,
                        "", "", "", "", deviceId,
                        new ServerModelObserver<SendedOrder>() {
                            @Override
                            public void onSuccess(SendedOrder orderInfo) {
                                dismissLoading();
                                //启动接送乘客行程界面
                                Intent intent = new Intent(getContext(), TravelActivity.class);
                                intent.putExtra("key_orderInfo", orderInfo);
                                // Reads the field rather than endAddress; onActivityResult sets
                                // both together.
                                intent.putExtra("end_add", etEndAdd.getText().toString());
                                startActivity(intent);
                                getActivity().finish();
                            }

                            // Request and server failures both dismiss the loading indicator and
                            // leave the screen open for another try.
                            @Override
                            protected void onRequestError(Throwable e) {
                                super.onRequestError(e);
                                dismissLoading();
                            }

                            @Override
                            protected void onServerError(int statusCode, String statusMsg) {
                                super.onServerError(statusCode, statusMsg);
                                dismissLoading();
                            }
                        });
                break;
            case R.id.tv_cancel:
                //切换在线模式
                setOnlineMode("1");
                break;
            default:
                break;
        }
    }

    @OnTouch({R.id.et_startadd, R.id.et_endadd})
    public boolean onThisTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_startadd:
                //输入起点
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(getContext(), PoiSearchActivity.class);
                    intent.putExtra(ADDRESS_TYPE_KEY, 1);
                    startActivityForResult(intent, REQUEST_CODE_START);
                }
                break;
            case R.id.et_endadd:
                //输入目的地
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent0 = new Intent(getContext(), PoiSearchActivity.class);
                    intent0.putExtra(ADDRESS_TYPE_KEY, 2);
                    startActivityForResult(intent0, REQUEST_CODE_END);
                }
                break;
            default:
                break;
        }

        // Returning true consumes every touch on both fields, so touching them never opens the
        // keyboard; their text comes only from the picker or the start location.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede initCurrentLocation, which writes to etStartAdd.
        ButterKnife.bind(this, view);

        initCurrentLocation();
    }
}
