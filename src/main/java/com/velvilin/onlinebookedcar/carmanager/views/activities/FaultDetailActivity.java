/*
 * Loads and shows the details of one vehicle fault. The fault number comes from the intent extra
 * "no" and the fleet id from preferences, and loadFaultDetail requests the fault with both. On
 * success showFaultDetail fills the text views; otherwise a toast is shown. The loading indicator
 * is dismissed on each of these paths.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.constant.AppKeys;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.FaultDetailEntity;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;

/**
 * 故障详情
 */
public class FaultDetailActivity extends BaseOrderActivity {

    private CarManagerInterfaceImplServieProvider carManagerService = new CarManagerInterfaceImplServieProvider();

    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_fault_check_time)
    TextView mTvFaultCheckTime;
    @BindView(R.id.tv_fault_detail)
    TextView mTvFaultDetail;
    @BindView(R.id.tv_fault_suggest)
    TextView mTvFaultSuggest;
    @BindView(R.id.tv_fault_consequence)
    TextView mTvFaultConsequence;
    @BindView(R.id.deductionScoreTv)
    AppCompatTextView deductionScoreTv;

    @Override
    protected void initListeners() {
        super.initListeners();
        // If the caller passes no "no" extra, fault number 1 is requested.
        int no = getIntent().getIntExtra("no", 1);
        int fid = PreferenceUtils.getInt(FaultDetailActivity.this, AppKeys.KEY_CAR_MANAGER_FID);
        loadFaultDetail(no, fid);
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideRightViews();
        showBackButton();
        // The title is the "dtc_name" extra passed by the opener.
        setTitle(getIntent().getStringExtra("dtc_name"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fault_detail;
    }

    private void loadFaultDetail(int no, int fid) {
        showLoading();
        carManagerService.getFaultDetailInfo(no, fid, new ResponseSubscriber<CarManagerModel<FaultDetailEntity>>() {
            @Override
            public void onNext(CarManagerModel<FaultDetailEntity> response) {
                super.onNext(response);
                // A reply that arrives but is not successful shows the server's message, and the
                // detail views keep their layout text.
                if (response.isSuccess()) {
                    showFaultDetail(response.data.fault);
                } else {
                    ToastUtil.showColoredToast(response.message);
                }
                // dismissLoading runs in both branches and in onError, so the indicator closes
                // whichever way the request ends.
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showColoredToast("网络错误，请稍后再试");
                dismissLoading();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showFaultDetail(FaultDetailEntity.FaultEntity dataBeen) {
        // The timestamp is turned into a String before formatting because DateUtil.formatTimestamp
        // takes text.
        String time = DateUtil.formatTimestamp(String.valueOf(dataBeen.time));
        mTvFaultCheckTime.setText(time);
        mTvCarNum.setText(dataBeen.car_lincense);
        mTvFaultDetail.setText(dataBeen.translation_chinese);
        mTvFaultSuggest.setText(dataBeen.dtc_suggest);
        mTvFaultConsequence.setText(dataBeen.consequences);
        // The deduction row appears only when the opener passed a "deductionScore" String extra;
        // otherwise it is GONE and takes no space.
        if (getIntent() != null && getIntent().hasExtra("deductionScore")) {
            deductionScoreTv.setText("检测项扣分：" + getIntent().getStringExtra("deductionScore"));
            deductionScoreTv.setVisibility(View.VISIBLE);
        } else {
            deductionScoreTv.setVisibility(View.GONE);
        }
    }
}
