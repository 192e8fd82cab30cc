/*
 * Lists orders in a vertical RecyclerView with load-more paging and no pull-to-refresh, and opens
 * the travel screen for a tapped order. initViews sets up the toolbar, adapter and swipe layout.
 * onResume resets the page index to 1 and loads again, and each load-more gesture calls the same
 * loadOrders.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OrderTravelAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class NewOrderActivity extends BaseOrderActivity {
    @BindView(R.id.swipe_loadmore_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * Page to request next. onResume sets it back to 1, so returning to this screen starts again
     * from the first page.
     */
    private int pageIndex = 1;
    private OrderTravelAdapter travelAdapter;
    private OrderServiceProvider orderProvider;

    @Override
    protected void onResume() {
        super.onResume();
        //重新加载数据
        pageIndex = 1;
        loadOrders();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("星途约车");
        showBackButton();
        hideRightViews();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        travelAdapter = new OrderTravelAdapter(this);
        travelAdapter.setItemClickMapper(new Function<SendedOrder, Void>() {
            @Override
            public Void apply(@NonNull SendedOrder sendedOrder) throws Exception {
                ArrayList<SendedOrder> list = new ArrayList<>();
                list.add(sendedOrder);
                TravelActivity.start(NewOrderActivity.this,list,false);
                return null;
            }
        });
        travelAdapter.setLoadMoreEnabled(true);//支持  上拉加载
        swipeTarget.setAdapter(travelAdapter);
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });
        swipeToLoadLayout.setRefreshEnabled(false);//不支持下拉刷新
    }

    private void loadOrders()
    {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order;
    }
}
