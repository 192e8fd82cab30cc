/*
 * Lets the user enter a new password twice and submit it with a phone number and verification code
 * taken from the launching intent. The intent's "state" value chooses the mode: 1, the default,
 * titles the screen for recovering a password, and 2 for changing it. Text watchers enable the
 * complete button only while both entries are non-empty, equal and pass
 * DeviceUtils.isValidPassword; a click checks the same rules again with toasts. After a successful
 * update a dialog is shown. Dismissing it logs the user out, stops the location services and
 * restarts at the login screen.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.external.sdk.core.cache.store.AccessTokenStore;
import com.external.sdk.core.cache.store.LoginSessionManager;
import com.external.sdk.core.cache.store.UserStore;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.ModiPwd;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.wangyiyun.MusicPlayerManager;
import com.velvilin.onlinebookedcar.widgets.dialog.CancelableDialog;
import com.velvilin.utils.LogUtil;

public class ChangePasswordActivity extends BaseToolbarActivity {

    //获取验证码的电话
    public static final String EXTRA_PHONE = "phone";
    //验证码
    public static final String EXTRA_CODES = "codes";

    @BindView(R.id.e_password_ed)
    EditText ed_password;

    @BindView(R.id.e_password_ed_again)
    EditText ed_password_again;

    @BindView(R.id.b_complete)
    Button b_Complete;

    // 弹出dialog
    private CancelableDialog resultDialog;

    private UserInfoInterfaceImplServiec userService = new UserInfoInterfaceImplServiec();

    /**
     * Mode from the intent: 1 for recovery, 2 for change. It selects the title, the dialog text
     * and whether music playback is stopped on logout.
     */
    private int state = 1;

    private int confirmLength = 0;

    private int passwordLength = 0;

    /**
     * Recomputes the complete button's enabled state after every edit of the first entry.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            passwordLength = s.toString().length();
            if (isInputValid()) {
                setButtonEnabled((TextView) b_Complete, true);
            } else {
                setButtonEnabled((TextView) b_Complete, false);
            }
        }
    };

    /**
     * Same as passwordWatcher, for the confirmation entry; both are needed because an edit in
     * either field can make the pair match or mismatch.
     */
    TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            confirmLength = s.toString().length();
            if (isInputValid()) {
                setButtonEnabled((TextView) b_Complete, true);
            } else {
                setButtonEnabled((TextView) b_Complete, false);
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Hides the inherited imageLeft view on this screen.
        imageLeft.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        initStatusBar();
        initToolbar();
        // Values other than 1 or 2 leave the title unset here.
        state = getIntent().getIntExtra("state", 1);
        if (state == 1) {
            setTitle(com.velvilin.onlinebookedcar.R.string.login_auth_password);
        }
        if (state == 2) {
            setTitle(R.string.login_change_password);
        }
        // Typing in either field re-evaluates the button.
        ed_password.addTextChangedListener(passwordWatcher);
        ed_password_again.addTextChangedListener(confirmPasswordWatcher);
    }

    @Override
    public int getLayoutId() {
        return com.velvilin.onlinebookedcar.R.layout.activity_change_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.b_complete})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.b_complete:
                // The checks are repeated on click, so an invalid state gets a toast that explains
                // the first failing rule.
                if (validateInput()) {
                    submitPassword();
                }
                break;
            default:
                break;
        }
    }

    private void updateSubmitButton() {
        if (confirmLength < 6 || passwordLength < 6) {
            setButtonEnabled((TextView) b_Complete, false);
        } else {
            if (validateInput()) {
                setButtonEnabled((TextView) b_Complete, true);
            } else {
                setButtonEnabled((TextView) b_Complete, false);
            }
        }
    }

    /**
     * The password rule is checked on the first entry only; because the entries must also be
     * equal, the second entry meets the same rule. For example, "abc123" and "abc12" fail on
     * isSame whatever the rule check gives.
     */
    private boolean isInputValid() {
        boolean isNot = !TextUtils.isEmpty(getTextString(ed_password))
                && !TextUtils.isEmpty(getTextString(ed_password_again));
        boolean isSame = getTextString(ed_password).equals(getTextString(ed_password_again));
        boolean isVerified = DeviceUtils.isValidPassword(getTextString(ed_password));
        LogUtil.debug("---isVerified is " + isVerified + "  isSame is " + isSame + "  isNot is " + isNot);
        return isNot && isVerified && isSame;
    }

    /**
     * 验证输入
     */
    private boolean validateInput() {
        // Order matters: emptiness first, then mismatch, then the password rule, so only one toast
        // is shown per click.
        if (TextUtils.isEmpty(getTextString(ed_password)) || TextUtils.isEmpty(getTextString(ed_password_again))) {
            ToastUtils.showToast("输入不能为空");
            return false;
        } else if (!getTextString(ed_password).equals(getTextString(ed_password_again))) {
            ToastUtils.showToast("前后输入的密码不一致");
            return false;
        } else if (!DeviceUtils.isValidPassword(getTextString(ed_password))) {
            ToastUtils.showToast("密码应为6-16位数字和字母组合");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提交密码
     */
    private void submitPassword() {
        showLoading();
        // Phone and code come from EXTRA_PHONE and EXTRA_CODES; if the intent lacks them,
        // getStringExtra yields null and that is passed on.
        userService.upPassword(getIntent().getStringExtra(EXTRA_PHONE), getTextString(ed_password),
                getIntent().getStringExtra(EXTRA_CODES), new ResultCallback<ModiPwd>() {
                    @Override
                    protected void onSuccess(ModiPwd modiPwd) {
                        dismissLoading();
                        // Logout and restart happen only when the dialog is dismissed, not here.
                        showSuccessDialog();
                    }

                    @Override
                    protected void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        dismissLoading();
                    }

                    @Override
                    protected void onException(Throwable t) {
                        super.onException(t);
                        dismissLoading();
                    }
                });

    }


    /**
     * 退出重登
     */
    private void logoutAndRestart() {
        // Music playback is stopped before logging out only in change mode.
        if (state == 2) {
            MusicPlayerManager.getInstance().stop();
        }
        Context context = AppApplication.getInstance();
        // Overwrites the stored access token, login session and user entries before all activities
        // are finished.
        AccessTokenStore.save("", context);
        LoginSessionManager.save("", context);
        UserStore.save("", context);
        AppApplication.getInstance().getActivityManager().finishAllActivities();
        SpUtils.put("isAlive", false);
        driverInfo.setDriverId("");//清理数据
        stopService(new Intent(this, LocationService.class));
        stopService(new Intent(this, CoordinateCollectService.class));
        stopService(new Intent(this, CoorService.class));
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because the start uses the application context; CLEAR_TASK makes the
        // login screen the only activity in the new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示修改成功提示框，点击提示框取消来关闭口令输入页
     */
    private void showSuccessDialog() {
        AppLogger.record(buildLogEntry("30").toString());
        resultDialog = new CancelableDialog(this) {

            @Override
            protected int getLayoutResId() {
                return R.layout.layout_parkfill;
            }

            @Override
            public void initContent(View contentView) {
                super.initContent(contentView);
                // 设置状态图标
                TextView tv_cancel_content = (TextView) findViewById(R.id.tv_cancel_content);
                Drawable successDrawable = ChangePasswordActivity.this.getResources().getDrawable(R.mipmap.xingchengjieshu);
                tv_cancel_content.setCompoundDrawablesWithIntrinsicBounds(null, successDrawable, null, null);
                // State 1 shows a short recovery text; any other state asks the user to log in
                // again.
                tv_cancel_content.setText(state == 1 ? "找回" : "修改密码成功,请重新登录");

                ((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing here triggers the dismiss listener below, which performs the
                        // logout.
                        resultDialog.dismiss();
                    }
                });
            }
        };

        // Runs on every dismissal of the dialog, so after a successful update the screen always
        // ends in logout.
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // CoordinateCollectService is stopped here and again inside logoutAndRestart.
                stopService(new Intent(mContext, CoordinateCollectService.class));
                logoutAndRestart();
                // Finishes this activity after the login intent has been started.
                finish();
            }
        });
        resultDialog.show();
    }

}
