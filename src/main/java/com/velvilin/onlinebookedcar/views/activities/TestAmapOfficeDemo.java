/*
 * Shows stations on a map around the driver's located position and lets the driver inspect a
 * station, navigate to it or check in at it. onCreate binds the views, configures a single-fix
 * location client in initLocation and starts it. onLocationChanged centres the camera, fetches the
 * station list for the fix's area and rebuilds one marker per station, in list order. Tapping a
 * marker runs onMarkerSelected, which fetches that station's detail, enlarges its icon and opens a
 * popup whose actions navigate, check in through a confirm dialog, or restore the small icon. The
 * callbacks share selectedMarker and selectedStation, which always hold the latest tap, and the
 * MapView lifecycle is forwarded from the activity's own.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.b;
import com.amap.api.navi.model.NaviLatLng;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.AmapBase;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.StopBean;
import com.velvilin.onlinebookedcar.netframe.utils.ApiCallback;
import com.velvilin.onlinebookedcar.netframe.utils.ApiObserver;
import com.velvilin.onlinebookedcar.route.RouteInfo;
import com.velvilin.onlinebookedcar.tasks.logics.AmapOfficeInterfaceImp;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.MessageUtil;
import com.velvilin.onlinebookedcar.utils.RouteUtil;
import com.velvilin.onlinebookedcar.views.dialog.SpecailFullDialogFragment;
import com.velvilin.onlinebookedcar.views.dialog.SpecailInDialogFragment;
import com.velvilin.onlinebookedcar.widgets.popwindows.StationInfoShowPopWindow;
import com.velvilin.utils.JsonUtil;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示地图模块可进可出
 */
