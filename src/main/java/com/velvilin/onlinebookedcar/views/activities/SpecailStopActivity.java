/*
 * Shows special parking stations on a map for the driver's city and lets the driver inspect a
 * station, navigate to it or check in there. On create, a one-shot location request runs;
 * onLocationChanged gets an area code from the fix, from reverse geocoding or from the cached app
 * point, and passes it to loadStationList. loadStationList rebuilds markers and stationList in the
 * same order. A marker tap uses that shared index to find its station, fetches its details,
 * enlarges the icon and opens a popup whose callbacks drive navigation, check-in confirmation and
 * icon restore. The fields selectedMarker, stationListBean and stationId carry the current
 * selection across these asynchronous callbacks.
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
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.StopBean;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AddressResolver;
import com.velvilin.onlinebookedcar.utils.CoordinateUtil;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.GeocodeManager;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.dialog.SpecailFullDialogFragment;
import com.velvilin.onlinebookedcar.views.dialog.SpecailInDialogFragment;
import com.velvilin.onlinebookedcar.widgets.popwindows.StationInfoShowPopWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.x.m.r.cv.NaviPath;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives location fixes itself through AMapLocationListener; the location client is pointed at
 * this activity in initLocation and unregistered in onDestroy.
 */
public class SpecailStopActivity extends BaseOrderActivity implements AMapLocationListener {

    //地图
    @BindView(R.id.mapview)
    MapView mapview;

    /**
     * Kept as a field because loadStationList clears the map and then applies this same style
     * again.
     */
    private MyLocationStyle myLocationStyle;

    /**
     * Set up for a single high-accuracy fix; started once in onCreate and again on each tap of the
     * locate button, and every result arrives in onLocationChanged.
     */
    private AMapLocationClient locationClient;

    PermissionSubscriber<Long> timerHolder;

    /**
     * 地图上的所有停车场
     */
    private List<StopBean.StationListBean> stationList;
    /**
     * marker点
     */
    private List<Marker> markers;

    /**
     * 当前点击的停车点
     */
    private StopBean.StationListBean stationListBean;

    /**
     * 停车点详情
     */
    StationInfoShowPopWindow stationInfoPopWindow;

    /**
     * The most recently tapped marker; detail responses for any other marker are dropped, so a
     * slow reply to an earlier tap cannot overwrite the current popup.
     */
    private Marker selectedMarker;

    /**
     * Both dialogs are created on first use and then reused; their OK callbacks are set again each
     * time they are shown.
     */
    private SpecailInDialogFragment inDialog;
    private SpecailFullDialogFragment fullDialog;

    @BindView(R.id.imageLocate)
    ImageView imageLocate;
    DriverInterfaceImplServiec driverInterface = new DriverInterfaceImplServiec();

    /**
     * Set after a successful check-in, or to the list entry when a detail request fails.
     */
    private StopBean.StationListBean parkedStation;

