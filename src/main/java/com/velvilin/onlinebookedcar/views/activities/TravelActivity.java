/*
 * Runs the driver's side of a ride: a navigation map, a list of the driver's current orders and
 * one status button that moves the selected order through going_to_start, arrive_start,
 * going_to_end and arrive_end on the server. Orders arrive through the launch intent or the saved
 * bundle, and initNavi must set up the map and plan a route before initOrderView builds the list
 * and applies the state-specific UI. The fields orderInfo (the order acted on), orderStatus (its
 * last server state), currentStatus (what the button sends next) and orderStatusMap (state per
 * order number) are shared by the button handler, the list click handler, the route planner and
 * the server callbacks. Ending a ride first uploads pending track points, then ends the order,
 * opens a payment or evaluation screen, and either drops that order from the list or closes the
 * screen.
 */
package com.velvilin.onlinebookedcar.views.activities;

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
import android.text.Spanned;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.b;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.ad;
import com.amap.api.navi.model.af;
import com.amap.api.navi.model.m;
import com.google.gson.Gson;
import com.shared.core.lib.account.TokenStore;
import com.shared.core.lib.events.BookedOrderCancelEvent;
import com.shared.core.lib.events.CancelTimelyOrderEvent;
import com.shared.core.lib.events.OrderFinishEvent;
import com.shared.core.lib.events.TravellingOrderEvent;
import com.shared.core.lib.events.UploadPointEvent;
import com.shared.core.lib.functions.ApiFunction;
import com.shared.core.lib.functions.Predicate;
import com.shared.core.lib.menu.PopupMenu;
import com.shared.core.lib.menu.PopupMenuItem;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTravelAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OrderStatus;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.tasks.logics.CoordinateServiceProvider;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.CoordinateUtil;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.NaviEventAdapter;
import com.velvilin.onlinebookedcar.utils.NaviViewListener;
import com.velvilin.onlinebookedcar.utils.SafeClickListener;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.TtsHelper;
import com.velvilin.onlinebookedcar.views.dialog.CancelOrderDialogFragment;
import com.velvilin.onlinebookedcar.widgets.dialog.CancelableDialog;
import com.velvilin.onlinebookedcar.widgets.popwindows.CarCodePopWindow;
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectOrderPopWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;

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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.i;

/**
 * 司机服务页面
 */
public class TravelActivity extends BaseOrderActivity {
    /**
     * Values of currentStatus, which picks the request sent by the status button: 5 sends
     * going_to_start, 7 sends arrive_start, 8 sends going_to_end and STATUS_SERVING (9) sends
     * arrive_end. updateStatusUi maps server states 5, 7 and 8 to the same numbers, and server
     * state 1 to 9.
     */
    static final int STATUS_DRIVER_ARRIVE_START = 7;
    static final int STATUS_GOING_TO_START = 5;
    static final int STATUS_GOING_TO_END = 8;
    /**
     * Every order added to the list so far; onNewIntent relies on HashSet.add returning false to
     * drop incoming orders already shown, so equality comes from SendedOrder's equals and
     * hashCode.
     */
    Set<SendedOrder> selectedOrders;

    private MapLocation currentLocation;
    private LatLng currentLatLng;

