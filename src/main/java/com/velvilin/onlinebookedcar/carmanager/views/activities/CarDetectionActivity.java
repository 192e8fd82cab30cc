/*
 * Shows a vehicle's score report through a pull-to-refresh header that also serves as the score
 * display. loadDetection chooses the newest or a historical report from the intent and waits for
 * both the network reply and a 3-second timer. It then fills the header score and comment, the
 * diagnosis list and the update time, and plays a swap animation from the header to the result
 * panel. Each refresh begins by hiding the result panel and showing a placeholder failure score,
 * so a report appears only after a load finishes. A new intent or a StatusEvent with status 1
 * restarts the same cycle, and every load subscription is kept in a disposable set that onDestroy
 * clears.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.adapters.CarDetectionAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarDetection;
import com.velvilin.onlinebookedcar.carmanager.data.CstTopTitleInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.CstPlatformMyPtrHeadLayout;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.MyPtrLayout;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.PtrUtils;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.PtrHandler;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.JsonUtils;
import com.app.constant.AppKeys;
import com.x.m.r.detection.StatusEvent;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆检测页面
 */

public class CarDetectionActivity extends BaseToolbarActivity {


    @BindView(R.id.carDetectionRecyclerView)
    RecyclerView carDetectionRecyclerView;
    @BindView(R.id.car_result)
    ViewGroup mResultLayout;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;//触摸滚动
    @BindView(R.id.normal_time)
    TextView updateTimeTv;
    @BindView(R.id.refresh)
    CstPlatformMyPtrHeadLayout mRefreshView;

    //接口
    private CarManagerInterfaceImplServieProvider provider;
    /**
     * Car number sent with each request. It is kept between loads, so a reload without a car_no
     * extra reuses it; it is 0 until an intent supplies one.
     */
    private int carNo;

    /**
     * Diagnosis rows shown by the adapter. Each load clears and refills this same list before
     * calling notifyDataSetChanged.
     */
    private List<CarDetection.Diacrisis> diacrisisList;
    private CarDetectionAdapter adapter;

    /**
     * Latest response. The combiner writes it, and onNext and onRefreshComplete read it; it is
     * null until the first reply arrives.
     */
    private CarManagerModel<CarDetection> carDetectionResult;

    /**
     * Selects the newest report when true and the historical one when false. It stays false until
     * an intent carries the getNewest extra.
     */
    private boolean getNewest;

