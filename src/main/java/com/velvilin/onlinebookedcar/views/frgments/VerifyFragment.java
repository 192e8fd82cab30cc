/*
 * Drives the registration form for phone, code and password: it requests a code by SMS, checks the
 * form, then confirms the code and the phone's registration status with the server before handing
 * the result to the host activity. Text watchers update the code and next buttons as the user
 * types. A click on the next button runs local checks, then verifyAndRegister, which chains two
 * server calls. A loading indicator is shown before each request and dismissed in every terminal
 * callback. ButtonCountDownTimer blocks the code button for 60 seconds after a code is sent.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.Codes;
import com.velvilin.onlinebookedcar.data.entity.RegistCheckResult;
import com.velvilin.onlinebookedcar.data.entity.VerficationResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;

/** 注册页面的验证码 **/
public class VerifyFragment extends BaseFragment {

    @BindView(R.id.e_revise_phone)
    EditText eRevisePhone;
    @BindView(R.id.b_getcodes)
    Button b_getcodes;
    @BindView(R.id.e_revise_codes)
    EditText eReviseCodes;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdConfirm)
    EditText etPwdConfirm;
    @BindView(R.id.b_next)
    Button bNext;

    private int codeType = 1;

    /**
     * Created in onViewCreated, so onDestroy and requestVerifyCode assume a view was made first.
     */
    private ButtonCountDownTimer countDownTimer;

    //编辑框输入长度
    private int inputLength;

    Unbinder unbinder;

    /**
     * Stays null unless the host context implements RegisterListener; every use is guarded by a
     * null check.
     */
    RegisterListener listener;

    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 60 s countdown with a 1 s tick. It is built for each view; the one from an earlier view
        // is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ButtonCountDownTimer(60 * 1000, 1 * 1000, b_getcodes);
        eRevisePhone.addTextChangedListener(phoneWatcher);
        eReviseCodes.addTextChangedListener(formWatcher);
        etPwd.addTextChangedListener(formWatcher);
        etPwdConfirm.addTextChangedListener(formWatcher);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is reached only through this cast, so a host without the interface gets no
        // registration result.
        if (context instanceof RegisterListener) {
            listener = (RegisterListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the timer and service live on until
        // onDestroy.
        unbinder.unbind();
    }

    @OnClick({R.id.b_getcodes, R.id.b_next})
    public void onClick(View view) {
        // Both bound buttons share this handler, so the view id chooses the branch.
        int id = view.getId();
        if (id == R.id.b_getcodes) {
            //获取验证码
            requestVerifyCode();
        } else if (id == R.id.b_next) {
            //下一步
            if (!isAnyEmpty(getTrimmedText(eRevisePhone), getTrimmedText(eReviseCodes), getTrimmedText(etPwd), getTrimmedText(etPwdConfirm))) {
                if (!DeviceInfoUtils.isValidPhone(getTrimmedText(eRevisePhone))) {
                    showToast("手机号不正确");
                    return;
                }
                // Checks run in order: valid phone, matching passwords, at least six characters,
                // then isValidPassword. The first failure stops the flow, e.g. "abc12" and "abc12"
                // match but fail the length check at five characters.
                String etPwdS = getTrimmedText(etPwd);
                //两次输入的密码不一致
                if (!etPwdS.equals(getTrimmedText(etPwdConfirm))) {
                    etPwdConfirm.setError("两次输入的密码不一致");
                    ToastUtils.showError("两次输入的密码不一致");
                    return;
                }
                //密码应为6-16位数字和字母组合
                if (etPwdS.length() <= 5) {
                    etPwdConfirm.setError("密码应为6-16位数字和字母组合");
                    etPwd.setError("密码应为6-16位数字和字母组合");
                    ToastUtils.showError("密码应为6-16位数字和字母组合");
                    return;
                }
                if (!DeviceInfoUtils.isValidPassword(etPwdS)) {
                    etPwdConfirm.setError("密码应为6-16位数字和字母组合");
                    etPwd.setError("密码应为6-16位数字和字母组合");
                    ToastUtils.showError("密码应为6-16位数字和字母组合");
                    return;
                }
                verifyAndRegister();
            } else {
                //有未输入项 toast提示
                ToastUtils.showError("请检查是否有未输入项");
            }
        }
    }

    /**
     * Reads the untrimmed length, so spaces count toward the eleven characters the code button
     * needs.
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
            inputLength = s.toString().length();
            updateCodeButton();
        }
    };

    /**
     * Attached to the code and both password fields. The next button changes only while none of
     * the four is empty; clearing a field leaves it in its last state.
     */
    TextWatcher formWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isAnyEmpty(getTrimmedText(eRevisePhone), getTrimmedText(eReviseCodes), getTrimmedText(etPwd), getTrimmedText(etPwdConfirm))) {
                // Only a password mismatch or an invalid phone disables the button here; password
                // length and format are checked again on click.
                if (!getTrimmedText(etPwd).equals(getTrimmedText(etPwdConfirm)) || !DeviceInfoUtils.isValidPhone(getTrimmedText(eRevisePhone)))
                    setButtonBg25(bNext, false);
                else setButtonBg25(bNext, true);
            }
        }
    };
    TextWatcher formWatcherAlt = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isAnyEmpty(getTrimmedText(eRevisePhone), getTrimmedText(eReviseCodes), getTrimmedText(etPwd), getTrimmedText(etPwdConfirm))) {
                if (!getTrimmedText(etPwd).equals(getTrimmedText(etPwdConfirm)) || !DeviceInfoUtils.isValidPhone(getTrimmedText(eRevisePhone)))
                    setButtonBg22(bNext, false);
                else setButtonBg22(bNext, true);
            }
        }
    };

    private void updateCodeButton() {
        // A length check only, e.g. 11 characters enables the button and 10 disables it;
        // requestVerifyCode validates the phone itself.
        if (inputLength >= 11) {
            setButtonBg22(b_getcodes, true);
        } else {
            setButtonBg22(b_getcodes, false);
        }
    }

    /**
     * Values are captured once, before the requests, so edits made while they run do not reach the
     * listener.
     */
    private void verifyAndRegister() {
        final String phone = getTrimmedText(eRevisePhone);
        final String code = getTrimmedText(eReviseCodes);
        final String pwd = getTrimmedText(etPwd);
        showLoading();
        // On success the loading indicator stays up, because the second request's callbacks are
        // the ones that dismiss it.
        userInfoService.checkcode(phone, code, "register", new ServerModelSubscriber<VerficationResult>() {
            @Override
            public void onSuccess(VerficationResult bean) {
                // Asks whether this phone is already registered as a driver.
                userInfoService.checkRegistResult("register_driver_phone", phone, new ServerModelObserver<RegistCheckResult>() {
                    @Override
                    public void onSuccess(RegistCheckResult bean) {
                        dismissLoading();
                        // Status 1 passes the server's driver data; any other status passes null,
                        // so the listener must accept a null condition.
                        if (1 == bean.getOn_registered_status()) {
                            RegistCheckResult.DriverBean data = bean.getDriver();
                            if (listener != null) {
                                // The fields are read when the click happens, so the listener
                                // gets the text from that moment, not the current text.
                                listener.onRegistered(phone, code, pwd, data);
                            }
                        } else {
                            if (listener != null) {
                                listener.onRegistered(phone, code, pwd, null);
                            }
                        }
                    }

                    @Override
                    protected void onRequestError(Throwable throwable) {
                        super.onRequestError(throwable);
                        dismissLoading();
                    }

                    @Override
                    protected void onServerError(int errorResultStatus, String resultInfo) {
                        super.onServerError(errorResultStatus, resultInfo);
                        dismissLoading();
                    }
                });
            }

            @Override
            protected void onServerError(int errorResultStatus, String resultInfo) {
                super.onServerError(errorResultStatus, resultInfo);
                dismissLoading();
            }

            @Override
            protected void onRequestError(Throwable throwable) {
                super.onRequestError(throwable);
                dismissLoading();
            }
        });
    }

    /**
     * Validates the trimmed phone again, since the button's enabled state rests only on length.
     */
    private void requestVerifyCode() {
        if (!DeviceInfoUtils.isValidPhone(getTrimmedText(eRevisePhone))) {
            showToast("手机号不正确");
            return;
        }
        //获取验证码
        showLoading();
        userInfoService.requestCodes(getTrimmedText(eRevisePhone), "register", new ServerModelSubscriber<Codes>() {
            @Override
            protected void onSuccess(Codes bean) {
                ToastUtils.showSuccess("获取验证码成功");
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button free to retry.
                countDownTimer.start();
                dismissLoading();
            }

            @Override
            protected void onServerError(int errorResultStatus, String resultInfo) {
                super.onServerError(errorResultStatus, resultInfo);
                dismissLoading();
            }

            @Override
            protected void onRequestError(Throwable throwable) {
                super.onRequestError(throwable);
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not write to a button after the fragment is gone, then
        // releases the service.
        countDownTimer.cancel();
        userInfoService.release();
    }

    //倒计时
    class ButtonCountDownTimer extends CountDownTimer {
        /**
         * Set only by the three-argument constructor, which is the one onViewCreated uses.
         */
        Button button;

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
            // Integer division truncates, e.g. 59,500 ms left shows "59s".
            long leaveTime = millisUntilFinished / 1000;
            button.setText(leaveTime + "s");
        }

        @Override
        public void onFinish() {
            // Undoes the tick's lock and puts back the original label.
            button.setClickable(true);
            button.setText("获取验证码");
        }
    }

    /**
     * Receives phone, code and password as typed, plus the driver data when the phone is already
     * registered, otherwise null.
     */
    public interface RegisterListener {
        public void onRegistered(String phone, String verifyCode, String pwd, RegistCheckResult.DriverBean condition);
    }

}
