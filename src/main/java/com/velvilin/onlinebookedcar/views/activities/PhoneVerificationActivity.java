/*
 * Runs a phone-verification screen: the user enters a phone number, requests an SMS code through
 * userInfoService, types the code, and after the server accepts it moves on to
 * ChangePasswordActivity with the phone, code and state. Two text watchers keep phoneLength and
 * codeLength current, and updateNextButton enables Next only when both are long enough. The
 * "state" intent extra picks the flow: state 2 fills in and locks the phone number from the stored
 * driver info and closes this screen after moving on. After a code is sent, ButtonCountDownTimer
 * locks the get-code button for 60 seconds, and onDestroy cancels the timer and releases the
 * service.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.Codes;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.VerficationResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;

/**
 * 忘记密码
 * 输入手机号
 */
public class PhoneVerificationActivity extends BaseToolbarActivity {


    @BindView(R.id.e_revise_phone)
    EditText e_Phone;
    @BindView(R.id.e_revise_codes)
    EditText e_Codes;
    @BindView(R.id.b_getcodes)
    Button b_getCodes;
    @BindView(R.id.b_facodes)
    Button b_faCodes;
    @BindView(R.id.b_next)
    Button b_Next;

    /**
     * Created in initData and started only when a code request succeeds; cancelled in onDestroy.
     */
    private ButtonCountDownTimer timer;
    /**
     * Lengths mirrored from the two watchers so updateNextButton can decide without reading the
     * fields again.
     */
    private int phoneLength = 0;
    private int codeLength = 0;
    TextWatcher codesWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts characters only; what they are is not checked here, so the server check is
            // what validates the code.
            codeLength = s.toString().length();
            updateNextButton();
        }
    };

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneLength = s.toString().length();
            //满足号码长度是11位时获取验证码按钮变成可点击状态
            if (phoneLength >= 11) {
                setViewEnabled(b_getCodes, true);
            } else {
                setViewEnabled(b_getCodes, false);
            }

            updateNextButton();
        }
    };
    /**
     * 1 is the forgotten-password flow and the default when no extra is given; 2 is the
     * change-password flow for a driver whose info is stored.
     */
    private int state = 1;
    private UserInfoInterfaceImplServiec userInfoService;

    /**
     * The service is created with the activity so it already exists before any click, and
     * onDestroy releases it.
     */
    public PhoneVerificationActivity() {
        userInfoService = new UserInfoInterfaceImplServiec();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTitle("找回密码");
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void initData() {
        super.initData();

        // Values other than 1 or 2 match neither title branch below.
        state = getIntent().getIntExtra("state", 1);

        initToolbar();

        if (state == 1) {
            setTitle(R.string.login_auth_password);
        }

        if (state == 2) {
            setTitle(R.string.login_change_password);

            DriverInfo driverInfo = dataManager.getDriverInfo();
            if (driverInfo != null && driverInfo.result != null) {
                // Appending "" turns driverPhone into a String whatever its type; disabling the
                // field keeps the user from editing the stored number.
                e_Phone.setText(driverInfo.result.driverPhone + "");
                e_Phone.setEnabled(false);

                // setText ran before phoneWatcher was attached, so the watcher never saw this text
                // and phoneLength must be set by hand here, or the get-code and Next buttons would
                // stay in their empty-field state.
                phoneLength = e_Phone.getText().toString().length();
                //满足号码长度是11位时获取验证码按钮变成可点击状态
                if (phoneLength >= 11) {
                    setViewEnabled(b_getCodes, true);
                } else {
                    setViewEnabled(b_getCodes, false);
                }

            }
        }

        // Next starts disabled and is only turned on by updateNextButton from the watchers.
        setViewEnabled(b_Next, false);

        // Attached after the state 2 prefill, which is why that branch computes phoneLength
        // itself.
        e_Phone.addTextChangedListener(phoneWatcher);
        e_Codes.addTextChangedListener(codesWatcher);

        // 60 000 ms in total with a tick every 1 000 ms, shown on the get-code button.
        timer = new ButtonCountDownTimer(60 * 1000, 1000, b_getCodes);

        setViewEnabled(b_faCodes,false);
    }

    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_verification;
    }

    @OnClick({R.id.b_getcodes, R.id.b_facodes, R.id.b_next})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.b_getcodes:
                sendVerificationCode();
                break;

            case R.id.b_facodes:
                break;

            case R.id.b_next:
                // checkCode reads both fields again itself, so only whether a code was entered is
                // checked here.
                String codes = getInputText(e_Codes);
                if(codes!=null){
                    checkCode();
                }else{
                    ToastUtils.show("请输入验证码");
                }
                break;
        }
    }

    private void updateNextButton() {
        // For example, an 11-character phone with a 3-character code keeps Next disabled; a 4th
        // code character enables it.
        if (phoneLength >= 11 && codeLength >= 4) {
            setViewEnabled(b_Next, true);
        } else {
            setViewEnabled(b_Next, false);
        }
    }

    //获取验证码
    private void sendVerificationCode() {
        // The format check comes before showLoading, so a bad number returns without a spinner or
        // a network call.
        if (!DeviceUtils.isMobileNumber(getInputText(e_Phone))) {
            showMessage("手机号不正确");
            return;
        }
        showLoading();
        // The "update_password" purpose matches the one checkcode sends, so the server checks the
        // code against the same kind of request.
        userInfoService.requestCodes(getInputText(e_Phone), "update_password", new ResultCallback<Codes>() {
            @Override
            protected void onSuccess(Codes codes) {
                ToastUtils.show("获取验证码成功");
                // The countdown starts only on success; after a failure or error the button stays
                // usable for another try.
                timer.start();
                hideLoading();
            }

            @Override
            protected void onFailure(int code, String message) {
                super.onFailure(code, message);
                hideLoading();
            }

            @Override
            protected void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
            }
        });

    }

    /**
     * Shows a seconds countdown on a button and keeps it disabled until the time runs out.
     */
    class ButtonCountDownTimer extends CountDownTimer {
        Button button;

        //给定一个总的时间millisInFuture,然后每隔countDownInterval时间回调一次
        public ButtonCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setClickable(false);
            // Integer division drops the remainder, for example 59 500 ms left shows "59s".
            long sec = millisUntilFinished/1000;
            button.setText(sec + "s");
            // Both made unclickable and disabled on every tick, so the button cannot send another
            // request during the countdown.
            setViewEnabled(button,false);

        }

        @Override
        public void onFinish() {
            // Restores the button's label and makes it usable again once the 60 seconds are up.
            button.setClickable(true);
            button.setText("获取验证码");
            setViewEnabled(button,true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //结束定时器
        timer.cancel();
        userInfoService.release();
    }

    /**
     * Opens the SMS app through an smsto: URI addressed to phone, with sms as the prefilled
     * message body.
     */
    public void sendSms(Context context, String phone, String sms) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", sms);
        context.startActivity(intent);
    }

    //验证 验证码
    private void checkCode() {
        // The same format check as sendVerificationCode, since the phone field can change after a
        // code was sent.
        if (!DeviceUtils.isMobileNumber(getInputText(e_Phone))) {
            showMessage("手机号不正确");
            return;
        }

        showLoading();
        userInfoService.checkcode(getInputText(e_Phone), getInputText(e_Codes), "update_password", new ResultCallback<VerficationResult>() {
            @Override
            public void onSuccess(VerficationResult verficationResult) {
                hideLoading();

                // ChangePasswordActivity gets the phone, the checked code and the flow state, so
                // it can finish the request for the same number.
                startActivity(new Intent(PhoneVerificationActivity.this, ChangePasswordActivity.class)
                        .putExtra("phone", getInputText(e_Phone))
                        .putExtra("state", state)
                        .putExtra("codes", getInputText(e_Codes)));

                // In state 2 this screen is closed; in state 1 it stays on the back stack under
                // the next screen.
                if (state == 2) {
                    finish();
                }
            }

            @Override
            protected void onFailure(int code, String message) {
                super.onFailure(code, message);
                hideLoading();
            }

            @Override
            protected void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
            }
        });
    }

}
