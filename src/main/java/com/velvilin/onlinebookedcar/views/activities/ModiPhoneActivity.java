/*
 * Changes the account's phone number using an SMS code, then forces a fresh login. Two text
 * watchers keep phoneLength and codeLength current and enable the code and confirm buttons from
 * those counts; onClick either requests a code or submits the number and code. A successful code
 * request starts a 60-second countdown on the code button. A successful update shows a dialog that
 * cannot be cancelled; its confirm wipes the tokens and cached user data, stops three services and
 * restarts at LoginActivity. onDestroy cancels the countdown and releases the network helper.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.Codes;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.wangyiyun.MusicPlayerManager;
import com.velvilin.onlinebookedcar.widgets.SweetInfoDialog;
import com.x.m.r.cs.TokenStore;

/**
 * 修改手机号
 */
public class ModiPhoneActivity extends BaseOrderActivity {

    @BindView(R.id.phoneUpdatePhoneEt)
    AppCompatEditText phoneUpdatePhoneEt;
    @BindView(R.id.phoneUpdateCodeBtn)
    AppCompatTextView phoneUpdateCodeBtn;
    @BindView(R.id.phoneUpdateCodeEt)
    AppCompatEditText phoneUpdateCodeEt;
    @BindView(R.id.phoneUpdateConfirmBtn)
    AppCompatButton phoneUpdateConfirmBtn;


    /**
     * Character counts mirrored by the watchers; the button states and the submit check read these
     * rather than the fields.
     */
    private int phoneLength;
    private int codeLength;

    private PhoneCodeTimer codeTimer;

    private UserInfoInterfaceImplServiec userInfoInterface = new UserInfoInterfaceImplServiec();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTimer() {
        super.initTimer();
        // Counts down 60 seconds in 1-second steps, drawn on the code button.
        codeTimer = new PhoneCodeTimer(60000, 1000, phoneUpdateCodeBtn);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        initStatusBar();
        setTitle("修改手机号");
        phoneUpdatePhoneEt.addTextChangedListener(phoneWatcher);
        phoneUpdateCodeEt.addTextChangedListener(codeWatcher);
    }


    @OnClick({R.id.phoneUpdateCodeBtn, R.id.phoneUpdateConfirmBtn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.phoneUpdateCodeBtn://获取验证码
                requestCode();
                break;

            case R.id.phoneUpdateConfirmBtn://提交
                // Rechecks the same thresholds as updateConfirmState: at least 11 phone characters
                // and at least 4 code characters.
                if (phoneLength >= 11 && codeLength >= 4) {
                    updatePhone(getInputText(phoneUpdatePhoneEt),
                            getInputText(phoneUpdateCodeEt));
                } else {
                    ToastUtils.showError("字段不正确");
                }
                break;
        }
    }

