/*
 * Lists the driver's orders in a swipe-to-refresh RecyclerView and reloads from page 1 on every
 * resume, on pull-to-refresh and on order-cancel events from EventBus, while load-more fetches the
 * next page. loadOrders sends the current page to the order service; page 1 replaces the adapter's
 * data, later pages are appended, and page is advanced after any response with a result. Deleting
 * a row calls the driver service and removes the row only when the call succeeds. Tapping an order
 * only writes a log line. The EventBus registration made in setupViews lasts until onDestroy.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.external.module.runtime.events.BookedOrderCancelEvent;
import com.external.module.runtime.events.TimelyOrderCancelEvent;
import com.external.module.runtime.functions.ItemBiFunction;
import com.external.module.runtime.functions.ItemFunction;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTypeAdapter;
import com.velvilin.onlinebookedcar.base.BaseFragment;
import com.velvilin.onlinebookedcar.data.entity.OrderList_Bean;
import com.velvilin.onlinebookedcar.data.entity.OrderorFinish_Info;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Finishorder_Fragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private OrderTypeAdapter adapter;
    private OrderServiceProvider orderService;
    /**
     * Next page to request, 1-based; every reload trigger sets it back to 1 before calling
     * loadOrders.
     */
    private int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent and not bound here; ButterKnife binding happens in
        // onViewCreated.
        return inflater.inflate(R.layout.layout_notfinishorder,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupViews, which uses swipeTarget and swipeToLoadLayout at
        // once.
        ButterKnife.bind(this,view);
        setupViews();
    }

    public void setupViews() {
        // setupViews runs each time the view is created, but unregister happens only in onDestroy,
        // so the check stops EventBus from throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderTypeAdapter(getActivity());

        // Tapping an order only appends a log line containing the order number; the Boolean mode
        // argument is ignored.
        adapter.setOnOrderClickListener(new ItemBiFunction<OrderList_Bean, Boolean, Void>() {
            @Override
            public Void apply(OrderList_Bean orderList_bean, Boolean mode) throws Exception {
                AppLogger.log(logPrefix("24").append(orderList_bean.getOrder_num()).append("\\n").toString());
                return null;
            }
        });
        adapter.setOnDeleteClickListener(new ItemFunction<OrderList_Bean, Void>() {
            @Override
            public Void apply(final OrderList_Bean order) throws Exception {
                showLoading();
                // driverService is a field initialised when the fragment is constructed, so it
                // already exists when a delete is tapped.
                driverService.delOrder(order.getOrder_num(),order.getOrder_type(), new ResultCallback2<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideLoading();
                        // The row is removed only after a successful delete; on a failure or an
                        // exception it stays in the list.
                        adapter.removeItem(order);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // hideLoading is also called on completion, so the loading view is closed
                        // whichever callback comes last.
                        hideLoading();
                    }
                });
                return null;
            }
        });
        // With a cache size of 0, rows scrolled off screen are rebound through the adapter instead
        // of being restored from the view cache.
        swipeTarget.setItemViewCacheSize(0);
        adapter.setMode(1);
        swipeTarget.setAdapter(adapter);
        // Load-more requests whatever page currently holds, which is the page after the last one
        // that returned a result.
        swipeToLoadLayout.setOnLoadMoreListener(new com.aspsine.swipetoloadlayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page =1;
                loadOrders();

            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always restarts from page 1, and this is also where the first load happens,
        // since onViewCreated loads nothing.
        page=1;
        loadOrders();
    }

    private void loadOrders() {
        showLoading();
        // Created on the first load and reused afterwards.
        if (orderService == null) {
            orderService = new OrderServiceProvider();
        }
        orderService.getdriverOrderOrFinish(page,1,"all","", new PermissionSubscriber<ServerModel<OrderorFinish_Info>>() {
            @Override
            public void onNext(@NonNull ServerModel<OrderorFinish_Info> dijiaInfoServerModel) {
                super.onNext(dijiaInfoServerModel);
                LogUtils.d("-->orderInfo is "+dijiaInfoServerModel);
                if (dijiaInfoServerModel != null && dijiaInfoServerModel.result != null) {
                    // Page 1 replaces the list. On a later page an empty result shows a toast, yet
                    // page still advances: an empty page 3 leaves page at 4.
                    if (page == 1) {
                        adapter.setData(dijiaInfoServerModel.result.getList());
                    } else {
                        if(dijiaInfoServerModel.result.getList().size() == 0){
                            ToastUtils.showToast("没有更多的数据");
                        }else{
                            adapter.addData(dijiaInfoServerModel.result.getList());
                        }
                    }
                    page++;
                }else {
                    ToastUtils.showToast(dijiaInfoServerModel.errorMsg);
                }
                // Both spinners stop and the loading view closes after every response, whichever
                // branch ran.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                hideLoading();
            }


            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                ToastUtils.showToast("获取订单失败了，请重试");
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                hideLoading();
            }

        });
    }

    /**
     * Unlike orderService, this service is created together with the fragment instance.
     */
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, which pairs with the registration
        // guard in setupViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancel events are delivered on the main thread, so the list can be reset and reloaded
     * straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTimelyOrder(TimelyOrderCancelEvent event) {
        page = 1;
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookedOrderCancelOrder(BookedOrderCancelEvent event) {
        page = 1;
        loadOrders();
    }
}
