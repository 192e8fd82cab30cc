/*
 * Lets the user enter an OBD number, accepts it only as an integer from 1 to 12, and then does
 * three things: saves it under the preference key "obdNum", posts an IntHolder(10) event and
 * closes the screen. BackService reads that key in buildCommand to choose the command it sends.
 * Its event subscriber answers the value 10 by reconnecting its socket.
 */
package com.velvilin.onlinebookedcar.testobd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.model.IntHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class TestObdActivity extends BaseToolbarActivity {

    @BindView(R.id.e_number_plate)
    EditText eNumberPlate;
    @BindView(R.id.box_hint)
    TextView boxHint;

    @Override
    protected void initListeners() {
        super.initListeners();
        showBackButton();
        setTitle("设置Obd序号");
        boxHint.setText("12345");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testobd;
    }


    /**
     * Both bound views are routed here, but only submit has a branch, so a box_hint click falls to
     * the default case and does nothing.
     */
    @OnClick({R.id.box_hint,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                String obdText = getTrimmedText2(eNumberPlate);
                // Empty input is checked before the range check, so each failure gets its own
                // toast.
                if (TextUtils.isEmpty(obdText)) {
                    ToastUtil.showColoredToast("请输入obd序号");
                } else if (!isValidObdNum(obdText)) {
                    ToastUtil.showColoredToast("请输入1到12的obd序号");
                } else {
                    // The trimmed text is stored exactly as typed, so "05" stays "05";
                    // buildCommand later parses it back to 5.
                    AppApplication.getPrefsHelper().putString("obdNum", obdText);
                    LogUtils.logError("---> testObdActivity " + obdText);
                    EventBus.getDefault().post(new IntHolder(10));
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Parses the text as a decimal int and accepts 1 through 12. "7" passes, while "0" and "13"
     * fail the range and "abc" fails through the caught NumberFormatException.
     */
    private boolean isValidObdNum(String text) {
        try {
            int num = Integer.parseInt(text);
            return num >= 1 && num <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }


}
