/*
 * Shows a driver's score report: it reads the driver, fleet and car ids from the launching intent,
 * requests either the newest or a historical score detail, and pulls down the refresh header to
 * show a loading state. The response is combined with a three-second timer, so loading lasts at
 * least that long. A main-thread subscriber then fills the list, name, score and check time, and
 * swaps the detection panel for the result panel. The header's callbacks read the stored response
 * to set the subtitle, and on reset they put the panel back to its starting state. A status event
 * with value 1 starts another pull-down.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.DriverDetectAdapter;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.data.CstTopTitleInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.CstPlatformMyPtrHeadLayout;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.MyPtrLayout;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.PtrUtils;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.PtrHandler;
import com.velvilin.onlinebookedcar.data.entity.DriverDetectResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.x.m.r.detection.StatusEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverDetectionActivity extends BaseToolbarActivity {

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.refresh)
    CstPlatformMyPtrHeadLayout mRefreshView;
    @BindView(R.id.detection_recycleview)
    RecyclerView mDetectionRecycleView;
    @BindView(R.id.car_detection)
    ViewGroup mDetectionLayout;
    @BindView(R.id.car_result)
    ViewGroup mResultLayout;

    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.normal_time)
    TextView tvCheckTime;
    @BindView(R.id.error_layout)
    LinearLayout errorLinearLayout;

    /**
     * Header colour state; it starts as NONE and resetDetection puts it back to NONE.
     */
    private CstTopTitleInfo.ColorStatus colorStatus = CstTopTitleInfo.ColorStatus.NONE;
    private DriverDetectAdapter adapter;

    private Handler handler = new Handler();
    private int maxScore = 100;

    private String goodLabel = "良好";

    private int duration = 600;
    private int detectIndex;

    /**
     * Formats with one decimal and at least one integer digit, e.g. 3 gives "3.0" and 87.26 gives
     * "87.3".
     */
    private DecimalFormat scoreFormat = new DecimalFormat("#####0.0");
    /**
     * Last response from the combined request, null until one arrives; written in the combiner and
     * read by onNext and by the header's onRefreshComplete.
     */
    private CarManagerModel<DriverDetectResult> detectResult;

    /**
     * Ids read in handleIntent; each is -1 when its extra is absent.
     */
    private int driverNo;
    private int fleetId;
    private int carNo;

    private CarManagerInterfaceImplServieProvider carManagerProvider = new CarManagerInterfaceImplServieProvider();

    /**
     * Subscription to the combined request, kept so onDestroy can dispose it.
     */
    private Disposable detectDisposable;

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            resetDetectIndexNoop();
            handler.removeCallbacks(finishRunnable);
            playResultAnimation();
        }
    };

    private void updateSubtitle() {
        if (this.colorStatus == CstTopTitleInfo.ColorStatus.NORMAL) {
            mRefreshView.setSubtitle(getString(R.string.cst_platform_detect_normal_change_subtitle));
        } else if (this.colorStatus == CstTopTitleInfo.ColorStatus.ERROR) {
            mRefreshView.setSubtitle(getString(R.string.cst_platform_detect_deal_change_subtitle));
        } else if (this.colorStatus == CstTopTitleInfo.ColorStatus.WARN) {
            mRefreshView.setSubtitle(getString(R.string.cst_platform_detect_notice_change_subtitle));
        } else if (this.colorStatus == CstTopTitleInfo.ColorStatus.NODATA) {
        }
    }

    /**
     * Ends the header refresh, then chains two animations: the detection panel plays its exit
     * animation, and only when that ends does the result panel start its enter animation. Called
     * from onError, from the failure branch of onNext, and from the success branch when data is
     * present.
     */
    private void playResultAnimation() {
        mRefreshView.refreshComplete();
        final Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.cst_platform_detection_bottom_enter);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The result panel stays INVISIBLE, as showDetectionLayout leaves it, until this
                // point, so it cannot appear before the exit animation has ended.
                mResultLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.cst_platform_detection_top_exit);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mResultLayout.startAnimation(enterAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDetectionLayout.startAnimation(exitAnimation);
    }

    /**
     * Shows the detection panel and resets the header colour to NONE; used at setup and from the
     * header's onReset.
     */
    private void resetDetection() {
        mDetectionLayout.setVisibility(View.VISIBLE);
        this.colorStatus = CstTopTitleInfo.ColorStatus.NONE;
        showColorStatus(this.colorStatus);
    }

    private void showDetectionLayout() {
        mDetectionLayout.setVisibility(View.VISIBLE);
        mResultLayout.setVisibility(View.INVISIBLE);
    }

    private void resetDetectIndex() {
        detectIndex = 0;
    }

    /**
     * Puts the panel into its starting state before reading the intent, which also starts the
     * request, then installs the pull-to-refresh callbacks.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        resetDetection();
        handleIntent(getIntent());

        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(MyPtrLayout frame, View content, View header) {
                return PtrUtils.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(MyPtrLayout frame) {
            }

            @Override
            public void onRefreshComplete(MyPtrLayout frame) {
                // Each link is checked because the response, its data or its info can be null; any
                // null, including a request that has not returned yet, gives the fixed failure
                // subtitle instead of the server comment.
                if (detectResult != null && detectResult.data != null && detectResult.data.getInfo() != null) {
                    mRefreshView.setSubtitle(detectResult.data.getInfo().getComment());
                } else {
                    mRefreshView.setSubtitle("检测失败");
                }
            }

            @Override
            public void onRefreshPrepare(MyPtrLayout frame) {

            }

            @Override
            public void onReset(MyPtrLayout frame) {
                // Runs when the header returns to rest: brings back the detection panel and hides
                // the result panel, clears the colour and index, and shows a zero placeholder
                // score.
                showDetectionLayout();
                //重置检测
                resetDetection();
                resetDetectIndex();
                mRefreshView.showScore(10,0f, "没有数据");
            }
        });

    }

    /**
     * Delivered on the main thread because it touches the header view; only a status of 1 starts a
     * pull-down, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(StatusEvent event) {
        if (event.getStatus() == 1) {
            mRefreshView.autoRefresh(false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from updating views after the activity is gone; the null
        // check covers destruction before subscription.
        if (detectDisposable != null) {
            detectDisposable.dispose();
        }
        carManagerProvider.release();
    }

    /**
     * Sets the title and toolbar buttons, attaches a vertical list backed by DriverDetectAdapter,
     * and makes the right-hand text open the history score screen.
     */
    @Override
    protected void initViews() {
        super.initViews();
        this.setTitle("驾驶员评分报告");
        LogUtils.logDebug("------intView 111");
        showBackButton();
        showRightText();
        mRefreshView.setReDetectBtnVisibility(View.GONE);
        mDetectionRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DriverDetectAdapter(this);
        mDetectionRecycleView.setAdapter(adapter);

        tvRight.setText("历史评分");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the driverNo read from the intent, -1 if none was given, with type 2.
                Intent intent = new Intent(DriverDetectionActivity.this, CarScoreActivity.class);
                intent.putExtra("driverNo", driverNo);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }


    /**
     * Reads the ids, picks the newest or history request, and subscribes to it combined with the
     * minimum-loading timer.
     */
    private void handleIntent(Intent intent) {
        driverNo = intent.getIntExtra("driverNo", -1);
        fleetId = intent.getIntExtra("fid", -1);
        carNo = intent.getIntExtra("car_no", -1);
        // Defaults to true, so an intent without this extra requests the newest detail.
        boolean getNewest = intent.getBooleanExtra("getNewest", true);
        LogUtils.logDebug("-----getNewest is " + getNewest);
        errorLinearLayout.setVisibility(View.GONE);
        Observable<CarManagerModel<DriverDetectResult>> requestNet;

        if (getNewest) {
            requestNet = carManagerProvider.getDriverScoreNewestDetail(driverNo, carNo, fleetId);
        } else {
            // History mode hides the toolbar's right views, so the history button is not offered,
            // and queries by driver and fleet only.
            hideRightViews();
            requestNet = carManagerProvider.getDriverScoreHistoryDetail(driverNo, fleetId);
        }


        // Emits 1 once, after a 3 second delay
        Observable<Long> showLoading = Observable.intervalRange(1, 1, 3, 0, TimeUnit.SECONDS);

        // The result is handled only once both the delay and the request have emitted
        Observable.combineLatest(showLoading, requestNet, new BiFunction<Long, CarManagerModel<DriverDetectResult>, Boolean>() {
            // Runs before observeOn, on whichever source emitted last; it stores the response and
            // returns true only when the timer value is 1 and a response exists. Example: a
            // response at 1 s is held until the timer fires at 3 s, while a response at 5 s passes
            // at once because the timer has already emitted.
            @Override
            public Boolean apply(Long aLong, CarManagerModel<DriverDetectResult> driverDetectResult) throws Exception {
                LogUtils.logDebug("-----aLong is " + aLong + "   driverDetectResult is " + driverDetectResult);
                detectResult = driverDetectResult;
                return aLong == 1 ? detectResult != null : false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                // Stored so onDestroy can cancel the request and timer.
                detectDisposable = d;
            }
        }).subscribe(new ResponseSubscriber<Boolean>() {
            // Runs on the main thread; false means a null response and changes nothing on screen.
            @Override
            public void onNext(Boolean o) {
                super.onNext(o);
                LogUtils.logDebug("----onNext o is " + o + "  thread is " + Thread.currentThread().getName());
                if (o) {
                    LogUtils.logDebug("  driverDetectResult is 1 " + detectResult.status);
                    // On success the screen is filled only when info and its diacrisis list are
                    // both present; otherwise the panels stay as they are.
                    if (detectResult.isSuccess()) {
                        DriverDetectResult.CarBean bean = detectResult.data == null ? null : detectResult.data.getInfo();
                        if (bean != null && bean.getDiacrisis() != null) {
                            adapter.setData(bean.getDiacrisis());
                            tvDriverName.setText("驾驶员" + ":" + bean.getDriver_name());
                            // Float.parseFloat throws NumberFormatException for a non-numeric
                            // score string and NullPointerException for a null one.
                            mRefreshView.showScore(8000, Float.parseFloat(bean.getScore()), bean.getRank());
                            tvCheckTime.setVisibility(View.VISIBLE);
                            // check_time is in seconds; the cast to long happens before
                            // multiplying, so e.g. 3,000,000 s becomes 3,000,000,000 ms without
                            // overflowing int.
                            tvCheckTime.setText("更新时间: " + DateUtil.formatMinute((long) bean.getCheck_time() * 1000));
                            errorLinearLayout.setVisibility(View.VISIBLE);
                            playResultAnimation();
                        }

                    } else {
                        // Failure status still swaps to the result panel, then shows a zero score
                        // with the failure label, toasts the server message and hides the error
                        // layout.
                        playResultAnimation();
                        mRefreshView.showScore(10, 0f, "检测失败");
                        ToastUtil.showColoredToast(detectResult.message);
                        errorLinearLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors also swap to the result panel, so the loading view does not stay up.
                playResultAnimation();
                ToastUtil.showColoredToast(e.getMessage());
                LogUtils.logError("-----onError is " + e);
            }
        });

        // Posting defers the pull-down to a later main-thread message, after setup has finished;
        // the request is already running by then.
        mRefreshView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshView.autoRefresh(true);
            }
        });

    }

    /**
     * Applies the colour carried by the status enum to the header.
     */
    protected void showColorStatus(CstTopTitleInfo.ColorStatus c) {
        mRefreshView.setStatusColor(c.getColor());
    }

    private void resetDetectIndexNoop() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.cst_platform_activity_driver_detection;
    }


}
