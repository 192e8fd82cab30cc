/*
 * Shows one accident report. The report number comes from the launching intent and the fleet id
 * from stored preferences, and both are sent to the car-manager service behind a loading
 * indicator. A successful reply fills four text views from the returned accident entry; a failed
 * reply or an error shows its message as a toast. The screen title is taken from a separate intent
 * extra in initViews.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.widget.TextView;

import butterknife.BindView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.carmanager.data.AccidentDetailEntity;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.app.constant.AppKeys;

/**
 * 事故报告详情
 */
public class AccidentDetailActivity extends BaseOrderActivity {

    @BindView(R.id.tv_accident_check_time)
    TextView mTvAccidentCheckTime;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_accident_detail)
    TextView mTvAccidentDetail;
    @BindView(R.id.tv_acc_suggest)
    TextView mTvAccSuggest;


    private CarManagerInterfaceImplServieProvider provider = new CarManagerInterfaceImplServieProvider();

    /**
     * Report number read from the "no" extra. It has to be set before loadAccidentDetail runs,
     * because the request reads it.
     */
    private int accidentNo;

    private void loadAccidentDetail() {
        // The fleet id is read from preferences on each load rather than kept in a field.
        int fleetId = PreferenceUtils.getInt(this, AppKeys.KEY_CAR_MANAGER_FID);
        showLoading();
        provider.getAccDetailInfo(accidentNo, fleetId, new ResponseSubscriber<CarManagerModel<AccidentDetailEntity>>() {
            @Override
            public void onNext(CarManagerModel<AccidentDetailEntity> result) {
                super.onNext(result);
                // Both callbacks dismiss the loading indicator before they inspect the outcome.
                dismissLoading();
                if (result.isSuccess()) {
                    showAccidentDetail(result.data.acc);
                } else {
                    ToastUtil.showColoredToast(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                ToastUtil.showColoredToast(e.getMessage());
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // If the extra is absent, the report number defaults to 1.
        accidentNo = getIntent().getIntExtra("no", 1);

        // Loading starts only after accidentNo is assigned, so the request carries the intent's
        // number.
        loadAccidentDetail();
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideRightViews();
        showBackButton();

        String note = getIntent().getStringExtra("alarm_note");

        setTitle(note);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_accident_detail;
    }


    private void showAccidentDetail(AccidentDetailEntity.AccEntity data) {
        // The numeric time is turned into a string so that DateUtil.formatTimestamp can format it
        // for display.
        String checkTimeText = DateUtil.formatTimestamp(String.valueOf(data.time));
        mTvAccidentCheckTime.setText(checkTimeText);
        mTvCarNum.setText(data.car_lincense);
        mTvAccidentDetail.setText(data.details);
        mTvAccSuggest.setText(data.suggest);

    }
}
