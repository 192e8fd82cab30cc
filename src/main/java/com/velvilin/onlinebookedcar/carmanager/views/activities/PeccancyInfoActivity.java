/*
 * Lists records for the car licence passed in the intent, split into an unhandled tab and a
 * handled tab, with paging, row actions and a detail screen. Every list change goes through
 * loadPeccancyList, which resets or advances the page counter and then replaces or appends the
 * adapter data. onStart, the tab clicks, pull-to-refresh and load-more all call it. The adapter
 * calls onHandle to mark a row handled, the swipe menu calls removePeccancy to delete one, and
 * plain row clicks open PeccancyInfoDetail. All requests share handleState, page, userId and
 * companyId, so the ids must be read in initListeners before onStart loads.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hyphenate.util.NetUtils;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.carmanager.adapters.PeccancyInfoAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyHandleEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyInfoEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyRemoveEntitty;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServiceTemporaryProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.app.constant.AppKeys;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class PeccancyInfoActivity extends BaseOrderActivity implements
        OnRefreshListener, OnLoadMoreListener,
        SwipeMenuCreator, SwipeMenuItemClickListener,
        PeccancyInfoAdapter.OnHandleListener, SwipeItemClickListener {

    @BindView(R.id.iv_peccancy_unhandle)
    ImageView mIvPeccancyUnhandle;
    @BindView(R.id.tv_peccancy_unhandle)
    TextView mTvPeccancyUnhandle;
    @BindView(R.id.tv_peccancy_unhandle_count)
    TextView mTvPeccancyUnhandleCount;
    @BindView(R.id.ll_peccancy_unhandle)
    LinearLayout mLlPeccancyUnhandle;
    @BindView(R.id.iv_peccancy_handle)
    ImageView mIvPeccancyHandle;
    @BindView(R.id.tv_peccancy_handle)
    TextView mTvPeccancyHandle;
    @BindView(R.id.ll_peccancy_handle)
    LinearLayout mLlPeccancyHandle;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.swipe_to_load_Layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout mNoData;
    @BindView(R.id.ll_no_net)
    LinearLayout mNoNet;

    /**
     * Every request on this screen goes through this one provider instance.
     */
    private CarManagerInterfaceImplServiceTemporaryProvider serviceProvider = new CarManagerInterfaceImplServiceTemporaryProvider();
    private PeccancyInfoAdapter adapter;
    /**
     * One-based page of the current tab. A refresh resets it to 1, load-more increments it, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Sent as the filter in every list request and forwarded to the detail screen. onClick keeps
     * it in step with the adapter's handle type.
     */
    private int handleState = 0; // 0:未处理 1:已处理
    /**
     * Read from the intent extra "car_lincense", so a caller has to use exactly that key or this
     * stays null.
     */
    private String carLicense;
    private int userId;
    private int companyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_peccancy_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("\u8fdd\u7ae0\u6570\u636e");
        this.showBackButton();
        hideRightViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new PeccancyInfoAdapter(context);
        // The screen starts on the unhandled tab. Type 21 pairs with handleState 0 and type 22
        // with handleState 1.
        adapter.setHandleType(21);
        adapter.setOnHandleListener(this);
        // With no off-screen view cache, a row that scrolls back into view goes through the
        // adapter's bind step again.
        mRecyclerView.setItemViewCacheSize(0);
        // This activity acts as the row click handler, the swipe menu creator and the menu item
        // click handler.
        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setSwipeMenuCreator(this);
        mRecyclerView.setSwipeMenuItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        carLicense = getIntent().getStringExtra("car_lincense");
        // parseInt throws NumberFormatException unless the driver id is a decimal integer. The
        // parsed value is then sent as companyId.
        companyId = Integer.parseInt(AppApplication.getInstance().getDriverId());
        // Read from preferences under the car-manager key and sent as userId in each request.
        userId = PreferenceUtils.getInt(this, AppKeys.KEY_CAR_MANAGER_FID);
    }

    @OnClick({R.id.ll_peccancy_unhandle, R.id.ll_peccancy_handle})
    public void onClick(View view) {
        // Each tab swaps the highlight colour and icon, and the count badge shows only on the
        // unhandled tab. It then updates the adapter type and handleState and reloads from page 1.
        switch (view.getId()) {
            case R.id.ll_peccancy_unhandle:
                mTvPeccancyHandle.setTextColor(Color.parseColor("#ffffff"));
                mIvPeccancyHandle.setVisibility(View.GONE);
                mIvPeccancyUnhandle.setVisibility(View.VISIBLE);
                mTvPeccancyUnhandleCount.setVisibility(View.VISIBLE);
                mTvPeccancyUnhandle.setTextColor(Color.parseColor("#ffab27"));
                adapter.setHandleType(21);
                handleState = 0;
                loadPeccancyList(true);
                break;
            case R.id.ll_peccancy_handle:
                mIvPeccancyUnhandle.setVisibility(View.GONE);
                mTvPeccancyUnhandleCount.setVisibility(View.GONE);
                mTvPeccancyUnhandle.setTextColor(Color.parseColor("#ffffff"));
                mTvPeccancyHandle.setTextColor(Color.parseColor("#ffab27"));
                mIvPeccancyHandle.setVisibility(View.VISIBLE);
                adapter.setHandleType(22);
                handleState = 1;
                loadPeccancyList(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadPeccancyList(true);
        // The refresh indicator is cleared right after the request starts, and showLoading covers
        // the wait.
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the current tab from page 1 each time the screen becomes visible, including on
        // return from the detail screen.
        loadPeccancyList(true);
    }

    /**
     * 删除已处理的违章信息
     */
    public void removePeccancy(int position) {
        // The position is taken now, but the row is removed at that index only when the server
        // answers. list.get(position) throws if the position is out of range.
        List<PeccancyInfoEntity.ListEntity> list = adapter.getData();
        showLoading();
        serviceProvider.removeHandledPeccancyInfo(userId, companyId, list.get(position).id,
                new ResponseSubscriber<CarManagerModel<PeccancyRemoveEntitty>>() {
                    @Override
                    public void onNext(CarManagerModel<PeccancyRemoveEntitty> peccancyRemoveEntittyCarManagerModel) {
                        super.onNext(peccancyRemoveEntittyCarManagerModel);
                        dismissLoading();
                        if (peccancyRemoveEntittyCarManagerModel.isSuccess()) {
                            // Removes the row from the list returned by getData and tells the
                            // adapter about that single removal. No reload follows.
                            list.remove(position);
                            adapter.notifyItemRemoved(position);
                            ToastUtil.showColoredToast("\u5220\u9664\u6210\u529f");
                        } else {
                            ToastUtil.showColoredToast("\u5220\u9664\u5931\u8d25");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ToastUtil.showColoredToast("\u7f51\u7edc\u9519\u8bef");
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadPeccancyList(false);
        // As in onRefresh, the indicator is cleared while the request is still in flight.
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 创建侧滑菜单
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // The third argument is the row's view type: only handled rows (type 11) get a delete item.
        if (position == 11) {
            // Only the right-hand menu gets an item, so rows with a menu open one way only.
            SwipeMenuItem remarkItem = new SwipeMenuItem(this);
            remarkItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(300)
                    .setBackgroundColor(Color.RED)
                    .setText("\u5220\u9664")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16);
            rightMenu.addMenuItem(remarkItem);
        }
    }

    /**
     * 侧滑菜单的点击事件
     */
    @Override
    public void onItemClick(SwipeMenuBridge lifeMenuItemClickListener) {
        // The menu has just this one delete item, so any tap on it deletes without checking which
        // item was tapped. The menu closes first because its row is about to go.
        lifeMenuItemClickListener.closeMenu();
        int position = lifeMenuItemClickListener.getAdapterPosition();
        removePeccancy(position);
    }

    /**
     * 对违章信息进行处理
     */
    @Override
    public void onHandle(final int id, int position) {
        // The server is asked to handle the record by id, and on success the row at position is
        // passed to the adapter.
        final List<PeccancyInfoEntity.ListEntity> list = adapter.getData();
        showLoading();
        serviceProvider.handlePeccancyInfo(userId, id, companyId,
                new ResponseSubscriber<CarManagerModel<PeccancyHandleEntity>>() {

                    @Override
                    public void onNext(CarManagerModel<PeccancyHandleEntity> peccancyHandleEntityCarManagerModel) {
                        super.onNext(peccancyHandleEntityCarManagerModel);
                        dismissLoading();
                        if (peccancyHandleEntityCarManagerModel.isSuccess()) {
                            adapter.onItemHandled(list.get(position));
                            // The badge takes the unhandled count returned by the server. For
                            // example, handling one of four unhandled rows might return 3.
                            mTvPeccancyUnhandleCount.setText(String.valueOf(peccancyHandleEntityCarManagerModel.data.count));
                            ToastUtil.showColoredToast("\u5904\u7406\u6210\u529f");
                        } else {
                            ToastUtil.showColoredToast("\u5904\u7406\u5931\u8d25");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ToastUtil.showColoredToast("\u7f51\u7edc\u9519\u8bef");
                    }
                });
    }


    /**
     * 查询违章信息列表的接口
     */
    private void loadPeccancyList(final boolean refresh) {
        // Example: the first load uses page 1 and two load-mores use 2 and 3. If the third request
        // errors, page goes back to 2, so the next load-more asks for 3 again. A refresh always
        // sets it to 1.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        showLoading();
        serviceProvider.getPeccancyList(carLicense, userId, companyId, handleState, page,
                new ResponseSubscriber<CarManagerModel<PeccancyInfoEntity>>() {

                    @Override
                    public void onNext(CarManagerModel<PeccancyInfoEntity> peccancyInfoEntityCarManagerModel) {
                        super.onNext(peccancyInfoEntityCarManagerModel);
                        dismissLoading();
                        if (peccancyInfoEntityCarManagerModel.isSuccess()) {
                            final List<PeccancyInfoEntity.ListEntity> list = peccancyInfoEntityCarManagerModel.data.list;
                            // Every successful load updates the badge with the server's total, on
                            // either tab.
                            mTvPeccancyUnhandleCount.setText(peccancyInfoEntityCarManagerModel.data.total + "");
                            if (refresh) {
                                // On refresh the checks run in order: an empty list shows the
                                // no-data panel, then a missing network shows the no-network
                                // panel. Only otherwise are the adapter's rows replaced.
                                if (list.size() == 0) {
                                    mNoData.setVisibility(View.VISIBLE);
                                    mNoNet.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else if (!NetUtils.hasNetwork(context)) {
                                    mNoNet.setVisibility(View.VISIBLE);
                                    mNoData.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNoData.setVisibility(View.GONE);
                                    mNoNet.setVisibility(View.GONE);
                                    adapter.setData(list);
                                }
                            } else {
                                // On load-more an empty page only shows a toast, and a non-empty
                                // page is appended after the existing rows.
                                if (list.size() == 0) {
                                    ToastUtil.showColoredToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                                } else {
                                    Log.e("xxx", list.size() + "--" + page);
                                    adapter.addData(list);
                                }
                            }
                        } else {
                            // A failure reported by the server shows the message from the
                            // response.
                            ToastUtil.showColoredToast(peccancyInfoEntityCarManagerModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        // Only a failed load-more rolls back the page counter, because a refresh
                        // is already at 1.
                        if (!refresh) {
                            page--;
                        }
                        ToastUtil.showColoredToast("\u7f51\u7edc\u9519\u8bef");
                    }
                });
    }

    /**
     * 跳转到违章信息详情的界面
     */
    @Override
    public void onItemClick(View item, int position) {
        Intent intent = new Intent(this, PeccancyInfoDetail.class);
        List<PeccancyInfoEntity.ListEntity> list = adapter.getData();
        // The size check covers an empty list only. The row id goes out as extra "id" and the
        // current tab state as "isHandle".
        if (list.size() > 0) {
            intent.putExtra("id", list.get(position).id);
            intent.putExtra("isHandle", handleState);
            startActivity(intent);
        }
    }
}
