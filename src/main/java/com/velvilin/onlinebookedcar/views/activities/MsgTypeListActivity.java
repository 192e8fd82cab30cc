/*
 * Lists message categories, reloading whenever the screen resumes, on pull-to-refresh, and when a
 * TipEvent is delivered on the main thread. loadData sends the current position as
 * "longitude,latitude" text, or an empty string when no position is known. It then replaces the
 * adapter contents with the returned type list. The adapter's delete callback sends a delete
 * request and removes the item only after success. Each load shows the loading indicator, and
 * every completion path hides it and stops the refresh spinners.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.MsgTypeAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MsgType;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.x.m.r.ct.TipEvent;
import com.x.m.r.ds.ApiFunction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 消息列表
 */
public class MsgTypeListActivity extends BaseOrderActivity {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    private MsgTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the swipeTarget and swipeToLoadLayout fields that initData dereferences.
        ButterKnife.bind(this);
    }

    /**
     * 接收到消息后处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTip(TipEvent event) {
        // Reloads the whole category list whenever a tip event arrives.
        loadData(false);

    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("消息列表");
        initToolbar();
        clearList();

        adapter = new MsgTypeAdapter(this);
        adapter.setOnDeleteListener(new ApiFunction() {
            @Override
            public Object apply(Object o) throws Exception {
                // The adapter passes the item to delete, which is cast to MsgTypeItem.
                return deleteItem((MsgType.MsgTypeItem) o);
            }
            private Object deleteItem(MsgType.MsgTypeItem o) throws Exception {
                ResultCallback2<RegistResult> callback = new ResultCallback2<RegistResult>() {
                    @Override
                    public void onSuccess(RegistResult entity) {
                        // The row is removed only on success. On failure or error it stays and a
                        // toast is shown.
                        adapter.removeItem(o);
                        ToastUtil.show(MsgTypeListActivity.this,"删除成功");
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        LogUtil.print("-----errorMsg is " + errorMsg);
                        ToastUtil.show(MsgTypeListActivity.this,"删除失败");

                    }
                    @Override
                    protected void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show(MsgTypeListActivity.this,"删除失败");
                    }
                };
                // Comparing from the constant side means a null type falls through to delMsg
                // without a NullPointerException.
                if ("ad_msg".equals(o.getType())){
                    driverService.delMsgAd("","type",callback);
                }else {
                    driverService.delMsg("",o.getType(),"type",callback);
                }
                return null;
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Only pull-to-refresh is enabled, since each load fetches the full list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first display, so the list reflects
        // deletions or reads made elsewhere.
        loadData(false);
    }

    private void loadData(boolean refresh) {
        showLoading();
        StringBuffer sb = new StringBuffer();
        // With no known position the coordinate text stays empty, and the request below is still
        // sent.
        if(locationHelper.getCurrentPoint() != null){
            sb.append(locationHelper.getCurrentPoint().longitude) ;
            sb.append(",") ;
            sb.append(locationHelper.getCurrentPoint().latitude) ;
        }else{
            hideLoading();
        }
        driverService.getMsgType(sb.toString(), new ResultCallback2<MsgType>() {
            @Override
            public void onSuccess(MsgType entity) {
                // A null type list keeps the rows already shown.
                if (entity.getType_list() != null){
                    adapter.setData(entity.getType_list());
                }

                // Both indicators are stopped whichever one was active. Load-more is disabled, so
                // only refresh can be spinning.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                hideLoading();
            }
            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                hideLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
