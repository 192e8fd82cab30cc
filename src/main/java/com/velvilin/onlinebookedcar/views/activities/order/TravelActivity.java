package com.velvilin.onlinebookedcar.views.activities.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTravelAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.CarPoolStatus;
import com.velvilin.onlinebookedcar.data.entity.DriverDailyInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OrderStatus;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.tasks.logics.CoordinateServiceProvider;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.MapNaviUtils;
import com.velvilin.onlinebookedcar.utils.NaviLogListener;
import com.velvilin.onlinebookedcar.utils.NaviMapLogListener;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflinePayActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.views.dialog.CancelOrderDialogFragment;
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog;
import com.velvilin.onlinebookedcar.widgets.popwindows.CarCodePopWindow;
import com.velvilin.onlinebookedcar.widgets.popwindows.OrderSelectPopWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.x.m.r.account.AccountHolder;
import com.app.model.OrderListHolder;
import com.app.model.SendedOrderFlagEvent;
import com.app.model.TimeOrderCancelEvent;
import com.app.model.TimeOrderCancelInfo;
import com.app.model.UploadPointHolder;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import com.x.m.r.menu.PopupMenuBuilder;
import com.x.m.r.popup.PopupMenuItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程界面
 */
public class TravelActivity extends BaseOrderActivity implements AMapLocationListener {

    /**
     * Server order-state codes that updateStatusUi, calculateRoute, the status button, the "More"
     * menu and the on-map distance text all branch on. Other codes appear as literals in this
     * class: 1 while driving to the destination, 9 also treated as serving, 6 expired and 0
     * canceled.
     */
    static final int STATUS_TO_PASSENGER = 7;//去接乘客 司机已经抢到订单
    static final int STATUS_BOOKED = 5;//前往出发地 司机端预约单
    static final int STATUS_WAITING_PASSENGER = 8;//等待乘客上车

    protected Bundle savedState;
    /**
     * The order that navigation, the status button, cancellation and the overview button act on.
     * It starts as the first order of the list and is replaced when the driver taps a row, when
     * refreshOrders receives a response, or when one of several orders is ended.
     */
    SendedOrder driverOrderInfo;

    /**
     * 当前按钮对应的订单状态
     */
    int travelState = STATUS_TO_PASSENGER;

    /**
     * Request helpers for order and driver endpoints; both are released at the end of onDestroy.
     */
    OrderServiceProvider orderService = new OrderServiceProvider();
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * Button value that means "end service": server states 1 and 9 both set travelState to this,
     * so the next button tap sends arrive_end and opens the stop-service dialog.
     */
    private int servingState = 9;

    @BindView(R.id.linearTimer)
    LinearLayout linearTimer;
    /**
     * Last state of driverOrderInfo reported by the server or read from the order. calculateRoute
     * uses it to choose pickup or destination, the "More" menu uses it to decide whether cancel is
     * offered, and the navigation text uses it to pick its wording. It is written to the
     * instance-state bundle and read back on restore.
     */
    private int orderState;
    /**
     * 从上一界面带过来的目的地
     */
    private String endAddress;


    /**
     * POI id of the destination. calculateRoute resets it to empty and only refills it when
     * routing to the destination; openMultiRoutes passes its current value on to the
     * route-selection screen.
     */
    private String endPoiId = "";//终点POI

    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;

    //等待时间
    @BindView(R.id.waitTime)
    Chronometer chronometerWaitTime;

    @BindView(R.id.btnTravelStatus)
    Button btnTravelStatus;

    @BindView(R.id.tv_carcode)
    TextView tvCarCode;

    @BindView(R.id.tvOrderModeTip)
    TextView tvOrderModeTip;

    @BindView(R.id.linearOrderTip)
    LinearLayout linearOrderTip;

    /**
     * Looked up by id in initData; it is the same view id as the ButterKnife-bound naviView, so
     * both fields refer to the navigation view on screen.
     */
    AMapNaviView aMapNaviView;

    /**
     * Maps order number to the latest known state. It is seeded in bindOrder and updated after
     * every successful status request, and each change is handed to the adapter with setTypeMap so
     * the rows show per-order states.
     */
    private HashMap<String, Integer> orderStateMap;
    private AMapNavi aMapNavi;

    /**
     * Navigation callbacks created in initNavi. They are detached while the route-selection screen
     * runs or when an order without an end point is shown, attached again in onRestart after
     * returning from route selection, and removed in onDestroy.
     */
    private NaviLogListener naviListener;
    private NaviMapLogListener naviViewListener;

    /**
     * Options read from the navigation view once in initNavi; updateNaviViewOption changes the
     * auto-lock flag on this same object and applies it to the view again.
     */
    private AMapNaviViewOptions viewOptions;
    /**
     * Set only in initNavi, from the application's last location at that moment. updateOrderState
     * returns at once while it is null, so status button taps send nothing if no location was
     * known when the screen was built.
     */
    private LatLng currentLatLng;
    private MapLocation mapLocation;

    /**
     * Latest position reported by the navigation engine; onNaviInfoUpdate places the distance and
     * time bubble at this point and skips drawing it while the value is still null.
     */
    private NaviLatLng currentNaviLatLng;

    /**
     * Distance read from the "serviceUploadFail" preference in initData and sent with the
     * end-service request. After a successful end it is reset to 0, and it is also kept in the
     * instance-state bundle.
     */
    float uploadFailDistance;

    /**
     * Route endpoints. They are created empty in initNavi, and calculateRoute clears and refills
     * the start and end lists on each call; the overview button also hands both lists to
     * NaviActivity.
     */
    private ArrayList<NaviLatLng> startPoints;
    private ArrayList<NaviLatLng> endPoints;
    private ArrayList<NaviLatLng> wayPoints;
    /**
     * Bubble marker showing remaining distance and time. It is created on the first navigation
     * update that yields text, then moved and re-iconed on later updates, and removed while
     * waiting for the passenger.
     */
    private Marker naviInfoMarker;
    boolean destroyed;
    private boolean isFirstLocation = true; //第一次定位点为true
    /**
     * Timer that retries route planning after a failure. It is non-null only while that retry is
     * running, and it is disposed on route success, after the last retry tick and in onDestroy.
     */
    private Disposable recalculateDisposable;

    private OrderTravelAdapter orderAdapter;
    /**
     * True when the adapter holds more than one order; it decides whether the list toggle icon is
     * shown after the list is rebuilt.
     */
    private boolean hasMultiOrders;

    CoordinateServiceProvider coordinateService = new CoordinateServiceProvider();

    /**
     * 算路失败后是否在重试
     */
    private boolean isRecalculating;
    /**
     * Seconds already waited, taken from the bound order as text. updateStatusUi parses it with
     * Integer.parseInt when the first bind is in the waiting state, so it must then hold digits.
     */
    private String waitTime;
    /**
     * Offscreen view rendered to a bitmap for the pickup marker's icon; it is inflated once and
     * reused.
     */
    private View mapTipView;
    /**
     * Pickup-point marker. updateStatusUi adds it in states 5 and 7 only while the field is null.
     * removePassengerMarker removes it but does not null the field, so it is not added again
     * later.
     */
    private Marker passengerMarker;
    private boolean returnedFromRoutes; //从线路选择页跳回来后重新添加导航监听
    /**
     * 订单无终点时显示的车的marker
     */
    private Marker carMarker;
    /**
     * 列表中点选的订单
     */
    private SendedOrder selectedOrder;

    private LinearLayoutManager layoutManager;

    /**
     * 选中订单的订单号
     */
    private String selectedOrderNum;
    /**
     * Initial order list: the intent's "orderList", or a one-element list built from the restored
     * order. bindOrder hands it to the adapter and seeds allOrders with it.
     */
    private ArrayList<SendedOrder> orderList;

    @BindView(R.id.recycleview)
    RecyclerView recycleView;

    /**
     * 司机所有的订单
     */
    Set<SendedOrder> allOrders;
    /**
     * 列表高度计算时预留的高度
     */
    private int bottomReserveHeight;

    /**
     * Tip window asking the driver to pick an order; it is created on first use and then reused.
     */
    private OrderSelectPopWindow orderSelectPopWindow;

    @BindView(R.id.relaBg)
    RelativeLayout relaBg;

    /**
     * 算路失败的重试次数
     */
    private int recalculateCount;

    @BindView(R.id.imageviewToggle)
    ImageView imageToggle;

    /**
     * Tracks whether the list shows all rows. The toggle click flips it, and every full-height
     * resize sets it back to true.
     */
    private boolean isListExpanded = true; //recycleview展开为true

    /**
     * Serializes travelLog into one JSON line for each entry written to the log file.
     */
    Gson gson = new Gson();
    /**
     * Shared log record. Each writer resets or creates it, fills device fields with type "B" and
     * sub-type "B1" (saveLog takes its own), sets the text and writes it out.
     */
    Log travelLog;
    /**
     * 车牌号区域
     */
    private CarCodePopWindow carCodePopWindow;

    @BindView(R.id.txs_overview)
    TextView overviewButtonView;

    /**
     * Created on the first arrive_end request with that call's status, order and flag, and shown
     * again for later requests without being rebuilt; updateOrderEnd dismisses it on success.
     */
    BaseDialog stopServiceDialog;

    private int screenWidth;

