/*
 * Shows one day's income records in a vertical list. initView reads the type, info_time and
 * yearMonth intent extras and builds the adapter. initData then requests the detail with those
 * values and the fixed first argument "wallet_log". On success it puts the returned detail_list
 * into the adapter; on failure it shows the error message as a toast.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.MonthIncomeDetailAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeInfoEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.utils.JsonUtils;

public class DayIncomeDetailActivity extends BaseOrderActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Intent extras; each is null if the caller did not supply it. They are passed unchanged to
     * the adapter and to the request.
     */
    private String infoTime, type, yearMonth;
    private MonthIncomeDetailAdapter adapter;
    DriverInterfaceImplServiec driverInterface = new DriverInterfaceImplServiec();

    @Override
    protected void initView() {
        super.initView();
        setTitle("日订单流水");
        initToolbar();
        type = getIntent().getStringExtra("type");
        infoTime = getIntent().getStringExtra("info_time");
        yearMonth = getIntent().getStringExtra("yearMonth");


        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MonthIncomeDetailAdapter(this);
        adapter.setType(type);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadIncomeDetail();
    }

    private void loadIncomeDetail() {
        driverInterface.getMonthIncomeDetail("wallet_log", yearMonth, type, infoTime, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast checks only the raw ServerModel type at runtime, because the entity
                // type parameter is erased.
                handleResult((ServerModel<MonthIncomeInfoEntity>) o);
            }

            public void handleResult(ServerModel<MonthIncomeInfoEntity> s) {
                super.onNext(s);
                MonthIncomeInfoEntity model = s.result;
                Log.d("-->xxxxx1", JsonUtils.toJson(model.detail_list));
                // The adapter is created in initView, so initView must have run before this
                // response arrives.
                adapter.setData(model.detail_list);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_day_income_detail;
    }
}
