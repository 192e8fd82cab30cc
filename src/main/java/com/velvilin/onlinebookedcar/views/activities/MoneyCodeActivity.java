/*
 * Offers two payment code buttons, WeChat and Alipay, each opening its own upload screen. The
 * screen closes itself when an UploadSuccessEvent reports success. initRightClick sets up the
 * toolbar and asks for camera and storage permissions. onFinishCodeEvent receives events only
 * while this activity is registered with EventBus.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity;
import com.external.modules.repack.log.LogUtils;
import com.external.modules.repack.permission.PermissionRequester;
import com.external.modules.repack.event.UploadSuccessEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收钱页面
 */
public class MoneyCodeActivity extends BaseOffLineActivity{

    /**
     * Both layouts are wired to onViewClicked through the binding, so their ids must match the
     * cases handled there.
     */
    @BindView(R.id.moneyCodeWechatBtn)
    LinearLayout moneyCodeWechatBtn;//微信
    @BindView(R.id.moneyCodeAliPayBtn)
    LinearLayout moneyCodeAliPayBtn;//支付宝

    @Override
    protected void initRightClick() {
        super.initRightClick();

        showLeftBack();
        hideRightButtons();
        setTitle("收钱码");


        // The permission result is only logged; a denial does not disable either button or close
        // the screen.
        new PermissionRequester(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        super.onNext(granted);
                        LogUtils.log("权限:" + granted);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The upload screens start without this activity finishing. It stays on the back stack so that
     * a later success event can close it.
     */
    @OnClick({R.id.moneyCodeWechatBtn, R.id.moneyCodeAliPayBtn})
    public void onViewClicked(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.moneyCodeWechatBtn:
                //微信
                intent = new Intent(MoneyCodeActivity.this, UploadWechatCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.moneyCodeAliPayBtn:
                //支付宝
                intent = new Intent(MoneyCodeActivity.this, UploadAliPayCodeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish() runs on the UI thread
     * whichever thread posted it. A failed upload event leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCodeEvent(UploadSuccessEvent event){
        if(event.isSuccess()){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_code;
    }

}
