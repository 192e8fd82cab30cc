/*
 * Shows a paged list of one category of messages, chosen by the "msgType" intent extra, with
 * pull-to-refresh, load-more and per-item delete. initView picks an adapter for the type, hooks up
 * its delete callback and starts the first load. Refresh and load-more both go through loadData,
 * which shares pageIndex with the callbacks that advance it. Activity messages are fetched by
 * current location through a separate ad call; all other types use a paged message-list call of 15
 * items. For voice messages, playback is paused in onPause and the player released in onDestroy.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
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
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.UserUtils;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.x.m.r.db.MessageItem;
import com.x.m.r.db.PagedAdapter;
import com.x.m.r.ds.ApiFunction;

public class MessageActivity extends BaseOrderActivity {

    DriverInterfaceImplServiec driverInterface = new DriverInterfaceImplServiec();
    /**
     * Shared by loading, paging flags and deletion; every branch in initView sets it before the
     * first load.
     */
    private PagedAdapter adapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Next page to request, starting at 1; refresh resets it to 1, and only a successful non-null
     * page advances it, so a failed load retries the same page.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("消息列表");
        initToolbar();
        initStatusBar();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The extra set by start(); a missing or unrecognised value falls through to the
        // MessageAdapter branch at the end.
        final String msgType = getIntent().getStringExtra("msgType");

        //语音消息适配器
        if ("sys_audio_msg".equals(msgType)) {
            // The voice list receives the activity's voicePlayer for playback.
            adapter = new VoiceListAdapter(this, voicePlayer);

            bindDeleteListener(msgType);

            // Each branch casts the PagedAdapter back to its concrete type before handing it to
            // the RecyclerView.
            swipeTarget.setAdapter((VoiceListAdapter) adapter);
        } else if ("ad_msg".equals(msgType)) {
            adapter = new ActvityAdapter(this);

            bindDeleteListener(msgType);

            swipeTarget.setAdapter((ActvityAdapter) adapter);
        } else if ("sys_txt_msg".equals(msgType)) {//系统文本消息
            adapter = new WarmTipAdapter(this);
            bindDeleteListener(msgType);

            swipeTarget.setAdapter((WarmTipAdapter) adapter);
        } else if ("violation_msg".equals(msgType)) {//违章消息
            adapter = new MessageAdapter(this);
            bindDeleteListener(msgType);

            swipeTarget.setAdapter((MessageAdapter) adapter);
        } else if ("order_msg".equals(msgType)) {// 订单消息
            adapter = new MessageAdapter(this);
            bindDeleteListener(msgType);

            swipeTarget.setAdapter((MessageAdapter) adapter);
        } else if ("sys_txttoaudio_msg".equals(msgType)) {//系统文本转为语音消息
            adapter = new MessageAdapter(this);
            bindDeleteListener(msgType);

            swipeTarget.setAdapter((MessageAdapter) adapter);
        } else {
            adapter = new MessageAdapter(this);
            bindDeleteListener(msgType);

            swipeTarget.setAdapter((MessageAdapter) adapter);
        }
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and turns load-more back on before the request, so
                // a list that had reached its end can grow again.
                pageIndex = 1;
                adapter.markHasMore();
                // Resets voice playback state before the list is reloaded.
                if (adapter instanceof VoiceListAdapter) {
                    ((VoiceListAdapter) adapter).resetPlayState();
                }
                loadData(msgType);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests whatever pageIndex the last successful load left behind.
                loadData(msgType);
            }
        });
        // First load on entry; pageIndex is still 1, so the result replaces the list.
        loadData(msgType);
    }

    /**
     * msgType: 消息类型：
     * "order_msg"：订单消息;
     * "violation_msg"：违章消息
     * "sys_txt_msg"：系统文本消息
     * "sys_txttoaudio_msg"：系统文本转为语音 消息
     * "sys_audio_msg"：系统语音消息
     * "ad_msg"：活动消息
     */
    private void bindDeleteListener(final String msgType) {
        // The adapter calls apply with the item to delete; apply always returns null, and the list
        // changes only once the server confirms.
        adapter.setOnDeleteListener(new ApiFunction() {
            @Override
            public Object apply(Object o) throws Exception {
                return deleteMessage((MessageItem) o);
            }

            public Void deleteMessage(final MessageItem message) throws Exception {
                String msgId = message.getMsgId();
                // An item without an id is skipped silently, with no request and no toast.
                if (!TextUtils.isEmpty(msgId)) {
                    ResultCallback2<RegistResult> callback = new ResultCallback2<RegistResult>() {
                        @Override
                        public void onSuccess(RegistResult result) {
                            // Removal waits for success, so a failed delete leaves the item in the
                            // list.
                            adapter.removeItem(message);
                            ToastUtil.show(MessageActivity.this, "删除成功");
                        }

                        @Override
                        protected void onError(int errorCode, String errorMsg) {
                            super.onError(errorCode, errorMsg);
                            LogUtil.debug("-----errorMsg is " + errorMsg);
                            ToastUtil.show(MessageActivity.this, "删除失败");
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            super.onFailure(throwable);
                            ToastUtil.show(MessageActivity.this, "删除失败");
                        }
                    };
                    // Activity messages have their own delete call; other types send the item's
                    // own message type, not the screen's msgType.
                    if ("ad_msg".equals(msgType)) {
                        driverInterface.delMsgAd(msgId, "id", callback);
                    } else {
                        driverInterface.delMsg(msgId, message.getMsgType(), "id", callback);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Entry point for callers; msgType should be one of the values listed above
     * bindDeleteListener.
     */
    public static void start(Context context, String msgType) {
        Intent starter = new Intent(context, MessageActivity.class);
        starter.putExtra("msgType", msgType);
        context.startActivity(starter);
    }

    private void loadData(final String msgType) {
        // Every path below ends in hideLoading, including the early exit when there is no
        // location.
        showLoading();
        if ("ad_msg".equals(msgType)) {//活动消息需要多传location
            // Without a current position the ad request is never sent; only the indicators are
            // stopped.
            MapLocation currentPoint = app.getCurrentPoint();
            if (currentPoint != null) {
                // Builds "longitude,latitude", e.g. 120.1 and 30.2 give "120.1,30.2".
                String location = new StringBuffer().append(currentPoint.longitude).append(",").append(currentPoint.latitude).toString();
                String adCode = currentPoint.adCode;
                // This request carries no pageIndex; here pageIndex only decides whether the list
                // is replaced or appended.
                driverInterface.getAd(UserUtils.getUserToken(this), "5", location, adCode, new ResultCallback2<Ad>() {
                    @Override
                    public void onSuccess(Ad result) {
                        if (result.getList() != null) {
                            // Fewer than 15 items marks the end: 15 rows keep load-more on, while
                            // 7 rows turn it off.
                            if (result.getList().size() < 15) {
                                adapter.markNoMore();
                            } else {
                                adapter.markHasMore();
                            }
                            // Page 1 replaces the list and ends the refresh spinner; later pages
                            // append and end the load-more spinner.
                            if (pageIndex == 1) {
                                adapter.setData(result.getList());
                                swipeToLoadLayout.setRefreshing(false);
                            } else {
                                adapter.addData(result.getList());
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            pageIndex++;
                        } else {
                            // A null list stops both spinners and leaves pageIndex and the
                            // has-more flag unchanged.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        hideLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        hideLoading();
                    }
                });
            } else {
                hideLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        } else {
            // The page size of 15 matches the 15 used below to detect the last page. For example,
            // page 1 returns 15 rows, which are set, has-more stays on and pageIndex becomes 2.
            // Page 2 then returns 7 rows, which are appended, has-more turns off and pageIndex
            // becomes 3.
            driverInterface.getMessageList(pageIndex, 15, msgType, new ResultCallback2<MsgDetailList>() {
                @Override
                public void onSuccess(MsgDetailList result) {
                    // Logs the whole response as JSON on every success.
                    LogUtil.info("----> MsgDetailList " + JsonUtils.toJson(result));
                    if (result.getList() != null) {
                        if (result.getList().size() < 15) {
                            adapter.markNoMore();
                        } else {
                            adapter.markHasMore();
                        }
                        if (pageIndex == 1) {
                            adapter.setData(result.getList());
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            adapter.addData(result.getList());
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        pageIndex++;
                    } else {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    hideLoading();
                }

                @Override
                protected void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    // Both spinners are stopped because the failed request may have come from
                    // either refresh or load-more.
                    hideLoading();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                @Override
                protected void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses voice playback when the screen leaves the foreground.
        if (adapter instanceof VoiceListAdapter) {
            ((VoiceListAdapter) adapter).pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice player after the base teardown.
        if (adapter instanceof VoiceListAdapter) {
            ((VoiceListAdapter) adapter).releasePlayer();
        }
    }
}
