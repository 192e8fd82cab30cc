/*
 * Lists orders fetched through getdriverOrderOrFinish with a second argument of 0, shown in a
 * divided list with pull-to-refresh and load-more paging. loadOrders is the single entry point,
 * and it shares pageNum and loadSeq with its callers. Refresh, onResume, a grab result with value
 * 1 and the two cancel events reset pageNum to 1 before loading, while load-more keeps it. Only
 * the reply to the newest request is applied. EventBus registration starts in setupViews and ends
 * in onDestroy.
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
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTypeAdapter;
import com.velvilin.onlinebookedcar.base.BaseFragment;
import com.velvilin.onlinebookedcar.data.entity.OrderListBean;
import com.velvilin.onlinebookedcar.data.entity.OrderOrFinishInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.InsetDividerDecoration;
import com.velvilin.utils.LogUtils;
import com.app.core.common.event.GrabResultEvent;
import com.app.model.TimeOrderCancelEvent;
import com.app.model.TimeOrderCancelInfo;
import io.reactivex.functions.BiFunction;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotFinishOrderFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Next page to request. A value of 1 makes the reply replace the list, and higher values
     * append to it. It only grows when a reply with a result is applied.
     */
    private int pageNum = 1;
    // Incremented for each request; only the reply to the latest request is applied.
    private int loadSeq = 0;
    private OrderTypeAdapter adapter;
    // 引入订单服务对象
    private OrderServiceProvider orderProvider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the root is null, the layout's own layout_* attributes are not applied.
        return inflater.inflate(R.layout.layout_notfinishorder, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViews();
    }

    public void setupViews() {
        // The check avoids EventBus's error on duplicate registration if setupViews runs again for
        // a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.line_divider);
        swipeTarget.addItemDecoration(new InsetDividerDecoration(getActivity(), divider, 1));
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderTypeAdapter(getActivity());
        adapter.setActionListener(new BiFunction<OrderListBean, Boolean, Void>() {
            @Override
            public Void apply(OrderListBean orderListBean, Boolean aBoolean) throws Exception {
                // Writes one log entry tagged "23", followed by the order number. The Boolean
                // argument is not used.
                LogFileManager.writeLog(buildTrailingActionLog("23").append(orderListBean.getOrder_num()).append("\\n").toString());
                return null;
            }
        });
        // Unlike FinishOrderFragment, this list sets no delete listener and keeps the adapter's
        // default order mode.
        swipeTarget.setAdapter(adapter);

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps pageNum, so it asks for the page after the last one applied.
                loadOrders();
            }
        });

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadOrders();
            }
        });

        // The listener only calls the default onScrolled and adds no behaviour of its own.
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void judgeReceivedOrder(GrabResultEvent event) {
        // Only a value of 1 triggers a reload from page 1. Any other grab result is ignored.
        if (event.getValue() == 1) {
            pageNum = 1;
            loadOrders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookedOrderCancelOrder( TimeOrderCancelEvent timeOrderCancelInfo ){
        pageNum = 1;
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelTimelyOrder( TimeOrderCancelInfo timeOrderCancelInfo ){
        pageNum = 1;
        loadOrders();
    }

    private void loadOrders() {
        showLoading();
        if (orderProvider == null)
            orderProvider = new OrderServiceProvider();
        // Example: a refresh and a grab event in quick succession take seq 1 and 2. If the reply
        // for seq 1 arrives after loadSeq became 2, onNext ignores it.
        final int seq = ++loadSeq;

        orderProvider.getdriverOrderOrFinish(pageNum, 0, "all", "", new ErrorHandlingObserver<ServerModel<OrderOrFinishInfo>>() {
            @Override
            public void onNext(@NonNull ServerModel<OrderOrFinishInfo> orderOrFinishInfo) {
                super.onNext(orderOrFinishInfo);
                // A dropped reply leaves the spinners and the loading indicator to the newer
                // request's callbacks.
                if (seq != loadSeq) {
                    return;
                }
                LogUtils.logDebug("-->orderInfo is " + orderOrFinishInfo);
                if (null != orderOrFinishInfo && null != orderOrFinishInfo.result) {
                        // Page 1 goes to refreshData and later pages to addDataList. An empty later
                        // page only shows a toast, but pageNum still advances past it.
                        if (pageNum == 1) {
                            adapter.refreshData(orderOrFinishInfo.result.getList());
                        } else {
                            if (orderOrFinishInfo.result.getList().size() == 0) {
                                ToastUtil.showColoredToast("没有更多的数据");
                            } else {
                                adapter.addDataList(orderOrFinishInfo.result.getList());
                            }
                        }
                    pageNum++;
                } else {
                    // A reply without a result shows the server's message and leaves pageNum
                    // unchanged, so the same page is asked for next time.
                    ToastUtil.showColoredToast(orderOrFinishInfo.errorMsg);
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // onError does not compare seq, so a failure of any request, stale or not, shows
                // the toast and stops both spinners.
                super.onError(e);
                ToastUtil.showColoredToast("获取订单失败了，请重试");
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // The loading indicator is hidden again after onNext already hid it. There is no
                // seq check, so a stale request completing also hides it.
                super.onComplete();
                dismissLoading();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration starts in setupViews and ends here, so events keep arriving after the view
        // is destroyed, until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        // Every return to the foreground reloads from page 1 and replaces the whole list.
        loadOrders();
    }

}
