/*
 * Shows the driver's income for one year-month: a total, plus a round chart splitting online and
 * offline amounts. A date picker changes the month, and two rows open MonthIncomeDetailActivity
 * for each type. initView starts on the current month as "yyyy-MM". loadIncome reads the month
 * from mTvMonthCheck's text, not from yearMonth, so the two must change together, as the picker
 * callback does. Detail screens get yearMonth and a type of "online" or "offline" as extras.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate;
import com.velvilin.onlinebookedcar.widgets.RoundChatView;
import com.velvilin.utils.JsonUtils;
import com.external.modules.repack.functions.ApiFunction;

import java.util.Calendar;

/**
 * 月收入
 */

public class MonthIncomeActivity extends BaseOrderActivity {

    /**
     * Holds the same text as mTvMonthCheck; it is the value passed to detail screens.
     */
    private String yearMonth;

    @BindView(R.id.tv_month_check)
    TextView mTvMonthCheck;//年月

    private BottomSelectDate datePicker;
    @BindView(R.id.rdchat_view)
    RoundChatView mRdchatView;
    @BindView(R.id.tv_total_incom)
    TextView mTvTotalIncom;//总收入
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    @Override
    protected void initView() {
        super.initView();
        setTitle("月收入");
        showBackIcon();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; month index 2 becomes 3, which formatMonth
        // turns into "03".
        yearMonth = calendar.get(Calendar.YEAR) + "-" + formatMonth(calendar.get(Calendar.MONTH) + 1);
        mTvMonthCheck.setText(yearMonth);

    }

    /**
     * 格式化月份，不足两位时前面补0
     */
    private String formatMonth(int month) {
        // Pads single-digit months: 9 gives "09", while 11 stays "11".
        return month < 10 ? "0" + month + "" : month + "";
    }

    @Override
    protected void initData() {
        super.initData();
        loadIncome();
    }

    private void loadIncome() {
        // The month argument comes from the text view's current text, so it always matches what
        // the user sees.
        driverService.getMonthIncome("wallet_log", mTvMonthCheck.getText().toString(), "", "", new BaseSubscriber<ServerModel<MonthIncomeEntity>>() {
            @Override
            public void onNext(ServerModel<MonthIncomeEntity> entity) {
                super.onNext(entity);
                MonthIncomeEntity result = entity.result;
                // With a null result nothing on screen changes; the total and chart from an
                // earlier month stay visible.
                if (result == null) {
                    return;
                }

                mTvTotalIncom.setText("共" + result.money);
                Log.d("::xxxx", JsonUtils.toJson(entity.result));
                // When echart is null or empty, the no-data view is shown and the chart is hidden.
                if (result.echart != null && result.echart.size() > 0) {
                    // Both amounts default to "0.0", so a missing type counts as zero. If a type
                    // appears twice, the last entry wins; other types are ignored.
                    String onlineMoney = "0.0";
                    String offLineMoney = "0.0";
                    for (MonthIncomeEntity.MonthIncomeDetailEntity incomeItem : result.echart) {
                        if (incomeItem.type.equals("offline")) {
                            offLineMoney = incomeItem.money;
                        } else if (incomeItem.type.equals("online")) {
                            onlineMoney = incomeItem.money;
                        }
                    }
                    // The chart shows only if at least one amount is positive. For example, online
                    // "120.5" and offline "0.0" draw a chart with 120.5 and 0, while two zeros
                    // show the no-data view.
                    if (Float.parseFloat(offLineMoney) > 0 || Float.parseFloat(onlineMoney) > 0) {
                        mLlNoData.setVisibility(View.GONE);
                        mRdchatView.setVisibility(View.VISIBLE);
                        mRdchatView.setData(Float.parseFloat(onlineMoney), Float.parseFloat(offLineMoney), 0);
                    } else {
                        mLlNoData.setVisibility(View.VISIBLE);
                        mRdchatView.setVisibility(View.GONE);
                    }
                } else {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mRdchatView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request errors appear as a toast with the exception's message; the views keep
                // their previous state.
                ToastUtils.show(e.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_month_check, R.id.ll_income_online, R.id.ll_income_offline})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_month_check:
                //月份
                if(datePicker ==null){
                    datePicker = new BottomSelectDate(getApplicationContext()) {

                        @Override
                        protected String getTitleText() {
                            return "日期选择";
                        }
                    };

                    datePicker.setOnSelectListener(new ApiFunction<String, Void>() {
                        @Override
                        public Void apply(String s) throws Exception {
                            // Setting both yearMonth and the text view before reloading keeps the
                            // fetched data and the detail-screen extras on the same month.
                            yearMonth = s;
                            mTvMonthCheck.setText(s);
                            loadIncome();
                            return null;
                        }
                    });
                }

                // tvRight only serves as the anchor view; Gravity.BOTTOM with zero offsets places
                // the picker at the bottom of the window.
                datePicker.showAtLocation(tvRight, Gravity.BOTTOM, 0,0);
                break;
            case R.id.ll_income_online:
                //网约车
                intent = new Intent(MonthIncomeActivity.this,MonthIncomeDetailActivity.class);
                // The detail screen receives the month currently shown here along with the income
                // type.
                intent.putExtra("yearMonth",yearMonth);
                intent.putExtra("type","online");
                startActivity(intent);
                break;
            case R.id.ll_income_offline:
                //线下
                intent = new Intent(MonthIncomeActivity.this,MonthIncomeDetailActivity.class);
                intent.putExtra("yearMonth",yearMonth);
                intent.putExtra("type","offline");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_income;
    }

}
