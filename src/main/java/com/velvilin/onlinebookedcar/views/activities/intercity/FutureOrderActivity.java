/*
 * Shows a list of future (reserved) intercity orders, each of which can be cancelled with a reason
 * or changed. initViews reads a route id and a start station id from the launching intent, starts
 * a one-time location fix, fetches the list and wires the adapter's two callbacks. A cancel click
 * stores the order number and row position in fields that the reason dialog's callback reads
 * later. A change click compares the order's route and station with the intent values, asking for
 * confirmation on mismatch, then sends the change with the last known coordinates. A successful
 * cancel or change removes that row from the adapter.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.ChangedOrderModel;
import com.velvilin.onlinebookedcar.data.entity.FutureOrderModel;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderCancelBean;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.dialog.OrderDialog;
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment;
import com.x.m.r.orderadapter.FutureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 预约单列表页
 */

public class FutureOrderActivity extends BaseOrderActivity implements AMapLocationListener {

    /**
     * A single provider instance, reused for the list, cancel and change requests.
     */
    private final IntercityServiceProvider intercityServiceProvider = new IntercityServiceProvider();
    private RecyclerView recyclerView;
    private AMapLocationClient locationClient;


    private FutureAdapter orderAdapter;
    private OrderDialog cancelDialog;
    /**
     * Filled in place by loadFutureOrders and cast to ArrayList when passed to the adapter, so it
     * must stay an ArrayList.
     */
    private List<FutureOrderModel.OrderBean> orders = new ArrayList<>();
    /**
     * A single-entry default, used when no reasons are stored in preferences.
     */
    private String[] cancelReasons = {"暂无原因"};
    /**
     * orderNum and selectedPosition carry the row chosen for cancelling from the adapter callback
     * to the dialog callback. Another cancel click before a reason is chosen overwrites them.
     */
    private String orderNum;
    private int selectedPosition;
    /**
     * These stay 0.0 until the first successful fix, and changeOrder sends whatever they hold at
     * that moment.
     */
    private double longitude, latitude;
    /**
     * Set from intent extras; each is -1 when its extra is missing.
     */
    private int routeId, startStationId;

