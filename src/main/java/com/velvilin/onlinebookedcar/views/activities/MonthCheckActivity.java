/*
 * Lists monthly checks in a vertical RecyclerView inside a SwipeToLoadLayout with pull-to-refresh
 * and load-more. onStart and both gestures go through loadData, which asks the service for page
 * pageIndex of 20 items. A refresh replaces the adapter's data and a load-more appends to it.
 * pageIndex is the state they share: it is reset to 1 on refresh, raised by one before each
 * load-more, and lowered again when a load-more fails.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.MonthCheckListAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MonthCheckEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

/**
 * 月检列表
 */

public class MonthCheckActivity extends BaseOrderActivity {


    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private MonthCheckListAdapter adapter;
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    /**
     * Page numbers start at 1; the field holds the page most recently requested.
     */
    private int pageIndex = 1;


    @Override
    protected void initView() {
        super.initView();
        showBackIcon();
        hideRightView();
        setTitle("月检");

        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecycleView.setLayoutManager(manager);
        adapter = new MonthCheckListAdapter(this);
        mRecycleView.setAdapter(adapter);

        // Both gestures are enabled, and each listener below passes its mode to loadData.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setRefreshEnabled(true);

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every onStart brings the list back to page 1 whenever the screen returns to
        // the foreground, dropping any extra pages loaded before.
        loadData(true);
    }

    /**
     * Example: after a refresh pageIndex is 1; a load-more raises it to 2; if that request fails
     * it drops back to 1, so the next load-more asks for page 2 again.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            // The page moves before the request is sent. A failed load-more moves pageIndex back
            // to the last page loaded.
            ++pageIndex;
        }
        // dismissLoading is called in both onNext and onError, so the indicator closes on success,
        // server failure and network error alike.
        showLoading();
        userInfoService.getMonthCheckList(pageIndex, 20, new BaseSubscriber<ServerModel<MonthCheckEntity>>() {
            @Override
            public void onNext(ServerModel<MonthCheckEntity> entity) {
                super.onNext(entity);
                dismissLoading();

                if (entity.isSuccess()) {
                    if (refresh) {
                        // setData replaces the list, whereas addData below appends the new page
                        // after the rows already shown.
                        adapter.setData(entity.result.list);
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        adapter.addData(entity.result.list);
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else {
                    if (refresh) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                        --pageIndex;
                    }
                    // Only a server-reported failure shows errorMsg; a network error in onError
                    // resets the gesture state without a toast.
                    ToastUtils.show(entity.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();

                if (refresh) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                    --pageIndex;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_month_check;
    }

}
