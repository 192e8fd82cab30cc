/*
 * Shows a paged list of past scores for either one car or one driver, chosen by the "type" extra
 * of the launching intent. handleIntent reads the mode and ids and starts loadScores, which picks
 * the service call and feeds each page into the adapter. pageIndex is shared state:
 * pull-to-refresh and a new intent reset it to 1, and it advances only after a successful,
 * non-empty page. loadScores needs serviceProvider and fleetId, which initListeners sets just
 * before it calls handleIntent. Tapping a row opens a detection screen for the tapped item's id.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.app.constant.AppKeys;
import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.adapters.CarScoreAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.CarScore;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.InsetDividerDecoration;
import com.velvilin.utils.LogUtils;

/**
 * 车辆/驾驶员历史评分
 */
public class CarScoreActivity extends BaseToolbarActivity {
    private CarScoreAdapter scoreAdapter;
    private CarManagerInterfaceImplServieProvider serviceProvider;
    private int fleetId;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    private int pageIndex = 1;
    private int queryType;//1车辆历史评分；否则驾驶员历史评分
    private int carId;
    private int driverId;

    /**
     * The adapter is cleared at once, so the old car's or driver's scores are gone before the new
     * request returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pageIndex = 1;
        scoreAdapter.clearData();
        handleIntent(intent);
        LogUtils.logDebug("----onNewIntent ");
    }

    /**
     * The page requested is the current pageIndex. For example, after a refresh returns rows,
     * pageIndex becomes 2, so the next load-more asks for page 2 and appends it.
     */
    private void loadScores() {
        showLoading();
        (queryType == 1
                ? serviceProvider.getCarScore(carId, fleetId, pageIndex)//车辆
                : serviceProvider.getDriverInfoList(driverId, fleetId, pageIndex))
                .subscribe(new ResponseSubscriber<CarManagerModel<CarScore>>() {
            @Override
            public void onNext(CarManagerModel<CarScore> carScoreCarManagerModel) {
                super.onNext(carScoreCarManagerModel);
                dismissLoading();
                if (carScoreCarManagerModel.isSuccess() && carScoreCarManagerModel.data.getData().getData() != null
                        && carScoreCarManagerModel.data.getData().getData().size() > 0) {
                    // Page 1 goes through refreshData and stops the pull-to-refresh spinner. Later
                    // pages go through addDataList and stop the load-more spinner.
                    if (pageIndex == 1) {
                        scoreAdapter.refreshData(carScoreCarManagerModel.data.getData().getData());
                        swipeToLoadLayout.setRefreshing(false);

                    } else {
                        scoreAdapter.addDataList(carScoreCarManagerModel.data.getData().getData());
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    pageIndex = pageIndex + 1;

                } else {
                    // An empty or failed response leaves pageIndex as it was, so the next
                    // load-more asks for the same page again.
                    if (pageIndex == 1) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    // The adapter footer is shown and the list redrawn, and the server's message
                    // is shown as a toast.
                    scoreAdapter.showFooter();
                    scoreAdapter.notifyDataSetChanged();
                    ToastUtil.showColoredToast(carScoreCarManagerModel.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                // Only the spinner for the current page is stopped, and pageIndex is not advanced,
                // so the request can be retried.
                if (pageIndex == 1) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                ToastUtil.showColoredToast("网络错误，请稍后再试");
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setTitle("历史评分");
        showBackButton();
        hideRightViews();
        // The fleet id is read once here. It is passed to every score request and to both detail
        // screens.
        fleetId = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
        serviceProvider = new CarManagerInterfaceImplServieProvider();
        handleIntent(getIntent());
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.logDebug("----initView");
        scoreAdapter = new CarScoreAdapter(this);
        scoreAdapter.setClickListener(new Function<CarScore.Score, Void>() {
            @Override
            public Void apply(CarScore.Score score) throws Exception {
                // In car mode, the tapped score's id is sent as "car_no", and "getNewest" is
                // false.
                if (queryType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("car_no", score.getId());
                    bundle.putInt("fid", fleetId);
                    bundle.putBoolean("getNewest", false);
                    openActivity(CarScoreActivity.this, CarDetectionActivity.class, bundle);

                } else {//驾驶员历史评分
                    // In driver mode, a tap opens the detail screen only when the activity's
                    // intent carries "driverNo".
                    if (getIntent() != null && getIntent().hasExtra("driverNo")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("driverNo", score.getId());
                        bundle.putInt("fid", fleetId);
                        bundle.putBoolean("getNewest", false);
                        openActivity(CarScoreActivity.this, DriverDetectionActivity.class, bundle);
                    }
                }
                // The Function<…, Void> signature requires a return value, so null is returned.
                return null;
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response go through refreshData, which replaces the
                // list.
                pageIndex = 1;
                loadScores();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses the current pageIndex, which was already advanced past the last
                // non-empty page.
                loadScores();
            }
        });
        // Divider thickness and inset are given in dp and converted to pixels for the screen's
        // density.
        InsetDividerDecoration itemDecoration = new InsetDividerDecoration(this, DensityUtils.dpToPixels(this, 0.5f));
        itemDecoration.setInset(DensityUtils.dpToPixels(this, 16f));
        swipeTarget.addItemDecoration(itemDecoration);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(scoreAdapter);
    }

    private void handleIntent(Intent intent) {
        // A missing "type" defaults to -1. Since only 1 selects car mode, that default means
        // driver mode.
        queryType = intent.getIntExtra("type", -1);
        // carId and driverId are only overwritten when their extras are present; otherwise they
        // keep their earlier values.
        if (intent != null && intent.hasExtra("carNo")) {
            carId = intent.getIntExtra("carNo", 0);
        }
        if (intent != null && intent.hasExtra("driverNo")) {
            driverId = intent.getIntExtra("driverNo", 0);
        }
        // Each handled intent starts a load right away at the current pageIndex.
        loadScores();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_score;
    }


}
