/*
 * Runs the driver's home screen. Creation logs the driver into the IM and shows any order carried
 * by the launching intent, and a new intent does the same. Each resume checks GPS and calls
 * loadDailyInfo, whose server reply fills the name, plate, rating, today's figures, online state
 * and order feed. The online and offline buttons call driverService; on success they store
 * KEY_ON_STATUS and switch the visible buttons, and the offline path also stops the location
 * services. openOrder is shared by the feed adapter and the order-list popup, so both open the
 * trip screen the same way.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.constant.AppKeys;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderListAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.DriverDailyInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.NewDriverInfo;
import com.velvilin.onlinebookedcar.data.entity.OfflineResult;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.ReceivedOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.UINaviewHelper;
import com.velvilin.onlinebookedcar.utils.WangyiYunHelper;
import com.velvilin.onlinebookedcar.views.activities.car.ManageLicensePlateActivity;
import com.velvilin.onlinebookedcar.views.activities.car.SpecialStopNewActivity;
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityActivity;
import com.velvilin.onlinebookedcar.views.activities.order.AppointmentOrderListActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflineCallCarActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.MyPerformanceNewActivity;
import com.velvilin.onlinebookedcar.widgets.BadgeView;
import com.velvilin.onlinebookedcar.widgets.popwindows.OrderListPopWindow;
import com.velvilin.onlinebookedcar.widgets.popwindows.ReceivedOrderPopWindow;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * The driver's home screen: today's figures, the online/offline buttons and the message feed.
 * HomeActivity_ViewBinding binds its views and sends every click to onClick.
 */
public class HomeActivity extends BaseOrderActivity {

    RatingBar layoutEvaluateRbBig;
    private UINaviewHelper naviHelper;
    TextView tvInCome;
    TextView tvOrderNum;
    ImageView ivArrow;
    TextView idDrivername;
    TextView idDriveplate;
    TextView tvRefresh;
    RecyclerView recycleview;
    ProgressBar progressbar;
    ImageView ivSuccess;
    TextView tvLoadMore;
    SwipeToLoadLayout swipeToLoadLayout;
    Button btnOnline;
    TextView tvHour;
    TextView tvShowHour;
    TextView idListenOrder;
    TextView tvMinute;
    TextView tvShowMinute;
    /**
     * Badge with the number of orders in the feed, set after each load; 0 when the adapter holds
     * no list.
     */
    BadgeView id_OrderNum;
    RelativeLayout layBtnAfterOnlineLeft;
    Button idToOrderlist;
    Button idOffline;
    Button idstreetCallCar;
    LinearLayout layBtnOnline;
    ImageView idAppointmentrightRed;
    Button intercityBtn;
    /**
     * Shown by onResume while the GPS provider is off.
     */
    TextView tvGpsTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Made in initViews and used by loadDailyInfo, goOnline, goOffline and the feed adapter, so
     * those need initViews to have run.
     */
    private DriverInterfaceImplServiec driverService;
    private OrderListAdapter orderListAdapter;
    /**
     * Made on the first tap of the order-list button and kept for later taps.
     */
    private OrderListPopWindow orderListPopWindow;

