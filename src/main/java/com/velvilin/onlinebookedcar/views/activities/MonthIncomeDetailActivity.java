/*
 * Shows one month's income breakdown as a vertical list and opens a per-day detail screen when an
 * entry is tapped. initView reads the yearMonth and type extras from the launching intent and
 * wires the RecyclerView to the adapter. initData then calls loadDetail, which requests the
 * month's detail list and hands it to the adapter. loadDetail reads yearMonth and type, so it must
 * run after initView has set them. Both values are forwarded unchanged into the day screen's
 * intent.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class MonthIncomeDetailActivity extends BaseOrderActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    private String label ;
    private String yearMonth ;
    private MonthIncomeDetailAdapter adapter;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_online_income_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("月订单流水");
        initToolbar();
        // Null if the launching intent lacks the extra. The value is passed as-is to the request
        // and to the day screen.
        yearMonth = getIntent().getStringExtra("yearMonth");
        type = getIntent().getStringExtra("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new MonthIncomeDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setType(type);
        adapter.setOnItemClickListener(new MonthIncomeDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String txt) {
                // The tapped entry's text is sent as info_time, with this screen's type and
                // yearMonth beside it.
                Intent intent = new Intent(MonthIncomeDetailActivity.this,DayIncomeDetailActivity.class);
                intent.putExtra("type",MonthIncomeDetailActivity.this.type);
                intent.putExtra("info_time",txt);
                intent.putExtra("yearMonth",MonthIncomeDetailActivity.this.yearMonth);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    /**
     * Replaced wholesale by each response rather than appended to.
     */
    private List<MonthIncomeInfoEntity.MonthIncomeDetailInfoEntity> detailList = new ArrayList<>();

    private void loadDetail() {
        Log.d("-->xxxxx",yearMonth);
        // Arguments are the fixed "wallet_log" tag, the month, the type and an empty fourth value.
        // The result arrives through the untyped BaseSubscriber below.
        driverService.getMonthIncomeDetail("wallet_log",yearMonth,type,"", new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber is untyped, so the payload is cast here. Any other payload type
                // throws ClassCastException.
                handleResult((ServerModel<MonthIncomeInfoEntity>) o);
            }

            public void handleResult(ServerModel<MonthIncomeInfoEntity> entityServerModel) {
                // Passes the model to the base subscriber's onNext before using it, so its shared
                // handling still runs.
                super.onNext(entityServerModel);
                MonthIncomeInfoEntity result = entityServerModel.result;
                detailList = result.detail_list;
                Log.d("-->xxxxx", JsonUtils.toJson(detailList));
                // setData is given the whole list, so the screen shows only the latest response.
                adapter.setData(detailList);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }
}