    private CstTopTitleInfo.ColorStatus colorStatus = CstTopTitleInfo.ColorStatus.NONE;
    private Handler handler = new Handler();
    /**
     * Holds every load subscription so that onDestroy can cancel any load still waiting on the
     * timer or the network.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private  int maxProgress = 100;
    private  String defaultComment = "车况很好";
    private  int refreshDelay = 1000;
    private DecimalFormat scoreFormat = new DecimalFormat("#####0.0");

    private void showResultAnimation() {
        // The header first leaves its refreshing state and then exits upward. Only when that exit
        // ends does the result panel slide in from the bottom, and it becomes visible as its
        // animation starts.
        mRefreshView.refreshComplete();
       Animation bottomEnterAnimation = AnimationUtils.loadAnimation(context,
               R.anim.cst_platform_detection_bottom_enter);
        bottomEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mResultLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        Animation topExitAnimation = AnimationUtils.loadAnimation(context,
                R.anim.cst_platform_detection_top_exit);
        topExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mResultLayout.startAnimation(bottomEnterAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRefreshView.startAnimation(topExitAnimation);

    }


    private void resetColorStatus() {
        colorStatus = CstTopTitleInfo.ColorStatus.NONE;
        setColorStatus(colorStatus);
    }

    private void hideResultLayout() {
        mResultLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        provider = new CarManagerInterfaceImplServieProvider();
        diacrisisList = new ArrayList<>();
        adapter = new CarDetectionAdapter(this, diacrisisList);
        carDetectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carDetectionRecyclerView.setAdapter(adapter);

        // The first load uses the launching intent. The header's refreshing mode is posted to the
        // view's queue so that it starts once the view is ready.
        loadDetection(getIntent());
        resetColorStatus();

        mRefreshView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshView.autoRefresh(true);
            }
        });
        // The handler keeps the header text in step with the load. Beginning a refresh shows a
        // placeholder, and completion shows the loaded comment or a failure text.
        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(MyPtrLayout frame, View content, View header) {
                return  PtrUtils.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onReset(MyPtrLayout frame) {

            }

            @Override
            public void onRefreshComplete(MyPtrLayout frame) {
                // A missing level anywhere in the response (model, data or car) is shown as a
                // failed check.
                if (carDetectionResult != null && carDetectionResult.data != null && carDetectionResult.data.getCar() != null) {
                    mRefreshView.setComment(carDetectionResult.data.getCar().getComment());
                } else {
                    mRefreshView.setComment("检测失败");
                }
                // The resume button is offered only for the newest report, matching loadDetection.
                if (getNewest) {
                    mRefreshView.setResumeButtonVisible(true);
                } else {
                    mRefreshView.setResumeButtonVisible(false);
                }
            }

            @Override
            public void onRefreshPrepare(MyPtrLayout frame) {

            }

            @Override
            public void onRefreshBegin(MyPtrLayout frame) {
                // The result panel stays hidden and a 0.0 failure score stays shown until a load
                // replaces them.
                hideResultLayout();
                resetColorStatus();
                mRefreshView.setScore(10, 0.0F, "检测失败");
            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(final StatusEvent event) {
        int status = event.getStatus();
        LogUtils.logDebug("------ResumeDetection event flag is "+status);
        // Only status 1 triggers a reload, using the current carNo and getNewest.
        if (status  == 1 ){
            // The header goes back into refreshing mode before the request starts, so the old
            // result is hidden while the request runs.
            mRefreshView.autoRefresh(false);
            loadDetection(null);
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
        // Pending loads are disposed first, and then the provider is released.
        disposables.dispose();
        provider.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logDebug("-----onNewIntent ");
        // The old update time and list rows are cleared before the new report loads, so nothing
        // from the previous car stays visible.
        updateTimeTv.setText("");
        updateTimeTv.setVisibility(View.GONE);
        adapter.clearItems();
        mRefreshView.post(new Runnable() {
            @Override
            public void run() {
                mRefreshView.autoRefresh(true);
            }
        });
        loadDetection(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.logDebug("---initView 11");
        setTitle("车辆评分报告");
        showBackButton();
        showRightText();
        tvRight.setText("历史评分");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarDetectionActivity.this, CarScoreActivity.class);
                // carNo is read when the button is tapped, so it carries the car from the latest
                // load; type is always 1 here.
                intent.putExtra("carNo",carNo);
                intent.putExtra("type",1);
                startActivity(intent);

            }
        });

    }



    @Override
    public int getLayoutId() {
        return R.layout.cst_platform_activity_car_detection;
    }


    protected void setColorStatus(CstTopTitleInfo.ColorStatus status) {
        mRefreshView.setStatusColor(status.getColor());
    }


    /**
     * 获取信息
     */
    private void loadDetection(Intent intent) {
        int collectionId = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
        // Extras are applied only when present; otherwise carNo and getNewest keep their previous
        // values. This is how onStatusEvent reloads with a null intent.
        if (intent != null && intent.hasExtra("car_no")) {//load car car_no
            carNo = intent.getIntExtra("car_no", 0);
        }

        if (intent != null && intent.hasExtra("getNewest")) {
            getNewest = intent.getBooleanExtra("getNewest", true);
        }


        // Example: with getNewest true and carNo 12, the newest detail for car 12 is requested.
        // With getNewest false, the history detail is requested instead, and the right-side views
        // and the resume button are hidden.
        Observable<CarManagerModel<CarDetection>> carScoreNewestDetail =
                getNewest ? provider.getCarScoreNewestDetail(carNo, collectionId)
                        : provider.getCarScoreHistoryDetail(carNo, collectionId);
        if (getNewest) {
            mRefreshView.setResumeButtonVisible(true);
        } else {
            hideRightViews();
            mRefreshView.setResumeButtonVisible(false);
        }

        // intervalRange(1, 1, 3, 0, SECONDS) emits the single value 1 after 3 seconds.
        // combineLatest emits only after both it and the request have produced a value. So a reply
        // at 0.5 s is shown at 3 s, and a reply at 5 s is shown at 5 s.
        Observable
                .combineLatest(Observable.intervalRange(1, 1, 3, 0,
                        TimeUnit.SECONDS), carScoreNewestDetail, new BiFunction<Long, CarManagerModel<CarDetection>, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong, CarManagerModel<CarDetection> carManagerModel) throws Exception {
                        carDetectionResult = carManagerModel;
                        // The combiner stores the response as a side effect, and onNext does not
                        // read the Boolean it returns.
                        return aLong == 1 && carManagerModel != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Each subscription is registered as soon as it starts, so it can be
                        // disposed even before any value arrives.
                        disposables.add(disposable);
                    }
                })
                .subscribe(new ResponseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        LogUtils.logDebug("评分信息"+ JsonUtils.toJson(carDetectionResult));
                        // Success fills the header score, rank and comment, the list and the
                        // update time. Failure shows the 0.0 failure score and the server message.
                        // Both paths end with the same header-to-panel animation.
                        if (carDetectionResult.isSuccess()) {//success for data


                            //resume score view
                            mRefreshView.setScore(80,Float.valueOf(carDetectionResult.data.getCar().getScore()),carDetectionResult.data.getCar().getRank());
                            mRefreshView.setComment(carDetectionResult.data.getCar().getComment());

                            // When the report has no diagnosis entries, the list is left
                            // unchanged, so earlier rows remain.
                            if(carDetectionResult.data.getCar().getDiacrisis() != null) {
                                //resume recycle view
                                diacrisisList.clear();
                                diacrisisList.addAll(carDetectionResult.data.getCar().getDiacrisis());
                                adapter.notifyDataSetChanged();
                            }
                            mResultLayout.setVisibility(View.VISIBLE);
                            updateTimeTv.setVisibility(View.VISIBLE);
                            updateTimeTv.setText("更新时间:" + DateUtil.formatTimestamp(carDetectionResult.data.getCar().getCheck_time()));
                            showResultAnimation();
                        } else {//error for data
                            mRefreshView.setScore(10, 0.0F, "检测失败");
                            showResultAnimation();
                            ToastUtil.showColoredToast(carDetectionResult.message);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors still run the animation, which takes the header out of its
                        // refreshing state before the message is shown.
                        showResultAnimation();
                        ToastUtil.showColoredToast(e.getMessage());
                    }
                });

    }


}
