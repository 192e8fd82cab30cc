/*
 * Shows the current month's performance figures and opens MonthIncomeActivity,
 * OrdersDetailActivity or MonthReceiptTimesActivity for details. initData runs one load with an
 * empty date. On success the values go into six text views, with units appended to the complaint
 * count and the score, and these two turn red when they cross their thresholds. Taps on the three
 * detail containers reach onViewClicked through MyPerformanceNewActivity_ViewBinding, which starts
 * the matching activity.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.Performance;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;

public class MyPerformanceNewActivity extends BaseOrderActivity {
    UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    @BindView(R.id.tv_month_income)
    TextView mTvMonthIncome;
    @BindView(R.id.tv_month_orders)
    TextView mTvMonthOrders;
    @BindView(R.id.tv_month_length_of_time)
    TextView mTvMonthLengthOfTime;
    @BindView(R.id.tv_month_complaints)
    TextView mTvMonthComplaints;
    @BindView(R.id.tv_month_score)
    TextView mTvMonthScore;
    @BindView(R.id.tv_month_turnover_rate)
    TextView mTvMonthTurnoverRate;

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的绩效");
        initToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        loadPerformance("");
    }

    private void loadPerformance(String selectedDate) {
        showLoading();

        userInfoService.getMyPerformance(selectedDate, new ResultCallback2<Performance>() {
            @Override
            public void onSuccess(Performance performance) {
                // The loader is hidden before any parsing, so a parse exception below still leaves
                // it hidden.
                hideLoading();

                mTvMonthIncome.setText(performance.getThisMonthOrderAmount());
                mTvMonthOrders.setText(performance.getThisMonthOrderCount());
                mTvMonthLengthOfTime.setText(performance.getThisMonthOrderTimes());
                // Only complaints and score get a unit suffix; the other values are shown exactly
                // as Performance returns them.
                mTvMonthComplaints.setText(performance.getThisMonthComplainOrder() + "单");
                mTvMonthScore.setText(performance.getThisMonthServiceScore() + "分");
                // The text is set before the threshold checks below, so the values are already on
                // screen even if parsing the count or the score throws.
                mTvMonthTurnoverRate.setText(performance.getThisMonthOrderCompleteRate());

                //当月投诉订单数量达到三单及以上，改成红字；
                if (Integer.parseInt(performance.getThisMonthComplainOrder()) >= 3) {
                    mTvMonthComplaints.setTextColor(Color.parseColor("#ff0000"));
                }
                //本月服务评分小于4分改成红字
                if (Float.parseFloat(performance.getThisMonthServiceScore()) < 4.0) {
                    mTvMonthScore.setTextColor(Color.parseColor("#ff0000"));
                }
            }

            // Both failure paths run the base handling and then hide the loader, without touching
            // the text views.
            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            protected void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                hideLoading();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click handlers that call onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_new;
    }

    @OnClick({R.id.ll_month_income_detail, R.id.ll_month_orders_detail, R.id.ll_month_times_detail})
    public void onViewClicked(View view) {
        // Each container id maps to one screen; any other id falls through without starting
        // anything.
        switch (view.getId()) {
            case R.id.ll_month_income_detail:
                startActivity(new Intent(this, MonthIncomeActivity.class));
                break;
            case R.id.ll_month_orders_detail:
                startActivity(new Intent(this, OrdersDetailActivity.class));
                break;
            case R.id.ll_month_times_detail:
                startActivity(new Intent(this, MonthReceiptTimesActivity.class));
                break;
        }
    }
}
