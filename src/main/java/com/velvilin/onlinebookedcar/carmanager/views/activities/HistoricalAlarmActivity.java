/*
 * Shows a vehicle's alarm history as two tabs, accident and fault, that share one fragment
 * container. initViews reads the car number and shows the accident tab first. onClick changes the
 * tab icons and text colours and replaces the container's fragment with a new one for the tapped
 * tab. Each fragment receives carNo through setType.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.carmanager.views.fragments.AccidentFragment;
import com.velvilin.onlinebookedcar.carmanager.views.fragments.FaultFragment;

/**
 * 历史报警界面
 */

public class HistoricalAlarmActivity extends BaseOrderActivity {
    @BindView(R.id.iv_accident)
    ImageView mIvAccident;
    @BindView(R.id.tv_accident)
    TextView mTvAccident;
    @BindView(R.id.iv_fault)
    ImageView mIvFault;
    @BindView(R.id.tv_fault)
    TextView mTvFault;
    /**
     * Set in initViews and read on every tab tap, so tab switching depends on initViews having
     * run.
     */
    private int carNo;

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @OnClick({R.id.ll_accident, R.id.ll_fault})
    public void onClick(View v) {
        // Each tap uses one transaction, which is committed after the switch, whichever branch
        // ran.
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.ll_accident:
                // The selected tab gets its selected icon and colour #FFBA00, and the other tab
                // gets its idle icon and #A0A0A0.
                Drawable accidentSelectedIcon = getResources().getDrawable(R.mipmap.meau_accident_selected_btn);
                Drawable faultIdleIcon = getResources().getDrawable(R.mipmap.meau_fault_visited_btn);
                mIvAccident.setImageDrawable(accidentSelectedIcon);
                mTvAccident.setTextColor(Color.parseColor("#FFBA00"));
                mIvFault.setImageDrawable(faultIdleIcon);
                mTvFault.setTextColor(Color.parseColor("#A0A0A0"));
                //显示碰撞报警
                AccidentFragment accidentFragment = new AccidentFragment();
                //传递数据
                accidentFragment.setType(carNo);
                // replace drops whatever fragment is in the container, so tapping the same tab
                // again builds a fresh fragment.
                ft.replace(R.id.framelayout, accidentFragment);
                break;
            case R.id.ll_fault:
                Drawable accidentIdleIcon = getResources().getDrawable(R.mipmap.meau_accident_visited_btn);
                Drawable faultSelectedIcon = getResources().getDrawable(R.mipmap.meau_fault_selected_btn);
                mIvAccident.setImageDrawable(accidentIdleIcon);
                mTvAccident.setTextColor(Color.parseColor("#A0A0A0"));
                mIvFault.setImageDrawable(faultSelectedIcon);
                mTvFault.setTextColor(Color.parseColor("#FFBA00"));
                //显示故障报警
                FaultFragment faultFragment = new FaultFragment();
                //传递数据
                faultFragment.setType(carNo);
                ft.replace(R.id.framelayout, faultFragment);
                break;
        }
        ft.commit();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("历史报警");
        showBackButton();
        hideRightViews();
        // Without a "car_no" extra, car number 1 is used.
        carNo = getIntent().getIntExtra("car_no", 1);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The accident tab is shown first, with no tap needed.
        AccidentFragment accidentFragment = new AccidentFragment();
        //传递数据
        accidentFragment.setType(carNo);
        ft.replace(R.id.framelayout, accidentFragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_alarm;
    }
}