    /**
     * Opens an order of the feed or of the popup on the trip screen.
     */
    private final Function<FullOrderInfo, Void> openOrder = new Function<FullOrderInfo, Void>() {
        @Override
        public Void apply(FullOrderInfo fullOrderInfo) {
            // TravelActivity.start takes a list, so the one order is wrapped in a new list.
            ArrayList<SendedOrder> orders = new ArrayList<>();
            orders.add(fullOrderInfo.getOrder_info());
            TravelActivity.start(HomeActivity.this, orders, false);
            return null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home screen is where the driver is logged into the IM that pushes the orders.
        WangyiYunHelper.getInstance().login(null);
        // Also shows an order carried by the intent that started this screen.
        showPushedOrder(getIntent());
    }

    /** BaseOrderActivity and CoorService bring this screen back with a pushed order. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // one the screen was created with.
        setIntent(intent);
        showPushedOrder(intent);
    }

    /**
     * Both are made together the first time a real-time order arrives and are reused for later
     * ones.
     */
    private ReceivedOrderPopWindow receivedOrderPopWindow;
    private OrderServiceProvider orderService;

    /**
     * A real-time order ("fromServiceTimely") is shown for the driver to accept (driver.order.receive,
     * then the trip) or refuse (driver.order.refused); a reservation from CoorService ("bookedOrder")
     * goes to the reservation popup.
     */
    private void showPushedOrder(Intent intent) {
        // Checked independently of the flag below, so an intent with both extras opens the
        // reservation handling and the accept popup.
        if (intent.hasExtra("bookedOrder")) {
            handleAppointmentMessage((BaseEMMessage<AppointmentOrderEntity>) intent.getSerializableExtra("bookedOrder"));
        }
        // The flag defaults to false, so an intent without it, such as a plain launch, stops here.
        if (!intent.getBooleanExtra("fromServiceTimely", false)) {
            return;
        }
        final SendedOrder order = intent.getParcelableExtra("key_orderInfo");
        if (receivedOrderPopWindow == null) {
            receivedOrderPopWindow = new ReceivedOrderPopWindow(this);
            orderService = new OrderServiceProvider();
        }
        // Each push sets the new order and replaces both button listeners, so the buttons act on
        // the newest order captured below.
        receivedOrderPopWindow.setOrderData(order);
        receivedOrderPopWindow.getContentView().findViewById(R.id.btnReceived).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept call sends the driver's position, so without a fix it only shows a
                // toast and leaves the popup open for another try.
                MapLocation location = app.getDriverLocation();
                if (location == null) {
                    ToastUtil.showToast("正在定位，请稍后");
                    return;
                }
                // Longitude and latitude go as strings, in that order.
                orderService.recivedOrder(order.getOrder_num(), order.getOrder_type(), String.valueOf(location.longitude),
                        String.valueOf(location.latitude), new ResponseSubscriber<ServerModel<ReceivedOrderInfo>>() {
                            @Override
                            public void onNext(ServerModel<ReceivedOrderInfo> model) {
                                // The popup closes on any reply; a failure shows the server's
                                // errorMsg and stays on this screen, while a success opens the
                                // trip screen with the accepted order.
                                receivedOrderPopWindow.dismiss();
                                if (!model.isSuccess()) {
                                    ToastUtil.showToast(model.errorMsg);
                                    return;
                                }
                                ArrayList<SendedOrder> orders = new ArrayList<>();
                                orders.add(order);
                                TravelActivity.start(HomeActivity.this, orders, false);
                            }
                        });
            }
        });
        receivedOrderPopWindow.getContentView().findViewById(R.id.btnRefused).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes the popup at once; the reply goes to an empty subscriber and is
                // not looked at.
                receivedOrderPopWindow.dismiss();
                orderService.refusedOrder(order.getOrder_num(), order.getOrder_type(), new ResponseSubscriber<BaseBody>() {
                });
            }
        });
        // Centred over the window's decor view.
        receivedOrderPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.app_name);
        driverService = new DriverInterfaceImplServiec();
        // audioPlayer is inherited from a superclass and is shared with the order-list popup.
        orderListAdapter = new OrderListAdapter(this, audioPlayer);
        orderListAdapter.setDriverInterface(driverService);
        orderListAdapter.setItemClickListener(openOrder);
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(orderListAdapter);
        // Only pull-to-refresh is used; each pull reloads the daily info, and the callbacks in
        // loadDailyInfo stop the spinner.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDailyInfo();
            }
        });
        // The binding routes no clicks for these two buttons.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified call reaches the activity's onClick; an unqualified one would call
                // this listener's own onClick again.
                HomeActivity.this.onClick(v);
            }
        };
        idstreetCallCar.setOnClickListener(listener);
        intercityBtn.setOnClickListener(listener);
        // Takes the driver info as it is now; onClick opens its drawer for ivOpenLeft.
        naviHelper = new UINaviewHelper(this, app.getDriverInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checked on every resume, since GPS may have been switched while the screen was away; off
        // shows the tip, on hides it.
        tvGpsTip.setVisibility(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? View.GONE : View.VISIBLE);
        tvGpsTip.setText("GPS未开启，请打开GPS以便接单");
        // Refreshes the figures and the feed each time the screen comes back.
        loadDailyInfo();
    }

    /**
     * Today's figures, the unfinished orders and the latest tip and ad (driver.user.getUserByQuery).
     */
    private void loadDailyInfo() {
        MapLocation location = app.getDriverLocation();
        // Sent as "longitude,latitude", or an empty string while there is no fix yet.
        String point = location == null ? "" : location.getLongitude() + "," + location.getLatitude();
        driverService.getuserbyQuery(point, new Function<ServerModel<DriverDailyInfo>, Void>() {
            @Override
            public Void apply(ServerModel<DriverDailyInfo> model) {
                // A failed or empty reply leaves the views as they were.
                if (model.isSuccess() && model.result != null) {
                    showDailyInfo(model.result);
                }
                return null;
            }
        }, new Function<Throwable, Void>() {
            @Override
            public Void apply(Throwable throwable) {
                // The error callback and the third callback both stop the refresh spinner; the
                // success callback leaves it alone.
                swipeToLoadLayout.setRefreshing(false);
                return null;
            }
        }, new Function<Void, Void>() {
            @Override
            public Void apply(Void aVoid) {
                swipeToLoadLayout.setRefreshing(false);
                return null;
            }
        });
    }

    private void showDailyInfo(DriverDailyInfo info) {
        UserInfo user = info.getUser_info();
        // Surname and given name are joined with no space.
        idDrivername.setText(user.getDriver_surname() + user.getDriver_name());
        idDriveplate.setText(user.getNumber_plate());
        // The score text is parsed only when it is not empty; otherwise the bar keeps its rating.
        if (!TextUtils.isEmpty(user.getDriver_server_score())) {
            layoutEvaluateRbBig.setRating(Float.parseFloat(user.getDriver_server_score()));
        }
        // Online time comes as "3小时25分钟", like the month's online time.
        String times = user.getTodayOrderTimes();
        // Example: "3小时25分钟" splits at 小时 into "3" and "25分钟", so the hour label shows 3 and the
        // minute label 25. Without 小时, both labels keep their earlier text.
        if (times != null && times.contains("小时")) {
            tvHour.setText(times.split("小时")[0]);
            tvMinute.setText(times.split("小时")[1].replace("分钟", ""));
        }
        tvInCome.setText(user.getTodayOrderAmount());
        // The car code that the trip screen's QR popup and the street hail show.
        PreferenceUtils.putStringSync(HomeActivity.this, "qrUrl", user.getQr_code_url());
        // A count of 5 shows as "5单".
        tvOrderNum.setText(user.getTodayOrderCount() + "单");
        // The red dot shows whenever the appointment count is above zero.
        idAppointmentrightRed.setVisibility(info.getAppointment_num() > 0 ? View.VISIBLE : View.GONE);
        // 1 means online; any other value shows the offline buttons.
        showOnlineState(user.getOnlineState() == 1);
        // A null unfinished-order block gives an empty list, so the feed is cleared rather than
        // left stale.
        orderListAdapter.setOrderList(info.getUn_finish_order() == null ? new ArrayList<FullOrderInfo>() : info.getUn_finish_order().getList());
        orderListAdapter.loadTipMessages(info);
        orderListAdapter.notifyDataSetChanged();
        // The badge counts the feed's orders after the reload, 0 when the adapter has no list.
        id_OrderNum.setBadgeCount(orderListAdapter.getData() == null ? 0 : orderListAdapter.getData().size());
    }

    /**
     * Online shows the listening state with the offline, order list, street hail and intercity
     * buttons; offline shows only the online button.
     */
    private void showOnlineState(boolean online) {
        // This method shows exactly one of the two layouts.
        layBtnOnline.setVisibility(online ? View.GONE : View.VISIBLE);
        layBtnAfterOnlineLeft.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    private void goOnline() {
        MapLocation location = app.getDriverLocation();
        // Going online needs the driver's position and area code; without a fix it only shows a
        // toast.
        if (location == null) {
            ToastUtil.showToast("正在定位，请稍后");
            return;
        }
        driverService.online(location.getLongitude(), location.getLatitude(), location.getAdCode(), new ResponseSubscriber<ServerModel<NewDriverInfo>>() {
            @Override
            public void onNext(ServerModel<NewDriverInfo> model) {
                if (!model.isSuccess()) {
                    ToastUtil.showToast(model.errorMsg);
                    return;
                }
                // Written only after the server accepts; a failure shows errorMsg and leaves the
                // buttons and the stored status unchanged.
                PreferenceUtils.putStringSync(HomeActivity.this, AppKeys.KEY_ON_STATUS, "online");
                showOnlineState(true);
                DensityUtils.keepServicesAlive(HomeActivity.this, "HomeActivity online");
            }
        });
    }

    private void goOffline() {
        MapLocation location = app.getDriverLocation();
        // With no fix yet, the request carries 0 for both coordinates.
        driverService.requestOffline(app.getDriverId(), location == null ? 0 : location.getLongitude(),
                location == null ? 0 : location.getLatitude(), new ServerModelObserver<OfflineResult>() {
            @Override
            public void onSuccess(OfflineResult data) {
                PreferenceUtils.putStringSync(HomeActivity.this, AppKeys.KEY_ON_STATUS, "offline");
                showOnlineState(false);
                // LocationService, CoordinateCollectService and CoorService are stopped only after
                // the server confirms the offline request.
                stopService(new Intent(HomeActivity.this, LocationService.class));
                stopService(new Intent(HomeActivity.this, CoordinateCollectService.class));
                stopService(new Intent(HomeActivity.this, CoorService.class));
            }
        });
    }

    public void onClick(View view) {
        // Clicks from the binding and from the two listeners set in initViews all arrive here,
        // matched by view id.
        switch (view.getId()) {
            case R.id.ivOpenLeft:
                naviHelper.openDrawer();
                break;
            case R.id.layoutInCome:
                startActivity(new Intent(this, MyPerformanceNewActivity.class));
                break;
            case R.id.btnOnline:
                goOnline();
                break;
            case R.id.id_Offline:
                goOffline();
                break;
            case R.id.id_toOrderlist:
                if (orderListPopWindow == null) {
                    // Shares audioPlayer and openOrder with the feed, so a tapped order opens the
                    // same way.
                    orderListPopWindow = new OrderListPopWindow(this, audioPlayer);
                    orderListPopWindow.setCallback(openOrder);
                }
                orderListPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnOffline:
                // Passes the QR url saved by showDailyInfo, an empty string if no daily info has
                // loaded yet.
                startActivity(new Intent(this, OfflineCallCarActivity.class).putExtra("qr_code", PreferenceUtils.getString("qrUrl", "")));
                break;
            case R.id.intercityBtn:
                startActivity(new Intent(this, IntercityActivity.class));
                break;
            // Both the change-plate text and the plate label open plate management.
            case R.id.tv_change_license_plate:
            case R.id.id_driveplate:
                startActivity(new Intent(this, ManageLicensePlateActivity.class));
                break;
            case R.id.layoutAppointmentList:
                startActivity(new Intent(this, AppointmentOrderListActivity.class));
                break;
            case R.id.tvParkAddress:
                startActivity(new Intent(this, SpecialStopNewActivity.class));
                break;
            default:
                break;
        }
    }
}