public class TestAmapOfficeDemo extends BaseOrderActivity implements AMapLocationListener {
    /**
     * Filled in by ButterKnife.bind in onCreate; the MapView only works if onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy are forwarded to it, as the overrides below do.
     */
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.imageLocate)
    ImageView imageLocate;

    /**
     * Created in initLocation with setOnceLocation(true), so each startLocation call yields a
     * single fix delivered to onLocationChanged; released and set to null in onDestroy.
     */
    private AMapLocationClient locationClient;

    /**
     * Created lazily on the first requestVehicleInfo call and reused afterwards.
     */
    AmapOfficeInterfaceImp officeInterface;

    /**
     * Kept as a field because clearing the map in the station-list callback drops the location
     * style, which is then applied again from here.
     */
    private MyLocationStyle locationStyle;

    /**
     * Issues the station list, station detail and check-in requests.
     */
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * Stays -1 when the order carries no driver id; this value is sent with the station-detail and
     * check-in requests.
     */
    int driverId = -1;
    //站点ID
    int stationId;

    //标记
    private List<Marker> markers;
    //弹框
    StationInfoShowPopWindow stationPopWindow;

    /**
     * The layout must contain the R.id.mapview and R.id.imageLocate views that the generated
     * binding requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_specailstop;
    }

    /**
     * 创建一个定制的Marker
     */
    private View createMarkerView(String info, String color, boolean large) {
        // Builds the marker view off-screen (no parent) so it can be turned into a bitmap icon,
        // with the car count as its text.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_markerview, null);
        TextView tvCarCount = (TextView) view.findViewById(R.id.tvCarCount);
        tvCarCount.setText(info);
        // large is true for the tapped marker and false for list markers; color picks one of three
        // text colour and background pairs, and any other value keeps the layout's defaults.
        if (large) {
            if (color.equals("red")) {
                tvCarCount.setTextColor(Color.parseColor("#f93842"));
                tvCarCount.setBackgroundResource(R.mipmap.keruzhufangda);
            } else if (color.equals("blue")) {
                tvCarCount.setTextColor(Color.parseColor("#367bf9"));
                tvCarCount.setBackgroundResource(R.mipmap.yiruzhufangda);
            } else if (color.equals("grey")) {
                tvCarCount.setTextColor(Color.parseColor("#444444"));
                tvCarCount.setBackgroundResource(R.mipmap.yimanfangda);
            }
        } else {
            if (color.equals("red")) {
                tvCarCount.setTextColor(Color.parseColor("#f93842"));
                tvCarCount.setBackgroundResource(R.mipmap.keruzhu);
            } else if (color.equals("blue")) {
                tvCarCount.setTextColor(Color.parseColor("#367bf9"));
                tvCarCount.setBackgroundResource(R.mipmap.yiruzhu);
            } else if (color.equals("grey")) {
                tvCarCount.setTextColor(Color.parseColor("#444444"));
                tvCarCount.setBackgroundResource(R.mipmap.yiman);
            }
        }

        LogUtils.debug("-->info setText is " + info);
        view.invalidate();
        // A view never attached to a window has no size, so it is measured with UNSPECIFIED specs
        // to get its natural size, laid out at 0,0 and rendered into the drawing cache that
        // callers read with getDrawingCache().
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must run before mapview is used, mapview.onCreate before
        // getMap is touched in initLocation, and initLocation before locationClient is started or
        // used by the click listener.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapview.onCreate(savedInstanceState);
        LogUtils.debug("-----onCreate 22222222222");
        LogUtils.debug("----initView ");
        setTitle("特约停车点");
        initToolbar();
        initLocation();
        // The id arrives as a string on the order; an empty string leaves driverId at -1.
        if (!TextUtils.isEmpty(orderInfo.getDriverId())) {
            driverId = Integer.parseInt(orderInfo.getDriverId());
        }
        markers = new ArrayList<>();

        // The locate button asks for one more fix, which also reloads the stations and rebuilds
        // the markers in onLocationChanged.
        imageLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationClient.startLocation();
            }
        });
        locationClient.startLocation();
        // Until a fix arrives the camera sits on the order's current point at zoom 16; a
        // successful fix then moves it to the fix at zoom 15.
        mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(orderInfo.getCurrentPoint().latitude, orderInfo.getCurrentPoint().longitude), 16));

        mapview.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectedMarker = marker;
                onMarkerSelected(selectedMarker);
                // Returning false leaves the map's default marker-click behaviour in place after
                // the popup logic runs.
                return false;
            }
        });
    }

    /**
     * Latest tapped marker; asynchronous callbacks and popup actions read it when they run, not
     * when they were set up.
     */
    private Marker selectedMarker;
    private StopBean.StationListBean selectedStation;

    private void onMarkerSelected(Marker marker) {
        // A marker's index in markers equals its station's index in stationList because
        // onLocationChanged adds the markers in list order and clears both together.
        int index = markers.indexOf(marker);
        LogUtils.debug("----index is " + index);
        selectedStation = stationList.get(index);
        LogUtils.debug("----stationBean is " + selectedStation);
        // The parsed id is kept in the stationId field, which the check-in request later sends.
        stationId = Integer.parseInt(selectedStation.getId());
        LogUtils.debug("----stationId is " + stationId);
        // requestMarker pins the marker this request was made for, so a late response still
        // recolours that marker even if another one has been tapped meanwhile.
        final Marker requestMarker = marker;
        driverService.getStationDetail(stationId, driverId, new ApiCallback<StopBean.StationListBean>() {
            @Override
            public void onSuccess(StopBean.StationListBean response) {
                String color = "red";
                // Checked-in beats full: is_exist 1 with is_full 1 gives blue, is_exist 0 with
                // is_full 1 gives grey, and both 0 give red.
                if (1 == response.getIs_exist())//0没入驻1已入驻
                {
                    color = "blue";
                } else if (1 == response.getIs_full())//0未满1已满
                {
                    color = "grey";
                }
                requestMarker.setIcon(BitmapDescriptorFactory.fromBitmap
                        (createMarkerView(response.getCar_count(), color, true).getDrawingCache()));
                // The response becomes the selection only if the user has not tapped another
                // marker since this request started.
                if (selectedMarker == requestMarker) {
                    selectedStation = response;
                }
                // indexOf finds the entry through the bean's equals; if no element is equal, the
                // list is left unchanged.
                int selectedStationIndex = stationList.indexOf(response);
                if (selectedStationIndex != -1) {
                    stationList.set(selectedStationIndex, response);
                }

            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
                // When the detail request fails, the enlarged icon is drawn in red using the car
                // count already held for the current selection.
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap
                        (createMarkerView(selectedStation.getCar_count(), "red", true).getDrawingCache()));
                lastStation = selectedStation;

            }

            @Override
            protected void onFailure(int code, String error) {
                super.onFailure(code, error);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap
                        (createMarkerView(selectedStation.getCar_count(), "red", true).getDrawingCache()));
                lastStation = selectedStation;

            }
        });

        // The popup and its actions are built once; the actions read the selectedStation and
        // selectedMarker fields when invoked, so they follow later taps.
        if (stationPopWindow == null) {
            stationPopWindow = new StationInfoShowPopWindow(context);

            stationPopWindow.setNavigateAction(new Function<Void, Void>() {
                @Override
                public Void apply(Void aVoid) throws Exception {
                    // Navigate shrinks the icon back, starts route calculation to the station's
                    // point and sends the vehicle report.
                    updateMarkerIcon(selectedStation, selectedMarker);

                    navigateToStation(selectedStation.getStation_point());

                    requestVehicleInfo();

                    return null;
                }
            });

            stationPopWindow.setCheckInAction(new Function<Void, Void>() {
                @Override
                public Void apply(Void aVoid) throws Exception {
                    LogUtils.debug("---stationListBean isExist is " + selectedStation.getIs_exist());
                    // Check-in shrinks the icon, closes the popup and shows a confirm dialog that
                    // is created once and reused.
                    updateMarkerIcon(selectedStation, selectedMarker);
                    stationPopWindow.dismiss();
                    if (inDialog == null) {
                        inDialog = new SpecailInDialogFragment();
                    }
                    inDialog.setMessage("你确定你已在此站点停车位上？");
                    inDialog.setImageRes(R.mipmap.dzhandian);
                    inDialog.show(getSupportFragmentManager(), "specail_in");
                    // The confirm action is set again on each check-in tap; it sends the check-in
                    // for the current stationId and driverId.
                    inDialog.setConfirmAction(new Function<Void, Void>() {
                        @Override
                        public Void apply(Void aVoid) throws Exception {
                            showLoading();
                            driverService.ruzhu(stationId, driverId, new ApiObserver<ServerModel<StopBean.StationListBean>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissLoading();
                                    inDialog.dismiss();
                                    MessageUtil.showMessage("入驻失败，请重试");
                                }

                                @Override
                                public void onNext(ServerModel<StopBean.StationListBean> response) {
                                    super.onNext(response);
                                    dismissLoading();
                                    LogUtils.info("----> updateState " + JsonUtil.toJson(response));
                                    // On success the marker is recoloured from the returned
                                    // station, which replaces the old selection's entry in
                                    // stationList and becomes lastStation.
                                    if (response.isSuccess()) {
                                        MessageUtil.showMessage("入驻成功");
                                        updateMarkerIcon(response.result, selectedMarker);
                                        int ruzhuIndex = stationList.indexOf(selectedStation);
                                        LogUtils.debug("---ruzhuIndex is " + ruzhuIndex);
                                        if (ruzhuIndex != -1) {
                                            stationList.set(ruzhuIndex, response.result);
                                        }

                                        lastStation = response.result;
                                        inDialog.dismiss();
                                    } else if (response.statusCode == 600) {
                                        inDialog.dismiss();
                                        if (fullDialog == null) {
                                            fullDialog = new SpecailFullDialogFragment();
                                        }
                                        fullDialog.setMessage(response.errorMsg);
                                        fullDialog.setImageRes(R.mipmap.tu);
                                        fullDialog.setConfirmAction(new Function<Void, Void>() {
                                            @Override
                                            public Void apply(Void aVoid) throws Exception {
                                                fullDialog.dismiss();
                                                return null;
                                            }
                                        });
                                        fullDialog.show(getSupportFragmentManager(), "specail_full");
                                    } else {
                                        inDialog.dismiss();
                                        MessageUtil.showMessage(response.errorMsg);
                                    }
                                }
                            });
                            return null;
                        }
                    });

                    return null;
                }
            });

            stationPopWindow.setDismissAction(new Function<Void, Void>() {
                @Override
                public Void apply(Void aVoid) throws Exception {
                    LogUtils.debug("-----dismiss stationListBean is " + selectedStation);
                    // Restores the small icon from the current selectedStation data when the popup
                    // closes.
                    updateMarkerIcon(selectedStation, selectedMarker);
                    //恢复图标样式
                    return null;
                }
            });
        }

        LogUtils.debug("----stationListBean onClick isExist is " + selectedStation.getIs_exist());

        // The popup's content is refreshed on every tap, including when the popup instance is
        // reused.
        stationPopWindow.setCheckedIn(1 == selectedStation.getIs_exist());
        stationPopWindow.setAddress(selectedStation.getStation_address());
        stationPopWindow.setStationName(selectedStation.getStation_name());
        LatLng startPoint = new LatLng(orderInfo.getCurrentPoint().latitude, orderInfo.getCurrentPoint().longitude);
        LogUtils.debug("-----marker position is " + marker.getPosition() + "   stationBean pos is " + selectedStation.getStation_point());
        // Straight-line distance from the order's current point, not from the latest fix, to the
        // tapped marker.
        float dis = AMapUtils.calculateLineDistance(startPoint, marker.getPosition());
        LogUtils.debug("---dis is " + dis);
        stationPopWindow.setDistance(dis);

        // The popup is anchored to the toolbar title view and shown at the bottom of the window.
        stationPopWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Set after a successful check-in and after a failed detail request.
     */
    private StopBean.StationListBean lastStation;

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位参数
        option.setWifiScan(true);
        option.setSensorEnable(true);

        // 设置地图的精确定位显示
        locationStyle = new MyLocationStyle();
        locationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图标和动画都不会显示
        locationStyle.myLocationType(1);//设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.locatepos)));
        mapview.getMap().setMyLocationStyle(locationStyle);
        mapview.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Single-fix mode: each startLocation call yields one fix before the client stops.
        option.setOnceLocation(true);
        mapview.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        mapview.getMap().setMyLocationEnabled(true);
        locationClient.setLocationListener(this);

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(option);

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.debug("----onLocationChanged is " + aMapLocation);
        // A null fix or one with a non-zero error code is ignored: the camera does not move and no
        // stations are requested.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15F));
            int currDriverId = -1;
            if (!TextUtils.isEmpty(orderInfo.getDriverId())) {
                currDriverId = Integer.parseInt(orderInfo.getDriverId());
            }
            showLoading();
            // The fix's ad code, parsed as an integer, selects the area whose stations are
            // fetched.
            driverService.getStationList(Integer.parseInt(aMapLocation.getAdCode()), currDriverId, new ApiCallback<StopBean>() {

                private MarkerOptions markerOptions;

                @Override
                public void onSuccess(StopBean response) {
                    dismissLoading();
                    LogUtils.debug("00000stopBean is " + JsonUtil.toJson(response));
                    // Markers and map are cleared together so marker indexes keep matching
                    // stationList; clearing the map also drops the location style, so it is
                    // re-applied just after.
                    markers.clear();
                    mapview.getMap().clear();
                    locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.locatepos)));
                    mapview.getMap().setMyLocationStyle(locationStyle);
                    stationList = response.getStation_list();
                    LogUtils.debug("-----stationList is " + (stationList == null ? 0 : stationList.size()));
                    if (response.getStation_list() != null && response.getStation_list().size() > 0) {
                        for (StopBean.StationListBean stationListBean : response.getStation_list()) {
                            // station_point is "longitude,latitude", so "116.4,39.9" becomes
                            // LatLng(39.9, 116.4).
                            String[] point = stationListBean.getStation_point().split(",");
                            LatLng latLng = new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0]));
                            String color = "red";
                            if (1 == stationListBean.getIs_exist())//0没入驻1已入驻
                            {
                                color = "blue";
                            } else if (1 == stationListBean.getIs_full())//0未满1已满
                            {
                                color = "grey";
                            }
                            markerOptions = new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromBitmap
                                            (createMarkerView(stationListBean.getCar_count(), color, false).getDrawingCache()))
                                    .draggable(false);
                            Marker marker = mapview.getMap().addMarker(markerOptions);
                            markers.add(marker);

                        }
                    }
                }

                @Override
                protected void onFailure(int code, String error) {
                    super.onFailure(code, error);
                    // A failure or exception closes the activity.
                    finish();
                }

                @Override
                protected void onException(Throwable e) {
                    super.onException(e);
                    ToastUtil.show(context, "获取数据失败，请重新进入");
                    finish();
                }
            });
        }
    }

    /**
     * Replaced on each successful list fetch; single entries are later replaced by detail and
     * check-in responses.
     */
    private List<StopBean.StationListBean> stationList;


    private SpecailInDialogFragment inDialog;
    private SpecailFullDialogFragment fullDialog;

    /**
     * Applies the same colour rule as elsewhere but always draws the small icon, undoing the
     * enlargement made on tap.
     */
    private void updateMarkerIcon(StopBean.StationListBean response, Marker marker) {
        String color = "red";
        if (1 == response.getIs_exist())//0没入驻1已入驻
        {
            color = "blue";
        } else if (1 == response.getIs_full())//0未满1已满
        {
            color = "grey";
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(response.getCar_count(), color, false).getDrawingCache()));
    }

    /**
     * Routes from the order's current point to endLocation, given as "longitude,latitude" like
     * station_point.
     */
    private void navigateToStation(String endLocation) {
        showLoading();
        MapLocation locationInfo = orderInfo.getCurrentPoint();
        NaviLatLng start = new NaviLatLng(locationInfo.latitude, locationInfo.longitude);
        String[] endLatLng = endLocation.split(",");
        NaviLatLng end = new NaviLatLng(Double.parseDouble(endLatLng[1]), Double.parseDouble(endLatLng[0]));
        RouteUtil.calculateRoute(orderInfo, start, end, new RouteUtil.RouteCallback() {

            @Override
            public void onRouteCalculated(int[] ids, b route, RouteInfo info) {
                dismissLoading();

                // The first id in ids is passed to route, then the navigation activity is started
                // with extra gps set to 1.
                route.j(ids[0]);
                //启动导航页面
                Intent intent = new Intent(context.getApplicationContext(), RouteNaviActivity.class);
                intent.putExtra("gps", 1);
                startActivity(intent);
            }
        });
    }

    private void requestVehicleInfo() {
        MapLocation location = orderInfo.getCurrentPoint();

        // Sent as longitude then latitude, the reverse of the LatLng argument order: longitude
        // 116.4 and latitude 39.9 give "116.4,39.9".
        String vehicleLocation = location.longitude + "," + location.latitude;

        if (officeInterface == null) {
            officeInterface = new AmapOfficeInterfaceImp();
        }
        // Reports the order's current point as vehicle data; the response is only logged and
        // errors are passed to the base observer.
        officeInterface.getvehiclecarinfo("vehicles", "京A00000", location.city, vehicleLocation,
                location.accuracy, location.bearing,
                location.speed, location.accuracy, "3", 1, 1, 3, 100, 3, "timely1201520", System.currentTimeMillis(), new ApiObserver<AmapBase>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AmapBase response) {
                        super.onNext(response);
                        LogUtils.info("----> getvehiclecarinfo " + JsonUtil.toJson(response));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map rendering resumes together with the activity.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the activity's bundle.
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and location stopped before destroying and dropping the client,
        // so no late fix reaches a destroyed activity.
        markers.clear();
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // The map is cleared before mapview.onDestroy releases it.
        mapview.getMap().clear();
        mapview.onDestroy();
    }

}
