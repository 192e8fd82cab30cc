/*
 * Shows one category of driver messages as a paged, pull-to-refresh list chosen by the "msgType"
 * extra that start() puts in the Intent. initViews picks an adapter for that type, gives it a
 * per-row delete action, wires the refresh and load-more gestures and makes the first loadData
 * call. loadData fetches either ads near the driver's position or a page of 15 messages. pageIndex
 * is shared by the refresh listener and both response paths, and it decides whether a reply
 * replaces the list or is appended to it. Voice lists have their playback stopped or paused on
 * refresh, pause and destroy.
 */
package com.velvilin.onlinebookedcar.views.activities.setting.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.ActvityAdapter;
import com.velvilin.onlinebookedcar.adapters.MessageAdapter;
import com.velvilin.onlinebookedcar.adapters.VoiceListAdapter;
import com.velvilin.onlinebookedcar.adapters.WarmTipAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.MsgDetailList;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DeviceIdUtil;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import io.reactivex.functions.Function;
import com.common.message.list.item.MessageItem;
import com.x.m.r.adapter.PagedAdapter;

/**
 * 文件描述：消息列表页
 */
public class MessageActivity extends BaseOrderActivity
{
    /**
     * One service instance serves both the list fetches and the delete requests from this screen;
     * each call takes a ServerModelObserver that receives the result.
     */
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Typed as the common PagedAdapter so the loading and deleting code works for every message
     * type; instanceof checks recover the voice adapter where playback must be controlled.
     * Assigned in initViews and read by all later callbacks.
     */
    private PagedAdapter adapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds swipeTarget and swipeToLoadLayout through MessageActivity_ViewBinding; both fields
        // stay null until this runs.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Of the adapters chosen in initViews, only the voice adapter is given playback calls
        // here.
        if (adapter instanceof VoiceListAdapter)
        {
            ((VoiceListAdapter) adapter).pausePlayback();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops whatever clip is playing when the screen leaves the foreground.
        if (adapter instanceof VoiceListAdapter)
        {
            ((VoiceListAdapter) adapter).stopCurrentPlayback();
        }
    }


