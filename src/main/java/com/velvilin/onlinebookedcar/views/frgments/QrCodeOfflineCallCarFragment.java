/*
 * Shows a QR code built from the "qr_code" argument and lets the driver change the online mode,
 * closing the screen on success. onCreateView reads the argument, and onViewCreated binds the
 * views and draws the code. A cancel click sends mode "1" with the driver's current coordinates.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

/**
 * 手动上下线 二维码约车界面
 */

public class QrCodeOfflineCallCarFragment extends BaseFragment {

    @BindView(R.id.si_code)
    SquaredImageView siCode;

    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    /**
     * Set in onCreateView, before onViewCreated draws it; null or empty leaves the image blank.
     */
    private String qrCodeContent;


    //更新上下线状态
    private void setOnlineMode(String mode) {
        MapLocation location = AppApplication.getInstance().getDriverLocation();
        // Success finishes the host activity, a failed response shows the server's errorMsg, and
        // an error only hides the loading indicator.
        driverService.updateOnlineMode(mode, location.longitude + "", location.latitude + "", new ResponseSubscriber<ServerModel<OfflineServiceHintEntity>>() {
            @Override
            public void onNext(ServerModel<OfflineServiceHintEntity> model) {
                super.onNext(model);
                dismissLoading();
                if (model.isSuccess()) {
                    //关闭当前界面
                    getActivity().finish();
                } else {
                    ToastUtil.showColoredToast(model.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    /**
     * 展示二维码
     */
    private void showQrCode() {
        //创建二维码
        if (!TextUtils.isEmpty(qrCodeContent)) {
            Bitmap bitmap = DeviceInfoUtils.createQrBitmap(qrCodeContent);
            siCode.setImageBitmap(bitmap);
        }

    }

    @OnClick({R.id.tv_cancel})
    public void onThisClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //切换在线模式
                setOnlineMode("1");
                break;

            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_qrcode_call_car, container, false);
        // Requires arguments to be set when the fragment is created and the value to be a String,
        // otherwise this throws; a missing key just yields null.
        qrCodeContent = (String) getArguments().get("qr_code");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede initViews, which writes to siCode.
        ButterKnife.bind(this,view);

        initViews();
    }

    private void initViews() {
        showQrCode();

    }
}
