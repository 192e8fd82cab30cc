/*
 * Shows a paged list of appointment orders with pull-to-refresh and load-more, and lets the driver
 * cancel an order or start its trip. Loading takes two steps: refreshOrders fetches a server
 * timestamp into the adapter, and only then loadAppointmentOrders requests one page. The page
 * field is the shared state between them: it is reset to 1 for a full reload and advanced after
 * each page the server returns. Resuming the screen, a cancel event, received order info and
 * selecting tab 1 all reload from page 1, while starting a trip reports the current location with
 * the state change, opens TravelActivity and closes this list.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.AppointmentOrderAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.AppointmentEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.TimeStemp_Bean;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.dialog.CancelOrderDialogFragment;
import com.velvilin.onlinebookedcar.widgets.DividerItemDecoration;
import com.velvilin.onlinebookedcar.widgets.dialog.CancelableDialog;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.x.m.r.ct.BookedOrderCancelEvent;
import com.x.m.r.ds.ApiFunction;

import java.util.ArrayList;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentOrderListActivity extends BaseOrderActivity {

    private AppointmentOrderAdapter adapter;
    /**
     * One-based page number for the next request; a response for page 1 replaces the adapter's
     * rows, a later page appends to them.
     */
    private int page = 1;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Holds the confirm dialog currently shown so its own buttons can dismiss it; it is replaced
     * on each confirm tap.
     */
    private CancelableDialog dialog;
    /**
     * Both service objects are created lazily on first use rather than in initViews.
     */
    private OrderServiceProvider orderServiceProvider;
    private DriverInterfaceImplServiec driverInterface;

    @Override
    protected void initViews() {
        super.initViews();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_grey_22);
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, drawable, 40));
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AppointmentOrderAdapter(this);

        swipeTarget.setAdapter(adapter);
        // Load-more does not reset page, so it asks for whatever page the last success left; after
        // the first page loads, page is 2 and load-more fetches page 2.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshOrders();
            }
        });
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets page to 1 so the response replaces the list instead of
                // appending to it.
                page = 1;
                refreshOrders();
            }
        });
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 为 adapter 设置监听
        adapter.setOnCancelListener(new AppointmentOrderAdapter.OnCancelListener() {
            @Override
            public void onCancel(final String orderId) {
                // A new confirmation dialog is built for each cancel tap; its confirm and cancel
                // callbacks are attached right after show.
                final CancelOrderDialogFragment cancelDialog = new CancelOrderDialogFragment();
                cancelDialog.setMessage("你确定取消该订单?");
                cancelDialog.setIcon(R.mipmap.order_quxiaodingdan);
                cancelDialog.show(getSupportFragmentManager(), "order_cancel");
                cancelDialog.setOnConfirm(new ApiFunction() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        showLoading();
                        // On a successful cancel the dialog closes and the list reloads from page
                        // 1; on a server refusal the error message is shown and the dialog closes;
                        // on a transport error only the loading indicator is hidden and the dialog
                        // stays open.
                        orderServiceProvider.cancelOrder(orderId, new BaseSubscriber<BaseBody>() {
                            @Override
                            public void onNext(BaseBody baseBody) {
                                super.onNext(baseBody);
                                hideLoading();
                                if (baseBody.isSuccess()) {
                                    cancelDialog.dismissAllowingStateLoss();
                                    page = 1;
                                    refreshOrders();
                                } else {
                                    ToastUtils.show(baseBody.errorMsg);
                                    cancelDialog.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                            }
                        });
                        return null;
                    }
                });
                cancelDialog.setOnCancel(new ApiFunction() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        cancelDialog.dismissAllowingStateLoss();
                        return null;
                    }
                });
            }
        });

        adapter.setOnConfirmListener(new AppointmentOrderAdapter.OnConfirmListener() {
            @Override
            public void onConfirm(final AppointmentEntity.ListBean item) {
                // The confirm dialog supplies its own layout and wires its two buttons in
                // bindView; both buttons dismiss it through the dialog field.
                dialog = new CancelableDialog(AppointmentOrderListActivity.this) {
                    @Override
                    protected int getLayoutRes() {
                        return R.layout.dialog_confirm_appointment;
                    }

                    @Override
                    public void bindView(View view) {
                        Button buttonCancel = (Button) view.findViewById(R.id.btn_cancel);
                        Button buttonConfirm = (Button) view.findViewById(R.id.btn_confirm);

                        buttonCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        buttonConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The order type travels as a string and is parsed with
                                // Integer.parseInt in startTrip, so a non-numeric type throws
                                // NumberFormatException there.
                                startTrip(item.getOrder_num(), item.getOrder_type());
                            }
                        });
                    }
                };

                dialog.show();
            }


        });
    }

    /**
     * Sends the "going_to_start" state change for the order together with the latest known
     * location, then on success hands the returned order to TravelActivity.
     */
    private void startTrip(String orderId, String orderType) {
        if (driverInterface == null) {
            driverInterface = new DriverInterfaceImplServiec();
        }
        showLoading();
        MapLocation currentPoint = AppApplication.getInstance().getCurrentPoint();
        // Every location value defaults to an empty string so the request is still sent when no
        // location is known; numeric fields become strings by concatenation, e.g. latitude 39.9
        // becomes "39.9".
        String longitude="";
        String latitude="";
        String adCode = "";
        String bearing = "";
        String altitude = "";
        String speed = "";
        String cityCode = "";
        String location_time = "";
        String location_type = "";
        String accuracy = "";
        if(currentPoint!=null) {
             longitude = currentPoint.longitude+"";
             latitude = currentPoint.latitude+"";
             adCode = currentPoint.adCode;
             bearing = currentPoint.bearing+"";
             altitude = currentPoint.getAltitude();
             speed = currentPoint.getSpeed()+"";
             cityCode = currentPoint.getCityCode();
             location_time = currentPoint.getLocation_time();
             location_type = currentPoint.getLocation_type();
             accuracy = currentPoint.getAccuracy()+"";
        }
        driverInterface.updateOrderState(orderId, "going_to_start",Integer.parseInt(orderType),
                longitude ,latitude  , "",adCode ,bearing,
                altitude, speed, cityCode,  location_time,
                location_type, accuracy, new ResultCallback2<FullOrderInfo>() {
                    @Override
                    public void onSuccess(FullOrderInfo data) {
                        hideLoading();
                        // TravelActivity.start takes a list, so the single returned order is
                        // wrapped in a one-element list; finish then removes this list screen from
                        // the back stack.
                        SendedOrder order_info = data.getOrder_info();
                        LogUtil.i("-----> AppointmentOrderAdapter  sendedOrder " + JsonUtils.toJson(order_info));
                        ArrayList<SendedOrder> sendedOrders = new ArrayList<>();
                        sendedOrders.add(order_info);
                        TravelActivity.start(AppointmentOrderListActivity.this.mContext, sendedOrders, false);
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(int code, String desc) {
                        super.onFailure(code, desc);
                        hideLoading();
                    }
                });
    }

    /**
     * Step one of every reload: the adapter needs the server timestamp before rows arrive, so the
     * order page is requested only when the timestamp call returns status 10000.
     */
    public void refreshOrders() {
        if (orderServiceProvider == null) {
            orderServiceProvider = new OrderServiceProvider();
        }
        orderServiceProvider.getTimeStep(new BaseSubscriber<TimeStemp_Bean>() {
            @Override
            public void onNext(TimeStemp_Bean timeStemp_bean) {
                super.onNext(timeStemp_bean);
                LogUtil.d("----orderPopWindow getTimeStemp is " + JsonUtils.toJson(timeStemp_bean));
                if (timeStemp_bean.getStatus() == 10000) {
                    adapter.timestamp = timeStemp_bean.getResult().getTimestamp();
                    loadAppointmentOrders();
                } else {
                    // Either gesture may have started this load, so both the load-more and the
                    // refresh indicators are stopped on failure.
                    ToastUtils.show("获取订单失败了，请重试");
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("获取订单失败了，请重试");
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests one page of ten appointment orders for the current page value and merges it into
     * the adapter.
     */
    public void loadAppointmentOrders() {
        showLoading();
        if (orderServiceProvider == null) {
            orderServiceProvider = new OrderServiceProvider();
        }
        orderServiceProvider.getAppointmentOrderList(page, 10, 0, "appointment", "", new BaseSubscriber<ServerModel<AppointmentEntity>>() {
            @Override
            public void onNext(@NonNull ServerModel<AppointmentEntity> orderInfoServerModel) {
                super.onNext(orderInfoServerModel);
                LogUtil.d("-->orderInfo is " + JsonUtils.toJson(orderInfoServerModel));
                if (orderInfoServerModel != null && orderInfoServerModel.result != null) {
                    if (page == 1) {
                        adapter.setData(orderInfoServerModel.result.getList());
                    } else {
                        // An empty later page leaves the list unchanged and only shows a notice;
                        // page still advances below.
                        if (orderInfoServerModel.result.getList().size() == 0) {
                            ToastUtils.show("没有更多的数据");
                        } else {
                            adapter.addData(orderInfoServerModel.result.getList());
                        }

                    }
                    // page moves on after any response with a result, e.g. loading page 1 sets it
                    // to 2 and a load-more of page 2 sets it to 3.
                    page++;
                } else {
                    ToastUtils.show(orderInfoServerModel.errorMsg);
                }
                // Both indicators are stopped after every response, whichever gesture started it.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);

                hideLoading();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.show("获取订单失败了，请重试");
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onComplete() {
                // hideLoading runs here as well as in onNext, so the spinner ends even if the
                // stream completes without delivering a value.
                super.onComplete();
                hideLoading();
            }
        });
    }


    /**
     * Registering with EventBus here lets onCancelBookedOrder receive cancel events while this
     * screen is alive.
     */
    @Override
    protected void initData() {
        super.initData();
        setTitle("预约列表");
        initToolbar();
        registerEventBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.appointmentorderlist_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from this activity's window; swipeTarget and
        // swipeToLoadLayout are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        // Every return to the screen reloads from page 1, so changes made on other screens show up
        // in the list.
        super.onResume();
        page = 1;
        refreshOrders();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload may touch the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelBookedOrder(BookedOrderCancelEvent event) {
        page = 1;
        refreshOrders();
    }

    @Override
    protected void onOrderInfoReceived(FullOrderInfo fullOrderInfo) {
        super.onOrderInfoReceived(fullOrderInfo);
        page = 1;
        refreshOrders();
    }

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        // Only tab index 1 triggers a reload from page 1; other tabs leave the list as it is.
        if (index == 1) {
            page = 1;
            refreshOrders();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
