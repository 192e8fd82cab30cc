/*
 * Popup that lists orders from getDayOrderInfo, three per page, in a RecyclerView inside a
 * SwipeToLoadLayout that has only load-more enabled. Showing it resets to page 1 and fetches; each
 * load-more swipe fetches the next page through OrderServiceProvider and appends it. pageNumber
 * and orderList are the state shared by showAtLocation, loadOrders and setOrderList, and the
 * adapter receives every new list plus the item-click callback from setCallback.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderListAdapter;
import com.velvilin.onlinebookedcar.data.entity.DayOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import io.reactivex.functions.Function;
import com.x.m.r.audio.CachedAudioPlayer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OrderListPopWindow extends BasePopWindow {
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvClose)
    TextView tvClose;
    List<FullOrderInfo> orderList;
    private OrderListAdapter adapter;
    /**
     * Stored here and handed to the adapter; the popup itself never calls it.
     */
    Function<FullOrderInfo, Void> callback;


    /**
     * Next page to request: it starts at 1 and grows by one after each non-empty page.
     */
    private int pageNumber = 1;
    private OrderServiceProvider serviceProvider;

    public OrderListPopWindow(Context context, CachedAudioPlayer audioPlayer) {
        super(context);
        initView(context, audioPlayer);
    }

    /**
     * Example: showing the popup loads page 1 with 3 orders, giving a list of 3 and pageNumber 2;
     * a load-more fetches page 2 with, say, 2 orders, merged to 5 with pageNumber 3; an empty page
     * 3 only shows the no-more-orders toast and keeps pageNumber at 3.
     */
    private void loadOrders() {
        // Created on the first load and reused for every later page.
        if(serviceProvider==null){
            serviceProvider = new OrderServiceProvider();
        }
        //TODO 设置size为3
        serviceProvider.getDayOrderInfo(pageNumber, 3, new ErrorHandlingObserver<ServerModel<DayOrderInfo>>() {
            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                ToastUtil.showToast("获取订单失败了，请重试");
                // Ends the load-more spinner so the user can swipe again; pageNumber is unchanged,
                // so a retry asks for the same page.
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onNext(@NonNull ServerModel<DayOrderInfo> model) {
                super.onNext(model);
                // A null model, a null result or an empty page is treated as the end of the list
                // and leaves pageNumber and orderList as they were.
                if (model == null || model.result == null || model.result.getList().isEmpty()) {
                    ToastUtil.showToast("没有订单了");
                } else {
                    // Merges into a copy, so the previous list object, which may have come from
                    // setOrderList or an earlier response, is left unchanged. On page 1 the list
                    // is replaced instead, dropping orders from an earlier showing.
                    if (pageNumber > 1 && orderList != null) {
                        List<FullOrderInfo> merged = new ArrayList<>(orderList);
                        merged.addAll(model.result.getList());
                        orderList = merged;
                    } else {
                        orderList = model.result.getList();
                    }
                    adapter.setOrderList(orderList);
                    pageNumber++;
                }
                // Runs on both branches, so the spinner stops after every response.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Every show restarts paging from page 1, so reopening the popup reloads the list instead of
     * appending to it.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        pageNumber = 1;
        loadOrders();
    }

    /**
     * Needs the adapter that initView creates, and every constructor runs initView first.
     */
    public void setCallback(Function<FullOrderInfo, Void> callback) {
        this.callback = callback;
        adapter.setItemClickListener(callback);
    }

    public OrderListPopWindow(Context context, int width, CachedAudioPlayer audioPlayer) {
        super(context, width);
        initView(context, audioPlayer);
    }

    private void initView(Context context, CachedAudioPlayer audioPlayer) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_orderlist, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderListAdapter(context, audioPlayer);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; a reload from page 1 happens only through showAtLocation.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderListPopWindow.this.dismiss();
            }
        });
    }

    public OrderListPopWindow(Context context, int width, int height, CachedAudioPlayer audioPlayer) {
        super(context, width, height);
        initView(context, audioPlayer);
    }

    /**
     * Replaces the shown list; a later load-more with pageNumber above 1 appends its page to this
     * list.
     */
    public void setOrderList(List<FullOrderInfo> orderList) {
        this.orderList = orderList;
        adapter.setOrderList(orderList);
    }
}
