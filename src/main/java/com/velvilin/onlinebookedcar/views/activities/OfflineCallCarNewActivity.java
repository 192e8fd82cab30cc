/*
 * Shows the driver a QR code, taken from the Intent, for a passenger to scan, and offers three
 * more actions: a spoken welcome prompt, a switch to phone-number entry, and a way out of this
 * offline scan mode. setupViews builds the navigation helper and renders the code. onResume
 * restarts that helper and passes CodeEvent code 1 to EventBus. The back key, the exit button and
 * a delivered CodeEvent with code 3 all run exitOfflineMode, which reports the mode change with
 * the current position. The screen closes only when the server accepts that change, or when the
 * base class reports a completed order.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.module.event.code.CodeEvent;
import com.iflytek.cloud.SpeechError;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.netframe.utils.SpeechCallback;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.UINaviewHelper;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class OfflineCallCarNewActivity extends BaseOrderActivity {

    /**
     * Holds the rendered QR bitmap. It is assigned by the generated binding, so it is only usable
     * after binding has run.
     */
    @BindView(R.id.si_code)
    SquaredImageView siCode;

    @BindView(R.id.ll_playwelcome)
    LinearLayout linearPlayWelcome;

    /**
     * One service instance per screen. It carries both exit requests and is released in onDestroy.
     */
    private DriverInterfaceImplServiec driverInterface = new DriverInterfaceImplServiec();

    /**
     * Raw text from the "qr_code" extra. It stays null or empty when the launcher passed none.
     */
    private String qrCode;

    /**
     * Created in setupViews and used in onResume, onDestroy and the left toolbar click, so
     * setupViews must run before any of those.
     */
    private UINaviewHelper naviHelper;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("安途专车");

        initToolbar();

        hideRightButton();

        // Built from the base class's driver info provider. It must exist before onResume calls
        // start on it.
        naviHelper = new UINaviewHelper(this, driverInfoProvider.getDriverInfo());

        showQrCode();
    }

    private void showQrCode() {
        qrCode = getIntent().getStringExtra("qr_code");
        // With a missing or empty code no bitmap is made and the image view keeps whatever the
        // layout gave it.
        if (!TextUtils.isEmpty(qrCode)) {
            Bitmap bmp = DeviceUtils.createQrCodeBitmap(qrCode);
            siCode.setImageBitmap(bmp);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        naviHelper.start(this);
        // A CodeEvent with code 1 on every resume, paired with code 2 after a successful exit.
        EventBus.a().d(new CodeEvent(1));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviHelper.release();
        // Frees the service's resources after the helper is released.
        driverInterface.release();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly. The screen closes only from the success callback, so a
        // failed request keeps the driver in scan mode.
        exitOfflineMode("1");
    }

    //退出离线扫码模式
    private void exitOfflineMode(String offlineType) {
        // Each of the three callbacks below dismisses this loading view, so none of them leaves it
        // showing.
        showLoading();
        MapLocation mlocation = AppApplication.getInstance().getCurrentPoint();
        // Coordinates become strings by concatenation, for example 120.15 becomes "120.15". Every
        // caller in this screen passes offline type "1".
        driverInterface.updateOnlineMode(offlineType, mlocation.longitude + "", mlocation.latitude + "", new ResultCallback2<RegistResult>() {
            @Override
            public void onSuccess(RegistResult registResult) {
                dismissLoading();
                // The order matters here: CodeEvent code 2 is announced first, then the
                // confirmation is spoken, then the screen closes.
                EventBus.a().d(new CodeEvent(2));
                msgPlayer.play(2, "您已退出扫码模式", speechHandler);
                finish();
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // On a network failure only the loading view goes away, so the driver can try
                // again.
                dismissLoading();
            }

            @Override
            protected void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                dismissLoading();
            }
        });
    }

    @Override
    protected void onOrderCompleted(FullOrderInfo fullOrderInfo) {
        super.onOrderCompleted(fullOrderInfo);
        // A completed order reported by the base class ends this screen without any mode-change
        // request.
        finish();
    }

    @OnClick({R.id.ll_playwelcome, R.id.imageLeft, R.id.btn_exit_offline_mode, R.id.btn_start_travel})
    public void onThisClick(View view) {

        switch (view.getId()) {

            case R.id.ll_playwelcome:
                // The row is disabled while the prompt plays so repeated taps cannot stack
                // playback. onCompleted re-enables it whether or not a SpeechError came back.
                linearPlayWelcome.setEnabled(false);
                msgPlayer.play(1, "欢迎乘坐安途专车，为了您的合法权益和用车体验，请您扫码计费。", speechHandler, new SpeechCallback() {
                    @Override
                    public void onCompleted(SpeechError error) {
                        super.onCompleted(error);
                        linearPlayWelcome.setEnabled(true);
                    }
                });
                break;
            case R.id.imageLeft:
                // The left toolbar icon is handled by the navigation helper, not by the exit flow.
                naviHelper.handleLeftClick();
                break;
            case R.id.btn_exit_offline_mode:
                //退出扫码模式
                exitOfflineMode("1");
                break;
            case R.id.btn_start_travel:
                //跳转到离线手机输入模式
                startActivity(new Intent(OfflineCallCarNewActivity.this, OfflineCallCarPhoneActivity.class));
                // Finishing here keeps this screen off the back stack. The phone screen then
                // handles its own exit to online mode.
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_call_car_new;
    }


    /**
     * 收到完成通知的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCodeEvent(CodeEvent codeEvent) {
        // Only code 3 is acted on. Codes 1 and 2, which this screen creates itself, and any other
        // code fall through and are ignored.
        switch (codeEvent.getCode()) {
            case 3: //退出请求
                onExitRequested();
                break;

        }

    }

    /**
     * Public so other code can request the same exit that code 3 triggers.
     */
    public void onExitRequested() {
        exitOfflineMode("1");
    }
}
