/*
 * Shows the user's monthly performance figures and lets them pick another month to reload the
 * figures. On start, initView writes the current year and month into tvDate and makes imbDate open
 * a date picker that is built on first use, while initData runs a first load with an empty date.
 * loadPerformance sends the date to UserInfoInterfaceImplServiec. On success it colours the
 * complaint count and the score by threshold and writes each value with its unit through
 * setStyledValue, which gives the number and the unit different text styles. Each date chosen in
 * the picker updates tvDate and calls loadPerformance again.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.Performance;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate;
import com.velvilin.utils.LogUtils;

import java.util.Calendar;

public class MyPerformanceActivity extends BaseOrderActivity {

    @BindView(R.id.tvOnlineTime)
    TextView tvOnlineTime;

    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;

    @BindView(R.id.tvOrderFinished)
    TextView tvOrderFinished;

    @BindView(R.id.tvMonthSalary)
    TextView tvMonthSalary;

    @BindView(R.id.tvOrderComplaintCount)
    TextView tvOrderComplaintCount;

    @BindView(R.id.tvMonthRate)
    TextView tvMonthRate;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.imbDate)
    ImageButton imbDate;
    /**
     * Built on the first tap of imbDate and reused afterwards, so its date listener is attached
     * only once.
     */
    private BottomSelectDate dateDialog;


    /**
     * Service used for every performance request this screen makes.
     */
    UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();



    @Override
    protected void initView() {
        super.initView();

        setTitle("我的绩效");
        showBackButton();

        Calendar rightNow = Calendar.getInstance();

        int year = rightNow.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here; formatMonth
        // then pads it to 03.
        int month = rightNow.get(Calendar.MONTH)+1;

        tvDate.setText(year+"-"+formatMonth(month));

        //选择时间
        imbDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creating the dialog only while it is null keeps one instance and one listener
                // for the activity's lifetime; later taps just show it again.
                if (dateDialog == null) {
                    dateDialog = new BottomSelectDate(MyPerformanceActivity.this) {
                        @Override
                        protected String getTitleText() {
                            return "选择用车时间";
                        }
                    };
                    dateDialog.setOnDateSelectedListener(new BottomSelectDate.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String selectDate) {
                            LogUtils.log("-----select Date is " + selectDate);
                            // The picker's string goes unchanged both to tvDate and to the
                            // request, so the shown date and the loaded data agree after each
                            // selection.
                            tvDate.setText(selectDate);
                            loadPerformance(selectDate);
                        }
                    });
                }
                //设置日期选择器
                dateDialog.showAtLocation(imbDate, Gravity.BOTTOM, 0, 0);

            }
        });


    }

    /**
     * Left-pads single-digit months so tvDate always has two month digits: 7 gives 07, while 12
     * stays 12.
     */
    private String formatMonth(int month) {
        return month < 10 ? "0"+month : month+"";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        super.initData(savedInstanceState);
        // The first load runs with an empty date string; later loads get the string chosen in the
        // picker.
        loadPerformance("");
    }

    private void loadPerformance(String selectedDate) {
        // Each of the three callbacks below calls dismissLoading, so the spinner comes down on
        // success, failure and error.
        showLoading();

        userInfoService.getMyPerformance(selectedDate, new ServerModelObserver<Performance>() {
                    @Override
                    public void onSuccess(Performance performance) {
                        // The complaint count and the score arrive as strings and are parsed
                        // below, so they must be plain numbers or parseInt and parseFloat throw
                        // inside this callback. The else branches restore #1b1b1b so that red from
                        // an earlier month does not stay after a reload.
                        dismissLoading();
                        //当月投诉订单数量达到三单及以上，改成红字；
                        if(Integer.parseInt(performance.getThisMonthComplainOrder())>=3){
                            tvOrderComplaintCount.setTextColor(Color.parseColor("#ff0000"));
                        }else{
                            tvOrderComplaintCount.setTextColor(Color.parseColor("#1b1b1b"));
                        }
                        //本月服务评分小于4分改成红字
                        if(Float.parseFloat(performance.getThisMonthServiceScore())<4.0){
                            tvMonthRate.setTextColor(Color.parseColor("#ff0000"));
                        }else{
                            tvMonthRate.setTextColor(Color.parseColor("#1b1b1b"));
                        }




                        // Online time is a string with Chinese unit words, and each unit found
                        // gets a two-character small-text span. For 12小时30分钟, 小 is at index 2, so
                        // the span 2..4 covers 小时; 分 is at 6, so 6..8 covers 分钟. The digits keep
                        // the view's default style.
                        String onlineStr = performance.getThisMonthOrderTimes();
                        int xiaoshi = onlineStr.indexOf("小");
                        int fenzhong = onlineStr.indexOf("分");

                        SpannableString spannable1 = new SpannableString(performance.getThisMonthOrderTimes());
                        if(xiaoshi!=-1) {
                            spannable1.setSpan(new TextAppearanceSpan(MyPerformanceActivity.this, R.style.performanceSmall), xiaoshi, xiaoshi + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if(fenzhong!=-1) {
                            spannable1.setSpan(new TextAppearanceSpan(MyPerformanceActivity.this, R.style.performanceSmall), fenzhong, fenzhong + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        tvOnlineTime.setText(spannable1);
                        setStyledValue(tvMonthSalary,
                                performance.getThisMonthOrderAmount() , "元");
                        setStyledValue(tvOrderCount,performance.getThisMonthOrderCount(), "单");
                        setStyledValue(tvOrderComplaintCount, performance.getThisMonthComplainOrder(), "单");
                        setStyledValue(tvMonthRate, performance.getThisMonthServiceScore(), "分");
                        // Completion rate is written as plain text with no span.
                        tvOrderFinished.setText(performance.getThisMonthOrderCompleteRate());

                    }

                    // Beyond the base handling, both failure paths only clear the loading
                    // indicator; the text views keep whatever they showed before.
                    @Override
                    protected void onServerError(int statusCode, String msg) {
                        super.onServerError(statusCode, msg);
                        dismissLoading();
                    }

                    @Override
                    protected void onRequestError(Throwable e) {
                        super.onRequestError(e);
                        dismissLoading();
                    }
                });

    }

    /**
     * Splits value plus tag into a large-style number and a small-style unit. For value 3500 and
     * tag 元, the text 3500元 has length 5, with performanceBig on 0..4 and performanceSmall on
     * 4..5. None of the callers here use the returned SpannableString.
     */
    private SpannableString setStyledValue(TextView tv, String value, String tag) {
        SpannableString spannableString = new SpannableString(value + tag);
        LogUtils.log("----spannableString length is " + spannableString.length());
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take on that span's style.
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.performanceBig),
                0, value.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.performanceSmall),
                value.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(spannableString);
        return spannableString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyPerformanceActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId(){
        return R.layout.activity_performance;
    }
}
