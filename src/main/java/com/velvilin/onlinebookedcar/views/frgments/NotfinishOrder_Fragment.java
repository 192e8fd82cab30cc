/*
 * Shows a paged, pull-to-refresh list of the driver's orders from OrderServiceProvider, and
 * reloads it from the first page when certain EventBus events arrive. onViewCreated binds the
 * views, then initViews wires the adapter and the swipe listeners. onResume, a pull to refresh and
 * each of the three event handlers set pageIndex to 1 before calling loadOrders; a load-more pull
 * calls it with the current pageIndex. On success the subscriber either replaces the adapter's
 * data for page one or appends a later page, then advances pageIndex. The fragment registers on
 * the default EventBus in initViews and unregisters in onDestroy.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.common.lib.core.events.BookedOrderCancelEvent;
import com.common.lib.core.events.CancelTimelyOrderEvent;
import com.common.lib.core.events.ReceivedOrderEvent;
import com.common.lib.core.functions.OrderClickFunction;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTypeAdapter;
import com.velvilin.onlinebookedcar.base.BaseFragment;
import com.velvilin.onlinebookedcar.data.entity.OrderList_Bean;
import com.velvilin.onlinebookedcar.data.entity.OrderorFinish_Info;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.widgets.DividerItemDecoration;
import com.velvilin.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotfinishOrder_Fragment extends BaseFragment{

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private OrderTypeAdapter orderAdapter;

    private OrderServiceProvider serviceProvider;

    /**
     * Next page to request, starting at 1; set back to 1 before every full reload and advanced by
     * one after each response that carries a result.
     */
    private int pageIndex = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_notfinishorder, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which reads swipeTarget and swipeToLoadLayout.
        ButterKnife.bind(this, view);

        initViews();
    }

    /**
     * Runs on every onViewCreated, so the isRegistered check keeps a recreated view from
     * registering this fragment a second time; EventBus throws when an already registered
     * subscriber registers again.
     */
    public void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Drawable dividerdrawable = ContextCompat.getDrawable(getActivity(), R.drawable.line_divider);
        swipeTarget.addItemDecoration(new DividerItemDecoration(getActivity(), dividerdrawable, 1));
        //绑定适配器
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderAdapter = new OrderTypeAdapter(getActivity());
        // A click on an order only writes its order number to the app log; the timely flag is
        // ignored and the function returns null.
        orderAdapter.setOrderClickFunction(new OrderClickFunction<OrderList_Bean, Boolean, Void>() {
            @Override
            public Void apply(OrderList_Bean order, Boolean timely) throws Exception {
                AppLogger.info(newLogBuilder("23").append(order.getOrder_num()).append("\\n").toString());
                return null;
            }
        });

        swipeTarget.setAdapter(orderAdapter);

        // Load-more keeps the current pageIndex, which already points at the page after the last
        // one loaded.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });
        swipeToLoadLayout.setRefreshEnabled(true);
        // Refresh restarts at page 1, so the response replaces the list instead of being appended.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders();
            }
        });
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches again from the first page, so returning to the fragment shows the
        // current orders.
        pageIndex = 1;
        loadOrders();
    }

    /**
     * Shows the loading indicator, creates the order service on first use, then requests page
     * pageIndex; the subscriber below handles the response.
     */
    private void loadOrders() {
        showLoading();
        if (serviceProvider == null) {
            serviceProvider = new OrderServiceProvider();
        }
        serviceProvider.getdriverOrderOrFinish(pageIndex, 0, "all", "", new PermissionSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                // The response arrives as Object, so it is cast to ServerModel and handed to
                // onOrdersLoaded.
                onOrdersLoaded((ServerModel) o);
            }

            public void onOrdersLoaded(@NonNull ServerModel<OrderorFinish_Info> orderInfo) {
                super.onNext(orderInfo);
                LogUtils.log("-->orderInfo is " + orderInfo);
                if (orderInfo != null && orderInfo.result != null) {
                    // Example: page 1 replaces the adapter contents and pageIndex becomes 2; a
                    // load-more asks for page 2, appends it and moves to 3; a later page with an
                    // empty list shows a no-more-data toast and leaves the list as it is.
                    if (pageIndex == 1) {
                        orderAdapter.setData(orderInfo.result.getList());

                    } else {
                        if (orderInfo.result.getList().size() == 0) {
                            ToastUtils.show("没有更多的数据");
                        } else {
                            orderAdapter.addData(orderInfo.result.getList());
                        }
                    }
                    pageIndex++;
                } else {
                    ToastUtils.show(orderInfo.errorMsg);
                }
                // Both swipe indicators are cleared whichever gesture started the load, because
                // refresh and load-more share this method.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ToastUtils.show("获取订单失败了，请重试");
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // dismissLoading is called from both onOrdersLoaded and onComplete for one
                // successful request.
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so reloading and updating the adapter from here happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTimelyOrder(CancelTimelyOrderEvent cancel) {
        pageIndex = 1;
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookedOrderCancelOrder(BookedOrderCancelEvent cancel) {
        pageIndex = 1;
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void judgeReceivedOrder(ReceivedOrderEvent orderEvent) {
        // Only events whose type is 1 trigger a reload from page one; every other type is ignored.
        if (orderEvent.getType() == 1) {
            pageIndex = 1;
            loadOrders();
        }
    }



}
