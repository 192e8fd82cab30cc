/*
 * Binds an in-car box to a vehicle in three steps. The user scans the box's QR code, the code is
 * checked with the car-manager service, and on submit the plate, phone and check result are sent
 * to bind the box. The scanned text arrives as an EventBus TextHolder post, which is why the
 * activity registers in initViews and unregisters in onDestroy. Two fields carry state between the
 * steps: boxCode holds the last scanned text, and checkDinInfo holds the last successful check
 * result, which binding requires. A successful bind closes the screen.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.data.CheckDin_Info;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.utils.LogUtils;
import com.x.m.r.permission.PermissionRequester;
import com.app.constant.AppKeys;
import io.reactivex.functions.Consumer;
import com.app.model.TextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加车机
 */

public class AddCarActivity extends BaseToolbarActivity {


    /**
     * Reset to null on each new scan and filled only by a successful check. bindDin sends no
     * request while it is null.
     */
    private  CheckDin_Info checkDinInfo;
    /**
     * Created lazily by checkDinCode or bindDin, whichever runs first.
     */
    private CarManagerInterfaceImplServieProvider provider ;//车机绑定

    @BindView(R.id.e_number_plate)
    EditText eNumberPlate;//车牌
    @BindView(R.id.e_number_phone)
    EditText eNumberPhone;//绑定的手机号
    @BindView(R.id.box_ID)
    TextView boxID;//车机id
    @BindView(R.id.box_hint)
    TextView boxHint;
/*** qr_code info ***/
    private String boxCode;//扫二维码获取

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("添加车机");
        showBackButton();
        hideRightViews();
        EventBus.getDefault().register(this);
        // The phone field is pre-filled only when driver info and its result are both present;
        // otherwise the user types it.
        if(app.getDriverInfo() != null && app.getDriverInfo().result != null){
            eNumberPhone.setText(app.getDriverInfo().result.driverPhone);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles EventBus posts of TextHolder; the text is treated as the scanned box code.
     */
    @Subscribe
    public void onEventMainThread(TextHolder object) {  //QR
        boxCode = object.getText();
        // Drops the previous check result before this code is checked.
        checkDinInfo = null;
        // Only codes longer than 6 characters are displayed and checked. A shorter code such as
        // ABC123 is still kept in boxCode, so it passes submit's empty test, but checkDinInfo
        // stays null and bindDin asks the user to scan again.
        if (boxCode.length() >6){
            boxHint.setVisibility(View.GONE);
            boxID.setText("ID: "+boxCode);
            checkDinCode(boxCode);//车机检验 接口
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcar;
    }

    @OnClick({R.id.Layout_info_qrcode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Layout_info_qrcode://二维码
                openCameraScanner();
                break;
            case R.id.submit://保存
                // Plate and phone are validated first. Only then is the scanned code tested, and
                // bindDin makes the last check on the verification result.
                if(validateInput()) {
                    if (boxCode == null || boxCode.equals("")) {
                        showToast("请扫描正确的盒子二维码");
                    } else {
                        if (boxCode.length() > 0) {
                            bindDin(checkDinInfo,boxCode,getTrimmedText2(eNumberPlate));
                        } else {
                            showToast("请扫描正确的盒子二维码");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Checks the plate before the phone and stops at the first failure, so only one toast appears
     * per tap.
     */
    private boolean validateInput() {

        if (DeviceInfoUtils.isValidPlateNumber(getTrimmedText2(eNumberPlate)) == false) {
            showToast("请输入正确车牌号");
            return false;
        }
        if (DeviceInfoUtils.isValidPhone(getTrimmedText2(eNumberPhone)) == false) {
            showToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    private void openCameraScanner() {
        // The camera permission is requested on every tap of the scan row, and the scanner screen
        // opens only when it is granted.
        PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester.request("android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            Intent openCameraIntent = new Intent(context,
                                    MipcaActivityCapture.class);
                            startActivity(openCameraIntent);
                        } else {
                            ToastUtil.showColoredToast("您未打开相机权限，请打开相机权限后再试");
                        }
                    }
                });
    }

    /**
     * qr code check
     */
    private void checkDinCode(String codeVin){
        // The fleet id stored in preferences is sent with the code on every check.
        int collectionId = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
        if(provider == null){
            provider = new CarManagerInterfaceImplServieProvider();
        }
        provider.checkDin(collectionId,
                codeVin,new ResponseSubscriber<CarManagerModel<CheckDin_Info>>(){
                    @Override
                    public void onNext(CarManagerModel<CheckDin_Info> checkDinModel) {
                        super.onNext(checkDinModel);
                        if(checkDinModel.isSuccess()){
                            ToastUtil.showColoredToast(checkDinModel.message);
                            LogUtils.logError("-> CheckDin_Info: "+checkDinModel.toString());
                            // The check result is stored only on success. A failed check leaves
                            // no result for the scanned code.
                            checkDinInfo = checkDinModel.data;
                        }else {
                            ToastUtil.showColoredToast(checkDinModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showColoredToast(e.getMessage());
                    }
                });
    }

    /**
     * add car 车机绑定
     */
    private void bindDin(CheckDin_Info infos,String din,String number){
        int collectionId = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
        if(provider == null){
            provider = new CarManagerInterfaceImplServieProvider();
        }
        // The driver id, the trimmed phone text and three identifiers from the check result are
        // sent together with the fleet id, box code and plate.
        String fleet_km = app.getDriverId();
        String number_phone = getTrimmedText2(eNumberPhone);
        // Without a successful check result, no request is made and the user is asked to scan
        // again.
        if(infos != null){
            // Loading is shown only when the request is actually sent, and both callbacks dismiss
            // it.
            showLoading();
            provider.dinBind(collectionId,
                    din,fleet_km,number,number_phone,
                    infos.getObdfirm_no(),infos.getFirm_no(),infos.getDin_no(),
                    new ResponseSubscriber<CarManagerModel<CheckDin_Info>>(){
                        @Override
                        public void onNext(CarManagerModel<CheckDin_Info> mBindCarModel) {
                            super.onNext(mBindCarModel);
                            dismissLoading();
                            if(mBindCarModel.isSuccess()){
                                ToastUtil.showColoredToast(mBindCarModel.message);
                                // A successful bind closes the screen. On failure the user stays
                                // on it to correct the input and resubmit.
                                finish();
                            }else {
                                ToastUtil.showColoredToast(mBindCarModel.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissLoading();
                            ToastUtil.showColoredToast(e.getMessage());
                        }
                    });

        }else {
            ToastUtil.showColoredToast("请扫描正确的盒子二维码");
        }

    }
}
