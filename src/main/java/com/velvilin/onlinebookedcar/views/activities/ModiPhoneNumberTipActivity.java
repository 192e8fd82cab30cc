/*
 * Shows the signed-in driver's current phone number in masked form as a notice before changing it.
 * The button opens ModifyPhoneActivity and then closes this screen. ButterKnife binds the views in
 * onCreate. initView sets up the toolbar with a back button, no right-side views and a title.
 * initData reads DriverInfo from AppApplication to fill tvPhoneNum.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.views.activities.user.login.ModifyPhoneActivity;

/**
 * 修改手机号前的提示页面
 */

public class ModiPhoneNumberTipActivity extends BaseOrderActivity {
    @BindView(R.id.phoneHintBtn)
    AppCompatButton phoneHintBtn;
    @BindView(R.id.tvPhoneNum)
    AppCompatTextView tvPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches phoneHintBtn, tvPhoneNum and the onClick handler to this activity; code that
        // touches those fields needs this bind to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        showBackButton();
        hideRightViews();
        setTitle("修改手机号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DriverInfo driverInfo = AppApplication.getInstance().getDriverInfo();
        // When result is null, the text view keeps whatever its layout gives it; getDriverInfo
        // itself is expected to return a non-null object here.
        if (driverInfo.result != null) {
            // The number goes through maskPhoneNumber before display, so the full number never
            // reaches the screen.
            tvPhoneNum.setText("您当前的手机号码为："+ DensityUtils.maskPhoneNumber(driverInfo.result.driverPhone));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_hint;
    }

    @OnClick(R.id.phoneHintBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phoneHintBtn:
                // Finishing right after starting ModifyPhoneActivity removes this notice from the
                // back stack, so pressing back from the edit screen skips it.
                openActivity(this, ModifyPhoneActivity.class);
                this.finish();
                break;
            default:
                break;
        }
    }
}