    /**
     * Off-screen view whose drawing cache becomes the bitmap of the moving navigation marker;
     * tipsView plays the same role for the passenger pickup marker, so the two texts are kept in
     * separate views.
     */
    View mapTipView;
    Log log;
    private View tipsView;
    private AMap aMap;
    private Marker locationMarker;
    AMapNaviView aMapNaviView;
    /**
     * planRoute clears and refills these with one point each (current position and target), and
     * the overview button hands the same lists to NaviActivity.
     */
    private ArrayList<NaviLatLng> startNaviPoints;
    private ArrayList<NaviLatLng> endNaviPoints;
    private ArrayList<NaviLatLng> wayNaviPoints;
    /**
     * Latest position from the navigation location callback; the navigation info callback draws
     * its distance marker only once this is set.
     */
    private NaviLatLng lastNaviLatLng;
    private com.amap.api.navi.e viewOptions;
    private Marker naviMarker;
    @BindView(R.id.naviView)
    AMapNaviView naviView;
    @BindView(R.id.overviewBtn)
    TextView overviewButtonView;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btnTravelStatus)
    Button btnTravelStatus;

    private OrderTravelAdapter orderAdapter;
    /**
     * Order number to latest known server state, shared with the adapter through setOrderStatusMap
     * and read when a list row is clicked so the button matches that row.
     */
    private HashMap<String, Integer> orderStatusMap;

    @BindView(R.id.waitTime)
    Chronometer chronometerWaitTime;
    /**
     * The order the status button, route planning and menu act on; a list click or the end of
     * another order can replace it.
     */
    SendedOrder orderInfo;

    private boolean firstLocation = true;
    /**
     * Set when openMultiRoutes detaches naviListener from naviManager; onRestart reattaches the
     * listener once and clears the flag.
     */
    private boolean needRefreshNavi;
    /**
     * As the code uses it, true after the list has been set to its full (clamped) height with the
     * shousuo icon; a toggle click while true shrinks it to one row and sets it false.
     */
    private boolean listCollapsed = true;
    /**
     * True while the adapter holds more than one order; it decides whether onResume polls the
     * server and which screen the overview button opens.
     */
    private boolean isMultiOrder;
    /**
     * Starts at 7, but initOrderView calls updateStatusUi, which overwrites it for states 1, 5, 7,
     * 8 and 9 before the button can be pressed.
     */
    int currentStatus = 7;
    @BindView(R.id.imageToggle)
    ImageView imageToggle;
    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;
    @BindView(R.id.tvCarCode)
    TextView tvCarCode;
    @BindView(R.id.linearTimer)
    LinearLayout linearTimer;
    @BindView(R.id.relaBg)
    RelativeLayout relaBg;
    @BindView(R.id.tvOrderModeTip)
    TextView tvOrderModeTip;
    boolean destroyed;
    /**
     * Read from SpUtils key serviceUploadFail at start, sent with the end-of-service request and
     * reset to 0 in both field and storage once the server accepts the end.
     */
    float uploadFailDistance;

    OrderServiceProvider orderService = new OrderServiceProvider();
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    /**
     * Set by a route-planning failure and cleared by a success or onDestroy; the retry timer's
     * filter and its planRoute step both check it, so clearing it stops retries.
     */
    private boolean routeFailed;
    /**
     * Non-null while a retry timer runs; the failure callback starts a new timer only when this is
     * null, so repeated failures share one timer.
     */
    private Disposable routeRetryDisposable;
    private LinearLayoutManager layoutManager;
    protected Bundle savedState;
    /**
     * Button state for an order in service; server state 1 and 9 both map here, and pressing the
     * button then asks to end the service.
     */
    private int STATUS_SERVING = 9;
    private int screenHeight;
    private int recalculateCount;
    /**
     * 70dp converted to pixels in initOrderView; setListHeight keeps this gap between the list
     * bottom and the status button.
     */
    private int bottomMargin;
    /**
     * Seconds already waited, taken from the start order; updateStatusUi state 8 subtracts it from
     * the chronometer base so the timer resumes from that value.
     */
    private String waitTime;
    private CarCodePopWindow carCodePopWindow;
    private SendedOrder selectedOrder;
    /**
     * Null means no order is chosen; with more than one order, ending service, emergency help and
     * order report stop and ask for a choice first.
     */
    private String selectedOrderNum;
    private SelectOrderPopWindow selectOrderPopWindow;
    private CoordinateServiceProvider coordinateService = new CoordinateServiceProvider();
    /**
     * 当前订单的状态
     */
    private int orderStatus;

    /**
     * Built on the first end-of-service request and reused for later ones.
     */
    private CancelableDialog stopServiceDialog;
    /**
     * Read from the launch extra end_add; when empty, the locate button centres on the device
     * position instead of calling aMapNaviView.e().
     */
    private String endAddress;
    private NaviEventAdapter naviListener;
    private NaviViewListener naviViewListener;
    private b naviManager;
    private Marker startMarker;
    private ArrayList<SendedOrder> orderList;
    Gson gson = new Gson();

    /**
     * Entry point of the screen setup: picks the order from the saved bundle or the intent,
     * prepares navigation and the order list, and wires the status button.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initBase();
        //申请后台service存活
        DensityUtil.keepServiceAlive(AppApplication.getInstance().getApplicationContext(), "fromTravelActivity");
        // A fresh launch takes orders from the intent list and uses the first as the active order;
        // a restore takes the single saved order and its saved state.
        if (savedInstanceState == null || savedInstanceState.getParcelable("orderInfo") == null) {
            orderList = getIntent().getParcelableArrayListExtra("orderList");
            if (orderList != null && orderList.size() > 0) {
                orderInfo = orderList.get(0);
            } else {
                // With no orders there is nothing to serve, and returning here skips view setup
                // that would read the null orderInfo.
                finish();
                return;
            }
            LogUtil.debug("-----bundle is null or not have orderInfo is " + JsonUtils.toJson(orderInfo));

        } else {
            // orderList stays null on this path, so initOrderView rebuilds a one-element list from
            // the saved order alone.
            orderInfo = savedInstanceState.getParcelable("orderInfo");
            if (orderInfo == null) {
                finish();
            }
            LogUtil.debug("=====initView Bundle is not null is " + orderInfo);
            orderStatus = savedInstanceState.getInt("orderStatus");
        }
        // The fail distance comes from persisted storage here rather than from the bundle;
        // onRestoreInstanceState later reads the bundle copy.
        uploadFailDistance = SpUtils.getFloat(application, "serviceUploadFail");
        LogUtil.debug("-----serviceUploadFailDis is " + uploadFailDistance);
        if (getIntent().hasExtra("end_add")) {
            endAddress = getIntent().getStringExtra("end_add");
        }
        aMapNaviView = findViewById(R.id.naviView);
        LogUtil.debug("-->bundle is " + savedInstanceState);
        // The navi view gets the bundle before initNavi asks it for its map.
        aMapNaviView.a(savedInstanceState);
        // initNavi must precede initOrderView: it creates aMap and naviManager, which
        // updateStatusUi and the marker code in initOrderView use.
        initNavi(orderInfo);
        initOrderView(orderInfo);
        // The same Log object is reset and refilled for every lifecycle entry, then written as one
        // JSON line per event.
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("TravelActivity onCreate,orderNum is " + orderInfo.getOrder_num());
        AppLogger.writeJsonLog(gson.toJson(log) + "\n");

        screenHeight = DensityUtil.getScreenHeight(this);
        LogUtil.debug("---initView");

        // hasTitleBar is set before initTitleBar so the base class builds the title bar this
        // screen writes titles into.
        hasTitleBar = true;
        initTitleBar();
        initMoreMenu();
        // The click sends the request matching currentStatus, always with isSatisfied false; any
        // other currentStatus value does nothing.
        btnTravelStatus.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (currentStatus == STATUS_GOING_TO_START) {
                    updateOrderStatus("going_to_start", orderInfo, false);
                } else if (currentStatus == STATUS_DRIVER_ARRIVE_START) {
                    updateOrderStatus("arrive_start", orderInfo, false);

                    AppLogger.writeTextLog(createLogBuilder("18").append(orderInfo.getOrder_num()).append("\\n").toString());
                } else if (currentStatus == STATUS_GOING_TO_END) {
                    updateOrderStatus("going_to_end", orderInfo, false);
                    AppLogger.writeTextLog(createLogBuilder("19").append(orderInfo.getOrder_num()).append("\\n").toString());
                    LogUtil.warn("------> 改变订单状态");
                } else if (currentStatus == STATUS_SERVING) {
                    LogUtil.debug("---driverOrderInfo end add is " + orderInfo.getEnd_address() + " orderNum is " + orderInfo.getOrder_num());
                    updateOrderStatus("arrive_end", orderInfo, false);
                }
            }
        });

    }

    /**
     * Launches the screen with the given orders; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it, and the isCouple flag travels as an extra.
     */
    public static void start(Context context, ArrayList<SendedOrder> orderList, boolean isCouple) {
        Intent intent = new Intent(context, TravelActivity.class);
        intent.putExtra("isCouple", isCouple);
        intent.putParcelableArrayListExtra("orderList", orderList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * Shows the expand/collapse toggle only when the list holds two or more orders, once the views
     * exist after creation.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (orderAdapter.getData() != null && orderAdapter.getData().size() > 1) {
            LogUtil.debug("---onPostCreate order size > 1");
            imageToggle.setVisibility(View.VISIBLE);
        } else {
            imageToggle.setVisibility(View.GONE);
        }
    }

    private void loadOrderInfo() {
        driverService.getOrderInfo(orderInfo.getOrder_num(), orderInfo.getOrder_type(), new ResultCallback<FullOrderInfo>() {
            @Override
            protected void onSuccess(FullOrderInfo data) {
                orderAdapter.getData();
            }
        });
    }

    /**
     * Saves the active order, its state and the fail distance under orderInfo, orderStatus and
     * uploadFailDis; initView reads the first two on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("orderInfo", orderInfo);
        outState.putInt("orderStatus", orderStatus);
        outState.putFloat("uploadFailDis", uploadFailDistance);
        LogUtil.debug("----onSaveInstanceState--1orderStatus is " + orderStatus + " driverOrderInfo is " + orderInfo);
        // Setting the app class loader lets the bundle unmarshal the SendedOrder parcelable when
        // it is read back.
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
        aMapNaviView.b(outState);
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        // Logs the first list order, which differs from orderInfo when another row has been
        // selected.
        log.setLog_data("TravelActivity onSaveInstanceState,orderNum is " + orderAdapter.getData().get(0).getOrder_num() + "  failDis is " + uploadFailDistance);
        AppLogger.writeJsonLog(gson.toJson(log) + "\n");

    }

    /**
     * Runs after creation on a restore, so these bundle values overwrite what initView set,
     * including the fail distance initView read from storage.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        orderInfo = savedInstanceState.getParcelable("orderInfo");
        orderStatus = savedInstanceState.getInt("orderStatus");
        uploadFailDistance = savedInstanceState.getFloat("uploadFailDis");
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("TravelActivity onSaveInstanceState,orderNum is " + orderAdapter.getData().get(0).getOrder_num() + "  failDis is " + uploadFailDistance);
        AppLogger.writeJsonLog(gson.toJson(log) + "\n");

        LogUtil.debug("----onRestoreInstanceState orderStatus is " + orderStatus + " driverOrderInfo is " + orderInfo);
    }

    /**
     * Builds the order list, seeds the per-order state map, applies the UI for the start order's
     * state and sets the car code and payment tips.
     */
    private void initOrderView(SendedOrder startOrder) {
        getIntent().getBooleanExtra("key_iscouple", false);
        waitTime = startOrder.getWait_time();
        LogUtil.debug("-->SendedOrder is " + JsonUtils.toJson(startOrder));
        // orderStatus is set and updateStatusUi runs before the adapter exists; state 0 or 6
        // finishes the screen here.
        orderStatus = startOrder.getOrder_state();
        bottomMargin = DensityUtil.dip2px(this, 70);
        updateStatusUi(orderStatus, false);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        // The map starts with the start order only; other orders fall back to their own
        // getOrder_state until a status update stores them.
        orderStatusMap = new HashMap<>();
        orderStatusMap.put(startOrder.getOrder_num(), startOrder.getOrder_state());

        orderAdapter = new OrderTravelAdapter(this);
        orderAdapter.setOnLogListener(new OrderTravelAdapter.OnLogListener() {
            @Override
            public void onLog(String content) {
                AppLogger.writeTextLog(createLogBuilder("16").append(content).append("\\n").toString());
            }
        });
        // Selecting a row makes that order the active one, so later button presses, the route and
        // the menu act on it.
        orderAdapter.setOnOrderItemClickListener(new OrderTravelAdapter.OnOrderItemClickListener() {
            @Override
            public void onOrderItemClick(SendedOrder bean) {
                TravelActivity.this.selectedOrder = bean;
                orderInfo = selectedOrder;
                selectedOrderNum = orderInfo.getOrder_num();
                Integer selectedState = orderStatusMap.get(selectedOrderNum);
                // Example: if going_to_end succeeded for order A, the map holds 1 and the button
                // shows end service even though A's stored state is older.
                orderStatus = selectedState != null ? selectedState : orderInfo.getOrder_state();
                updateStatusUi(orderStatus, true);
                LogUtil.debug("-----onOrderItemClick end address is " + selectedOrder.getEnd_address());
                relaBg.setBackgroundColor(Color.parseColor("#19000000"));
            }
        });


        android.util.Log.e("xxxxx", endAddress + "1");
        LogUtil.debug("======adapter setOrderStatus is " + startOrder.getOrder_state());
        // The adapter gets the start order's state and the end address from the launch extra
        // before the list is attached.
        orderAdapter.setOrderStatus(startOrder.getOrder_state());
        orderAdapter.setEndAddress(endAddress);
        // Only the restore path reaches here with a null list; it wraps the saved order in a
        // one-element list.
        if (orderList == null) {
            orderList = new ArrayList<>();
            orderList.add(startOrder);
        }
        orderAdapter.setOrderList(orderList);
        if (selectedOrders == null) {
            selectedOrders = new HashSet<>();
        }
        selectedOrders.addAll(orderList);
        orderAdapter.setOrderStatusMap(orderStatusMap);
        recycleView.setAdapter(orderAdapter);
        // Computed after the adapter holds its data, so it counts every launch order.
        isMultiOrder = orderAdapter.getData().size() > 1;
        // Posted so it runs after the list has been laid out, when setListHeight can read real
        // screen rectangles.
        recycleView.post(new Runnable() {
            @Override
            public void run() {
                setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listCollapsed = true;
                if (isMultiOrder) {
                    imageToggle.setVisibility(View.VISIBLE);
                    imageToggle.setImageResource(R.mipmap.shousuo);

                } else {
                    imageToggle.setVisibility(View.GONE);
                }
            }
        });
        // With no end address a static car marker marks the start position; the navigation
        // location callback removes it once positions arrive.
        if (TextUtils.isEmpty(startOrder.getEnd_address()) && currentLatLng != null) {
            locationMarker = aMap.addMarker(new MarkerOptions()
                    .position(currentLatLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.netcar))));
        }
        // Create-order modes 20 and 30 show the car code button; every other mode hides it.
        if (orderInfo.getCreate_order_mode() == 20 || orderInfo.getCreate_order_mode() == 30) {
            tvCarCode.setVisibility(View.VISIBLE);
        } else {
            tvCarCode.setVisibility(View.GONE);
        }
        // Only the exact string online counts as online payment; any other value, including a
        // different case, gets the offline tip.
        if (orderInfo.getPay_method().equals("online")) {
            tvOrderModeTip.setText("线上支付，结束服务后，乘客将付款到平台");
            tvOrderModeTip.setTextColor(ContextCompat.getColor(mContext, R.color.orange_color));
        } else {
            tvOrderModeTip.setText("线下支付，结束服务后，请乘客当面付款");
            tvOrderModeTip.setTextColor(ContextCompat.getColor(mContext, R.color.textcolor_dark));
        }
    }

    /**
     * Receives a BookedOrderCancelEvent and hands its order info to onBookedOrderCanceled, which
     * closes the screen when it matches the active order.
     */
    @i(a = ThreadMode.MAIN)
    public void onCancelBookedOrder(BookedOrderCancelEvent event) {
        onBookedOrderCanceled(event.getOrderInfo());
    }

    /**
     * Receives a CancelTimelyOrderEvent and hands its order info to onTimelyOrderCanceled.
     */
    @i(a = ThreadMode.MAIN)
    public void onCancelTimelyOrder(CancelTimelyOrderEvent event) {
        onTimelyOrderCanceled(event.getOrderInfo());
    }

    /**
     * Copies distance, time and cost from a point-upload result into the matching list orders by
     * order number and refreshes the list after each match.
     */
    @i(a = ThreadMode.MAIN)
    public void onGetUploadPointResult(final UploadPointEvent uploadEvent) {
        final UploadPointResult result = uploadEvent.getResult();
        LogUtil.debug("-->onGetUploadPointResult is " + result);
        if (orderAdapter != null) {
            orderAdapter.getData();
            if (result.getOrder_list() != null && result.getOrder_list().size() > 0) {

                for (SendedOrder orderBean : orderAdapter.getData()) {
                    // Counter per list order, so a TravellingOrderEvent is built for the first
                    // matching result entry of each order and not for repeats.
                    int travellingOrderEventSize = 0;
                    for (UploadPointResult.OrderListBean resultBean : result.getOrder_list()) {
                        if (resultBean.getOrder_num().equals(orderBean.getOrder_num())) {
                            LogUtil.debug("---update data-orderStatus is " + orderStatus);
                            if (travellingOrderEventSize == 0) {
                                org.greenrobot.eventbus.c.a().d(new TravellingOrderEvent().setOrderBean(resultBean));
                            }
                            travellingOrderEventSize++;
                            // Time is stored as a string by appending an empty string; cost comes
                            // from the entry's order bill subtotal.
                            orderBean.setFact_distance(resultBean.getDistance());
                            orderBean.setFact_time(resultBean.getTime() + "");
                            orderBean.setOrderCost(resultBean.getOrder_bill().getSub_total());
                            LogUtil.debug("-->dis is " + resultBean.getDistance() + " --time is " + resultBean.getTime());
                            orderAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the creation bundle in savedState after the base class has run its creation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("-->--life---e is onCreat is " + savedInstanceState);
        this.savedState = savedInstanceState;


    }

    /**
     * Creates the map, navigation manager and view options, defines the navigation and view
     * listeners, registers them, centres on the current position and plans the first route.
     */
    private void initNavi(final SendedOrder orderInfo) {
        startNaviPoints = new ArrayList<>();
        endNaviPoints = new ArrayList<>();
        wayNaviPoints = new ArrayList<>();

        // orderStatus is taken from the order here so planRoute at the end picks the right target.
        orderStatus = orderInfo.getOrder_state();

        // One builder and two spans are reused by every navigation info update; both spans use
        // #333333, for the distance and the minutes.
        final SpannableStringBuilder info = new SpannableStringBuilder();
        final ForegroundColorSpan foregroundColorSpanDis = new ForegroundColorSpan(Color.parseColor("#333333"));
        final ForegroundColorSpan foregroundColorSpanTime = new ForegroundColorSpan(Color.parseColor("#333333"));

        aMap = aMapNaviView.getMap();
        naviManager = com.amap.api.navi.b.a(getApplicationContext());
        // Zoom is capped at 20, the same level used below when centring on the current position.
        aMap.setMaxZoomLevel(20);
        aMapNaviView.setTrafficLine(true);
        aMapNaviView.setNaviMode(0);
        viewOptions = aMapNaviView.getViewOptions();
        af viewOptionsHelper = new af();
        viewOptionsHelper.a((float) DensityUtil.dp2px(this, 32.0F));
        viewOptions.a(viewOptionsHelper);
        viewOptions.g(Boolean.valueOf(false));
        viewOptions.g(false);

        viewOptions.m(true);
        viewOptions.e(true);
        viewOptions.f(true);
        viewOptions.i(true);
        viewOptions.c(Boolean.valueOf(true));
        viewOptions.b(true);
        viewOptions.j(true);
        viewOptions.h(true);
        viewOptions.d(true);
        viewOptions.m(true);
        viewOptions.c(false);
        // The car and way point bitmaps come from R.mipmap.netcar and R.mipmap.waypoint; the
        // options are applied further down, after the listeners are in place.
        viewOptions.a(((BitmapDrawable) getResources().getDrawable(R.mipmap.netcar)).getBitmap());
        viewOptions.l(false);
        viewOptions.e(((BitmapDrawable) getResources().getDrawable(R.mipmap.waypoint)).getBitmap());

        naviListener = new NaviEventAdapter() {
            @Override
            public void a(String naviText) {
                super.a(naviText);
                LogUtil.debug("-->onGetNavigationText is " + naviText);
            }

            // Rebuilds the floating distance text from naviInfo and moves or creates the
            // navigation marker at lastNaviLatLng.
            @Override
            public void a(ad naviInfo) {
                super.a(naviInfo);
                if (lastNaviLatLng != null) {
                    LatLng latLng = new LatLng(lastNaviLatLng.a(), lastNaviLatLng.b());
                    String locationStr = null;
                    // States 5 and 7 measure to the passenger, state 1 to the destination; state 8
                    // removes the marker and other states leave it as is.
                    switch (orderStatus) {
                        case 8:
                            if (naviMarker != null) {
                                naviMarker.remove();
                                naviMarker = null;
                            }
                            break;
                        case 5:
                            // The minutes are naviInfo.o() divided by 60 with integer division, so
                            // 125 gives 2 and 59 gives 0.
                            locationStr = "距乘客" + formatDistance(naviInfo) + " ,约 " + naviInfo.o() / 60 + "分钟";
                            break;
                        case 7:
                            locationStr = "距乘客" + formatDistance(naviInfo) + " ,约 " + naviInfo.o() / 60 + "分钟";
                            break;
                        case 1:
                            locationStr = "距终点" + formatDistance(naviInfo) + " ,约 " + naviInfo.o() / 60 + "分钟";
                            break;
                        default:
                            break;
                    }
                    // Example: for the text 距乘客850米 ,约 2分钟, the distance span covers indexes 3 to
                    // 6 (850) and the time span covers 10 to 12 ( 2); index 3 follows the
                    // three-character prefix.
                    if (locationStr != null) {
                        info.clear();
                        info.append(locationStr);
                        int indexi = locationStr.indexOf("公");
                        if (indexi == -1) {
                            indexi = locationStr.indexOf("米");
                        }
                        info.setSpan(foregroundColorSpanDis, 3, indexi, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int tempIndex = locationStr.indexOf("约");
                        int tempEndIndex = locationStr.indexOf("分");
                        LogUtil.debug("----yue indexi si" + tempIndex);
                        info.setSpan(foregroundColorSpanTime, tempIndex + 1, tempEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The first update creates the marker at z-index 10, above the passenger
                        // marker's 5; later updates redraw the tip view and swap the icon.
                        if (naviMarker != null) {
                            updateTipView(info);
                            naviMarker.setPosition(latLng);
                            naviMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mapTipView.getDrawingCache()));
                        } else {
                            LogUtil.debug("-->onNaviInfoUpdate latitude is " + lastNaviLatLng.a() + " longitude is " + lastNaviLatLng.b());
                            naviMarker = addMarkerWithTips(latLng, info);
                            naviMarker.setZIndex(10);
                        }
                    }
                }

                // For mode 30 orders without an end address, the address from naviInfo.g() is
                // shown as the current address in the list.
                String address = naviInfo.g();
                if (orderInfo.getCreate_order_mode() == 30 && TextUtils.isEmpty(orderInfo.getEnd_address())) {
                    orderAdapter.setCurrentAddress(address);
                }
            }

            @Override
            public void b() {
                super.b();
                LogUtil.warn("-->onInitNaviFailure");
            }


            @Override
            public void f() {
                super.f();
                LogUtil.debug("-->onArriveDestination");
            }

            @Override
            public void e(int i) {
                super.e(i);
                LogUtil.warn("-->onArrivedWayPoint");
            }

            @Override
            public void c() {
                super.c();
                LogUtil.debug("-->onInitNaviSuccess");
            }


            @Override
            public void a_(int i) {
                super.a_(i);
                LogUtil.debug("----onStartNavi ");
            }

            // Stores the newest position for the info callback and removes the static start marker
            // from initOrderView, if still present.
            @Override
            public void a(m location) {
                super.a(location);
                lastNaviLatLng = location.l();
                if (firstLocation) {
                    firstLocation = false;
                }
                if (locationMarker != null && !locationMarker.isRemoved()) {
                    locationMarker.remove();
                }
                LogUtil.debug("------TravelActivity onLocationChanged ");
            }

            // A successful route resets the failure state and stops any retry timer, then applies
            // the navi view settings after layout through post.
            @Override
            public void a(int[] ints) {
                super.a(ints);
                recalculateCount = 0;
                routeFailed = false;
                if (routeRetryDisposable != null) {
                    routeRetryDisposable.dispose();
                    routeRetryDisposable = null;
                }
                setShowOverview(false);
                naviManager.a(1);
                aMapNaviView.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debug("---aMapNaviView displayoverview");
                        aMapNaviView.e();
                    }
                });
            }

            // Without an end address a failure is not retried; the same two calls as on success
            // are made and the method returns.
            @Override
            public void b(com.amap.api.navi.model.a failInfo) {
                if (TextUtils.isEmpty(orderInfo.getEnd_address())) {
                    setShowOverview(false);
                    naviManager.a(1);
                    return;
                }
                routeFailed = true;
                LogUtil.warn("----calculateRouteFail recalculateCount is " + recalculateCount);
                // Only the first failure starts a timer; failures during a running timer just set
                // routeFailed again.
                if (routeRetryDisposable == null) {
                    // 算路失败后每秒重试一次，第3次时放弃并提示
                    routeRetryDisposable = io.reactivex.w.interval(0L, 1L, TimeUnit.SECONDS).filter(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            // interval emits 0, 1, 2 and so on, starting immediately and then once
                            // a second. Only ticks up to 3 pass, and only while routeFailed is
                            // still true. Clearing routeFailed silences the timer without
                            // disposing it.
                            return aLong <= 3 && routeFailed;
                        }
                    }).subscribeWith(new PermissionSubscriber<Long>() {

                        @Override
                        public void onNext(Long aLong) {
                            super.onNext(aLong);
                            LogUtil.debug("------onCalateRouteFail next is " + aLong);

                            // Tick 3 stops the timer, applies the fallback view settings and tells
                            // the driver to reopen the screen; ticks 0, 1 and 2 each replan.
                            if (aLong == 3) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLogger.writeTextLog(DateUtil.getNowTime() + " : navi fail after try many times \n");
                                        if (routeRetryDisposable != null) {
                                            routeRetryDisposable.dispose();
                                            routeRetryDisposable = null;
                                        }
                                        setShowOverview(false);
                                        naviManager.a(1);
                                        ToastUtil.show(TravelActivity.this, "导航规划失败啦，请重新进入下呢");
                                    }
                                });

                            } else {
                                // Ticks run through runOnUiThread so planRoute and the views are
                                // used from the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread because a success may
                                        // have arrived between the tick and this run.
                                        if (routeFailed) {
                                            planRoute();
                                        }
                                    }
                                });
                            }

                        }
                    });
                }

            }

        };
        // Stops speech in i_, returns early in a(flag) when there is no end address and logs in
        // l_.
        naviViewListener = new NaviViewListener() {
            @Override
            public void i_() {
                super.i_();
                TtsHelper.stop();
            }

            @Override
            public void a(boolean flag) {
                super.a(flag);
                if (TextUtils.isEmpty(orderInfo.getEnd_address())) {
                    return;
                }
            }

            @Override
            public void l_() {
                super.l_();
                LogUtil.debug("-->onScanViewButtonClick " + naviManager + "aMapNaviView.isRouteOverviewNow() is " + aMapNaviView.m());

            }
        };


        // naviListener is attached to naviManager before the options are applied and the first
        // route is requested.
        naviManager.a(naviListener);

        aMapNaviView.setAMapNaviViewListener(naviViewListener);

        aMapNaviView.setViewOptions(viewOptions);

        // currentLatLng is set only here, so if the app has no current point at startup it stays
        // null and updateOrderStatus returns without doing anything.
        currentLocation = application.getCurrentPoint();
        LogUtil.debug("00000mapLocation is " + currentLocation);
        if (currentLocation != null) {
            currentLatLng = new LatLng(currentLocation.latitude, currentLocation.longitude);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 20));
        }

        // The first route goes to the passenger or the destination depending on orderStatus.
        planRoute();
    }

    /**
     * Values below 1000 print as a whole number with 米, others in thousands with one decimal and
     * 公里; 850 gives 850米, 1530 gives 1.5公里.
     */
    private String formatDistance(ad naviInfo) {
        return naviInfo.n() < 1000 ? naviInfo.n() + "米" : String.format("%.1f", naviInfo.n() * 1f / 1000) + "公里";
    }


    /**
     * Stores the flag in the shared viewOptions and reapplies the whole options object to the navi
     * view.
     */
    private void setShowOverview(boolean flag) {
        viewOptions.c(flag);
        aMapNaviView.setViewOptions(viewOptions);
    }


    /**
     * Renders the info text into mapTipView and makes a non-draggable marker from its drawing
     * cache, fetching the map again if aMap is null.
     */
    private Marker addMarkerWithTips(LatLng latLng, SpannableStringBuilder info) {
        updateTipView(info);
        if (aMap == null) {
            aMap = aMapNaviView.getMap();
        }
        return aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(mapTipView.getDrawingCache())).draggable(false));
    }

    /**
     * Renders a fixed pickup text into tipsView and turns it into a non-draggable marker at the
     * given point.
     */
    private Marker addPassengerMarker(LatLng latLng) {
        showTip("乘客在此上车");
        if (aMap == null) {
            aMap = aMapNaviView.getMap();
        }
        return aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(tipsView.getDrawingCache())).draggable(false));
    }

    /**
     * Inflates the tip view on first use and reuses it, so each update only changes the text and
     * redraws the cache.
     */
    private void updateTipView(SpannableStringBuilder info) {
        if (mapTipView == null) {
            mapTipView = LayoutInflater.from(this).inflate(R.layout.layout_map_location_text, null);
        }
        ((TextView) mapTipView.findViewById(R.id.map_tips_text)).setText(info, TextView.BufferType.SPANNABLE);
        LogUtil.debug("-->info setText is " + info);
        mapTipView.invalidate();

        // The view is never attached to a window, so it is measured with UNSPECIFIED, laid out at
        // its measured size and cached to get a bitmap for the marker.
        mapTipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mapTipView.layout(0, 0, mapTipView.getMeasuredWidth(), mapTipView.getMeasuredHeight());
        mapTipView.buildDrawingCache();
    }

    /**
     * Same render-to-bitmap steps as updateTipView, but with plain text and the separate tipsView.
     */
    private void showTip(String info) {
        if (tipsView == null) {
            tipsView = LayoutInflater.from(this).inflate(R.layout.layout_map_location_text, null);
        }
        ((TextView) tipsView.findViewById(R.id.map_tips_text)).setText(info);

        tipsView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tipsView.layout(0, 0, tipsView.getMeasuredWidth(), tipsView.getMeasuredHeight());
        tipsView.buildDrawingCache();
    }

    /**
     * Maps a server order state to the title, button text, wait timer, pickup marker and
     * currentStatus; fromBack true keeps the wait timer's existing base.
     */
    private void updateStatusUi(int currentStatus, boolean fromBack) {
        LogUtil.debug("----orderStatus is " + currentStatus);
        switch (currentStatus) {
            // State 0 is a cancelled order: a toast is shown and the screen closes.
            case 0:
                ToastUtils.show("订单已被取消");
                finish();
                break;
            // State 1 means the trip is under way: the wait timer is hidden, the pickup marker
            // removed and the button ends the service.
            case 1:
                setTitle("行驶中");
                application.setOrderState("yes");
                chronometerWaitTime.stop();
                linearTimer.setVisibility(View.GONE);
                this.currentStatus = STATUS_SERVING;
                removeStartMarker();
                btnTravelStatus.setText("结束服务");
                break;
            // The pickup marker is added once; startMarker stays non-null after removeStartMarker,
            // so it is not added again later.
            case 5:
                this.currentStatus = STATUS_GOING_TO_START;
                setTitle("预约成功");
                if (startMarker == null) {
                    startMarker = addPassengerMarker(CoordinateUtil.toLatLng(orderInfo.getStart_point()));
                    startMarker.setZIndex(5);
                }
                btnTravelStatus.setText("我已出发");
                break;
            // State 6 is an expired order and closes the screen.
            case 6:
                ToastUtils.show("订单已过期");
                finish();
                break;
            case 7:
                this.currentStatus = STATUS_DRIVER_ARRIVE_START;
                if (startMarker == null) {
                    startMarker = addPassengerMarker(CoordinateUtil.toLatLng(orderInfo.getStart_point()));
                    startMarker.setZIndex(5);
                }
                setTitle("接乘客");
                btnTravelStatus.setText("我已到达上车地点");
                break;
            // State 8 shows the running wait timer and makes the button start the service.
            case 8:
                this.currentStatus = STATUS_GOING_TO_END;
                setTitle("等待乘客上车");
                linearTimer.setVisibility(View.VISIBLE);
                chronometerWaitTime.setVisibility(View.VISIBLE);
                if (!fromBack) {
                    // Example: waitTime 90 sets the base 90000 ms before now, so the chronometer
                    // shows 01:30 and counts on; a non-numeric waitTime throws here.
                    chronometerWaitTime.setBase(SystemClock.elapsedRealtime() - Integer.parseInt(waitTime) * 1000);
                }
                chronometerWaitTime.start();
                btnTravelStatus.setText("开始服务");
                removeStartMarker();
                break;
            // State 9 only sets the button state; title and texts stay as they were.
            case 9:
                this.currentStatus = STATUS_SERVING;
                break;
            default:
                break;
        }
    }

    /**
     * Removes and destroys the pickup marker if it is still on the map; calling it again does
     * nothing because of the isRemoved check.
     */
    private void removeStartMarker() {
        LogUtil.debug("---mPsMarker is " + startMarker);
        if (startMarker != null && !startMarker.isRemoved()) {
            LogUtil.debug("---isMove is " + startMarker.isRemoved());
            startMarker.remove();
            startMarker.destroy();
        }
    }

    /**
     * Adds newly pushed orders to the list, skips ones already shown and clears the order
     * selection.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("-->onNewIntent KEY_FROMCOMMENT  is " + intent.getBooleanExtra("key_from_comment", false) + "  KEY_FROM_HX is " + intent.getBooleanExtra("key_from_hx", false));
        ArrayList<SendedOrder> orderList = intent.getParcelableArrayListExtra("orderList");
        // Clearing the selection means that with several orders the next end, help or report
        // action asks which order first.
        selectedOrderNum = null;
        if (orderList != null) {
            // Duplicates are removed from the incoming list itself, so only new orders reach the
            // adapter below.
            for (Iterator<SendedOrder> iterator = orderList.iterator(); iterator.hasNext();) {
                SendedOrder order = iterator.next();
                if (!selectedOrders.add(order)) {
                    LogUtil.debug(" 重复订单 剔除 is" + order.getOrder_num());
                    iterator.remove();
                }
            }
            // After adding, the list is reset to full height and the toggle shown, even when no
            // new order remained.
            if (orderAdapter != null) {
                orderAdapter.getData().addAll(orderList);
                isMultiOrder = orderAdapter.getData().size() > 1;
                orderAdapter.notifyDataSetChanged();
                setListHeight(calcListHeight());
                listCollapsed = true;
                imageToggle.setVisibility(View.VISIBLE);
                imageToggle.setImageResource(R.mipmap.shousuo);
            }
        }
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("TravelActivity onNewIntent orderSize is " + orderAdapter.getData().size());
        AppLogger.writeJsonLog(gson.toJson(log) + "\n");
        DensityUtil.keepServiceAlive(this, "from Travel onNewIntent make service live");
    }

    /**
     * Closes the screen when the cancelled booked order has the same order number as the active
     * order.
     */
    @Override
    protected void onBookedOrderCanceled(FullOrderInfo orderInfo) {
        super.onBookedOrderCanceled(orderInfo);
        if (orderInfo != null && orderInfo.getOrder_info().getOrder_num().equals(this.orderInfo.getOrder_num())) {
            finish();
        }
    }

    /**
     * Closes the screen when the cancelled timely order matches the active order number.
     */
    @Override
    protected void onTimelyOrderCanceled(FullOrderInfo orderInfo) {
        super.onTimelyOrderCanceled(orderInfo);
        SendedOrder orderInfo1 = orderInfo.getOrder_info();
        if (orderInfo != null && orderInfo1.getOrder_num().equals(this.orderInfo.getOrder_num())) {
            finish();
        }
    }

    /**
     * Resumes the navi view, updates the toggle, polls the server for a single order's state and
     * re-applies the navi view settings after 1500 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        aMapNaviView.b();
        LogUtil.debug(" ---life- onResume ");

        if (orderAdapter.getData().size() > 1) {
            imageToggle.setVisibility(View.VISIBLE);
        } else {
            imageToggle.setVisibility(View.GONE);
        }
        // Multi-order lists are not polled here; their states change through status updates and
        // upload results.
        if (!isMultiOrder) {
            LogUtil.debug("----not couple to getOrder");
            orderService.getOrderStatus(orderInfo.getOrder_num(), orderInfo.getOrder_type(), new ResultCallback<OrderStatus>() {
                @Override
                protected void onSuccess(OrderStatus data) {
                    LogUtil.debug("getOrderStatus orderNum is " + data.getOrder_state());
                    orderStatus = data.getOrder_state();
                    if (data.getOrder_state() == 0) {
                        ToastUtils.show("乘客取消订单");
                        finish();

                    } else if (6 == data.getOrder_state()) {
                        ToastUtils.show("该订单已过期");
                        btnTravelStatus.setEnabled(false);
                        overviewButtonView.setEnabled(false);
                    }
                    // fromBack true keeps the wait timer counting from its current base instead of
                    // resetting it from waitTime.
                    updateStatusUi(data.getOrder_state(), true);
                    // Only the first list order gets the polled state, which is the only order in
                    // this branch.
                    orderAdapter.getData().get(0).setOrder_state(data.getOrder_state());
                    LogUtil.debug("----onResume orderStatus is " + data.getOrder_state());
                    orderAdapter.setOrderStatus(data.getOrder_state());
                    orderAdapter.notifyDataSetChanged();

                }

                @Override
                protected void onFailure(Throwable e) {
                    super.onFailure(e);
                    LogUtil.debug("handleErrir is " + e);
                }
            });
        }

        // The 1500 ms delay lets the resumed navi view finish its layout before aMapNaviView.e()
        // is called.
        if (aMapNaviView != null) {
            aMapNaviView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug("-----aMapNaviView displayOverview");
                    aMapNaviView.e();
                }
            }, 1500);
        }
    }

    /**
     * Coming back from NaviActivity, NaviFillActivity or MultiRoutesActivity, naviManager.c() is
     * called, the listener reattached if openMultiRoutes detached it, and the route planned again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.debug("---life---Travel onRestart");
        naviManager.c();
        if (needRefreshNavi) {
            naviManager.a(naviListener);
            needRefreshNavi = false;
        }
        planRoute();
    }

    /**
     * isPaused is set for the base class before the navi view is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;

        aMapNaviView.c();
        LogUtil.debug("-life------onPause");
    }

    /**
     * Logs the destruction, stops route retries, then releases the navi view, navigation manager,
     * timer and services.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug("--life--onDestroy");
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("TravelActivity onDestroy ");
        AppLogger.writeJsonLog(gson.toJson(log) + "\n");
        // routeFailed is cleared first so any tick already in flight is filtered out or skips
        // planRoute.
        routeFailed = false;
        destroyed = true;
        if (routeRetryDisposable != null) {
            routeRetryDisposable.dispose();
            routeRetryDisposable = null;
        }

        // naviManager is null when initView finished before initNavi, and the views below were
        // then never set up.
        if (naviManager == null) {
            return;
        }
        aMapNaviView.setAMapNaviViewListener(null);
        aMapNaviView.d();
        naviManager.c();
        naviManager.b(naviListener);
        naviViewListener = null;
        naviListener = null;
        naviManager.a();
        selectedOrders.clear();
        chronometerWaitTime.stop();
        driverService.release();
        orderService.release();

    }

    /**
     * Estimates the full list height in pixels: the sum of laid-out row heights when every row has
     * a view, else the first row's height times the count.
     */
    private int calcListHeight() {
        int size = orderAdapter.getData().size();

        DensityUtil.dp2px(this, 6.0F);
        int childCount = layoutManager.getChildCount();
        int totalHeight = 0;
        // Example: 3 orders with 2 rows laid out and a first row of 180 px gives 540; with no rows
        // laid out it gives 150 from the 50 px fallback.
        if (size == childCount) {
            for (int i = 0; i < size; i++) {
                View view = layoutManager.getChildAt(i);
                totalHeight += (view == null ? 50 : view.getHeight());
            }

        } else {
            View view = layoutManager.getChildAt(0);
            totalHeight = view == null ? 50 * size : view.getHeight() * size;

        }
        return totalHeight;
    }

    /**
     * One row plus a 6dp divider; it needs a laid-out first row, since getChildAt(0) is read
     * directly.
     */
    private int calcCollapsedHeight() {
        int dividerHeight = DensityUtil.dp2px(this, 6.0F);
        return layoutManager.getChildAt(0).getHeight() + dividerHeight;

    }

    /**
     * Handles the overview, locate, list toggle and car code buttons.
     */
    @OnClick({R.id.overviewBtn, R.id.imageviewLocate, R.id.imageToggle, R.id.tvCarCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overviewBtn:
                LogUtil.debug("----statusInt is " + currentStatus);
                // With several orders the overview button opens NaviFillActivity for the active
                // order and its state.
                if (isMultiOrder) {
                    NaviFillActivity.start(this, orderInfo, orderStatus);
                } else {
                    // Without an end address, a stored latitudeInput value means a destination was
                    // entered earlier, so the multi-route screen opens; otherwise NaviFillActivity
                    // asks for one.
                    if (TextUtils.isEmpty(orderInfo.getEnd_address())) {
                        String multiEndPointName = SpUtils.getString(this, "latitudeInput");
                        LogUtil.debug("---go Multi-endPoint is " + multiEndPointName);
                        if (!TextUtils.isEmpty(multiEndPointName)) {
                            openMultiRoutes();
                        } else {
                            naviManager.c();
                            NaviFillActivity.start(this, orderInfo, orderStatus);
                        }
                    } else {
                        // While heading to the passenger, NaviActivity receives the point lists
                        // from the last planRoute; after pickup the multi-route screen is used.
                        if (currentStatus == STATUS_GOING_TO_START || currentStatus == STATUS_DRIVER_ARRIVE_START) {
                            Intent intent = new Intent(this, NaviActivity.class);
                            intent.putParcelableArrayListExtra("s", startNaviPoints);
                            intent.putParcelableArrayListExtra("e", endNaviPoints);
                            naviManager.c();
                            startActivity(intent);
                        } else {
                            openMultiRoutes();
                        }
                    }

                }
                break;
            case R.id.imageviewLocate:
                if (aMapNaviView != null) {
                    // The device position is read again here, zoom 16, instead of using
                    // currentLatLng from startup.
                    if (TextUtils.isEmpty(endAddress)) {
                        naviView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(application.getCurrentPoint().latitude, application.getCurrentPoint().longitude), 16));
                    } else {
                        aMapNaviView.e();
                    }
                }
                break;
            case R.id.imageToggle:
                // Switches between full height with the shousuo icon and one row with the zhankai
                // icon.
                if (!listCollapsed) {
                    setListHeight(calcListHeight());
                    listCollapsed = true;
                    imageToggle.setImageResource(R.mipmap.shousuo);
                } else {
                    setListHeight(calcCollapsedHeight());
                    listCollapsed = false;
                    imageToggle.setImageResource(R.mipmap.zhankai);
                }
                break;
            case R.id.tvCarCode:
                // Created on first use and reused, shown under the title.
                if (carCodePopWindow == null) {
                    carCodePopWindow = new CarCodePopWindow(this);
                }
                carCodePopWindow.showAsDropDown(tvTitle);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the list height to value unless that would reach the status button, in which case the
     * list is capped to end bottomMargin above the button.
     */
    private void setListHeight(int value) {
        Rect updateRect = new Rect();
        Rect rect1 = new Rect();
        Rect recRect = new Rect();
        recycleView.getGlobalVisibleRect(recRect);
        imageToggle.getGlobalVisibleRect(updateRect);
        btnTravelStatus.getGlobalVisibleRect(rect1);
        int top = rect1.top;

        int imageToggleBottom = updateRect.bottom;
        LogUtil.debug("---imageToggle bottom is " + imageToggleBottom + "  btnUpdate top is " + top + "  setValue+top is " + (recRect.top + value));
        LogUtil.debug("----recycleview top is " + recycleView.getTop() + "  rect get recycleview top is " + recRect.top);
        // Example: button top 1600, list top 900, bottomMargin 210 and value 600 give 1710 at or
        // past 1600, so height becomes 1600 minus 900 minus 210, 490; WRAP_CONTENT is capped the
        // same way when the toggle already reaches the button.
        ViewGroup.LayoutParams params = recycleView.getLayoutParams();
        // 列表不能盖住下方的状态按钮
        if ((value == ViewGroup.LayoutParams.WRAP_CONTENT && imageToggleBottom >= top) || recRect.top + value + bottomMargin >= top) {
            params.height = top - recRect.top - bottomMargin;
        } else {
            params.height = value;
        }
        recycleView.setLayoutParams(params);
        LogUtil.debug("-----expand");
    }

    /**
     * Opens MultiRoutesActivity from the device position to the active order's end point, with
     * both addresses, the order and its state.
     */
    private void openMultiRoutes() {
        String startAdd = orderInfo.getStart_address();
        String endAdd = orderInfo.getEnd_address();

        NaviLatLng end = CoordinateUtil.toNaviLatLng(orderInfo.getEnd_point());

        LogUtil.debug("---end is " + end.a() + " , longitude is " + end.b());
        MapLocation mapLocation = application.getCurrentPoint();
        LogUtil.debug("----mapLocation is [ " + mapLocation.latitude + "," + mapLocation.longitude + "]");
        NaviLatLng start = mapLocation != null ? new NaviLatLng(mapLocation.latitude, mapLocation.longitude) : null;
        if (end != null && start != null) {
            Intent intent = new Intent(mContext, MultiRoutesActivity.class);
            intent.putExtra("key_end", end);
            intent.putExtra("key_start", start);
            intent.putExtra("key_start_str", startAdd);
            intent.putExtra("key_end_str", endAdd);
            intent.putExtra("driverOrderInfo", orderInfo);
            intent.putExtra("orderStatus", orderStatus);
            // The navigation listener is detached while the other screen navigates;
            // needRefreshNavi tells onRestart to attach it again.
            naviManager.c();
            naviManager.b(naviListener);
            needRefreshNavi = true;
            mContext.startActivity(intent);
        }
    }

    /**
     * 开始算路
     */
    private void planRoute() {
        // The route always starts from the application's current point. No route is planned while
        // that point is unavailable.
        MapLocation mapLocation = application.getCurrentPoint();
        if (mapLocation == null) {
            return;
        }
        startNaviPoints.clear();
        startNaviPoints.add(new NaviLatLng(mapLocation.latitude, mapLocation.longitude));
        endNaviPoints.clear();
        // States 5 and 7 route to the passenger's start point; every other state routes to the
        // order's end point.
        if (orderStatus == 5 || orderStatus == 7) {
            LogUtil.debug("-----  to start point -");
            endNaviPoints.add(CoordinateUtil.toNaviLatLng(orderInfo.getStart_point()));
        } else {
            LogUtil.debug("-----  to end point -");

            endNaviPoints.add(CoordinateUtil.toNaviLatLng(orderInfo.getEnd_point()));
        }
        // No way points are passed; the result arrives in naviListener's success or failure
        // callback.
        naviManager.a(startNaviPoints, endNaviPoints, null, 2);
    }

    /**
     * 更新订单状态
     */
    private void updateOrderStatus(final String status, final SendedOrder orderInfo, final boolean isSatisfied) {
        // Sends a status change for the given order; arrive_end goes through a confirm dialog and
        // point upload, the rest go straight to the server, and nothing happens while
        // currentLatLng is null.
        if (currentLatLng == null) {
            return;
        }
        LogUtil.debug("-->updateState orderInfo is " + orderInfo);
        // Ending needs a chosen order when the list holds more than one; the select prompt turns
        // on the adapter's select mode.
        if (status.equals("arrive_end")) {
            LogUtil.debug("----mSelectOrderNum is " + selectedOrderNum + "  order size is " + orderAdapter.getData().size());
            if (selectedOrderNum == null && orderAdapter.getData().size() > 1) {
                showSelectOrderTip();
                return;
            }
            // endOrderService reads the activity's orderInfo field, so the order ended is the one
            // active when Confirm is pressed.
            if (stopServiceDialog == null) {
                stopServiceDialog = new CancelableDialog(this) {

                    @Override
                    public void initDialogView(View dialogView) {
                        Button cancel = dialogView.findViewById(R.id.btnCancel);
                        TextView serviceName = dialogView.findViewById(R.id.tv_name_phone);
                        serviceName.setText("你确定结束服务吗？");

                        cancel.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View view) {
                                stopServiceDialog.dismiss();
                            }
                        });

                        Button confirm = dialogView.findViewById(R.id.btnConfirm);
                        confirm.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View view) {
                                TravelActivity.this.showLoading();
                                LogUtil.debug("=====controlArriveEnd ");
                                // With no pending points the end request goes out at once;
                                // otherwise the points are uploaded first with a 0 fail distance.
                                if (CoordinateCollectService.pendingPoints.size() == 0) {
                                    LogUtil.debug("=====controlArriveEnd ");
                                    endOrderService(status, orderInfo, isSatisfied);
                                } else {
                                    // Success, server failure and transport failure all go on to
                                    // end the order; only the log text differs, recording whether
                                    // the points reached the server.
                                    coordinateService.uploadCurrentPoint(CoordinateCollectService.pendingPoints, 0.0F, DeviceUtils.getDeviceInfo(mContext), "", new ResultCallback<UploadPointResult>() {
                                        @Override
                                        protected void onSuccess(UploadPointResult data) {
                                            LogUtil.debug("-->uploadPoint success data is " + data);
                                            LogUtil.debug("===222==controlArriveEnd ");

                                            endOrderService(status, orderInfo, isSatisfied);
                                            if (log == null) {
                                                log = new Log();
                                            } else {
                                                log.reset();
                                            }
                                            log = DeviceUtils.fillLog(log, TravelActivity.this, "B", "B1");
                                            log.setLog_data("before end order,budian success, failDis is " + CoordinateCollectService.uploadFailDistance);
                                            AppLogger.writeJsonLog(gson.toJson(log) + "\n");
                                        }

                                        @Override
                                        protected void onFail(int errorCode, String errorMsg) {
                                            super.onFail(errorCode, errorMsg);

                                            endOrderService(status, orderInfo, isSatisfied);
                                            if (log == null) {
                                                log = new Log();
                                            } else {
                                                log.reset();
                                            }
                                            log = DeviceUtils.fillLog(log, TravelActivity.this, "B", "B1");
                                            log.setLog_data("before end order,budian fail server reason,lost failDis is " + CoordinateCollectService.uploadFailDistance);
                                            AppLogger.writeJsonLog(gson.toJson(log) + "\n");
                                        }

                                        @Override
                                        protected void onFailure(Throwable e) {
                                            super.onFailure(e);

                                            endOrderService(status, orderInfo, isSatisfied);
                                            if (log == null) {
                                                log = new Log();
                                            } else {
                                                log.reset();
                                            }
                                            log = DeviceUtils.fillLog(log, TravelActivity.this, "B", "B1");
                                            log.setLog_data("before end order,budian fail out reason,lost failDis is " + CoordinateCollectService.uploadFailDistance);
                                            AppLogger.writeJsonLog(gson.toJson(log) + "\n");
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    protected int getLayoutId() {
                        return R.layout.layout_stopservicetip;
                    }
                };
            }

            stopServiceDialog.show();
        } else {
            // Location fields default to 0 and empty strings when the app has no current point, so
            // the request still goes out.
            currentLocation = application.getCurrentPoint();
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

            if (currentLocation != null) {
                longitude = currentLocation.longitude;
                latitude = currentLocation.latitude;
                adCode = currentLocation.adCode;
                bearing = currentLocation.bearing + "";
                altitude = currentLocation.getAltitude();
                speed = currentLocation.getSpeed() + "";
                cityCode = currentLocation.getCityCode();
                locationTime = currentLocation.getLocation_time();
                locationType = currentLocation.getLocation_type();
                accuracy = currentLocation.getAccuracy() + "";
            }

            // Coordinates and numeric fields are sent as strings by appending an empty string.
            orderService.updateOrderStatus(orderInfo.getOrder_num(),
                    status, orderInfo.getOrder_type(), longitude + "", latitude + "", adCode,
                    bearing, altitude, speed, cityCode, locationTime, locationType, accuracy,
                    new ResultCallback2<OrderStatus>() {
                        @Override
                        public void onSuccess(OrderStatus data) {
                            LogUtil.debug("-->OrderStatus is " + data);
                            application.setOrderStatus(data.getOrder_state());
                            orderStatus = data.getOrder_state();
                            dismissLoading();
                            // currentStatus first takes the raw server state; the switch below
                            // replaces it with the next button action for the three known
                            // requests.
                            currentStatus = orderStatus;
                            switch (status) {
                                case "going_to_start":
                                    setTitle("接乘客");
                                    // The order number stored under key_serving_ordernum is
                                    // cleared again in endOrderService.
                                    SpUtils.putString(TravelActivity.this, "key_serving_ordernum", TravelActivity.this.orderInfo.getOrder_num());

                                    btnTravelStatus.setText("我已到达上车地点");
                                    currentStatus = STATUS_DRIVER_ARRIVE_START;
                                    break;
                                case "arrive_start":
                                    setTitle("等待乘客上车");
                                    // After pickup the route is planned again from the new
                                    // orderStatus, which leads to the end point unless the server
                                    // returned 5 or 7.
                                    naviManager.c();
                                    removeStartMarker();
                                    planRoute();
                                    btnTravelStatus.setText("开始服务");
                                    linearTimer.setVisibility(View.VISIBLE);
                                    chronometerWaitTime.setVisibility(View.VISIBLE);
                                    // The wait timer starts from zero here because the driver has
                                    // just arrived.
                                    chronometerWaitTime.setBase(SystemClock.elapsedRealtime());
                                    chronometerWaitTime.start();
                                    currentStatus = STATUS_GOING_TO_END;
                                    break;
                                case "going_to_end":
                                    // The boarding greeting is spoken only after the server
                                    // accepts going_to_end.
                                    ttsHelper.speak(1, "欢迎乘坐星途约车，请系好安全带，祝您旅途愉快", speechListener);
                                    application.setOrderState("yes");
                                    setTitle("行驶中");
                                    SendedOrder firstOrder = orderInfo;
                                    firstOrder.setOrder_state(orderStatus);
                                    firstOrder.setOrder_state_zh(orderInfo.getOrder_state_zh());
                                    orderAdapter.setOrderStatus(orderStatus);
                                    orderAdapter.notifyDataSetChanged();

                                    btnTravelStatus.setText("结束服务");
                                    chronometerWaitTime.stop();
                                    linearTimer.setVisibility(View.GONE);
                                    chronometerWaitTime.setVisibility(View.GONE);
                                    currentStatus = STATUS_SERVING;
                                    break;
                                default:
                                    break;
                            }
                            // The map is updated for the order sent, so a later row click restores
                            // its new state.
                            orderStatusMap.put(orderInfo.getOrder_num(), data.getOrder_state());
                            orderAdapter.setOrderStatusMap(orderStatusMap);
                        }

                        @Override
                        protected void onFail(int errorCode, String errorMsg) {
                            super.onFail(errorCode, errorMsg);
                            // Error code 4004 disables the status and overview buttons; loading is
                            // dismissed for every failure.
                            if (errorCode == 4004) {
                                btnTravelStatus.setEnabled(false);
                                overviewButtonView.setEnabled(false);
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.e Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Shows the select-order popup under the title and puts the list into select mode so a row can
     * be picked.
     */
    private void showSelectOrderTip() {
        if (selectOrderPopWindow == null) {
            selectOrderPopWindow = new SelectOrderPopWindow(this);
        }
        selectOrderPopWindow.showAsDropDown(tvTitle);

        orderAdapter.setSelectMode(true);
        orderAdapter.notifyDataSetChanged();

        LogUtil.debug("----to show select order tip");
    }

    /**
     * 结束服务
     */
    private void endOrderService(final String status, final SendedOrder orderInfoBean, final boolean isSatisfied) {
        // Sends the end-of-service request for the active order with the fail distance and current
        // location, then opens payment or evaluation and trims the list.
        currentLocation = application.getCurrentPoint();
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

        if (currentLocation != null) {
            longitude = currentLocation.longitude;
            latitude = currentLocation.latitude;
            adCode = currentLocation.adCode;
            bearing = currentLocation.bearing + "";
            altitude = currentLocation.getAltitude();
            speed = currentLocation.getSpeed() + "";
            cityCode = currentLocation.getCityCode();
            locationTime = currentLocation.getLocation_time();
            locationType = currentLocation.getLocation_type();
            accuracy = currentLocation.getAccuracy() + "";
        }
        LogUtil.debug("----end service end add is " + orderInfo.getEnd_address());
        // The end address sent is the active order's own end address, not the launch extra.
        orderService.updateOrderEndStatus(orderInfo.getOrder_num(), uploadFailDistance, status, orderInfo.getOrder_type(), longitude + "", latitude + "", orderInfo.getEnd_address(), adCode,
                bearing, altitude, speed, cityCode, locationTime, locationType, accuracy, new ResultCallback2<FullOrderInfo>() {
                    @Override
                    public void onSuccess(FullOrderInfo data) {
                        LogUtil.debug("-->OrderStatus1 is " + data);
                        orderStatus = data.getOrder_state();
                        application.setOrderStatus(data.getOrder_state());
                        // The stored fail distance and its field are reset only after the server
                        // accepts the end, so a failed end keeps it for the next attempt.
                        SpUtils.putFloat(application, "serviceUploadFail", 0F);
                        uploadFailDistance = 0;

                        dismissLoading();
                        // Loading and the confirm dialog close before the list and stored state
                        // are changed.
                        stopServiceDialog.dismiss();
                        orderAdapter.setSelectMode(false);
                        // Couple mode is turned off only when isSatisfied is true and the adapter
                        // has exactly two rows.
                        if (isSatisfied && orderAdapter.getItemCount() == 2) {
                            orderAdapter.setCoupleMode(false);
                        }
                        orderStatusMap.put(orderInfo.getOrder_num(), data.getOrder_state());
                        orderAdapter.setOrderStatusMap(orderStatusMap);
                        // The stored serving order and the entered destination keys are cleared,
                        // so the next single order with no end address opens NaviFillActivity.
                        SpUtils.putString(TravelActivity.this, "key_serving_ordernum", "");
                        SpUtils.saveString("latitudeInput", "");
                        SpUtils.saveString("longitudeInput", "");
                        SpUtils.saveString("mSelectAddress", "");
                        application.setOrderState("no");

                        AppLogger.writeTextLog(createLogBuilder("21").append(orderInfo.getOrder_num()).append(",").append(data.getBill_info().getOrder_amount()).append("\\n").toString());

                        // Online payment opens the evaluation screen; other or missing payment
                        // settings open the offline payment screen.
                        if (data.getPay_config() != null && "online".equals(data.getPay_config().getPay_method())) {
                            org.greenrobot.eventbus.c.a().d(new OrderFinishEvent().setOrder(orderInfo).setOnlinePay(true));
                            startActivity(new Intent(mContext, EvaluateAvtivity.class).putExtra("key_orderresult_detail", data));
                            int size = orderAdapter.getData().size();
                            // With more orders left, the ended one is removed; with only one order
                            // the screen closes.
                            if (size > 1) {
                                orderAdapter.setSelectMode(false);
                                orderAdapter.removeOrder(orderInfo);

                                selectedOrder = null;
                                // With two orders before removal, the remaining one becomes active
                                // and selected; with more, the selection is cleared so the next
                                // end asks again.
                                if (size == 2) {
                                    orderInfo = orderAdapter.getData().get(0);
                                    selectedOrderNum = orderInfo.getOrder_num();
                                    LogUtil.debug("---selectOrderInfo order add is " + orderInfo.getEnd_address());
                                } else {
                                    selectedOrderNum = null;
                                }
                                setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                listCollapsed = true;
                                imageToggle.setImageResource(R.mipmap.shousuo);
                            } else {
                                finish();
                            }
                        } else {
                            org.greenrobot.eventbus.c.a().d(new OrderFinishEvent().setOrder(orderInfo).setOnlinePay(false));

                            // The full order result is passed under key_orderresult_detail, the
                            // same key the evaluation screen gets.
                            Intent intentToPay = new Intent(mContext, OfflinePayActivity.class);
                            intentToPay.putExtra("key_orderresult_detail", data);
                            startActivity(intentToPay);
                            int size = orderAdapter.getData().size();
                            LogUtil.debug("-----end service order end add is " + orderInfoBean.getEnd_address());
                            if (size > 1) {
                                orderAdapter.setSelectMode(false);
                                orderAdapter.removeOrder(orderInfo);
                                selectedOrder = null;
                                if (size == 2) {

                                    int newSize = orderAdapter.getData().size();
                                    LogUtil.debug("----newSize is " + newSize);
                                    // After removal one order remains, so newSize minus 1 is index
                                    // 0, the same order the online branch picks.
                                    orderInfo = orderAdapter.getData().get(newSize - 1);
                                    LogUtil.debug("---selectOrderInfo order add is " + orderInfo.getEnd_address());
                                    selectedOrderNum = orderInfo.getOrder_num();
                                } else {
                                    selectedOrderNum = null;
                                }
                                setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                listCollapsed = true;
                                imageToggle.setImageResource(R.mipmap.shousuo);
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        // Same handling as in updateOrderStatus: code 4004 disables the buttons,
                        // and loading is dismissed on every failure.
                        if (errorCode == 4004) {
                            btnTravelStatus.setEnabled(false);
                            overviewButtonView.setEnabled(false);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.e Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Puts a more button in the title bar that opens a popup with complaint, cancel, report and
     * emergency help entries.
     */
    private void initMoreMenu() {
        tvRight.setText("更多");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PopupMenu popupMenu = new PopupMenu(TravelActivity.this);
                List<PopupMenuItem> items = new ArrayList<>();
                items.add(new PopupMenuItem(R.mipmap.lianxikefu, "投诉"));
                // Cancel is offered only in states 5, 7 and 8, before the service starts; the
                // popup is 170dp tall with it and 140dp without.
                if (orderStatus == 5 || orderStatus == 7 || orderStatus == 8) {
                    items.add(new PopupMenuItem(R.mipmap.quxiaodingdan, "取消订单"));
                    popupMenu.setHeight(DensityUtil.dp2px(TravelActivity.this, 170.0F));
                } else {
                    popupMenu.setHeight(DensityUtil.dp2px(TravelActivity.this, 140.0F));
                }
                items.add(new PopupMenuItem(R.mipmap.baobei, "订单报备"));

                items.add(new PopupMenuItem(R.mipmap.qiuzhu, "紧急求助"));

                popupMenu.setWidth(DensityUtil.dp2px(TravelActivity.this, 110.0F)).showIcon(true).dimBackground(true).needAnimationStyle(true).setAnimationStyle(R.style.TRM_ANIM_STYLE).addMenuList(items).setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int i, String menuText) {
                        // Items are matched by their trimmed text, so the labels here must stay
                        // equal to the ones added above.
                        switch (menuText.trim()) {
                            case "取消订单":
                                final CancelOrderDialogFragment dialog = new CancelOrderDialogFragment();
                                dialog.setContent("你确定取消该订单?");
                                dialog.setIcon(R.mipmap.order_quxiaodingdan);
                                dialog.show(getSupportFragmentManager(), "order_cancel");
                                dialog.setOnConfirmListener(new ApiFunction<Void, Void>() {
                                    @Override
                                    public Void apply(Void obj) throws Exception {
                                        TravelActivity.this.showLoading();
                                        // A successful cancel closes the screen; a refused cancel
                                        // shows the server message; the dialog closes in both
                                        // cases.
                                        orderService.cancelOrder(orderInfo.getOrder_num(), new BaseSubscriber() {

                                            @Override
                                            public void onNext(Object obj) {
                                                super.onNext(obj);
                                                BaseBody responseBody = (BaseBody) obj;
                                                dismissLoading();
                                                if (responseBody.isSuccess()) {
                                                    if (dialog != null) {
                                                        dialog.dismissAllowingStateLoss();
                                                    }
                                                    finish();
                                                } else {
                                                    ToastUtils.show(responseBody.errorMsg);
                                                    if (dialog != null) {
                                                        dialog.dismissAllowingStateLoss();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                dismissLoading();
                                            }

                                        });
                                        return null;
                                    }
                                });
                                dialog.setOnCancelListener(new ApiFunction<Void, Void>() {
                                    @Override
                                    public Void apply(Void obj) throws Exception {
                                        dialog.dismissAllowingStateLoss();
                                        return null;
                                    }
                                });
                                break;
                            case "投诉":
                                // Complaint dials a fixed service number through
                                // DensityUtil.callPhone.
                                DensityUtil.callPhone(TravelActivity.this, "01055501234", "(010)55501234");
                                break;
                            case "紧急求助":
                                // With several orders and none selected, the select prompt is
                                // shown and the menu action stops; with one order it defaults to
                                // that order.
                                if (selectedOrderNum == null && orderAdapter.getData().size() > 1) {
                                    showSelectOrderTip();
                                    return;
                                }
                                if (selectedOrderNum == null) {
                                    selectedOrderNum = orderAdapter.getData().get(0).getOrder_num();
                                }
                                // The address and coordinates fall back to an empty string and 0
                                // when no current point exists.
                                String cityLocation = AppApplication.getInstance().getCurrentPoint() == null ? "" : AppApplication.getInstance().getCurrentPoint().address;
                                currentLocation = application.getCurrentPoint();
                                double longitude = 0;
                                double latitude = 0;

                                if (currentLocation != null) {
                                    longitude = currentLocation.longitude;
                                    latitude = currentLocation.latitude;
                                }

                                try {
                                    // Only the city text is URL-encoded; the tokens and order
                                    // number are appended as they are.
                                    String encoderCity = URLEncoder.encode(cityLocation, "utf-8");
                                    String urlStr = AppApplication.getInstance().getAppUrl() + "/driverhelp?accessToken=" + TokenStore.AccessToken.get(TravelActivity.this) + "&secretToken=" + TokenStore.SecretToken.get(TravelActivity.this) + "&userToken=" + TokenStore.LoginSessionManager.get(TravelActivity.this) + "&order_num=" + selectedOrderNum + "&cityName=" + encoderCity + "&longitude=" + longitude + "&latitude=" + latitude;
                                    WebViewActivity.launch(TravelActivity.this, "紧急求助", urlStr);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case "订单报备":
                                // Same order selection rule as emergency help, then a web page for
                                // the chosen order opens with the session tokens.
                                if (selectedOrderNum == null && orderAdapter.getData().size() > 1) {
                                    showSelectOrderTip();
                                    return;
                                }
                                if (selectedOrderNum == null) {
                                    selectedOrderNum = orderAdapter.getData().get(0).getOrder_num();
                                }
                                String url = AppApplication.getInstance().getAppUrl() + "/orderpreparation?accessToken=" + TokenStore.AccessToken.get(TravelActivity.this) + "&secretToken=" + TokenStore.SecretToken.get(TravelActivity.this) + "&userToken=" + TokenStore.LoginSessionManager.get(TravelActivity.this) + "&order_num=" + selectedOrderNum;
                                WebViewActivity.launch(TravelActivity.this, "订单报备", url);
                                break;
                            default:
                                break;
                        }
                    }
                }).showAsDropDown(tvRight, -DensityUtil.dp2px(TravelActivity.this, 55.0F), DensityUtil.dp2px(TravelActivity.this, 20.0F));
            }
        });
    }

    /**
     * Layout used by the base class to build this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_travel;
    }
}