    /**
     * The loading overlay stays up until one of the three callbacks hides it.
     */
    public void updatePhone(String phoneNum, String code) {
        showLoading();
        userInfoInterface.updatePhoneNum(phoneNum, code, new ResultCallback2<RegistResult>() {

            @Override
            public void onSuccess(RegistResult result) {
                hideLoading();
                // The dialog cannot be cancelled and has no cancel button, so the only way out is
                // confirm, which logs out.
                final SweetInfoDialog dialog = new SweetInfoDialog(ModiPhoneActivity.this);
                dialog.setTitleText("修改手机号");
                dialog.setContentText("修改成功,请使用新手机号重新登陆");
                dialog.setConfirmText("知道了");
                dialog.showCancelButton(false);
                // Records a usage log entry before the dialog is shown.
                AppLogger.record(buildLog("29").toString());
                dialog.setCancelable(false);
                dialog.setConfirmListener(new SweetInfoDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // Stops shared music playback before the session is torn down.
                        MusicPlayerManager.getInstance().release();
                        logoutAndRestart();
                    }
                });

                dialog.show();
            }

            @Override
            protected void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                ToastUtils.showError("修改失败，请咨询客服");
                hideLoading();
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtils.showError("修改失败，请咨询客服");
                hideLoading();
            }
        });
    }

    private void logoutAndRestart() {
        // 清空token
        TokenStore.AccessTokenStore.save("", app);
        TokenStore.LoginSessionManager.save("", app);
        TokenStore.RefreshTokenStore.save("", app);
        // 清除用户信息
        com.x.m.r.dd.LocalCache.getInstance(app).put("ad", "");
        // The per-driver cache entry is keyed by the driver id, so it must be cleared before
        // setDriverId("") below wipes that id.
        if (app.getDriverId().equals("") == false) {
            com.x.m.r.dd.LocalCache.getInstance(this).put(app.getDriverId(), "");
        }
        SpUtils.putBoolean("isAlive", false);
        app.setDriverId("");
        // Stops these three services before the login screen is shown.
        stopService(new Intent(this, LocationService.class));
        stopService(new Intent(this, CoordinateCollectService.class));
        stopService(new Intent(this, CoorService.class));
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing Back on the login screen
        // cannot return here.
        startActivity(new Intent(app, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        AppApplication.getInstance().setOrderState("no");
        finish();
    }


    private void requestCode() {
        // The full format check happens here; the length watcher only decides whether the button
        // is enabled.
        if (!DeviceUtils.isPhoneNumber(getInputText(phoneUpdatePhoneEt))) {
            showTip("手机号不正确");
        } else {
            showLoading();
            userInfoInterface.requestCodes(getInputText(phoneUpdatePhoneEt), "update_phone", new ResultCallback<Codes>() {
                @Override
                protected void onSuccess(Codes result) {
                    ToastUtils.showInfo("获取验证码成功");
                    // The countdown starts only after the server accepts the request, so a failure
                    // leaves the button usable.
                    codeTimer.start();
                    hideLoading();
                }

                @Override
                protected void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    hideLoading();
                }

                @Override
                protected void onFailure(Throwable throwable) {
                    super.onFailure(throwable);
                    hideLoading();
                }
            });
        }
    }


    /**
     * Only afterTextChanged does any work, and it runs after each edit to the phone field.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts every character, spaces included: 11 characters enable the code button, and
            // 10 disable it.
            phoneLength = s.toString().length();
            if (phoneLength >= 11) {
                setViewEnabled(phoneUpdateCodeBtn, true);
            } else {
                setViewEnabled(phoneUpdateCodeBtn, false);
            }
            // The confirm state depends on both fields, so each watcher refreshes it.
            updateConfirmState();
        }
    };
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codeLength = s.toString().length();
            updateConfirmState();
        }
    };


    private void updateConfirmState() {
        if (phoneLength >= 11 && codeLength >= 4) {
            setViewEnabled((TextView) phoneUpdateConfirmBtn, true);
        } else {
            setViewEnabled((TextView) phoneUpdateConfirmBtn, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick from updating the button after the screen is gone.
        codeTimer.cancel();
        userInfoInterface.release();
    }


    /**
     * Declared as an inner class so its callbacks can reach setViewEnabled and the enclosing
     * activity's code button.
     */
    class PhoneCodeTimer extends CountDownTimer {
        TextView button;

        public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public PhoneCodeTimer(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setClickable(false);
            // Whole seconds by integer division, e.g. 59999 ms left shows "59s".
            long l = millisUntilFinished / 1000;
            button.setText(l + "s");
            // Reapplied every tick, so a phone-field edit that re-enables the button is overridden
            // within a second.
            setViewEnabled(phoneUpdateCodeBtn, false);
        }

        @Override
        public void onFinish() {
            button.setClickable(true);
            // Restores the label and the enabled state once the 60 seconds run out.
            button.setText("获取验证码");
            setViewEnabled(phoneUpdateCodeBtn, true);
        }
    }

}
