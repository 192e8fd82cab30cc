/*
 * Popup that shows a QR code built from the "qrUrl" preference and, for carpool use, today's
 * remaining carpool count with a start button. Each constructor inflates and binds the layout and
 * draws the code once; callers then call updateCarPoolStatus to set the count text and button
 * visibility. Clicks on the background container dismiss the popup, and the start button opens
 * OfflineCallCarPhoneActivity.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflineCallCarPhoneActivity;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

/**
 * 二维码dialog
 */
public class CarCodePopWindow extends BasePopWindow {
    @BindView(R.id.si_code)
    SquaredImageView siCode;
    @BindView(R.id.tv_carpool_remaining_num)
    TextView carPoolNum;
    @BindView(R.id.btnStart)
    Button btnStart;
    public CarCodePopWindow(Context context) {
        super(context);
        initView(context);
    }

    public CarCodePopWindow(Context context, int width) {
        super(context, width);
        initView(context);
    }
    /**
     * 显示二维码
     *
     * @param context
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_carcode,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        //显示二维码
        String qrUrl = PreferenceUtils.getString("qrUrl", "");
        LogUtils.logDebug("qrUrl is " + qrUrl);
        if (!TextUtils.isEmpty(qrUrl)) {
            Bitmap bitmap = DeviceInfoUtils.createQrBitmap(qrUrl);
            siCode.setImageBitmap(bitmap);
        } else {
            ToastUtils.showToast(context, "二维码获取失败，请重启app");
        }
    }
    public CarCodePopWindow(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }
    /**
     * Both ids arrive through the click listeners set up in CarCodePopWindow_ViewBinding.
     */
    @OnClick({R.id.relaContainer, R.id.btnStart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relaContainer:
                dismiss();
                break;
            case R.id.btnStart:
                // Launches with fromTag 1 and leaves the popup open; context is the inherited
                // popup context.
                Intent intent = new Intent(context, OfflineCallCarPhoneActivity.class);
                intent.putExtra("fromTag", 1);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * status is the number of uses left today. isCarPool 0 hides both the count and the button,
     * and INVISIBLE keeps their layout space. Otherwise the count is shown: status 0 shows the
     * used-up text and hides the button, while status 3 shows the remaining-3 text and shows the
     * button.
     */
    public void updateCarPoolStatus(int status,int isCarPool) {
        if (isCarPool == 0) {
            btnStart.setVisibility(View.INVISIBLE);
            carPoolNum.setVisibility(View.INVISIBLE);
        } else {
            carPoolNum.setVisibility(View.VISIBLE);
            if (status == 0) {
                carPoolNum.setText("今日次数已用完");
                btnStart.setVisibility(View.INVISIBLE);
            } else {
                carPoolNum.setText("今日剩余"+status+"次");
                btnStart.setVisibility(View.VISIBLE);
            }
        }
    }
}