    private void loadFutureOrders() {
        showLoading();
        intercityServiceProvider.futureOrderList(new ResponseSubscriber<ServerModel<FutureOrderModel>>() {
            @Override
            public void onNext(ServerModel<FutureOrderModel> result) {
                super.onNext(result);
                dismissLoading();
                // Only status 10000 takes the success path. An empty list leaves the rows already
                // shown untouched, so this call never empties the list.
                if (result.statusCode == 10000) {
                    if (result.result.getList().size() > 0) {
                        orders.clear();
                        orders.addAll(result.result.getList());
                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showColoredToast(result.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only hide the loading indicator and show no message, unlike cancelOrder.
                dismissLoading();
            }
        });
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode delivers a single result to onLocationChanged, so the coordinates are not
        // refreshed while the screen stays open.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDialog.dismiss();
        if (locationClient != null) {
            // Stops and releases the client, then nulls it so that the null check skips this on
            // later calls.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is treated as success. Any other result keeps the previous coordinates and
        // shows the error text; a null result is ignored.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
        } else if (null != aMapLocation) {
            ToastUtil.showColoredToast(aMapLocation.getErrorInfo());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_future_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Read before loading because onOrderClicked compares every clicked order against these
        // two values.
        routeId = getIntent().getIntExtra("ROUTE_KEY", -1);
        startStationId = getIntent().getIntExtra("LOCATION_KEY", -1);
        startLocation();
        setTitle("预约单");
        showBackButton();
        loadFutureOrders();
        recyclerView = findViewById(R.id.rcl_order_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new FutureAdapter(recyclerView, (ArrayList<FutureOrderModel.OrderBean>) orders, this);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setChangeOrderListener((orderBean, posion) -> onOrderClicked(orderBean, posion));
        orderAdapter.setOnCancelClickListener((orderNumDialog, index) -> {
            selectedPosition = index;
            orderNum = orderNumDialog;
            cancelDialog.show();
        });
        // Reasons are stored as one string separated by '|'. split takes a regex, so the bar is
        // escaped; "A|B" gives two reasons, while an empty string keeps the default.
        String reasons = PreferenceUtils.getString("order cancel reason","");
        if (!reasons.isEmpty()){
            cancelReasons = reasons.split("\\|");
        }
        // Built after the reasons are resolved because it takes the array when constructed.
        // onCancel does nothing, leaving orderNum and selectedPosition as they were.
        cancelDialog = new OrderDialog(this, cancelReasons, new OrderDialog.OnReasonSelectListener() {
            @Override
            public void onSelect(int reasonPos, String content, String tag) {
                cancelOrder(orderNum, content, tag, selectedPosition);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onOrderClicked(FutureOrderModel.OrderBean orderBean, int position) {
        // Ids are compared as strings: a routeId of 5 matches only "5", and a missing extra (-1)
        // matches only "-1".
        if (orderBean.getRoute_id().equals(String.valueOf(routeId))
                && orderBean.getStart_station_id().equals(String.valueOf(startStationId))) {
            changeOrder(orderBean, position);
        } else {
            // On a mismatch the change goes ahead only if OK is pressed. Both buttons dismiss the
            // prompt with state loss allowed.
            SpecialInDialogFragment fragment = new SpecialInDialogFragment();
            fragment.setErrorMsg("当前线路已有订单与预约单线路不符合，是否按照预约单修改线路设置?");
            fragment.setTitleMsg("友情提示");
            fragment.setImageViewGone();
            fragment.show(getSupportFragmentManager(), "order_end");
            fragment.setOnOkClickListener(() -> {
                changeOrder(orderBean, position);
                fragment.dismissAllowingStateLoss();
                return null;
            });
            fragment.setOffClickListener(() -> {
                fragment.dismissAllowingStateLoss();
                return null;
            });
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNum, String failReason, String tag, int position) {
        showLoading();
        intercityServiceProvider.cancelIntercityOrder(orderNum, failReason,  tag, new ResponseSubscriber<ServerModel<IntercityOrderCancelBean>>() {
            @Override
            public void onNext(ServerModel<IntercityOrderCancelBean> result) {
                super.onNext(result);
                dismissLoading();
                if (result.isSuccess()) {
                    ToastUtil.showColoredToast("取消成功");
                    speechPlayer.speak(2, "取消成功", audioPlayer);
                    // Removes the row at the position recorded when cancel was clicked.
                    orderAdapter.removeItem(position);
                } else {
                    ToastUtil.showColoredToast(result.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                // Unlike the list and change requests, errors here are shown to the user.
                ToastUtil.showColoredToast(e.getMessage());
            }
        });
    }

    /**
     * 修改预约单
     */
    private void changeOrder(FutureOrderModel.OrderBean orderBean, int position) {
        showLoading();
        // Sends the order's own route and station ids rather than the intent's, along with the
        // current coordinates, which are 0.0 if no fix has arrived.
        intercityServiceProvider.changeOrder(orderBean.getOrder_num(), longitude, latitude, orderBean.getRoute_id(),
                orderBean.getStart_station_id(), orderBean.getEnd_station_id(), new ResponseSubscriber<ServerModel<ChangedOrderModel>>() {
                    @Override
                    public void onNext(ServerModel<ChangedOrderModel> result) {
                        super.onNext(result);
                        dismissLoading();
                        if (result.statusCode == 10000) {
                            orderAdapter.removeItem(position);
                            // The success message is the new order state title taken from the
                            // response's order detail.
                            ToastUtil.showColoredToast(result.result.getOrder_detail().getOrder_state_title());
                        } else {
                            ToastUtil.showColoredToast(result.errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }
}
