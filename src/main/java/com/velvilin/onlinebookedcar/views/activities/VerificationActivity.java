/*
 * Shown for a login from a new device: it reads the phone number passed in the launching Intent
 * under "key_verification_num" and builds a verification prompt around
 * DensityUtils.maskPhoneNumber of that number.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.utils.DensityUtils;

public class VerificationActivity extends BaseOrderActivity {

    @BindView(R.id.tvInfoVerification)
    TextView tvInfoVerification;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // tvInfoVerification is used below, so it must already be bound when super.onCreate
        // returns; otherwise setText throws NullPointerException.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is passed on to
        // maskPhoneNumber.
        String phoneNumber = intent.getStringExtra("key_verification_num");
        // The prompt goes into tvInfoVerification.
        tvInfoVerification.setText("检测到您在新设备上登录，为保障账户安全，已向您的注册手机号" + DensityUtils.maskPhoneNumber(phoneNumber) + "发送验证码，请完成验证\n");
    }

    @Override
    public int getLayoutId() {
        // The layout must hold tvInfoVerification, et_verification and btnConfirm, which the
        // binding looks up as required views.
        return R.layout.activity_verification_phone;
    }

    @OnClick({R.id.btnConfirm})
    public void onClick(View v) {
        v.getId();
    }
}
