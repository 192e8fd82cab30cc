/*
 * Lists the driver's message categories and lets the user delete a whole category from the list.
 * loadMsgTypes fetches the full list in one request keyed only by location and replaces the
 * adapter's rows. It runs on every onResume, on pull-to-refresh and whenever an HxTipMessageHolder
 * event is delivered, so the list is rebuilt from the server each time. Load-more is switched off
 * because the request has no page parameter.
 */
package com.velvilin.onlinebookedcar.views.activities.setting.message;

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
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.app.model.HxTipMessageHolder;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：消息列表页
 */
public class MsgTypeListActivity extends BaseOrderActivity
{
    /**
     * One service instance is shared by the category fetch and the category deletes.
     */
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    private MsgTypeAdapter msgTypeAdapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, including the first time it
        // is shown.
        loadMsgTypes(false);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    protected void initListeners()
    {
        super.initListeners();
        setTitle("消息列表");
        showBackButton();
        hideRightViews();

        // The listener set here runs when a category row is deleted and sends the request for that
        // category.
        msgTypeAdapter = new MsgTypeAdapter(this);
        msgTypeAdapter.setListener(new Function<MsgType.MsgTypeItem, Void>()
        {
            @Override
            public Void apply(final MsgType.MsgTypeItem item) throws Exception
            {

                ServerModelObserver<RegistResult> callback = new ServerModelObserver<RegistResult>()
                {
                    @Override
                    protected void onServerError(int code, String errorMsg)
                    {
                        super.onServerError(code, errorMsg);
                        LogUtils.logDebug("-----errorMsg is " + errorMsg);
                        ToastUtils.showToast(MsgTypeListActivity.this, "删除失败");
                    }

                    @Override
                    protected void onRequestError(Throwable error)
                    {
                        super.onRequestError(error);
                        ToastUtils.showToast(MsgTypeListActivity.this, "删除失败");
                    }

                    @Override
                    public void onSuccess(RegistResult registResult)
                    {
                        // The row is removed only after the server confirms the delete.
                        msgTypeAdapter.removeItem(item);
                        ToastUtils.showToast(MsgTypeListActivity.this, "删除成功");
                    }
                };
                // Deletes by category: the id is passed empty and the mode is "type", so the
                // request is keyed by the category rather than by a single message. Ads go through
                // delMsgAd, other categories through delMsg with item.getType().
                if ("ad_msg".equals(item.getType()))
                {
                    driverService.delMsgAd("", "type", callback);
                } else
                {
                    driverService.delMsg("", item.getType(), "type", callback);
                }
                return null;
            }
        });

        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only refresh is wired to a listener here; the list never pages.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeTarget.setAdapter(msgTypeAdapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadMsgTypes(true);
            }
        });

    }

    /**
     * Any received tip triggers a full reload; ThreadMode.MAIN makes the reload start on the UI
     * thread, where the adapter and swipe layout calls are made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTip(HxTipMessageHolder holder)
    {
        loadMsgTypes(false);
    }

    /**
     * Every call shows the loading indicator first. With a known location the string is
     * "longitude,latitude", for example "116.4,39.9". With none, the indicator is dismissed at
     * once and the request is still sent with an empty string.
     */
    private void loadMsgTypes(boolean hideLoading)
    {
        showLoading();
        StringBuffer loc = new StringBuffer();
        if (app.getDriverLocation() != null)
        {
            loc.append(app.getDriverLocation().longitude).append(",").append(app.getDriverLocation().latitude);
        } else
        {
            dismissLoading();
        }
        driverService.getMsgType(loc.toString(), new ServerModelObserver<MsgType>()
        {
            @Override
            public void onSuccess(MsgType msgType)
            {
                // A null type list keeps the current rows. Every outcome stops both swipe
                // indicators and dismisses loading.
                if (msgType.getType_list() != null)
                {
                    msgTypeAdapter.refreshData(msgType.getType_list());
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                dismissLoading();
            }

            @Override
            protected void onServerError(int code, String errorMsg)
            {
                super.onServerError(code, errorMsg);
                dismissLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            protected void onRequestError(Throwable error)
            {
                super.onRequestError(error);
                dismissLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }



}
