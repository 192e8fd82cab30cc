/*
 * Settings screen for a signed-in driver. initView shows the version label and selects the voice
 * radio button from the stored "key_voiceopen" value, and later changes write that value back.
 * onViewClicked routes each row to another activity, to an update check, or to sign-out. Sign-out
 * is a chain of calls: goOffline sends an offline request to the server with the current location,
 * then logoutChat logs out of MusicPlayerManager, then logout clears local credentials and stops
 * the location services. Any failure along the chain hides the loading indicator and stops it, so
 * the driver stays signed in locally.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shared.module.core.db.DbUtils;
import com.shared.module.core.event.LogoutEvent;
import com.shared.module.core.token.TokenStore;
import com.shared.module.core.update.UpdateUtil;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OfflineResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.wangyiyun.MusicPlayerManager;
import com.velvilin.onlinebookedcar.utils.wangyiyun.callback.LogoutCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends BaseOrderActivity {

    @BindView(R.id.t_version)
    TextView tVersion;
    @BindView(R.id.id_changeVoice)
    RadioGroup idChangeVoice;
    /**
     * Both MusicPlayerManager.logout callbacks re-post their work through this handler, so
     * hideLoading, the toast and logout() always run on the UI thread, whichever thread the
     * callback arrives on.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        setTitle("设  置");
        setupTitleBar();

        tVersion.setText("1.1.7");
        // Both -1 and 1 select "open", and every other value selects "closed". The listener below
        // writes 1 for open and 2 for closed.
        int voiceState = SpUtils.getInt(SettingActivity.this, "key_voiceopen");
        if (voiceState == -1 || voiceState == 1) {
            idChangeVoice.check(R.id.id_openvoice);
        } else {
            idChangeVoice.check(R.id.id_closevoice);
        }
        // The listener is attached only after the initial check() call, so preselecting the button
        // neither writes the preference nor shows a toast.
        idChangeVoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.id_closevoice:
                        SpUtils.putInt(SettingActivity.this, "key_voiceopen", 2);
                        ToastUtils.show("关闭语音");
                        break;
                    case R.id.id_openvoice:
                        ToastUtils.show("开启语音");
                        SpUtils.putInt(SettingActivity.this, "key_voiceopen", 1);
                        break;

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.lay_valrule, R.id.lay_changepassword, R.id.lay_changephonenum, R.id.b_out, R.id.lay_version,
            R.id.relModiPhone, R.id.relaHelpContact, R.id.lay_law})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.lay_version:
                openVersionPage(2);
                break;
            case R.id.relModiPhone:
                launchActivity(this, ModiPhoneActivity.class);
                break;
            case R.id.lay_changepassword:
                // PhoneVerificationActivity is started with 2 under the "state" extra for it to
                // read.
                Intent intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.relaHelpContact:
                launchActivity(SettingActivity.this, HelpContactsActivity.class);
                break;
            case R.id.b_out:
                // Sign-out starts at goOffline rather than logout(), so local data is cleared only
                // after the server offline request and the chat logout have both succeeded.
                goOffline();
                break;

            case R.id.lay_law:
                launchActivity(this, LawActivity.class);
                break;

            default:
                break;
        }

    }

    /**
     * Final step of sign-out, reached only from logoutChat's success path. Tokens are cleared by
     * saving empty strings, and the background services are stopped before the login screen
     * replaces the task.
     */
    private void logout() {
        TokenStore.AccessToken.save("", app);
        TokenStore.LoginSessionManager.save("", app);
        TokenStore.SecretToken.save("", app);
        DbUtils.getInstance(app).put("ad", "");
        SpUtils.putBoolean("isAlive", false);

        //退出登录
        MusicPlayerManager.getInstance().clear();

        // 删除保存的司机号码
        if (!app.getDriverId().equals("")) {
            // The current driver id is the key of this entry, so this line must run before
            // setDriverId("") below wipes the id. It is skipped when the id is already empty.
            DbUtils.getInstance(this).put(app.getDriverId(), "");
        }
        app.setDriverId("");
        // 发送退出事件
        EventBus.getDefault().post(new LogoutEvent());
        stopService(new Intent(this, LocationService.class));
        stopService(new Intent(this, CoordinateCollectService.class));
        stopService(new Intent(this, CoorService.class));

        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so Back
        // from the login screen cannot return to a signed-in screen.
        startActivity(new Intent(app, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
        // finish() only schedules the activity to close, so this line still runs and resets the
        // order state after the navigation.
        AppApplication.getInstance().setOrderState("no");
    }

    /**
     * On success this hides loading, shows a toast and runs logout(). On failure it only hides
     * loading and shows a failure toast, so all local session data stays in place.
     */
    private void logoutChat() {
        MusicPlayerManager.getInstance().logout(new LogoutCallback() {
            @Override
            public void onSuccess() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToast("退出成功");
                        logout();
                    }
                });

            }

            @Override
            public void onFailure(int code, String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToast("退出失败");
                    }
                });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inherited paused flag tracks the foreground state: false between onResume and
        // onPause, true otherwise.
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * With no current location nothing happens, and no loading indicator is shown. Otherwise the
     * driver id, longitude and latitude go to requestOffline. Only onSuccess continues to
     * logoutChat; onError and onFailure just hide the indicator.
     */
    private void goOffline() {

        MapLocation myLocation = app.getCurrentPoint();
        if (myLocation != null) {
            showLoading();

            driverService.requestOffline(app.getDriverId(), myLocation.longitude, myLocation.latitude, new ResultCallback2<OfflineResult>() {
                @Override
                public void onSuccess(OfflineResult result) {
                    hideLoading();
                    logoutChat();
                }

                @Override
                protected void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }

                @Override
                protected void onFailure(int errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    hideLoading();
                }
            });
        }
    }

    /**
     * A new UpdateUtil bound to this activity is built on every call, and the flag is passed
     * straight to check(). The only caller passes 2.
     */
    private void openVersionPage(int flag) {

        UpdateUtil updateUtil = new UpdateUtil(SettingActivity.this);
        updateUtil.check(flag);
    }

}