    @Override
    protected void initViews()
    {
        super.initViews();
        setTitle("消息列表");
        showBackButton();
        hideRightViews();


        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Final so the refresh, load-more and delete callbacks can capture it. It may be null when
        // the Intent has no extra; the literal-first equals checks below handle that and fall
        // through to the last branch.
        final String msgType = getIntent().getStringExtra("msgType");

        // Chooses the adapter by type: "sys_audio_msg" gets a voice list, "ad_msg" an
        // ActvityAdapter, "sys_txt_msg" a tip list, and any other value, null included, a
        // MessageAdapter. setDeleteAction must follow each assignment because it installs the
        // action on the adapter field.
        if ("sys_audio_msg".equals(msgType))
        {
            adapter = new VoiceListAdapter(this, audioPlayer);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((VoiceListAdapter) adapter));

        } else if ("ad_msg".equals(msgType))
        {
            adapter = new ActvityAdapter(this);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((ActvityAdapter) adapter));
        } else if ("sys_txt_msg".equals(msgType))
        {
            adapter = new WarmTipAdapter(this);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((WarmTipAdapter) adapter));
        } else if ("violation_msg".equals(msgType))
        {
            adapter = new MessageAdapter(this);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((MessageAdapter) adapter));
        } else if ("order_msg".equals(msgType))
        {
            adapter = new MessageAdapter(this);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((MessageAdapter) adapter));
        } else if ("sys_txttoaudio_msg".equals(msgType))
        {
            adapter = new MessageAdapter(this);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((MessageAdapter) adapter));
        } else
        {
            adapter = new MessageAdapter(this);
            setDeleteAction(msgType);
            swipeTarget.setAdapter(((MessageAdapter) adapter));
        }


        // Both gestures are enabled; the refresh listener differs in that it resets pageIndex to 1
        // before loading, so its reply replaces the list instead of being appended.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // After scrolling to page 3, a pull-down sets this back to 1, so loadData calls
                // refreshData on the reply. The footer is hidden until the new page size is known,
                // and a playing voice clip is stopped because the rows are about to be replaced.
                pageIndex = 1;
                adapter.hideFooter();
                if (adapter instanceof VoiceListAdapter)
                {
                    ((VoiceListAdapter) adapter).stopPlayback();
                }
                loadData(msgType);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Uses the current pageIndex, which the last successful load already advanced, so
                // no increment is needed here.
                loadData(msgType);
            }
        });
        // First load, with pageIndex still 1.
        loadData(msgType);
    }

    /**
     * Installs the callback the adapter invokes when the user deletes a row. Which delete call is
     * used depends on the screen's msgType, while the type sent with a normal delete comes from
     * the item itself.
     */
    private void setDeleteAction(final String msgType)
    {
        adapter.setDeleteAction(new Function<MessageItem, Void>()
        {
            @Override
            public Void apply(final MessageItem item) throws Exception
            {
                String msgId = item.getMsgId();
                // Rows without an id cannot be addressed by the request, so the delete is skipped
                // with no request and no toast.
                if (TextUtils.isEmpty(msgId))
                {
                    return null;
                }
                ServerModelObserver<RegistResult> callback = new ServerModelObserver<RegistResult>()
                {
                    @Override
                    protected void onServerError(int code, String errorMsg)
                    {
                        super.onServerError(code, errorMsg);
                        LogUtils.logDebug("-----errorMsg is " + errorMsg);
                        ToastUtils.showToast(MessageActivity.this, "删除失败");
                    }

                    @Override
                    protected void onRequestError(Throwable error)
                    {
                        super.onRequestError(error);
                        ToastUtils.showToast(MessageActivity.this, "删除失败");
                    }

                    @Override
                    public void onSuccess(RegistResult registResult)
                    {
                        // The row is removed locally only after the server confirms, so a failed
                        // request leaves the list unchanged.
                        adapter.removeItem(item);
                        ToastUtils.showToast(MessageActivity.this, "删除成功");
                    }
                };
                // Ads have their own delete call. Both calls pass "id", so a single message is
                // targeted by its id, unlike MsgTypeListActivity, which passes "type" with an
                // empty id.
                if ("ad_msg".equals(msgType))
                {
                    driverService.delMsgAd(msgId, "id", callback);
                } else
                {
                    driverService.delMsg(msgId, item.getMsgType(), "id", callback);
                }
                return null;
            }
        });
    }

    /**
     * Next page to request, starting at 1. Incremented after each successful reply with a non-null
     * list, and reset to 1 only by the refresh listener.
     */
    private int pageIndex = 1;

    private void loadData(final String msgType)
    {
        // Each path below, including the no-location branch and both error callbacks, calls
        // dismissLoading and stops both swipe indicators, so whichever gesture started the load is
        // ended.
        showLoading();
        if ("ad_msg".equals(msgType))
        {
            // Ads are fetched for the driver's position; when no location is known, no request is
            // sent.
            MapLocation location = app.getDriverLocation();
            if (location != null)
            {
                // Joins the coordinates as "longitude,latitude"; for example, 116.4 and 39.9 give
                // "116.4,39.9".
                String loc = new StringBuffer().append(location.longitude)
                        .append(",")
                        .append(location.latitude).toString();
                String citycode = location.adCode;
                // The ad request does not take pageIndex, yet pageIndex still decides below
                // whether the reply replaces the list or is appended.
                driverService.getAd(DeviceIdUtil.getDeviceId2(this), "5", loc, citycode, new ServerModelObserver<Ad>()
                {
                    @Override
                    public void onSuccess(Ad adMsg)
                    {
                        if (adMsg.getList() != null)
                        {
                            // A reply shorter than 15 shows the footer and a full one hides it;
                            // for example, 9 items show it and 15 hide it.
                            if (adMsg.getList().size() < 15)
                            {
                                adapter.showFooter();
                            } else
                            {
                                adapter.hideFooter();
                            }
                            // Page one replaces the rows and ends the refresh spinner; later pages
                            // are appended and end the load-more spinner.
                            if (pageIndex == 1)
                            {
                                adapter.refreshData(adMsg.getList());
                                swipeToLoadLayout.setRefreshing(false);
                            } else
                            {
                                adapter.appendAll(adMsg.getList());
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            pageIndex++;
                        } else
                        {
                            // A null list changes no rows and leaves pageIndex as it was, so the
                            // next gesture asks for the same page again.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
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
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        dismissLoading();
                    }
                });
            } else
            {
                dismissLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

        } else
        {
            // Requests page pageIndex with 15 items per page for this type; the same 15 is the
            // threshold that decides the footer below.
            driverService.getMessageList(pageIndex, 15, msgType, new ServerModelObserver<MsgDetailList>()
            {
                @Override
                public void onSuccess(MsgDetailList msgDetailList)
                {
                    // Logs the whole reply as JSON, at error level, on every success.
                    LogUtils.logError("----> MsgDetailList " + JsonUtils.toJson(msgDetailList));
                    if (msgDetailList.getList() != null)
                    {
                        if (msgDetailList.getList().size() < 15)
                        {
                            adapter.showFooter();
                        } else
                        {
                            adapter.hideFooter();
                        }
                        if (pageIndex == 1)
                        {
                            adapter.refreshData(msgDetailList.getList());
                            swipeToLoadLayout.setRefreshing(false);
                        } else
                        {
                            adapter.appendAll(msgDetailList.getList());
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        pageIndex++;
                    } else
                    {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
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
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    dismissLoading();
                }
            });
        }
    }


    /**
     * Opens the list for one message type; the extra key must match the "msgType" key that
     * initViews reads.
     */
    public static void start(Context context, String msgType)
    {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("msgType", msgType);
        context.startActivity(intent);
    }
}
