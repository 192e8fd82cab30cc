/*
 * Drives the main order screen. On start it shows either a driver-info panel or a list of orders
 * passed in the launching Intent, inflating each from a ViewStub on first use. It also makes sure
 * three background services are running. Tapping an order asks for location permissions through
 * RxPermissions and, once they are granted, opens TravelActivity with that order. The left toolbar
 * image opens the navigation helper built in initData, and the offline button hands off to
 * OfflineHelper. loadDayOrders fetches a page of the day's orders into orderList and passes them
 * to the popup window when it exists.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderShowAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.DayOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.HXReceivedAttach;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseObserver;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.UINaviewHelper;
import com.velvilin.onlinebookedcar.utils.MessageUtil;
import com.velvilin.onlinebookedcar.utils.ServiceUtil;
import com.velvilin.onlinebookedcar.utils.OfflineHelper;
import com.velvilin.onlinebookedcar.widgets.BadgeView;
import com.velvilin.onlinebookedcar.widgets.popwindows.OrderListPopWindow;
import com.velvilin.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class MainOrderActivity extends BaseOrderActivity {

    @BindView(R.id.btnOrderList)
    Button btnOrderList;
    @BindView(R.id.viewStubDriverInfo)
    ViewStub viewStubDriverInfo;
    @BindView(R.id.viewStubOrderList)
    ViewStub viewStubOrderList;
    /**
     * 车辆信息控件
     */
    private View driverInfoView;
    /**
     * 订单列表
     */
    private RecyclerView orderListView;

    /**
     * Created only on the order-list branch of initView, so it stays null when the driver-info
     * panel is shown instead.
     */
    private OrderShowAdapter orderAdapter;
    @BindView(R.id.tvOrderNum)
    BadgeView tvOrderNum;
    @BindView(R.id.tvListenOrder)
    TextView tvListenOrder;
    private UINaviewHelper naviHelper;
    private OrderListPopWindow orderListPopWindow;
    private OrderServiceProvider orderService;
    /**
     * Page number sent to getDayOrderInfo. It starts at 1, and nothing in this class changes it,
     * so each load asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Replaced as a whole by each successful loadDayOrders response that carries a non-null
     * result.
     */
    List<FullOrderInfo> orderList;
    @BindView(R.id.btnOffline)
    Button btnOffline;
    OfflineHelper offlineHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_main;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("刹一脚");
        // The badge starts at a fixed count of 30 rather than one taken from the orders.
        tvOrderNum.setBadgeCount(30);
        offlineHelper = new OfflineHelper(this);
        // The Intent flag picks the panel: true shows the driver-info stub, while false or a
        // missing extra shows the order list. A ViewStub can be inflated only once, so the null
        // checks let a later call reuse the inflated view and just make it visible.
        if (getIntent().getBooleanExtra("key_show_carinfo", false)) {
            if (driverInfoView == null) {
                driverInfoView = viewStubDriverInfo.inflate();
            } else {
                driverInfoView.setVisibility(View.VISIBLE);
            }
        } else {
            if (orderListView == null) {
                orderListView = (RecyclerView) viewStubOrderList.inflate();
                orderListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                orderAdapter = new OrderShowAdapter(this);
                // The extra must have been stored as a Serializable ArrayList of SendedOrder. If
                // the extra is missing, null is passed to setData.
                ArrayList<SendedOrder> orderList = (ArrayList<SendedOrder>) getIntent().getSerializableExtra("key_orderList");
                orderAdapter.setData(orderList);
                // The callback is typed as a Function returning Void, so it returns null once it
                // has started the travel flow.
                orderAdapter.setOnItemClick(new Function<SendedOrder, Void>() {
                    @Override
                    public Void apply(@NonNull SendedOrder sendedOrder) throws Exception {
                        startTravel(sendedOrder);
                        return null;
                    }
                });
                orderListView.setAdapter(orderAdapter);
            } else {
                orderListView.setVisibility(View.VISIBLE);
            }
        }
        // Each service is started only when ServiceUtil reports that its fully qualified class
        // name is not running. Renaming or moving a service class means updating the matching
        // string here.
        if (!ServiceUtil.isServiceRunning("com.velvilin.onlinebookedcar.service.LocationService")) {
            LogUtils.log("-->LocationService is not running");
            startService(new Intent(this, LocationService.class));
        } else {
            LogUtils.log("-->LocationService is running");
        }
        if (!ServiceUtil.isServiceRunning("com.velvilin.onlinebookedcar.service.CoorService")) {
            startService(new Intent(this, CoorService.class));
            LogUtils.log("-->CoorService is not runninwwg");
        } else {
            LogUtils.log("-->CoorService is running");
        }
        if (!ServiceUtil.isServiceRunning("com.velvilin.onlinebookedcar.service.CoordinateCollectService")) {
            startService(new Intent(this, CoordinateCollectService.class));
            LogUtils.log("-->CoordinateCollectService is not running");
        } else {
            LogUtils.log("-->CoordinateCollectService is running");
        }
    }

    /**
     * Both coarse and fine location are requested together. The order is final so the anonymous
     * observer can capture it.
     */
    private void startTravel(final SendedOrder finalOrder) {
        new RxPermissions(this).request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               public void onNext(@NonNull Object o) {
                                   // RxPermissions emits a single Boolean that is true only when
                                   // every requested permission is granted.
                                   handleResult((Boolean) o);
                               }

                               public void handleResult(@NonNull Boolean granted) {
                                   // Forwards the emission to BaseObserver before acting on it.
                                   super.onNext(granted);
                                   if (granted) {
                                       // The order travels under "key_orderInfo". On denial
                                       // nothing happens and no message is shown.
                                       startActivity(new Intent(MainOrderActivity.this, TravelActivity.class).putExtra("key_orderInfo", finalOrder));
                                   }
                               }
                           }
                );
    }

    @OnClick({R.id.btnOrderList, R.id.btnOffline, R.id.imageLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            // naviHelper is assigned in initData, so that must have run before this click arrives.
            case R.id.imageLeft:
                naviHelper.show();
                break;
            case R.id.btnOffline:
                offlineHelper.goOffline();
                break;
            default:
                break;
        }
    }

    /**
     * The provider is created lazily on the first load. The call passes pageIndex and 3, and the
     * result comes back through the observer.
     */
    private void loadDayOrders() {
        if (orderService == null) {
            orderService = new OrderServiceProvider();
        }
        orderService.getDayOrderInfo(pageIndex, 3, new BaseObserver<ServerModel<DayOrderInfo>>() {
            @Override
            public void onNext(@NonNull ServerModel<DayOrderInfo> dayOrderInfoServerModel) {
                super.onNext(dayOrderInfoServerModel);
                // A null model and a null result both show the same toast. The popup is only
                // updated if it has already been created, but orderList is stored either way.
                if (dayOrderInfoServerModel != null) {
                    if (dayOrderInfoServerModel.result != null) {
                        orderList = dayOrderInfoServerModel.result.getList();
                        if (orderListPopWindow != null) {
                            orderListPopWindow.setOrders(orderList);
                        }
                    } else {
                        MessageUtil.toast("没有订单了");
                    }
                } else {
                    MessageUtil.toast("没有订单了");
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The base observer handles the error first, and then the user gets a toast to
                // retry.
                super.onError(e);
                MessageUtil.toast("获取订单失败了，请重试");
            }
        });
    }

    /**
     * 申请悬浮窗权限
     */
    private void requestOverlayPermission() {
        // Only a denied request produces a message. A granted one just passes through
        // BaseObserver.
        new RxPermissions(this).request(Manifest.permission.SYSTEM_ALERT_WINDOW).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(@NonNull Boolean granted) {
                super.onNext(granted);
                if (!granted) {
                    MessageUtil.show("您没有AlertWindow 权限");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLeftImage();
        setLeftImage(android.R.drawable.btn_star);
        // The helper is built with the driver info held by the inherited driverInfoHolder.
        naviHelper = new UINaviewHelper(this, driverInfoHolder.getDriverInfo());

    }

    /**
     * An unbounded FIFO of callbacks that take a received message. LinkedBlockingQueue lets
     * producers and consumers on different threads share it.
     */
    LinkedBlockingQueue<Function<BaseEMMessage<HXReceivedAttach>, Void>> messageQueue = new LinkedBlockingQueue<>();

}