    /**
     * Renders the text into naviInfoView first, then uses that view's drawing cache as the icon.
     * aMap is read from the view when it is still null.
     */
    private Marker addNaviInfoMarker(LatLng latLng, SpannableStringBuilder builder) {
        updateNaviInfoView(builder);
        if (aMap == null) {
            aMap = aMapNaviView.getMap();
        }
        return aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(naviInfoView.getDrawingCache())).draggable(false));
    }

    /**
     * 把导航信息文字绘制到view上 供marker作为icon使用
     *
     * @param builder
     */
    private void updateNaviInfoView(SpannableStringBuilder builder) {
        // The view is never attached to a window, so it is inflated once and then measured, laid
        // out and cached by hand; callers must call this before reading getDrawingCache, or they
        // get the bitmap of the previous text.
        if (naviInfoView == null) {
            naviInfoView = LayoutInflater.from(this).inflate(R.layout.layout_map_location_text, null);
        }
        TextView tvMapTipText = naviInfoView.findViewById(R.id.map_tips_text);
        tvMapTipText.setText(builder, TextView.BufferType.SPANNABLE);
        LogUtils.d("-->info setText is " + builder);
        naviInfoView.invalidate();
        // UNSPECIFIED specs let the bubble take the natural size of its text; without measure and
        // layout it would have zero size and an empty bitmap.
        naviInfoView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        naviInfoView.layout(0, 0, naviInfoView.getMeasuredWidth(), naviInfoView.getMeasuredHeight());

        // Builds the bitmap that addNaviInfoMarker and onNaviInfoUpdate pass to
        // BitmapDescriptorFactory.fromBitmap.
        naviInfoView.buildDrawingCache();
    }

    /**
     * 根据最新订单状态 更新界面UI
     *
     * @param status
     */
    private void updateStatusUi(int status, boolean noticeListUpate) {
        // Maps a server state to travelState, the title, the button text, the pickup marker and
        // the wait timer. noticeListUpate is false on the first bind from bindOrder and true on
        // the refresh from onResume. Codes not handled here, such as 2, leave the screen
        // unchanged.
        LogUtils.d("----orderStatus is " + status);
        // State 9 only points the button at ending service; the title and markers keep their
        // current values.
        if (status == 9) {
            travelState = servingState;
        } else if (status == STATUS_BOOKED) {
            travelState = STATUS_BOOKED;
            setTitle("预约成功");
            // The null check keeps repeated refreshes in states 5 and 7 from stacking pickup
            // markers.
            if (passengerMarker == null) {
                passengerMarker = addPassengerMarker(MapNaviUtils.parseLatLng(driverOrderInfo.getStart_point()));
                passengerMarker.setZIndex(5);
            }

            btnTravelStatus.setText("我已出发");
        } else if (status == STATUS_TO_PASSENGER) {
            travelState = STATUS_TO_PASSENGER;
            if (passengerMarker == null) {
                passengerMarker = addPassengerMarker(MapNaviUtils.parseLatLng(driverOrderInfo.getStart_point()));
                passengerMarker.setZIndex(5);
            }
            //去接乘客 司机已经抢到订单
            setTitle("接乘客");

            btnTravelStatus.setText("我已到达上车地点");

        } else if (status == STATUS_WAITING_PASSENGER) {
            //等待乘客上车
            travelState = STATUS_WAITING_PASSENGER;
            setTitle("等待乘客上车");
            linearTimer.setVisibility(View.VISIBLE);
            chronometerWaitTime.setVisibility(View.VISIBLE);
            // Only the first bind sets the timer's base from waitTime; a refresh keeps the running
            // base, so the shown wait time does not jump back. Example: waitTime "90" sets the
            // base 90000 ms before now, so the timer starts at 01:30.
            if (!noticeListUpate) {
                chronometerWaitTime.setBase(SystemClock.elapsedRealtime() - Integer.parseInt(waitTime) * 1000);
            }
            chronometerWaitTime.start();

            btnTravelStatus.setText("开始服务");

            // Once the driver is at the pickup point, the pickup marker is no longer shown.
            removePassengerMarker();

        } else if (status == 1) {
            setTitle("行驶中");
            // Marks the application as having an order in service; updateOrderEnd clears the flag
            // after a successful end.
            app.setHasOrder(true);
            chronometerWaitTime.stop();
            linearTimer.setVisibility(View.GONE);
            travelState = servingState;
            removePassengerMarker();
            btnTravelStatus.setText("结束服务");

        } else if (status == 6) {
            //订单已过期
            ToastUtil.showColoredToast("订单已过期");
            // Expired (6) and canceled (0) orders close the screen after the toast.
            finish();
        } else if (status == 0) {
            //订单已被取消
            ToastUtil.showColoredToast("订单已被取消");
            finish();
        }
    }


    @BindView(R.id.naviView)
    AMapNaviView naviView;

    private AMap aMap;

    /**
     * Plans a drive route from the application's last driver location and returns without planning
     * if none is known. States 5 and 7 route to the order's start point; every other state,
     * including 8, routes to the end point, or to the end POI id when the order has one. The
     * result arrives through naviListener's route success or failure callbacks, and every branch
     * passes the same strategy value 2.
     */
    private void calculateRoute() {
        MapLocation location = app.getDriverLocation();
        if (location == null) {
            return;
        }
        startPoints.clear();
        startPoints.add(new NaviLatLng(location.latitude, location.longitude));
        endPoints.clear();
        endPoiId = "";

        // Example: orderState 7 routes to the pickup point; after arrive_start the server state
        // becomes the new orderState, so the same call then routes to the destination.
        if (!(orderState == STATUS_BOOKED || orderState == STATUS_TO_PASSENGER)) {
            endPoints.add(MapNaviUtils.parseNaviLatLng(driverOrderInfo.getEnd_point()));

            endPoiId = TextUtils.isEmpty(driverOrderInfo.getEnd_poi_id()) ? "" : driverOrderInfo.getEnd_poi_id();

            LogUtils.d("-----  to end point - " + endPoiId);

            if (TextUtils.isEmpty(endPoiId)) {
                // Without a POI id, the end coordinates parsed from the order's end point are used
                // together with the start list.
                aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 2);
            } else {
                // With a POI id, only the id is passed, with no start or end coordinate lists.
                aMapNavi.calculateDriveRoute(endPoiId, null, 2);
            }
        } else {
            LogUtils.d("-----  to start point -");
            endPoints.add(MapNaviUtils.parseNaviLatLng(driverOrderInfo.getStart_point()));
            aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 2);
        }
    }

    private AMapLocationClient locationClient;

    /**
     * 地图界面启动定位
     */
    private void startLocation() {

        // Creates a new client on each call; it is called only from initData, and onDestroy
        // unregisters, stops and destroys it.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setWifiScan(true);
        aMapLocationClientOption.setSensorEnable(true);
        locationClient.setLocationListener(this);

        aMapLocationClientOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 60 * 1000 = 60000 ms, so a new fix arrives about once a minute, on top of the positions
        // the navigation engine reports.
        aMapLocationClientOption.setInterval(60 * 1000);
        locationClient.setLocationOption(aMapLocationClientOption);
        locationClient.startLocation();
    }

    private void removePassengerMarker() {
        LogUtils.d("---mPsMarker is " + passengerMarker);
        // isRemoved guards against a second remove and destroy when states 8 and 1 both call this
        // for the same marker.
        if (passengerMarker != null && !passengerMarker.isRemoved()) {
            LogUtils.d("---isMove is " + passengerMarker.isRemoved());
            passengerMarker.remove();
            passengerMarker.destroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means the fix succeeded. The fix is copied into a MapLocation and
        // stored in the application object, and that shared value is what calculateRoute,
        // refreshOrders, openMultiRoutes and the status requests read later.
        if ((null != aMapLocation) && (0 == aMapLocation.getErrorCode())) {
            MapLocation newLocation = new MapLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAccuracy(),
                    aMapLocation.getAdCode(), aMapLocation.getCityCode()).setBearing(aMapLocation.getBearing()).setSpeed(aMapLocation.getSpeed())
                    .setTime(aMapLocation.getTime()).setAddress(aMapLocation.getAddress()).setStreet(aMapLocation.getStreet())
                    .setStreetNum(aMapLocation.getStreetNum()).setPoiName(aMapLocation.getPoiName()).setProvice(aMapLocation.getProvince())
                    .setCity(aMapLocation.getCity()).setDistrict(aMapLocation.getDistrict());

            LogUtils.d("Travel -11--setCurrentPoint is [" + newLocation.latitude + "," + newLocation.longitude
                    + "]" + "  " + JsonUtils.toJson(newLocation));

            app.setDriverLocation(newLocation);

        } else {
            // A null location or a non-zero error code is not stored; the error text goes to the
            // log file with type "B" and sub-type "B1".
            String errText = aMapLocation != null ? aMapLocation.getErrorInfo() : null;
            //定位失败
            LogUtils.d("===　locationFailed is " + errText);
            saveLog("location fail ErrorCode:" + errText, "B", "B1");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("-->--life---e is onCreat is " + savedInstanceState);
        // Keeps the bundle in savedState; the order itself is restored in initData and
        // onRestoreInstanceState.
        savedState = savedInstanceState;
    }

    /**
     * Fully qualified name that startServiceAliveCheck passes to isServiceRunning; it must match
     * CoordinateCollectService's real class name, or every check restarts the service.
     */
    private String coordinateServiceName = "com.velvilin.onlinebookedcar.service.CoordinateCollectService";

    @Override
    protected void onResume() {
        super.onResume();

        // The inherited flag is false while the screen is in the foreground and set to true again
        // in onPause.
        ignoreEMMessages = false;
        aMapNaviView.onResume();
        LogUtils.d(" ---life- onResume ");

        // The list toggle is shown only when the adapter holds more than one order.
        if (orderAdapter != null) {
            if (orderAdapter.getData() != null) {
                if (orderAdapter.getData().size() > 1) {
                    imageToggle.setVisibility(View.VISIBLE);
                } else {
                    imageToggle.setVisibility(View.GONE);
                }
            } else {
                imageToggle.setVisibility(View.GONE);
            }
        } else {
            imageToggle.setVisibility(View.GONE);
        }

        LogUtils.d("----not couple to getOrder");
        // Each resume asks the server for the current state of driverOrderInfo and applies it.
        // State 0 finishes at once, and state 6 disables both buttons; updateStatusUi then shows
        // its own toast and finishes for 0 and 6. The returned state is written into the adapter's
        // first row.
        orderService.getOrderStatus(driverOrderInfo.getOrder_num(), driverOrderInfo.getOrder_type(), new ServerModelSubscriber<OrderStatus>() {
            @Override
            protected void onSuccess(OrderStatus status) {
                LogUtils.d("getOrderStatus orderNum is " + status.getOrder_state());
                orderState = status.getOrder_state();

                if (orderState == 0) {
                    ToastUtil.showColoredToast("乘客取消订单");
                    finish();
                } else if (6 == orderState) {
                    ToastUtil.showColoredToast("该订单已过期");
                    btnTravelStatus.setEnabled(false);
                    overviewButtonView.setEnabled(false);
                }
                updateStatusUi(status.getOrder_state(), true);

                orderAdapter.getData().get(0).setOrder_state(orderState);
                LogUtils.d("----onResume orderStatus is " + status.getOrder_state());
                orderAdapter.setTripState(status.getOrder_state());
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onRequestError(Throwable e) {
                super.onRequestError(e);

                LogUtils.d("handleErrir is " + e);
            }
        });
        if (aMapNaviView != null) {
            // Delayed by 1500 ms after resume before calling aMapNaviView.displayOverview().
            aMapNaviView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("-----aMapNaviView displayOverview");
                    aMapNaviView.displayOverview();
                }
            }, 1500);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the three keys that onSaveInstanceState writes, then records the restore in
        // the log file together with the order number, or the failed-upload distance when no order
        // was restored.
        driverOrderInfo = savedInstanceState.getParcelable("orderInfo");
        orderState = savedInstanceState.getInt("orderStatus");
        uploadFailDistance = savedInstanceState.getFloat("uploadFailDis");

        if (travelLog == null) {
            travelLog = new Log();
        } else {
            travelLog.reset();
        }
        travelLog = DeviceInfoUtils.fillLog(travelLog, this, "B", "B1");

        travelLog.setLog_data("TravelActivity onRestoreInstanceState,orderNum is " +
                (driverOrderInfo != null ? driverOrderInfo.getOrder_num() : "  failDis is " + uploadFailDistance));

        LogFileManager.writeLog(gson.toJson(travelLog) + "\n");

        LogUtils.d("----onRestoreInstanceState orderStatus is " + orderState + " driverOrderInfo is " + driverOrderInfo
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // initData reads the "orderInfo" and "orderStatus" keys back, so a change to them must be
        // made in both places.
        outState.putParcelable("orderInfo", driverOrderInfo);
        outState.putInt("orderStatus", orderState);
        outState.putFloat("uploadFailDis", uploadFailDistance);
        LogUtils.d("----onSaveInstanceState--1orderStatus is " + orderState + " driverOrderInfo is " + driverOrderInfo
        );
        // Sets this class's loader so the SendedOrder parcelable can be unmarshalled when the
        // bundle is read back.
        outState.setClassLoader(TravelActivity.class.getClassLoader());
        super.onSaveInstanceState(outState);
        // The navigation view stores its own map state in the same bundle.
        aMapNaviView.onSaveInstanceState(outState);

        if (travelLog == null) {
            travelLog = new Log();
        } else {
            travelLog.reset();
        }
        travelLog = DeviceInfoUtils.fillLog(travelLog, this, "B", "B1");

        travelLog.setLog_data("TravelActivity onSaveInstanceState,orderNum is " +
                (driverOrderInfo != null ? driverOrderInfo.getOrder_num() : "  failDis is " + uploadFailDistance));

        LogFileManager.writeLog(gson.toJson(travelLog) + "\n");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Set while the screen is paused and cleared again in onResume.
        ignoreEMMessages = true;
        aMapNaviView.onPause();

        LogUtils.d("-life------onPause");
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after initData; it uses orderAdapter, which bindOrder creates only when an order
        // was found.
        if (orderAdapter.getData() != null && orderAdapter.getData().size() > 1) {
            LogUtils.d("---onPostCreate order size > 1");
            imageToggle.setVisibility(View.VISIBLE);
        } else {
            imageToggle.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the list toggle, the locate button, the overview/route button and the plate-number
     * label.
     */
    @OnClick({R.id.tv_carcode, R.id.txs_overview, R.id.imageviewToggle, R.id.imageviewLocate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageviewToggle:
                // A collapsed list grows back to the height of all rows; an expanded list shrinks
                // to one row plus 6 dp, and the icon is switched to match.
                if (!isListExpanded) {
                    setListHeight(getOrderListHeight());
                    isListExpanded = true;
                    imageToggle.setImageResource(R.mipmap.shousuo);
                } else {
                    setListHeight(getSingleOrderHeight());
                    isListExpanded = false;
                    imageToggle.setImageResource(R.mipmap.zhankai);
                }

                break;

            case R.id.imageviewLocate:
                if (aMapNaviView != null) {
                    // endAddress is set only from the intent extra "end_add". Without it, the
                    // camera centers on the driver's last location at zoom 16; with it, the whole
                    // route overview is shown.
                    if (TextUtils.isEmpty(endAddress)) {
                        naviView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(app.getDriverLocation().latitude, app.getDriverLocation().longitude), 16));
                    } else {
                        aMapNaviView.displayOverview();
                    }
                }
                break;

            case R.id.txs_overview:
                LogUtils.d("----statusInt is " + orderState);
                // Without an end address on the order, a destination saved earlier under the
                // "latitudeInput" preference opens route selection; otherwise navigation stops and
                // NaviFillActivity opens so the driver can enter a destination. With an end
                // address, the pickup states open NaviActivity and the other states open route
                // selection.
                if (TextUtils.isEmpty(driverOrderInfo.getEnd_address())) {
                    String endAdd = PreferenceUtils.getString(this, "latitudeInput");

                    LogUtils.d("---go Multi-endPoint is " + endAdd);

                    if (!TextUtils.isEmpty(endAdd)) {
                        openMultiRoutes();
                    } else {
                        aMapNavi.stopNavi();
                        NaviFillActivity.start(this, driverOrderInfo, orderState);
                    }
                } else {
                    if (travelState == STATUS_BOOKED || travelState == STATUS_TO_PASSENGER) {

                        // The "s" and "e" extras carry the lists filled by the last
                        // calculateRoute, so NaviActivity gets the same start and pickup points.
                        Intent toNavi = new Intent(this, NaviActivity.class);
                        toNavi.putParcelableArrayListExtra("s", startPoints);
                        toNavi.putParcelableArrayListExtra("e", endPoints);
                        aMapNavi.stopNavi();
                        startActivity(toNavi);

                    } else {
                        openMultiRoutes();
                    }
                }
                break;

            case R.id.tv_carcode:
                if (carCodePopWindow == null) {
                    carCodePopWindow = new CarCodePopWindow(this);
                }

                // Each tap asks the server for carpool status, and the popup opens below the title
                // only after a response. A failed result shows it with 0 and 0, and a network
                // error shows a toast and leaves the popup hidden.
                orderService.getCarPoolStatus(new ResponseSubscriber<ServerModel<CarPoolStatus>>() {
                    @Override
                    public void onNext(ServerModel<CarPoolStatus> poolStatus) {
                        super.onNext(poolStatus);
                        if (poolStatus.isSuccess()) {
                            if (poolStatus.result != null) {
                                CarPoolStatus carPoolStatus = poolStatus.result;
                                carCodePopWindow.updateCarPoolStatus(carPoolStatus.getCarpoolRemainingNum(), carPoolStatus.getCarpoolState());

                            }

                        } else {
                            carCodePopWindow.updateCarPoolStatus(0, 0);
                        }
                        LogUtils.d("-->CarPoolStatus is " + JsonUtils.toJson(poolStatus));
                        carCodePopWindow.showAsDropDown(tvTitle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showColoredToast(e.getMessage());
                    }
                });

                break;

            default:
                break;
        }

    }

    /**
     * 进入选择线路界面
     */
    private void openMultiRoutes() {
        // Opens route selection only when both the order's end point and the driver's last
        // location are known; otherwise it does nothing. Navigation stops and naviListener is
        // removed first, because AMapNavi.getInstance hands the route screen the same engine.
        // returnedFromRoutes lets onRestart attach the listener again.
        String startPlace = driverOrderInfo.getStart_address();
        String endPlace = driverOrderInfo.getEnd_address();
        NaviLatLng endPoint = MapNaviUtils.parseNaviLatLng(driverOrderInfo.getEnd_point());
        LogUtils.d("---end is " + endPoint.getLatitude() + " , longitude is " + endPoint.getLongitude());
        MapLocation location = app.getDriverLocation();
        LogUtils.d("----mapLocation is [ " + (location != null ? location.latitude + "," + location.longitude : "null") + "]"
        );
        NaviLatLng startPoint = null;
        if (location != null) {
            startPoint = new NaviLatLng(location.latitude, location.longitude);
        }
        if (endPoint != null && startPoint != null) {
            Intent toMultiRoute = new Intent(context, MultiRoutesActivity.class);
            toMultiRoute.putExtra("key_end", endPoint);
            toMultiRoute.putExtra("key_start", startPoint);
            toMultiRoute.putExtra("key_start_str", startPlace);
            toMultiRoute.putExtra("key_end_str", endPlace);
            toMultiRoute.putExtra("key_end_poiId", endPoiId);//终点POI
            toMultiRoute.putExtra("driverOrderInfo", driverOrderInfo);
            toMultiRoute.putExtra("orderStatus", orderState);

            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(naviListener);

            returnedFromRoutes = true;

            context.startActivity(toMultiRoute);

        }
    }


    /**
     * 取消订单
     */
    @Override
    protected void onOrderCanceled(FullOrderInfo orderResult) {
        // Closes the screen only when the canceled order's number equals the current order's
        // number; the base class handling runs for every cancel.
        super.onOrderCanceled(orderResult);
        SendedOrder canceledOrder = orderResult != null ? orderResult.getOrder_info() : null;

        if (orderResult != null && canceledOrder.getOrder_num().equals(driverOrderInfo.getOrder_num())) {
            //是本订单被取消
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSendedOrder(SendedOrder myOrder) {
        LogUtils.e("获取新订单： " + JsonUtils.toJson(myOrder));

        //隐藏车牌号弹窗
        if (carCodePopWindow != null && carCodePopWindow.isShowing()) {
            carCodePopWindow.dismiss();
        }

        //调用集合接口 把新单加进已有集合
        refreshOrders();
    }

    /**
     * 调用接口，把新单插入已有集合
     */
    private void refreshOrders() {
        // Sends the driver position as "longitude,latitude", for example "106.5,29.5", or an empty
        // string without a fix. The response's unfinished orders are filtered through allOrders,
        // so only orders not yet seen are appended. The first row then becomes driverOrderInfo,
        // and either its route is planned or, without an end point, navigation stops and only the
        // driver's own position is shown.
        String location = "";
        if (AppApplication.getInstance().getDriverLocation() != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(AppApplication.getInstance().getDriverLocation().longitude)
                    .append(",").append(AppApplication.getInstance().getDriverLocation().latitude);
            location = buffer.toString();
        }

        driverService.getuserbyQuery(location, new Function<ServerModel<DriverDailyInfo>, Void>() {
            @Override
            public Void apply(@NonNull ServerModel<DriverDailyInfo> myOrderServerModel) throws Exception {
                if (myOrderServerModel.isSuccess()) {
                    if (myOrderServerModel.result == null) {
                        return null;
                    }
                    DriverDailyInfo unFinishOrder = myOrderServerModel.result;

                    if (unFinishOrder != null && unFinishOrder.getUn_finish_order() != null) {

                        ArrayList<SendedOrder> newOrder = new ArrayList<>();
                        newOrder.clear();
                        List<FullOrderInfo> myOrders = unFinishOrder.getUn_finish_order().getList();

                        for (FullOrderInfo orderResultDetail : myOrders) {
                            newOrder.add(orderResultDetail.getOrder_info());
                        }

                        if (newOrder.size() > 0) {
                            Iterator<SendedOrder> iterator = newOrder.iterator();
                            SendedOrder sendedOrder;
                            while (iterator.hasNext()) {
                                sendedOrder = iterator.next();
                                // Set.add returns false for an order already present, as decided
                                // by SendedOrder's equals and hashCode; such orders are dropped
                                // from this batch so the list gets no duplicate rows.
                                boolean isSuccessAdd = allOrders.add(sendedOrder);
                                if (!isSuccessAdd) {
                                    LogUtils.d(" 重复订单 剔除 is" + sendedOrder.getOrder_num());
                                    iterator.remove();
                                }
                            }

                            if (orderAdapter != null) {
                                orderAdapter.getData().addAll(newOrder);
                                // Example: one existing row plus one new order gives a size of 2,
                                // so hasMultiOrders is true and the collapse icon is shown.
                                hasMultiOrders = orderAdapter.getData().size() > 1 ? true : false;
                                orderAdapter.notifyDataSetChanged();
                                LogUtils.d(" 刷新后获取订单:  " + JsonUtils.toJson(orderAdapter.getData()));

                                // The list is resized to fit all rows and counts as expanded
                                // again, matching the icon set just below.
                                setListHeight(getOrderListHeight());

                                isListExpanded = true;


                                if (hasMultiOrders) {
                                    imageToggle.setVisibility(View.VISIBLE);
                                    imageToggle.setImageResource(R.mipmap.shousuo);
                                } else {
                                    imageToggle.setVisibility(View.INVISIBLE);
                                }

                                if (orderAdapter.getData().size() > 0) {
                                    // After a merge the first row is the active order again, even
                                    // if the driver had tapped another row.
                                    driverOrderInfo = orderAdapter.getData().get(0);
                                    if (TextUtils.isEmpty(driverOrderInfo.getEnd_point())) {
                                        //没有终点时 只显示自己的位置
                                        aMapNavi.stopNavi();
                                        aMapNavi.removeAMapNaviListener(naviListener);
                                        aMap.clear();
                                        MyLocationStyle myLocationStyle = new MyLocationStyle();
                                        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.netcar));
                                        myLocationStyle.myLocationType(5);
                                        myLocationStyle.showMyLocation(true);
                                        myLocationStyle.strokeColor(Color.TRANSPARENT);
                                        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
                                        myLocationStyle.strokeWidth(0);

                                        // The location style shows the driver's position with the
                                        // car icon and a transparent accuracy circle.
                                        aMap.setMyLocationStyle(myLocationStyle);
                                        aMap.setMyLocationEnabled(true);
                                    } else {
                                        calculateRoute();
                                    }
                                }

                            }
                        }

                    }

                    return null;
                }
                return null;
            }
        }, new Function<Throwable, Void>() {
            @Override
            public Void apply(@NonNull Throwable throwable) throws Exception {
                LogUtils.e("-->online error is " + throwable.getMessage());
                return null;
            }
        }, new Function<Void, Void>() {
            @Override
            public Void apply(Void aVoid) throws Exception {

                return null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUploadPointResult(UploadPointHolder holder) {
        UploadPointResult pointResult = holder.getUploadPointResult();
        if (orderAdapter != null && pointResult != null) {
            List<SendedOrder> currentOrders = orderAdapter.getData();
            List<UploadPointResult.OrderListBean> orderListBeans = pointResult.getOrder_list();

            LogUtils.d("-->onGetUploadPointResult is " + JsonUtils.toJson(pointResult));
            LogUtils.d("-->orderTravelAdapter.getData() is " + JsonUtils.toJson(currentOrders));
            if (orderListBeans != null && orderListBeans.size() > 0) {
                Iterator<SendedOrder> iterator = currentOrders.iterator();
                while (iterator.hasNext()) {
                    SendedOrder currentOrder = iterator.next();
                    int count = 0;
                    for (UploadPointResult.OrderListBean orderListBean : orderListBeans) {
                        if (orderListBean.getOrder_num().equals(currentOrder.getOrder_num())) {
                            LogUtils.d("---update data-orderStatus is " + orderState);
                            if (count == 0) {
                                EventBus.getDefault().post(new OrderListHolder().setOrder(orderListBean));
                            }
                            count++;

                            //实际里程 和 实际时长
                            currentOrder.setFact_distance(orderListBean.getDistance());
                            currentOrder.setFact_time("" + orderListBean.getTime());

                            currentOrder.setOrderCost(orderListBean.getOrder_bill().getSub_total());

                            LogUtils.d("-->dis is " + orderListBean.getDistance() + " --time is " + orderListBean.getTime());

                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // The result's order list is emptied after processing.
            if (orderListBeans != null) {
                orderListBeans.clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTimelyOrder(TimeOrderCancelInfo order) {
        onOrderCanceled(order.getFullOrderInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelBookedOrder(TimeOrderCancelEvent orderResult) {
        //隐藏车牌号弹窗
        if (carCodePopWindow != null && carCodePopWindow.isShowing()) {
            carCodePopWindow.dismiss();
        }


        onFullOrderReceived(orderResult.getFullOrderInfo());
    }

    @Override
    protected void onFullOrderReceived(FullOrderInfo orderResult) {
        super.onFullOrderReceived(orderResult);
        if (orderResult != null && orderResult.getOrder_info().getOrder_num().equals(driverOrderInfo.getOrder_num())) {
            //是本订单
            finish();

        }
    }

    /**
     * 更多操作
     */
    private void initMoreMenu() {
        // The "More" menu. Complaint, report and emergency items are always listed, and cancel is
        // added only in states 5, 7 and 8. Four items get a height of 170 dp and three items get
        // 140 dp. The click handler matches the trimmed item text, so a changed label must change
        // its case too.
        tvRight.setText("更多");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                PopupMenuBuilder popupMenuBuilder = new PopupMenuBuilder(TravelActivity.this);
                List<PopupMenuItem> popupMenuItemList = new ArrayList<>();
                popupMenuItemList.add(new PopupMenuItem(R.mipmap.lianxikefu, "投诉"));

                if (orderState == STATUS_BOOKED || orderState == STATUS_TO_PASSENGER || orderState == STATUS_WAITING_PASSENGER) {
                    popupMenuItemList.add(new PopupMenuItem(R.mipmap.quxiaodingdan, "取消订单"));

                    popupMenuBuilder.setHeight(DensityUtils.dipToPixels(TravelActivity.this, 170));
                } else {
                    popupMenuBuilder.setHeight(DensityUtils.dipToPixels(TravelActivity.this, 140));
                }

                popupMenuItemList.add(new PopupMenuItem(R.mipmap.baobei, "订单报备"));
                popupMenuItemList.add(new PopupMenuItem(R.mipmap.qiuzhu, "紧急求助"));

                popupMenuBuilder
                        .setWidth(DensityUtils.dipToPixels(TravelActivity.this, 110))
                        .showIcon(true)
                        .dimBackground(true)
                        .needAnimationStyle(true)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(popupMenuItemList)
                        .setOnMenuItemClickListener(new PopupMenuBuilder.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, String item) {
                                item = item.trim();
                                switch (item) {
                                    case "取消订单":
                                        // The OK callback shows loading and sends the cancel
                                        // request. Success dismisses the dialog and closes the
                                        // screen. A failed result shows the server message and
                                        // dismisses the dialog. A network error only hides the
                                        // loading view and leaves the dialog open.
                                        CancelOrderDialogFragment dialog = new CancelOrderDialogFragment();
                                        dialog.setNamePhone("取消订单请主动报备,否则按平台制度处理,如有疑问请联系平台");
                                        dialog.setImageRes(R.mipmap.order_quxiaodingdan);
                                        dialog.show(getSupportFragmentManager(), "order_cancel");
                                        dialog.setOkCallback(new Function<Void, Void>() {
                                            @Override
                                            public Void apply(Void aVoid) throws Exception {
                                                showLoading();
                                                orderService.cancelOrder(driverOrderInfo.getOrder_num(), new ResponseSubscriber<BaseBody>() {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        dismissLoading();
                                                    }

                                                    @Override
                                                    public void onNext(BaseBody cancleBaseBody) {
                                                        super.onNext(cancleBaseBody);
                                                        dismissLoading();
                                                        if (cancleBaseBody.isSuccess()) {
                                                            if (dialog != null) {
                                                                dialog.dismissAllowingStateLoss();
                                                            }
                                                            finish();
                                                        } else {
                                                            ToastUtil.showColoredToast(cancleBaseBody.errorMsg);
                                                            if (dialog != null) {
                                                                dialog.dismissAllowingStateLoss();
                                                            }
                                                        }
                                                    }
                                                });

                                                return null;
                                            }
                                        });
                                        dialog.setCancelCallback(new Function<Void, Void>() {
                                            @Override
                                            public Void apply(Void aVoid) throws Exception {
                                                dialog.dismissAllowingStateLoss();
                                                return null;
                                            }
                                        });
                                        break;
                                    case "投诉":
                                        //调用电话
                                        DensityUtils.showTripEndDialog(TravelActivity.this, "02355501234", "(023)55501234");
                                        break;

                                    case "紧急求助":
                                        // With several rows and no order picked yet, the driver is
                                        // asked to pick one, and the tap on the menu item ends
                                        // here. With a single row, that row's number is used.
                                        if (selectedOrderNum == null && orderAdapter.getData().size() > 1) {
                                            //弹出选单popwindow
                                            showSelectOrderTip();
                                            return;
                                        } else {
                                            if (selectedOrderNum == null) {
                                                selectedOrderNum = orderAdapter.getData().get(0).getOrder_num();
                                            }
                                        }
                                        // The encoded "cityName" value is the last location's
                                        // address text, or empty without a fix; the coordinates
                                        // stay 0 when no location is known.
                                        String city = AppApplication.getInstance().getDriverLocation() == null ? "" : AppApplication.getInstance().getDriverLocation().address;

                                        mapLocation = app.getDriverLocation();
                                        double longitude = 0;
                                        double latitude = 0;
                                        if (mapLocation != null) {
                                            longitude = mapLocation.longitude;
                                            latitude = mapLocation.latitude;
                                        }

                                        try {
                                            // Only the address is URL-encoded; tokens and the
                                            // order number are appended as they are.
                                            city = URLEncoder.encode(city, "utf-8");
                                            String url = AppApplication.getInstance().getInviteUrl() + "/driverhelp?accessToken="
                                                    + AccountHolder.AccessTokenProvider.get(TravelActivity.this)
                                                    + "&secretToken=" + AccountHolder.SecretTokenProvider.get(TravelActivity.this)
                                                    + "&userToken=" + AccountHolder.UserTokenProvider.get(TravelActivity.this)
                                                    + "&order_num=" + selectedOrderNum + "&cityName=" + city
                                                    + "&longitude=" + longitude + "&latitude=" + latitude;

                                            WebViewActivity.launcher.start(TravelActivity.this, "紧急求助", url);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }

                                        break;

                                    case "订单报备":
                                        // Uses the same selection rule as the emergency item; the
                                        // report URL carries only the tokens and the order number.
                                        if (selectedOrderNum == null && orderAdapter.getData().size() > 1) {
                                            //弹出选单popwindow
                                            showSelectOrderTip();
                                        } else {
                                            if (selectedOrderNum == null) {
                                                selectedOrderNum = orderAdapter.getData().get(0).getOrder_num();
                                            }
                                            String noShowUrl = AppApplication.getInstance().getInviteUrl() + "/orderpreparation?accessToken="
                                                    + AccountHolder.AccessTokenProvider.get(TravelActivity.this)
                                                    + "&secretToken=" + AccountHolder.SecretTokenProvider.get(TravelActivity.this)
                                                    + "&userToken=" + AccountHolder.UserTokenProvider.get(TravelActivity.this)
                                                    + "&order_num=" + selectedOrderNum;

                                            WebViewActivity.launcher.start(TravelActivity.this,
                                                    "订单报备", noShowUrl);
                                        }
                                        break;
                                }
                            }
                        }).showAsDropDown(tvRight, -DensityUtils.dipToPixels(TravelActivity.this, 55), DensityUtils.dipToPixels(TravelActivity.this, 20));
            }
        });
    }

    /**
     * 提示选择订单
     */
    private void showSelectOrderTip() {
        // Shows the tip below the title and puts the adapter into select mode; the row tap
        // listener from bindOrder then fills selectedOrderNum, so the next menu or button action
        // can go ahead.
        if (orderSelectPopWindow == null) {
            orderSelectPopWindow = new OrderSelectPopWindow(this);
        }
        orderSelectPopWindow.showAsDropDown(tvTitle);
        orderAdapter.setSelectMode(true);
        orderAdapter.notifyDataSetChanged();
        LogUtils.d("----to show select order tip");
    }

    private void fetchOrderInfo() {
        driverService.getOrderInfo(driverOrderInfo.getOrder_num(), driverOrderInfo.getOrder_type(), new ServerModelSubscriber<FullOrderInfo>() {
            @Override
            protected void onSuccess(FullOrderInfo driverOrderStatus) {
                orderAdapter.getData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel;
    }

    /**
     * Re-declared here so that the stop-service dialog's click handlers, which live in this
     * package, can show and hide the loading dialog.
     */
    @Override
    protected void showLoading() {
        super.showLoading();
    }

    @Override
    protected void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Tears down in dependency order: the retry timer, then the view listener before the view,
        // then the navigation listener before AMapNavi.destroy, then the location client, the
        // order set and the request helpers.
        super.onDestroy();
        LogUtils.d("--life--onDestroy");

        if (travelLog == null) {
            travelLog = new Log();
        } else {
            travelLog.reset();
        }
        travelLog = DeviceInfoUtils.fillLog(travelLog, this, "B", "B1");
        travelLog.setLog_data("TravelActivity onDestroy ");
        LogFileManager.writeLog(gson.toJson(travelLog) + "\n");

        // Clearing the flag makes any retry runnable already queued for the main thread skip
        // calculateRoute.
        isRecalculating = false;
        destroyed = true;

        if (recalculateDisposable != null) {
            recalculateDisposable.dispose();
            recalculateDisposable = null;
        }

        // The view listener is cleared before the view is destroyed, so no view callback reaches
        // this screen during teardown.
        aMapNaviView.setAMapNaviViewListener(null);
        aMapNaviView.onDestroy();

        aMapNavi.stopNavi();

        aMapNavi.removeAMapNaviListener(naviListener);
        naviViewListener = null;
        naviListener = null;

        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        // stopNavi and removeAMapNaviListener run first, so the engine has no active navigation or
        // listener from this screen when it is destroyed.
        aMapNavi.destroy();

        allOrders.clear();
        chronometerWaitTime.stop();
        driverService.release();
        orderService.release();
    }

    //重复订单处理
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new launch while this screen already exists. Orders from "orderList" are
        // filtered through allOrders as in refreshOrders and appended to the list. The current
        // selection is cleared so multi-order actions ask again. driverOrderInfo and the route
        // stay as they were.
        super.onNewIntent(intent);

        LogUtils.d("-->onNewIntent KEY_FROMCOMMENT  is " + intent.getBooleanExtra("key_from_comment", false)
                + "  KEY_FROM_HX is " + intent.getBooleanExtra("key_from_hx", false));

        ArrayList<SendedOrder> newOrder = intent.getParcelableArrayListExtra("orderList");

        LogUtils.d("-->onNewIntent orderArrayList  is " + JsonUtils.toJson(newOrder));

        //先置空 需要重新选择订单
        selectedOrderNum = null;

        if (newOrder != null) {
            Iterator<SendedOrder> iterator = newOrder.iterator();
            SendedOrder sendedOrder;
            while (iterator.hasNext()) {
                sendedOrder = iterator.next();
                boolean isSuccessAdd = allOrders.add(sendedOrder);
                if (!isSuccessAdd) {
                    LogUtils.d(" 重复订单 剔除 is" + sendedOrder.getOrder_num());
                    iterator.remove();
                }
            }

            if (orderAdapter != null) {
                orderAdapter.getData().addAll(newOrder);

                hasMultiOrders = orderAdapter.getData().size() > 1 ? true : false;
                orderAdapter.notifyDataSetChanged();

                setListHeight(getOrderListHeight());
                isListExpanded = true;

                // Here the toggle is made visible whenever new orders arrive, without checking
                // hasMultiOrders.
                imageToggle.setVisibility(View.VISIBLE);
                imageToggle.setImageResource(R.mipmap.shousuo);
            }
        }

        if (travelLog == null) {
            travelLog = new Log();
        } else {
            travelLog.reset();
        }
        travelLog = DeviceInfoUtils.fillLog(travelLog, this, "B", "B1");
        travelLog.setLog_data("TravelActivity onNewIntent orderSize is " + orderAdapter.getData().size());

        LogFileManager.writeLog(gson.toJson(travelLog) + "\n");
        // Restarts the background services after the new launch, as initData and onRestart also
        // do.
        DensityUtils.keepServicesAlive(this, "from Travel onNewIntent make service live");

        //隐藏车牌号弹窗
        if (carCodePopWindow != null && carCodePopWindow.isShowing()) {
            carCodePopWindow.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        // Stops any navigation started on the screen that was just left, and adds naviListener
        // back only when that screen was route selection, which had removed it. refreshOrders
        // answers later, so the resize and toggle here use the old hasMultiOrders and are redone
        // when the response arrives.
        super.onRestart();

        LogUtils.d("---life---Travel onRestart");
        aMapNavi.stopNavi();
        if (returnedFromRoutes) {
            aMapNavi.addAMapNaviListener(naviListener);
            returnedFromRoutes = false;
        }

        //隐藏车牌号弹窗
        if (carCodePopWindow != null && carCodePopWindow.isShowing()) {
            carCodePopWindow.dismiss();
        }

        //更新集合数据
        refreshOrders();

        //更新列表UI
        setListHeight(getOrderListHeight());
        isListExpanded = true;

        if (hasMultiOrders) {

            imageToggle.setVisibility(View.VISIBLE);
            imageToggle.setImageResource(R.mipmap.shousuo);
        } else {
            imageToggle.setVisibility(View.INVISIBLE);
        }

        DensityUtils.keepServicesAlive(this, "from Travel onRestart make service live");

    }

    /**
     * Renders the pickup text into mapTipView and uses its drawing cache as the marker icon; aMap
     * is read from the view when it is still null.
     */
    private Marker addPassengerMarker(LatLng lon) {
        this.showMapTipText("乘客在此上车");

        if (aMap == null) {
            aMap = aMapNaviView.getMap();
        }

        return aMap.addMarker(new MarkerOptions().position(lon).icon(BitmapDescriptorFactory.fromBitmap(mapTipView.getDrawingCache())).draggable(false));
    }

    /**
     * Works like updateNaviInfoView on a separate view of the same layout, so the pickup marker
     * and the distance bubble each keep their own bitmap.
     */
    private void showMapTipText(String text) {
        if (mapTipView == null) {
            mapTipView = LayoutInflater.from(this).inflate(R.layout.layout_map_location_text, null);
        }

        TextView textView = mapTipView.findViewById(R.id.map_tips_text);
        textView.setText(text);

        mapTipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mapTipView.layout(0, 0, mapTipView.getMeasuredWidth(), mapTipView.getMeasuredHeight());

        mapTipView.buildDrawingCache();
    }

    /**
     * Sets the list height but keeps the list bottom, plus bottomReserveHeight (120 dp from
     * bindOrder), above the status button's top. Example: list top 800, requested 900, reserve 360
     * and button top 1800 give 2060, which is at least 1800, so the height becomes 1800 − 800 −
     * 360 = 640.
     */
    private void setListHeight(int height) {
        Rect imageRect = new Rect();
        Rect btnRect = new Rect();
        Rect recyPStion = new Rect();
        recycleView.getGlobalVisibleRect(recyPStion);
        int imageTop;
        imageToggle.getGlobalVisibleRect(imageRect);
        btnTravelStatus.getGlobalVisibleRect(btnRect);
        int up = btnRect.top;
        imageTop = imageRect.bottom;
        LogUtils.d("---imageToggle bottom is " + imageTop + "  btnUpdate top is " + up
                + "  setValue+top is " + (recyPStion.top + height));
        LogUtils.d("----recycleview top is " + recycleView.getTop() + "  rect get recycleview top is " + recyPStion.top);

        ViewGroup.LayoutParams layoutParams = recycleView.getLayoutParams();

        //传值有具体高度 和 包裹内容(-2)两种
        if (!((height == -2 && imageTop >= up) || (recyPStion.top + height + bottomReserveHeight) >= up)) {
            layoutParams.height = height;
        } else {
            layoutParams.height = (up - recyPStion.top - bottomReserveHeight);

        }

        recycleView.setLayoutParams(layoutParams);

        LogUtils.d("-----expand");
    }

    /**
     * 定时检查传点服务 服务死了再拉活
     */
    private void startServiceAliveCheck(int seconds) {
        // Every given number of seconds (50 from initData), it checks whether the coordinate
        // service is running. If not, it starts the service again and logs the restart to the log
        // file. AutoDispose ends the subscription with the screen's lifecycle.
        Observable.interval(seconds, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformer())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!DensityUtils.isServiceRunning(context, coordinateServiceName)) {
                            context.startService(new Intent(context, CoordinateCollectService.class));
                            LogUtils.e("CoordinateCollectService死了");
                            saveLog("传点服务已死", "B", "B1");
                        } else {
                            LogUtils.e("CoordinateCollectService还活着");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Applies the auto-lock-car flag; every caller in this class passes false, so the map is not
     * locked to the car after route results.
     */
    private void updateNaviViewOption(boolean enabled) {
        viewOptions.setAutoLockCar(enabled);
        aMapNaviView.setViewOptions(viewOptions);
    }

    /**
     * 地图页面显示
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Builds the screen. Location starts first. The order is read from the saved bundle before
        // the intent, and the screen finishes when neither has one. The navigation view must get
        // onCreate before initNavi reads its map, and initNavi must run before bindOrder.
        super.initViews();
        hasMultiOrders = false;
        /**
         * 重启上传服务
         */
        DensityUtils.keepServicesAlive(AppApplication.getInstance().getApplicationContext(), "fromTravelActivity");

        startLocation();
        // A restored screen rebuilds a one-element list from the saved order only, even if more
        // orders were shown before.
        if (savedInstanceState != null && savedInstanceState.getParcelable("orderInfo") != null) {
            driverOrderInfo = savedInstanceState.getParcelable("orderInfo");

            if (driverOrderInfo == null) {
                finish();
            } else {
                orderList = new ArrayList<>();
                orderList.add(driverOrderInfo);
            }
            LogUtils.d("=====initView Bundle is not null is " + driverOrderInfo);

            orderState = savedInstanceState.getInt("orderStatus");

        } else {
            orderList = getIntent().getParcelableArrayListExtra("orderList");
            if (orderList != null && orderList.size() > 0) {
                driverOrderInfo = orderList.get(0);
            } else {
                // finish does not stop this method. driverOrderInfo stays null, so initNavi and
                // bindOrder are skipped below.
                finish();
            }
            LogUtils.d("-----bundle is null or not have orderInfo is " + JsonUtils.toJson(driverOrderInfo));
        }

        uploadFailDistance = PreferenceUtils.getFloat(app, "serviceUploadFail");

        LogUtils.d("-----serviceUploadFailDis is " + uploadFailDistance);

        if (getIntent().hasExtra("end_add")) {
            //从选择页带过来的目的地址
            endAddress = getIntent().getStringExtra("end_add");
        }

        aMapNaviView = findViewById(R.id.naviView);

        LogUtils.d("-->bundle is " + savedInstanceState);
        // The map view needs its onCreate call with the saved bundle before getMap is used in
        // initNavi.
        aMapNaviView.onCreate(savedInstanceState);

        if (driverOrderInfo != null) {
            initNavi(driverOrderInfo);
            bindOrder(driverOrderInfo);
        }

        if (travelLog == null) {
            travelLog = new Log();
        } else {
            travelLog.reset();
        }
        travelLog = DeviceInfoUtils.fillLog(travelLog, this, "B", "B1");

        travelLog.setLog_data("TravelActivity onCreate,orderNum is " + (driverOrderInfo != null ? driverOrderInfo.getOrder_num() : ""));

        LogFileManager.writeLog(gson.toJson(travelLog) + "\n");

        screenWidth = DensityUtils.getScreenWidth(this);
        LogUtils.d("---initView");

        isFirstResume = true;
        showBackButton();

        initMoreMenu();

        // Sends the action that matches the button's current travelState: going_to_start for 5,
        // arrive_start for 7, going_to_end for 8, and arrive_end in the serving state. Action logs
        // "18" and "19" record the order number for the pickup-arrival and start-service taps.
        btnTravelStatus.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (travelState == STATUS_BOOKED) {
                    updateOrderState("going_to_start", driverOrderInfo, false);
                } else if (travelState == STATUS_TO_PASSENGER) {
                    updateOrderState("arrive_start", driverOrderInfo, false);
                    LogFileManager.writeActionLog(buildActionLog("18").append(driverOrderInfo.getOrder_num()).append("\\n").toString());
                } else if (travelState == STATUS_WAITING_PASSENGER) {
                    updateOrderState("going_to_end", driverOrderInfo, false);
                    LogFileManager.writeActionLog(buildActionLog("19").append(driverOrderInfo.getOrder_num()).append("\\n").toString());
                    LogUtils.e("------> 改变订单状态");
                } else if (travelState == servingState) {
                    //按钮名称为结束服务
                    LogUtils.d("---driverOrderInfo end add is " + driverOrderInfo.getEnd_address() + " orderNum is " + driverOrderInfo.getOrder_num());
                    updateOrderState("arrive_end", driverOrderInfo, false);
                }

            }
        });

        startServiceAliveCheck(50);
    }

    /**
     * Launch helper. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and
     * "orderList" is the extra that initData and onNewIntent read.
     */
    public static void start(Context mContext, ArrayList<SendedOrder> orderResultDetails, boolean isCouple) {
        Intent intent = new Intent(mContext, TravelActivity.class);
        intent.putExtra("isCouple", isCouple);
        intent.putParcelableArrayListExtra("orderList", orderResultDetails);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mContext.startActivity(intent);
    }

    //mapview相关
    private View naviInfoView;
    private View mapTipViewHolderUnused;

    /**
     * Creates the route lists, configures the navigation view, and builds both listeners. Both
     * listeners capture order, so later route-failure checks and road-name updates keep using this
     * first order even after the selection changes. The listeners are attached before the first
     * calculateRoute, so its result is delivered to them.
     */
    private void initNavi(SendedOrder order) {
        startPoints = new ArrayList<NaviLatLng>();
        endPoints = new ArrayList<NaviLatLng>();
        wayPoints = new ArrayList<NaviLatLng>();
        orderState = order.getOrder_state();

        // One builder is reused for every bubble update; it is cleared before each new text.
        SpannableStringBuilder mapSpanbuilder = new SpannableStringBuilder();

        // Colors for the distance part and the minutes part of the bubble text, applied by index
        // in onNaviInfoUpdate.
        ForegroundColorSpan distanceSpan = new ForegroundColorSpan(Color.parseColor("#333333"));//距离
        ForegroundColorSpan minutesSpan = new ForegroundColorSpan(Color.parseColor("#333333"));//分钟

        aMap = aMapNaviView.getMap();

        //获取路线规划类单例
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMap.setMaxZoomLevel(18);

        Boolean enabled = true;
        //设置是否显示路况光柱
        aMapNaviView.setTrafficLine(true);
        //设置导航界面显示模式
        aMapNaviView.setNaviMode(0);
        viewOptions = aMapNaviView.getViewOptions();

        com.amap.api.navi.model.RouteOverlayOptions routeOverlayOptions = new com.amap.api.navi.model.RouteOverlayOptions();
        routeOverlayOptions.setLineWidth((float) DensityUtils.dipToPixels(this, 32));
        viewOptions.setRouteOverlayOptions(routeOverlayOptions);

        viewOptions.setSettingMenuEnabled(Boolean.valueOf(false));
        viewOptions.setLaneInfoShow(true);
        viewOptions.setTrafficInfoUpdateEnabled(true);
        viewOptions.setTrafficInfoUpdateEnabled(enabled);
        viewOptions.setCameraInfoUpdateEnabled(enabled);
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setModeCrossDisplayShow(enabled);
        viewOptions.setLaneInfoShow(enabled);
        viewOptions.setRealCrossDisplayShow(true);
        viewOptions.setAutoChangeZoom(true);
        viewOptions.setTrafficLayerEnabled(enabled);
        viewOptions.setTrafficInfoUpdateEnabled(true);
        viewOptions.setAutoLockCar(false);

        //车标
        viewOptions.setCarBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.netcar)).getBitmap());
        // Hides the navigation view's built-in layout, leaving the screen's own controls over the
        // map.
        viewOptions.setLayoutVisible(false);
        viewOptions.setWayPointBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.waypoint)).getBitmap());

        naviListener = new NaviLogListener() {
            @Override
            public void onGetNavigationText(String text) {
                super.onGetNavigationText(text);
                LogUtils.d("-->onGetNavigationText is " + text);
            }

            @Override
            public void onInitNaviSuccess() {
                super.onInitNaviSuccess();
                LogUtils.d("-->onInitNaviSuccess");
            }

            @Override
            public void onInitNaviFailure() {
                super.onInitNaviFailure();
                LogUtils.e("-->onInitNaviFailure");
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviInfo) {
                super.onNaviInfoUpdate(naviInfo);
                // Builds the bubble text from the remaining route. Example: 2345 m and 600 s give
                // "距乘客2.3公里 ,约 10分钟". The distance span runs from index 3, after the
                // three-character prefix, to the "公" or "米"; the minutes span runs from after "约"
                // to "分". Remaining time is divided as integers, so 119 s shows 1 minute.
                if (currentNaviLatLng != null) {
                    LatLng mapPoint = new LatLng(currentNaviLatLng.getLatitude(), currentNaviLatLng.getLongitude());
                    // While waiting for the passenger, no distance is shown and the bubble is
                    // removed.
                    if (orderState == STATUS_WAITING_PASSENGER) {
                        if (naviInfoMarker != null) {
                            naviInfoMarker.remove();
                            naviInfoMarker = null;
                        }
                    } else {
                        String info = null;
                        if (orderState == STATUS_BOOKED || orderState == STATUS_TO_PASSENGER) {
                            info = "距乘客" + formatDistance(naviInfo) + " ,约 " + naviInfo.getPathRetainTime() / 60 + "分钟";

                        } else if (orderState == 1) {
                            info = "距终点" + formatDistance(naviInfo) + " ,约 " + naviInfo.getPathRetainTime() / 60 + "分钟";
                        }

                        if (info != null) {
                            mapSpanbuilder.clear();
                            mapSpanbuilder.append(info);
                            int distanceEnd = info.indexOf("公");
                            if (distanceEnd == -1) {
                                distanceEnd = info.indexOf("米");
                            }
                            int yIndex = info.indexOf("约");
                            int fIndex = info.indexOf("分");

                            mapSpanbuilder.setSpan(distanceSpan, 3, distanceEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                            LogUtils.d("----yue indexi si" + yIndex);
                            mapSpanbuilder.setSpan(minutesSpan, yIndex + 1, fIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

                            // An existing bubble is re-rendered and moved instead of a new marker
                            // being added for every update.
                            if (naviInfoMarker != null) {
                                updateNaviInfoView(mapSpanbuilder);
                                naviInfoMarker.setPosition(mapPoint);
                                naviInfoMarker.setIcon(BitmapDescriptorFactory.fromBitmap(naviInfoView.getDrawingCache()));
                            } else {
                                LogUtils.d("-->onNaviInfoUpdate latitude is " + currentNaviLatLng.getLatitude() + " longitude is " + currentNaviLatLng.getLongitude());
                                naviInfoMarker = addNaviInfoMarker(mapPoint, mapSpanbuilder);
                                naviInfoMarker.setZIndex(10);
                            }
                        }

                    }

                }
                String roadName = naviInfo.getCurrentRoadName();
                // For orders with creation mode 30 and no end address, the row shows the current
                // road name as its status text.
                if (order.getCreate_order_mode() == 30 && TextUtils.isEmpty(order.getEnd_address())) {
                    orderAdapter.setStatusText(roadName);
                }

            }

            @Override
            public void onStartNavi(int i) {
                super.onStartNavi(i);
                LogUtils.d("----onStartNavi ");
            }

            @Override
            public void onArriveDestination() {
                super.onArriveDestination();
                LogUtils.d("-->onArriveDestination");
            }

            @Override
            public void onArrivedWayPoint(int i) {
                super.onArrivedWayPoint(i);
                LogUtils.e("-->onArrivedWayPoint");
            }

            // A successful route ends any retry: the counter, the flag and the timer are reset
            // before navigation starts. displayOverview is posted so it runs after the new route
            // is drawn.
            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                super.onCalculateRouteSuccess(ints);
                recalculateCount = 0;
                isRecalculating = false;
                if (recalculateDisposable != null) {
                    recalculateDisposable.dispose();
                    recalculateDisposable = null;
                }
                updateNaviViewOption(false);
                aMapNavi.startNavi(1);
                aMapNaviView.post(() -> {
                    LogUtils.d("---aMapNaviView displayoverview");
                    aMapNaviView.displayOverview();
                });
            }


            @Override
            public void onCalculateRouteFailure(com.amap.api.navi.model.AMapCalcRouteResult naviException) {
                // An order without an end address starts navigation even without a route.
                // Otherwise the retry timer is started.
                aMapNaviView.displayOverview();
                LogUtils.e("----calculateRouteFail driverOrderinfo is " + JsonUtils.toJson(order));
                if (TextUtils.isEmpty(order.getEnd_address())) {
                    updateNaviViewOption(false);
                    aMapNavi.startNavi(1);
                } else {
                    isRecalculating = true;
                    LogUtils.e("----calculateRouteFail recalculateCount is " + recalculateCount);
                    //算路失败后每秒重试一次
                    if (recalculateDisposable == null) {
                        // Retry after a failed route: the timer is created only once, so further
                        // failures while it runs reuse it instead of stacking timers. Only ticks 0
                        // through 3 pass, and only while isRecalculating is set. The route-success
                        // callback clears that flag, zeroes recalculateCount and disposes the
                        // timer.
                        recalculateDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .filter(new Predicate<Long>() {
                                    @Override
                                    public boolean test(Long aLong) throws Exception {
                                        // With the flag set, calculateRoute runs at ticks 0, 1 and
                                        // 2 (about 0, 1 and 2 s), and tick 3 gives up, so a
                                        // failing route is tried three more times before the
                                        // toast.
                                        if (aLong <= 3 && isRecalculating) {
                                            return true;
                                        }
                                        return false;
                                    }
                                }).subscribeWith(new ErrorHandlingObserver<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                        super.onNext(aLong);

                                        LogUtils.d("------onCalateRouteFail next is " + aLong);
                                        // Tick 3 stops retrying in the UI. It writes the order
                                        // log, switches the view option off, calls aMapNavi.startNavi(1)
                                        // and shows the failure toast. Observable.interval emits
                                        // on a background scheduler by default, so this work is
                                        // posted to the main thread. The other ticks that pass the
                                        // filter call calculateRoute again, also on the main thread.
                                        if (aLong == 3) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (recalculateDisposable != null) {
                                                        recalculateDisposable.dispose();
                                                        recalculateDisposable = null;
                                                    }
                                                    isRecalculating = false;
                                                    LogFileManager.writeActionLog(DateUtil.currentDateTime() + " : navi fail after try many times \n");
                                                    updateNaviViewOption(false);
                                                    aMapNavi.startNavi(1);
                                                    ToastUtils.show(TravelActivity.this, "导航规划失败啦，请重新进入下呢");
                                                }
                                            });
                                        } else {
                                            runOnUiThread(() -> {
                                                if (isRecalculating) {
                                                    calculateRoute();
                                                }
                                            });
                                        }
                                    }
                                });
                    }

                }

            }

            @Override
            public void onLocationChange(AMapNaviLocation naviLocation) {
                super.onLocationChange(naviLocation);

                // Keeps the latest navigation position for the bubble. Once the engine reports
                // positions, the static car marker that bindOrder added for orders without an end
                // address is removed.
                currentNaviLatLng = naviLocation.getCoord();
                if (isFirstLocation) {
                    isFirstLocation = false;
                }

                if (carMarker != null && !carMarker.isRemoved()) {
                    carMarker.remove();
                }

                LogUtils.d("------TravelActivity onLocationChanged ");
            }
        };
        //对AMapNaviView设置监听
        naviViewListener = new NaviMapLogListener() {

            @Override
            public void onLockMap(boolean isLock) {
                super.onLockMap(isLock);

                if (TextUtils.isEmpty(order.getEnd_address())) {

                }
            }

            @Override
            public void onScanViewButtonClick() {
                super.onScanViewButtonClick();
                LogUtils.d("-->onScanViewButtonClick " + String.valueOf(aMapNavi) + "aMapNaviView.isRouteOverviewNow() is " + aMapNaviView.isRouteOverviewNow());
            }

            @Override
            public void onNaviCancel() {
                super.onNaviCancel();
                // Stops the inherited speech player when navigation is canceled from the view.
                speechPlayer.stop();
            }
        };

        aMapNavi.addAMapNaviListener(naviListener);
        aMapNaviView.setAMapNaviViewListener(naviViewListener);

        aMapNaviView.setViewOptions(viewOptions);

        // Centers the camera on the last known location at zoom 20 and keeps that point in
        // currentLatLng, which bindOrder's car marker and updateOrderState depend on.
        mapLocation = app.getDriverLocation();
        LogUtils.d("00000mapLocation is " + mapLocation);
        if (mapLocation != null) {
            currentLatLng = new LatLng(mapLocation.latitude, mapLocation.longitude);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 20));
        }


        calculateRoute();

    }

    /**
     * 加载订单数据
     *
     * @param sendedOrder
     */
    private void bindOrder(SendedOrder sendedOrder) {
        // Creates allOrders here, so refreshOrders and onNewIntent can only merge orders after
        // this has run. The set is seeded with the initial list so those orders are not added
        // again later.
        allOrders = new HashSet<>();

        getIntent().getBooleanExtra("isCouple", false);

        waitTime = sendedOrder.getWait_time();
        LogUtils.d("-->SendedOrder is " + JsonUtils.toJson(sendedOrder));
        orderState = sendedOrder.getOrder_state();

        bottomReserveHeight = DensityUtils.dipToPixels(this, 120);

        // false makes the wait timer start from the order's waitTime on this first bind.
        updateStatusUi(orderState, false);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        orderStateMap = new HashMap<>();
        orderStateMap.put(sendedOrder.getOrder_num(), sendedOrder.getOrder_state());
        orderAdapter = new OrderTravelAdapter(this);
        orderAdapter.setMessageListener(new OrderTravelAdapter.OnMessageListener() {
            @Override
            public void onMessageClick(String msg) {
                LogFileManager.writeActionLog(buildActionLog("16").append(msg).append("\\n").toString());
            }
        });
        OrderTravelAdapter.OnOrderItemClickListener selectOrder = new OrderTravelAdapter.OnOrderItemClickListener() {
            @Override
            public void onOrderClick(SendedOrder order) {
                // A tapped row becomes the current order for the button, the menu actions and the
                // route button, and the background is dimmed to mark the selection.
                selectedOrder = order;
                driverOrderInfo = selectedOrder;
                selectedOrderNum = selectedOrder.getOrder_num();
                LogUtils.d("-----onOrderItemClick end address is " + order.getEnd_address());
                relaBg.setBackgroundColor(Color.parseColor("#19000000"));
            }
        };
        orderAdapter.setOrderItemClickListener(selectOrder);
        // The rows of platform orders send their taps to the mapper: the same selection.
        orderAdapter.setItemClickMapper(order -> {
            selectOrder.onOrderClick(order);
            return null;
        });
        android.util.Log.e("xxxxx", endAddress + "1");
        LogUtils.d("======adapter setOrderStatus is " + sendedOrder.getOrder_state());
        orderAdapter.setTripState(sendedOrder.getOrder_state());
        orderAdapter.setEmptyAddressText(endAddress);

        orderAdapter.setTypeMap(orderStateMap);
        if (orderList != null) {
            orderAdapter.setData(orderList);
            recycleView.setAdapter(orderAdapter);
            allOrders.addAll(orderList);
            hasMultiOrders = orderAdapter.getData().size() > 1 ? true : false;
        }

        recycleView.post(new Runnable() {
            @Override
            public void run() {
                setListHeight(getOrderListHeight());
                isListExpanded = true;

                if (hasMultiOrders) {
                    imageToggle.setVisibility(View.VISIBLE);
                    imageToggle.setImageResource(R.mipmap.shousuo);

                } else {
                    imageToggle.setVisibility(View.GONE);
                }
            }
        });

        // Without an end address there is no destination route to show, so the driver's position
        // gets a car marker until the first navigation location removes it.
        if (TextUtils.isEmpty(sendedOrder.getEnd_address()) && currentLatLng != null) {
            //创建车子的marker
            MarkerOptions markerOptions = new MarkerOptions().position(currentLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.netcar)));
            carMarker = aMap.addMarker(markerOptions);
        }

        //车牌号处理逻辑
        if (driverOrderInfo.getCreate_order_mode() == 20 || driverOrderInfo.getCreate_order_mode() == 30) {
            tvCarCode.setVisibility(View.VISIBLE);
        } else {
            tvCarCode.setVisibility(View.GONE);
        }

        //支付类型
        if (driverOrderInfo.getPay_method().equals("online")) {
            //线上支付
            linearOrderTip.setVisibility(View.VISIBLE);
            tvOrderModeTip.setText("线上支付，结束服务后，乘客将付款到平台");
            tvOrderModeTip.setTextColor(ContextCompat.getColor(context, R.color.orange_color));

        } else {
            linearOrderTip.setVisibility(View.GONE);
            tvOrderModeTip.setTextColor(ContextCompat.getColor(context, R.color.textcolor_dark));
        }


    }

    /**
     * 结束服务
     *
     * @param status
     */
    void updateOrderEnd(String status, SendedOrder order, boolean disableDebounce) {
        // Called from the stop-service dialog. Location fields default to 0 or empty text when no
        // fix is known. The request is built from driverOrderInfo and uploadFailDistance, while
        // order is only logged. On success, state and stored values are reset, the matching
        // payment screen opens, and the finished order is removed when more than one order
        // remains; otherwise the screen closes.
        double longitude = 0;
        double latitude = 0;
        String adCode = "";
        String bearing = "";
        String altitude = "";
        String speed = "";
        String cityCode = "";
        String locationTime = "";
        String locationType = "";
        String accuracy = "";

        mapLocation = app.getDriverLocation();
        if (mapLocation != null) {
            longitude = mapLocation.longitude;
            latitude = mapLocation.latitude;
            adCode = mapLocation.adCode;
            bearing = "" + mapLocation.bearing;
            altitude = mapLocation.getAltitude();
            speed = "" + mapLocation.getSpeed();
            cityCode = mapLocation.getCityCode();
            locationTime = String.valueOf(mapLocation.getTime());
            locationType = mapLocation.getLocation_type();
            accuracy = "" + mapLocation.getAccuracy();
        }

        LogUtils.d("----end service end add is " + driverOrderInfo.getEnd_address());
        orderService.updateOrderEndStatus(driverOrderInfo.getOrder_num(),
                uploadFailDistance, status, Integer.valueOf(driverOrderInfo.getOrder_type()),
                longitude + "", latitude + "", mapLocation != null ? mapLocation.address : "", adCode, bearing, altitude, speed, cityCode,
                locationTime, locationType, accuracy, new ServerModelObserver<FullOrderInfo>() {

                    @Override
                    public void onSuccess(FullOrderInfo fullOrderInfo) {
                        LogUtils.d("-->OrderStatus1 is " + fullOrderInfo);

                        orderState = fullOrderInfo.getOrder_state();

                        app.setOrderState(fullOrderInfo.getOrder_state());
                        // After a successful end, the stored failed-upload distance and its field are
                        // reset to 0.
                        // The saved serving order number and the destination entered earlier are
                        // cleared, so the next order starts clean.
                        PreferenceUtils.putFloatSync(app, "serviceUploadFail", 0.0F);
                        uploadFailDistance = 0;
                        dismissLoading();
                        stopServiceDialog.dismiss();
                        orderAdapter.setSelectMode(false);
                        // getItemCount is read before the finished order is removed, so 2 here
                        // means one order will remain.
                        if (disableDebounce && orderAdapter.getItemCount() == 2) {
                            orderAdapter.setCompactMode(false);
                        }

                        orderStateMap.put(driverOrderInfo.getOrder_num(), fullOrderInfo.getOrder_state());
                        orderAdapter.setTypeMap(orderStateMap);

                        PreferenceUtils.putStringSync(TravelActivity.this, "key_serving_ordernum", "");
                        PreferenceUtils.putStringSync("latitudeInput", "");
                        PreferenceUtils.putStringSync("longitudeInput", "");
                        PreferenceUtils.putStringSync("mSelectAddress", "");
                        PreferenceUtils.putStringSync("endPointPoiId", "");

                        app.setHasOrder(false);


                        // Action log "21" records the order number and the billed amount.
                        LogFileManager.writeActionLog(buildActionLog("21").append(driverOrderInfo.getOrder_num()).append(",")
                                .append(fullOrderInfo.getBill_info().getOrder_amount()).append("\\n").toString());
                        if (fullOrderInfo.getPay_config() != null && ("online").equals(fullOrderInfo.getPay_config().getPay_method())) {
                            //线上支付 进入评价界面
                            EventBus.getDefault().post(new SendedOrderFlagEvent().setSendedOrder(driverOrderInfo).setFlag(true));
                            startActivity(new Intent(context, EvaluateActivity.class).putExtra("key_orderresult_detail", fullOrderInfo));

                            // The size is taken before removal. Example: rows [A, B], ending A
                            // removes A, and B becomes the current, selected order; with three or
                            // more rows the selection is cleared so the driver must pick again.
                            int comingOrderSize = orderAdapter.getData().size();
                            if (comingOrderSize > 1) {
                                orderAdapter.setSelectMode(false);
                                orderAdapter.removeItemIfExists(driverOrderInfo);
                                selectedOrder = null;
                                if (comingOrderSize == 2) {
                                    driverOrderInfo = orderAdapter.getData().get(0);
                                    selectedOrderNum = driverOrderInfo.getOrder_num();
                                    LogUtils.d("---selectOrderInfo order add is " + driverOrderInfo.getEnd_address());

                                } else {
                                    selectedOrderNum = null;
                                }
                                setListHeight(-2);
                                isListExpanded = true;
                                imageToggle.setImageResource(R.mipmap.shousuo);
                            } else {
                                finish();
                            }

                        } else {
                            EventBus.getDefault().post(new SendedOrderFlagEvent().setSendedOrder(driverOrderInfo).setFlag(false));
                            //进入线下支付界面
                            Intent intent = new Intent(context, OfflinePayActivity.class);
                            intent.putExtra("key_orderresult_detail", fullOrderInfo);
                            startActivity(intent);

                            // Same removal rules as the online branch, but the remaining order is
                            // taken from the last index; with exactly one row left, both choices
                            // give the same order.
                            int comingOrderSize = orderAdapter.getData().size();
                            LogUtils.d("-----end service order end add is " + order.getEnd_address());

                            if (comingOrderSize > 1) {
                                orderAdapter.setSelectMode(false);
                                orderAdapter.removeItemIfExists(driverOrderInfo);
                                selectedOrder = null;
                                if (comingOrderSize == 2) {

                                    int i = orderAdapter.getData().size();
                                    LogUtils.d("----newSize is " + i);
                                    driverOrderInfo = orderAdapter.getData().get(i - 1);
                                    LogUtils.d("---selectOrderInfo order add is " + driverOrderInfo.getEnd_address());

                                    selectedOrderNum = driverOrderInfo.getOrder_num();

                                } else {
                                    selectedOrderNum = null;
                                }
                                setListHeight(-2);
                                isListExpanded = true;

                                imageToggle.setImageResource(R.mipmap.shousuo);
                            } else {
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        dismissLoading();
                    }

                    @Override
                    protected void onServerError(int errorCode, String errorMessage) {
                        super.onServerError(errorCode, errorMessage);

                        // Server error 4004 disables the status and route buttons for the rest of
                        // this screen's life.
                        if (errorCode == 4004) {
                            btnTravelStatus.setEnabled(false);
                            overviewButtonView.setEnabled(false);
                        }
                        dismissLoading();
                    }

                });
    }

    /**
     * 更新订单状态
     *
     * @param status
     */
    private void updateOrderState(String status, SendedOrder order, boolean disableDebounce) {
        // Needs the location captured in initNavi; without it the tap sends nothing. arrive_end
        // needs an order choice when several rows exist and then goes through the stop-service
        // dialog; the other actions are sent directly with the current location fields.
        if (currentLatLng == null) {
            return;
        }

        LogUtils.d("-->updateState orderInfo is " + order);

        if (status.equals("arrive_end")) {
            LogUtils.d("----mSelectOrderNum is " + selectedOrderNum + "  order size is " + orderAdapter.getData().size());
            if (selectedOrderNum == null && orderAdapter.getData().size() > 1) {
                //弹出选单popwindow
                showSelectOrderTip();
                return;
            }

            // The dialog is built once with this first call's status, order and flag, and later
            // calls show that same dialog again.
            if (stopServiceDialog == null) {
                stopServiceDialog = new StopServiceDialog(this, this, status, order, disableDebounce);
            }
            stopServiceDialog.show();

        } else {

            double longitude = 0;
            double latitude = 0;
            String adCode = "";
            String bearing = "";
            String altitude = "";
            String speed = "";
            String cityCode = "";
            String locationTime = "";
            String locationType = "";
            String accuracy = "";

            mapLocation = app.getDriverLocation();
            if (mapLocation != null) {
                longitude = mapLocation.longitude;
                latitude = mapLocation.latitude;
                adCode = mapLocation.adCode;
                bearing = "" + mapLocation.bearing;
                altitude = mapLocation.getAltitude();
                speed = "" + mapLocation.getSpeed();
                cityCode = mapLocation.getCityCode();
                locationTime = mapLocation.getLocation_time();
                locationType = mapLocation.getLocation_type();
                accuracy = "" + mapLocation.getAccuracy();
            }
            orderService.updateOrderStatus(order.getOrder_num(), status,
                    Integer.valueOf(order.getOrder_type()),
                    longitude + "", latitude + "", adCode, bearing, altitude, speed, cityCode,
                    locationTime, locationType, accuracy, new ServerModelObserver<OrderStatus>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(OrderStatus result) {
                            LogUtils.d("-->OrderStatus is " + result);

                            // travelState first takes the server's state, and each case below then
                            // sets the value the button should have next.
                            app.setOrderState(result.getOrder_state());
                            orderState = result.getOrder_state();

                            dismissLoading();

                            travelState = orderState;

                            switch (status) {
                                // Starting service plays a sound, marks an order in service and
                                // updates the first row rather than the tapped order. The state
                                // label is copied from the order passed in.
                                case "going_to_end":
                                    playSound(R.raw.hes6);
                                    app.setHasOrder(true);

                                    setTitle("行驶中");

                                    //更新列表第一单的状态
                                    SendedOrder currentOrderInList = orderAdapter.getData().get(0);
                                    currentOrderInList.setOrder_state(orderState);
                                    currentOrderInList.setOrder_state_zh(order.getOrder_state_zh());
                                    orderAdapter.setTripState(orderState);
                                    orderAdapter.notifyDataSetChanged();

                                    btnTravelStatus.setText("结束服务");

                                    chronometerWaitTime.stop();
                                    linearTimer.setVisibility(View.GONE);
                                    chronometerWaitTime.setVisibility(View.GONE);

                                    travelState = servingState;
                                    break;

                                case "going_to_start":

                                    setTitle("接乘客");

                                    // Stores the serving order number; updateOrderEnd clears it
                                    // after a successful end.
                                    PreferenceUtils.putStringSync(TravelActivity.this, "key_serving_ordernum", driverOrderInfo.getOrder_num());

                                    btnTravelStatus.setText("我已到达上车地点");

                                    travelState = STATUS_TO_PASSENGER;
                                    break;

                                // On arrival at pickup, navigation and the pickup marker are
                                // removed. orderState now holds the server's new state, so
                                // calculateRoute routes to the destination. The wait timer
                                // restarts from zero.
                                case "arrive_start":
                                    setTitle("等待乘客上车");
                                    aMapNavi.stopNavi();
                                    removePassengerMarker();
                                    calculateRoute();
                                    btnTravelStatus.setText("开始服务");
                                    linearTimer.setVisibility(View.VISIBLE);
                                    chronometerWaitTime.setVisibility(View.VISIBLE);
                                    chronometerWaitTime.setBase(SystemClock.elapsedRealtime());
                                    chronometerWaitTime.start();

                                    travelState = STATUS_WAITING_PASSENGER;
                                    break;
                            }

                            orderStateMap.put(order.getOrder_num(), result.getOrder_state());
                            orderAdapter.setTypeMap(orderStateMap);

                        }

                        @Override
                        protected void onServerError(int errorCode, String errorMessage) {
                            super.onServerError(errorCode, errorMessage);

                            if (errorCode == 4004) {
                                btnTravelStatus.setEnabled(false);
                                overviewButtonView.setEnabled(false);
                            }
                            dismissLoading();
                        }

                    });
        }
    }

    /**
     * Below 1000 the remaining distance is shown in meters, for example "850米"; otherwise it is
     * shown in kilometers with one decimal, so 2345 gives "2.3公里" and 1000 gives "1.0公里".
     * onNaviInfoUpdate looks for these unit characters to place its span.
     */
    private String formatDistance(NaviInfo naviInfo) {
        if (naviInfo.getPathRetainDistance() < 1000) {
            return naviInfo.getPathRetainDistance() + "米";
        } else {
            return String.format("%.1f", Float.valueOf(naviInfo.getPathRetainDistance() * 1.0f / 1000)) + "公里";
        }
    }

    /**
     * Writes one log-file line with the given type and sub-type, reusing travelLog like the
     * lifecycle methods do.
     */
    private void saveLog(String logData, String type, String subType) {
        if (travelLog == null) {
            travelLog = new Log();
        } else {
            travelLog.reset();
        }
        travelLog = DeviceInfoUtils.fillLog(travelLog, this, type, subType);
        travelLog.setLog_data(logData);
        LogFileManager.writeLog(new Gson().toJson(travelLog) + "\n");
    }

    /**
     * When every order has a laid-out row, the row heights are summed, counting 50 px for a
     * missing child. Otherwise the first row's height, or 50 px without one, is multiplied by the
     * order count. Example: 3 orders, 2 laid-out rows and a first row of 200 px give 600.
     */
    private int getOrderListHeight() {
        int count = orderAdapter.getData().size();
        int singleLineHeight = DensityUtils.dipToPixels(this, 6);
        int recycletViewCounts = layoutManager.getChildCount();

        if (count == recycletViewCounts) {
            int sumHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = layoutManager.getChildAt(i);
                int containerHeight = child != null ? child.getHeight() : 50;
                sumHeight += containerHeight;
            }

            return sumHeight;
        } else {
            View child = layoutManager.getChildAt(0);
            int defaultSingleHeight = 50;
            int singleHeight = child != null ? child.getHeight() : defaultSingleHeight;

            return singleHeight * count;
        }

    }

    /**
     * Collapsed height is the first laid-out row plus 6 dp, so at least one row must be laid out
     * before the toggle is used.
     */
    private int getSingleOrderHeight() {
        int singleLineHeight = DensityUtils.dipToPixels(this, 6);

        return layoutManager.getChildAt(0).getHeight() + singleLineHeight;
    }

    private boolean returnedFromRoutesUnused;
}
