/*
 * Dialog showing a fixed image and the namePhone text. Its off button only closes it, and its ok
 * button is handled by DialClickListener, which reads this dialog's activity and phoneNumber.
 * showTripEndDialog constructs and shows it.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog;

final class TripEndDialog extends BaseDialog {
    final String namePhone;
    final Activity activity;
    final String phoneNumber;

    TripEndDialog(Context context, String namePhone, Activity activity, String phoneNumber) {
        super(context);
        this.namePhone = namePhone;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_specail_in;
    }

    @Override
    public void onInflated(View v) {
        super.onInflated(v);
        ((ImageView) findViewById(R.id.iv_image)).setImageResource(R.mipmap.xingchengjieshu);
        ((TextView) findViewById(R.id.tv_name_phone)).setText(namePhone);
        findViewById(R.id.btn_off).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the dialog held in the static DensityUtils.dialog, which
                // showTripEndDialog set to this instance before showing it.
                DensityUtils.dialog.dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new DialClickListener(this));
    }

}