    /**
     * Written by fetchStationDetail and read later by the check-in request, so check-in always
     * targets the station whose details were fetched last.
     */
    int stationId;
    /**
     * Stays -1 when the app has no driver id; onCreate parses it otherwise.
     */
    int driverId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_specailstop;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * 创建MarkerView
     *
     * @param carCount 车辆数量
     * @param color    车辆状态 用颜色表示
     * @param active   false 普通 非激活
     *                 true  激活状态
     */
    private View createMarkerView(String carCount, String color, boolean active) {

        // Inflated with no parent, so the view is then measured and laid out by hand below; only
        // "red", "blue" and "grey" change the text color and background, and any other value keeps
        // the layout's defaults.
        View markView = LayoutInflater.from(this).inflate(R.layout.layout_markerview, null);
        TextView infowinDistance = (TextView)markView.findViewById(R.id.tvCarCount);
        infowinDistance.setText(carCount);
        // The active flag chooses the enlarged background set used for the tapped marker; the
        // normal set is used everywhere else.
        if (active) {
            //激活状态 放大点且和别的有区别
            if (color.equals("red")) {
                //红色
                infowinDistance.setTextColor(Color.parseColor("#f93842"));
                infowinDistance.setBackgroundResource(R.mipmap.keruzhufangda);
            } else if (color.equals("blue")) {
                //蓝色
                infowinDistance.setTextColor(Color.parseColor("#367bf9"));
                infowinDistance.setBackgroundResource(R.mipmap.yiruzhufangda);
            } else if (color.equals("grey")) {
                //灰色
                infowinDistance.setTextColor(Color.parseColor("#444444"));
                infowinDistance.setBackgroundResource(R.mipmap.yimanfangda);
            }
        } else {
            //普通状态
            if (color.equals("red")) {
                //红色
                infowinDistance.setTextColor(Color.parseColor("#f93842"));
                infowinDistance.setBackgroundResource(R.mipmap.keruzhu);
            } else if (color.equals("blue")) {
                //蓝色
                infowinDistance.setTextColor(Color.parseColor("#367bf9"));
                infowinDistance.setBackgroundResource(R.mipmap.yiruzhu);
            } else if (color.equals("grey")) {
                //灰色
                infowinDistance.setTextColor(Color.parseColor("#444444"));
                infowinDistance.setBackgroundResource(R.mipmap.yiman);
            }
        }
        LogUtils.debug("-->info setText is " + carCount);
        markView.invalidate();
        // UNSPECIFIED specs let the view take its natural size, because a detached view has never
        // been measured; without this step its width and height would be zero.
        markView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markView.layout(0, 0, markView.getMeasuredWidth(),
                markView.getMeasuredHeight());
        // Callers take getDrawingCache() as the marker bitmap, so the cache has to be built here
        // after layout.
        markView.buildDrawingCache();
        return markView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be bound before mapview is touched, and mapview.onCreate must receive the
        // saved state before initLocation uses the map.
        ButterKnife.bind(this);

        mapview.onCreate(savedInstanceState);

        LogUtils.debug("-----onCreate 22222222222");

        LogUtils.debug("----initView ");

        setTitle("特约停车点");

        initToolbar();
        initLocation();

        // Driver id is stored as a string; a non-empty value must be numeric or parseInt throws.
        if (!TextUtils.isEmpty(app.getDriverId())) {
            driverId = Integer.parseInt(app.getDriverId());
        }


        // Created before the location request starts, because the station-list callback clears and
        // fills this list.
        markers = new ArrayList<Marker>();

        imageLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationClient.startLocation();
            }
        });

        locationClient.startLocation();

        // Starts the camera at the cached app point at zoom 16; the location fix later moves it
        // again at zoom 15.
        mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
            new LatLng(app.getCurrentPoint().latitude, app.getCurrentPoint().longitude), 16));

        // Returning false leaves the map's own marker-click handling in place after the detail
        // request is started.
        mapview.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectedMarker = marker;
                fetchStationDetail(selectedMarker);
                return false;
            }
        });
    }

    /**
     * Depends on markers and stationList having matching order from loadStationList: the third
     * marker added maps to stationList.get(2).
     */
    private void fetchStationDetail(Marker marker) {
        int index = markers.indexOf(marker);
        LogUtils.debug("----index is " + index);
        stationListBean = stationList.get(index);
        LogUtils.debug("----stationBean is " + stationListBean);

        // Station ids are strings in the bean and must parse as integers for the request.
        stationId = Integer.parseInt(stationListBean.getId());
        LogUtils.debug("----stationId is " + stationId);
        driverInterface.getStationDetail(stationId, driverId, new ResultCallback2<StopBean.StationListBean>() {
            @Override
            public void onSuccess(StopBean.StationListBean bean) {
                // Ignores replies for a marker that is no longer the selected one.
                if (marker != selectedMarker) {
                    return;
                }

                // A checked-in station is blue even if full; otherwise full is grey and the rest
                // red. For example is_exist 0 with is_full 1 gives grey.
                String color = "red";
                if (1 == bean.getIs_exist()) {
                    //停车点已入住 蓝色
                    color = "blue";
                } else {
                    if (1 == bean.getIs_full()) {
                        //停车点已满 灰色
                        color = "grey";
                    }else{
                        //停车点未入住 红色
                        color = "red";
                    }
                }
                // The tapped marker gets the enlarged (active) icon with the fresh car count.
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(String.valueOf(bean.getCar_count()), color, true).getDrawingCache()));

                // Stores the fresh bean back into stationList where indexOf finds a match, so
                // later taps on this marker see current data; with no match the list is left
                // unchanged.
                SpecailStopActivity.this.stationListBean = bean;
                int index = stationList.indexOf(SpecailStopActivity.this.stationListBean);
                if (index != -1) {
                    stationList.set(index, bean);
                }

                // The popup and its callbacks are built once; the callbacks read stationListBean
                // and selectedMarker at call time, so they act on the latest selection rather than
                // the first one.
                if(null == stationInfoPopWindow){
                    stationInfoPopWindow = new StationInfoShowPopWindow(SpecailStopActivity.this);

                    //导航按钮
                    stationInfoPopWindow.setOnNavigateCallback(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            onNavigate((Void) o);
                            return null;
                        }


                        // Shrinks the marker back to its normal icon before routing to the
                        // station's "longitude,latitude" point.
                        public Void onNavigate(Void aVoid) throws Exception {

                            updateMarkerIcon(stationListBean, selectedMarker);

                            navigateToStation(stationListBean.getStation_point());
                            return null;
                        }
                    });
                    //入住按钮
                    stationInfoPopWindow.setOnCheckInCallback(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            onRuzhu((Void) o);
                            return null;
                        }


                        public Void onRuzhu(Void aVoid) throws Exception {
                            LogUtils.debug("---stationListBean isExist is " + stationListBean.getIs_exist());

                            // A station the driver already occupies only shows a notice and closes
                            // the popup, with no dialog or request.
                            if (1 == stationListBean.getIs_exist()) {
                                //已入住
                                ToastUtil.show(SpecailStopActivity.this, "您已入住该站点");
                                stationInfoPopWindow.dismiss();
                                return null;
                            }

                            stationInfoPopWindow.dismiss();

                            // Asks for confirmation; the check-in request is sent only when the
                            // user confirms.
                            if (null == inDialog) {
                                inDialog = new SpecailInDialogFragment();
                            }
                            inDialog.setNamePhone("你确定你已在此站点停车位上？");
                            inDialog.setImageResId(R.mipmap.dzhandian);
                            inDialog.show(getSupportFragmentManager(), "specail_in");

                            //点击确认
                            inDialog.setOkCallback(new Function() {
                                @Override
                                public Object apply(Object o) throws Exception {
                                    onConfirm((Void) o);
                                    return null;
                                }

                                //点击确认
                                public Void onConfirm(Void aVoid) throws Exception {

                                    showLoading();
                                    // Sends check-in for the stationId and driverId fields, which
                                    // hold the values from the last detail fetch.
                                    driverInterface.ruzhu(stationId, driverId, new BaseSubscriber() {
                                        @Override
                                        public void onNext(Object o) {
                                            handleResult((ServerModel<StopBean.StationListBean>) o);
                                        }

                                        public void handleResult(ServerModel<StopBean.StationListBean> stationStateModel) {
                                            // The base subscriber handles the result first, then
                                            // the loading indicator is hidden whatever the
                                            // outcome.
                                            super.onNext(stationStateModel);

                                            dismissLoading();

                                            LogUtils.info("----> updateState " + JsonUtils.toJson(stationStateModel));
                                            // On success the server's bean replaces the marker
                                            // icon at normal size and the list entry, and becomes
                                            // parkedStation.
                                            if (stationStateModel.isSuccess()) {
                                                ToastUtils.show("入驻成功");

                                                updateMarkerIcon(stationStateModel.result, selectedMarker);

                                                int ruzhuIndex = stationList.indexOf(SpecailStopActivity.this.stationListBean);
                                                LogUtils.debug("---ruzhuIndex is " + ruzhuIndex);
                                                if (ruzhuIndex != -1) {
                                                    stationList.set(ruzhuIndex, stationStateModel.result);
                                                }

                                                parkedStation = stationStateModel.result;
                                                inDialog.dismiss();
                                            } else {
                                                // Status 600 shows the server's error message in the
                                                // image dialog; any other failing status closes the
                                                // confirmation and shows the message as a toast.
                                                if (stationStateModel.statusCode == 600) {

                                                    inDialog.dismiss();
                                                    if (null == fullDialog) {
                                                        fullDialog = new SpecailFullDialogFragment();
                                                    }
                                                    fullDialog.setNamePhone(stationStateModel.errorMsg);
                                                    fullDialog.setImageResId(R.mipmap.tu);
                                                    fullDialog.setOkCallback(new Function() {
                                                        @Override
                                                        public Object apply(Object o) throws Exception {
                                                            onFullConfirm((Void) o);
                                                            return null;
                                                        }


                                                        public Void onFullConfirm(Void aVoid) throws Exception {
                                                            fullDialog.dismiss();
                                                            return null;
                                                        }
                                                    });
                                                    fullDialog.show(getSupportFragmentManager(), "specail_full");
                                                } else {
                                                    inDialog.dismiss();
                                                    ToastUtils.show(stationStateModel.errorMsg);
                                                }
                                            }
                                        }

                                        // A transport error hides loading and closes the
                                        // confirmation dialog; any message comes from the base
                                        // subscriber.
                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                            dismissLoading();
                                            inDialog.dismiss();
                                        }
                                    });
                                    return null;
                                }
                            });

                            return null;
                        }
                    });

                    //现在pw消失回调
                    stationInfoPopWindow.setOnDismissCallback(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            onDismissed((Void) o);
                            return null;
                        }

                        //现在pw消失回调
                        public Void onDismissed(Void aVoid) throws Exception {
                            LogUtils.debug("-----dismiss stationListBean is " + stationListBean);
                            updateMarkerIcon(stationListBean, selectedMarker);
                            return null;
                        }
                    });
                }


                LogUtils.debug("----stationListBean onClick isExist is " + stationListBean.getIs_exist());
                boolean isExist;
                // The popup's state, address and name come from the fresh bean assigned above.
                isExist = 1 == stationListBean.getIs_exist();
                stationInfoPopWindow.setExist(isExist);
                stationInfoPopWindow.setAddress(stationListBean.getStation_address());
                stationInfoPopWindow.setStationName(stationListBean.getStation_name());

                LatLng user = new LatLng(app.getCurrentPoint().latitude, app.getCurrentPoint().longitude);
                LogUtils.debug("-----marker position is " + marker.getPosition() + "   stationBean pos is " + stationListBean.getStation_point());
                // Straight-line distance in metres from the cached app point to the marker, not a
                // route length.
                float dis = AMapUtils.calculateLineDistance(user, marker.getPosition());
                LogUtils.debug("---dis is " + dis);
                stationInfoPopWindow.setDistance(dis);
                // Anchored to the toolbar title view only to reach the window; Gravity.BOTTOM
                // places it at the bottom of the screen.
                stationInfoPopWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
            }

            // On failure no popup appears; the marker stays enlarged but is drawn red with the
            // list's car count.
            @Override
            protected void onException(Throwable t) {
                super.onException(t);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(String.valueOf(stationListBean.getCar_count()), "red", true).getDrawingCache()));
                parkedStation = stationListBean;
            }

            @Override
            protected void onFailure(int state, String error) {
                super.onFailure(state, error);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(String.valueOf(stationListBean.getCar_count()), "red", true).getDrawingCache()));
                parkedStation = stationListBean;
            }
        });
    }


    /**
     * Must run after binding, since it styles the map. The options object is filled completely
     * before setLocationOption, so every setting applies to the single fix.
     */
    private void initLocation() {

        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        mLocationOption.setWifiScan(true);
        mLocationOption.setSensorEnable(true);

        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();

        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(1);
        //设置自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
            fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.locatepos)));
        //将自定义的 myLocationStyle 对象添加到地图上
        mapview.getMap().setMyLocationStyle(myLocationStyle);
        // The zoom buttons are hidden, while the map's own locate button stays enabled next to the
        // custom imageLocate button.
        mapview.getMap().getUiSettings().setZoomControlsEnabled(false);
        //显示定位按钮
        mapview.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        //设置是否显示定位图标
        mapview.getMap().setMyLocationEnabled(true);

        locationClient.setLocationListener(this);


        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位参数
        locationClient.setLocationOption(mLocationOption);
    }


    /**
     * Uses the same color rule as the detail callback but draws the normal-size icon; the
     * parameter shadows the field, so callers choose which bean is drawn.
     */
    private void updateMarkerIcon(StopBean.StationListBean stationListBean, Marker marker) {
        String color = "red";
        if (1 == stationListBean.getIs_exist()) {
            //停车点已入住 蓝色
            color = "blue";
        } else {
            if (1 == stationListBean.getIs_full()) {
                //停车点已满 灰色
                color = "grey";
            }else{
                //停车点未入住 红色
                color = "red";
            }
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(String.valueOf(stationListBean.getCar_count()), color, false).getDrawingCache()));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The lifecycle methods forward to MapView as the map SDK requires; without this the map
        // stops rendering or leaks resources.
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
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marker and location-client cleanup run before the map is cleared and the MapView
        // destroyed.
        markers.clear();


        // The client is stopped, destroyed and set to null so it is released once and no more
        // fixes reach this activity.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        mapview.getMap().clear();
        mapview.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 marks a usable fix. Otherwise the cached app point is used, and it
        // must have non-zero coordinates and a non-empty area code.
        if (aMapLocation == null) {
            return;
        }

        LogUtils.info("----onLocationChanged is  SpecailStop 123");

        LatLng currentLatlng = null;

        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {

            //获取经纬度
            currentLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            final String adcode = aMapLocation.getAdCode();
            // With no area code in the fix, the coordinate is reverse geocoded and the returned
            // string is used as the code; an empty result shows a toast and loads nothing.
            if (TextUtils.isEmpty(adcode)) {
                //城市编号为空
                //逆地理编码
                GeocodeManager.getInstance(getApplicationContext()).reverseGeocode(CoordinateUtil.convert(currentLatlng), new AddressResolver.AddressCallback() {
                    @Override
                    public void onResult(String result, NaviLatLng naviLatLng) {

                        String info = "定位城市编码1-1: " + result + " 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
                        LogUtils.info("----> SpecailStop 1 " + info);

                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.show(SpecailStopActivity.this, "定位获取失败");
                            return;
                        }
                        loadStationList(result);
                    }

                });
            } else {
                String info = "定位城市编码1: " + adcode + " 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
                LogUtils.info("----> SpecailStop 1 " + info);

                loadStationList(adcode);
            }
        } else {
            //定位失败 使用缓存中的
            //使用缓存中的
            MapLocation mapLocation = AppApplication.getInstance().getCurrentPoint();

            // A zero latitude or longitude counts as no cached position.
            if (null == mapLocation
                    || mapLocation.latitude == 0
                    || mapLocation.longitude == 0
                    || TextUtils.isEmpty(mapLocation.adCode)) {
                //定位和缓存都是空

                ToastUtil.show(this, "定位获取失败");
                return;
            }

            currentLatlng = new LatLng(mapLocation.latitude, mapLocation.longitude);

            String adcode = mapLocation.adCode;

            String info = "缓存城市编码2: " + adcode + " 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
            LogUtils.info("----> SpecailStop 1 " + info);

            loadStationList(adcode);
        }

        // Runs right after the reverse-geocode request is sent, so the camera moves before that
        // asynchronous result arrives.
        mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 15));
    }

    /**
     * The area code goes through Integer.parseInt, so it must be numeric. Without a driver id only
     * a toast is shown and no request is sent.
     */
    public void loadStationList(String adcode) {

        //获取停车点列表
        if (!TextUtils.isEmpty(app.getDriverId())) {
            int driverId = Integer.parseInt(app.getDriverId());

            showLoading();

            String info = "城市编码: " + adcode + " 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
            LogUtils.info("----> SpecailStop 1 " + info);

            driverInterface.getStationList(Integer.parseInt(adcode), driverId, new ResultCallback2<StopBean>() {
                @Override
                public void onSuccess(StopBean stopBean) {


                    dismissLoading();

                    String info = "接口成功:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
                    LogUtils.info("----> SpecailStop 2 " + info);
                    // Old markers and map overlays are dropped before new ones are added, so
                    // marker positions in the list match stationList again.
                    markers.clear();
                    mapview.getMap().clear();

                    // The location style is applied again after the map is cleared.
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                        fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.locatepos)));
                    //将自定义的 myLocationStyle 对象添加到地图上
                    mapview.getMap().setMyLocationStyle(myLocationStyle);


                    // Replaced even when null or empty, which leaves an empty map with no markers.
                    stationList = stopBean.getStation_list();

                    LogUtils.debug("-----stationList is " + (stationList == null ? 0 : stationList.size()));
                    if (stopBean.getStation_list() != null && stopBean.getStation_list().size() > 0) {

                        MarkerOptions markerOption;
                        for (StopBean.StationListBean station : stopBean.getStation_list()) {
                            // Station points are "longitude,latitude": "116.39,39.90" becomes
                            // LatLng(39.90, 116.39).
                            String[] point = station.getStation_point().split(",");
                            LatLng latLng = new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0]));


                            String color = "red";
                            if (1 == station.getIs_exist()) {
                                //停车点已入住 蓝色
                                color = "blue";
                            } else {
                                if (1 == station.getIs_full()) {
                                    //停车点已满 灰色
                                    color = "grey";
                                }else{
                                    //停车点未入住 红色
                                    color = "red";
                                }
                            }
                            markerOption = new MarkerOptions().position(latLng).
                                    icon(BitmapDescriptorFactory.fromBitmap(createMarkerView(String.valueOf(station.getCar_count()), color, false).getDrawingCache()))
                                    .draggable(false);
                            Marker marker = mapview.getMap().addMarker(markerOption);

                            // Markers are appended in list order; this order is what
                            // fetchStationDetail uses to map a tapped marker to its station.
                            markers.add(marker);
                        }

                    }
                }

                @Override
                protected void onFailure(int state, String error) {
                    super.onFailure(state, error);
                    dismissLoading();
                    ToastUtil.show(SpecailStopActivity.this, "获取停车点失败啦，请重新进入");
                    finish();
                }

                @Override
                protected void onException(Throwable t) {
                    super.onException(t);
                    dismissLoading();
                    ToastUtil.show(SpecailStopActivity.this, "获取停车点失败啦，请重新进入");
                    finish();
                }
            });
        } else {
            //缺少参数
            ToastUtil.show(this, "缺少参数~");
        }
    }


    /**
     * Routes from the cached app point, not a fresh fix, to the station point parsed in
     * "longitude,latitude" order as in loadStationList.
     */
    private void navigateToStation(String stationPoint) {

        showLoading();

        MapLocation user = app.getCurrentPoint();
        NaviLatLng start = new NaviLatLng(user.latitude, user.longitude);

        String[] point = stationPoint.split(",");
        NaviLatLng end = new NaviLatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0]));

        CoordinateUtil.calculateRoute(app, start, end, new CoordinateUtil.RouteListener() {
            @Override
            public void onRouteCalculated(int[] ints, b iAMapNavi, NaviPath aMapNaviPath) {

                // Loading stays visible until the route callback runs; the first entry of ints is
                // passed on before RouteNaviActivity is opened with extra gps set to 1.
                dismissLoading();
                iAMapNavi.j(ints[0]);

                Intent intent =new Intent(context.getApplicationContext(),
                		RouteNaviActivity.class);
                intent.putExtra("gps", 1);
                startActivity(intent);
            }
        });

    }
}
