/*
 * Shows a driver's online time over a chosen date range: total hours and minutes, online and
 * offline figures, and a paged list of per-order times. The two date TextViews hold the range as
 * yyyy-MM-dd text and double as the query state. Both start at today, and picking a date in either
 * popup rewrites that text and reloads from page one. loadData drives every request. Refresh and
 * date changes restart at page 1 and replace the list; load-more advances pageNumber and appends.
 * pageNumber is stepped back when a load-more is rejected or fails, so the next attempt asks for
 * the same page again.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.OnlineTimesListAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MonthOnlineTimeEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectDatePopWindow;
import com.velvilin.utils.JsonUtils;
import com.x.m.r.ds.ApiFunction;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MonthReceiptTimesActivity extends BaseOrderActivity {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_hours)
    TextView mTvHours;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R.id.tv_offline_time)
    TextView mTvOfflineTime;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    private OnlineTimesListAdapter adapter ;
    private SelectDatePopWindow startDatePicker,endDatePicker;
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    @Override
    protected void initView() {
        super.initView();
        setTitle("在线时长");
        initToolbar();
        Date date = new Date();
        // Produces the same yyyy-MM-dd text that loadData later extends with " 00:00:00" before
        // parsing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        mTvStartTime.setText(format);
        mTvEndTime.setText(format);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new OnlineTimesListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Both gestures are live. Refresh restarts paging and load-more fetches the next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(true);

    }
    /**
     * One-based page index shared by every loadData call and by its asynchronous callbacks.
     */
    private int pageNumber =1 ;
    private void loadData(final boolean refresh) {
        // After a refresh the page is 1. Two load-mores then request pages 2 and 3.
        if (refresh){
            pageNumber =1 ;
        }else{
            pageNumber ++;
        }
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        // Both ends are taken at midnight, so picking the same day for start and end compares
        // equal and passes. Only a start strictly after the end is rejected.
        long _startTime = DateUtil.toTimeMillis(startTime + " 00:00:00");
        long _endTime = DateUtil.toTimeMillis(endTime + " 00:00:00");
        if (_startTime > _endTime){
            ToastUtils.show("起始时间不能大于结束时间");
            // Rejection still stops whichever spinner started the call. On load-more it also
            // undoes the increment, leaving pageNumber at the last loaded page.
            if (refresh){
                mSwipeToLoadLayout.setRefreshing(false);
            }else {
                pageNumber --;
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            return;
        }
        // The page number is sent as text, with the end date placed after it.
        driverService.getMonthOnlineTime("order_time", startTime, pageNumber+"",endTime, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ServerModel<MonthOnlineTimeEntity>) o);
            }

            public void handleResult(ServerModel<MonthOnlineTimeEntity> entityServerModel) {
                super.onNext(entityServerModel);
                MonthOnlineTimeEntity result = entityServerModel.result;
                Log.d("-->xxxx", JsonUtils.toJson(result.order_time));
                // amount is split on the hour word and then the minute word. For example,
                // "3小时25分钟" gives hour "3" and minute "25".
                if (result.amount != null ){
                    String[] split = result.amount.split("小时");
                    String hour = split[0];
                    String minute = split[1].split("分钟")[0];
                    mTvHours.setText(hour);
                    mTvMinute.setText(minute);
                }
                // Null fields leave the previously shown text in place.
                if (result.online != null ){
                    mTvOnlineTime.setText(result.online);
                }
                if (result.offline != null ){
                    mTvOfflineTime.setText(result.offline);
                }
                // A refresh replaces the list, while a load-more appends the new page to it.
                if (refresh){
                    adapter.setData(result.order_time);
                    mSwipeToLoadLayout.setRefreshing(false);
                }else {
                    adapter.addData(result.order_time);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
                // Mirrors the validation path: stop the spinner, and after a failed load-more step
                // pageNumber back so it can be retried.
                if (refresh){
                    mSwipeToLoadLayout.setRefreshing(false);
                }else {
                    pageNumber --;
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
       return R.layout.activity_month_receipt_times;
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // Each popup is created lazily once and reused. Its listener is reassigned on
                // every click, replacing the previous one.
                if (startDatePicker == null){
                    startDatePicker = new SelectDatePopWindow(context);
                }
                startDatePicker.setOnDateSelected(new ApiFunction() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The selected value is cast to String and written straight into the
                        // TextView. It must be in yyyy-MM-dd form for loadData's parsing.
                        return onDateSelected((String) o);
                    }

                    private Object onDateSelected(String o) throws Exception{
                        mTvStartTime.setText(o);
                        // A new start date restarts from page 1 with the updated range.
                        loadData(true);
                        return null;
                    }
                });

                // Centered in the window that holds the start-date view.
                startDatePicker.showAtLocation(mTvStartTime, Gravity.CENTER,0,0);

                break;
            case R.id.tv_end_time:
                if (endDatePicker == null){
                    endDatePicker = new SelectDatePopWindow(context);
                }
                endDatePicker.setOnDateSelected(new ApiFunction() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return onDateSelected((String) o);
                    }

                    private Object onDateSelected(String o) throws Exception{
                        mTvEndTime.setText(o);
                        // A new end date likewise restarts from page 1.
                        loadData(true);
                        return null;
                    }
                });
                endDatePicker.showAtLocation(mTvEndTime,Gravity.CENTER,0,0);

                break;
        }
    }
}
