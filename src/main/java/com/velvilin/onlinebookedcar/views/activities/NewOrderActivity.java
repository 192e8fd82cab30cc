/*
 * Shows a vertical list of SendedOrder rows in a RecyclerView inside a SwipeToLoadLayout, with
 * pull-to-refresh turned off and load-more turned on. The load-more gesture and every onResume
 * both call loadOrders. onResume first sets pageIndex back to 1. Tapping a row opens
 * TravelActivity for that one order.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTravelAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.x.m.r.ds.ApiFunction;

import io.reactivex.annotations.e;

import java.util.ArrayList;

/**
 * 文件描述：新行程
 */
public class NewOrderActivity extends BaseOrderActivity {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private int pageIndex = 1;
    private OrderServiceProvider serviceProvider;
    private OrderTravelAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("示例约车");
        showBackButton();
        hideRightButton();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderTravelAdapter(this);
        // A tap wraps just that SendedOrder in a new one-element list, because
        // TravelActivity.start takes a list, and passes false as its third argument.
        adapter.setOnItemClick(new ApiFunction<SendedOrder, Void>() {
            @Override
            public Void apply(@e SendedOrder sendedOrder) throws Exception {
                ArrayList<SendedOrder> orders = new ArrayList<>();
                orders.add(sendedOrder);
                TravelActivity.start(NewOrderActivity.this, orders, false);
                return null;
            }
        });
        adapter.setLoadMoreEnabled(true);
        swipeTarget.setAdapter(adapter);

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });
        // With refresh disabled, the only callers of loadOrders are onResume and the load-more
        // listener.
        swipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        loadOrders();
    }

    private void loadOrders() {
    }

}
