/*
 * Shows a popup window for one incoming order: the passenger name, start and end addresses,
 * distance, time, and a title that separates an immediate order from a booked one with its time.
 * Each constructor passes its sizing to the base window and then runs initView. initView inflates
 * the layout, binds the annotated views through ButterKnife, stores the context and sets the
 * content view. setOrderData must come after construction because it writes into those bound
 * views, and it also installs the phone button listener, which dials the passenger whose name was
 * shown.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;

public class ReceivedOrderPopWindow extends BasePopWindow {

    @BindView(R.id.id_passNickname)
    TextView idPassNickname;
    @BindView(R.id.id_passStartText)
    TextView idPassStartText;
    @BindView(R.id.id_passEndText)
    TextView idPassEndText;
    @BindView(R.id.id_passDistance)
    TextView idPassDistance;
    @BindView(R.id.id_passTime)
    TextView idPassTime;
    @BindView(R.id.id_PhoneBtn)
    ImageView idPhoneBtn;
    @BindView(R.id.btnRefuseText)
    TextView btnRefuseText;
    @BindView(R.id.btnRefuseTime)
    TextView btnRefuseTime;
    @BindView(R.id.linearOrderItem)
    LinearLayout linearOrderItem;
    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;
    @BindView(R.id.viewline)
    View viewline;

    /**
     * Kept so the phone button's listener can check whether the window was built from an Activity;
     * with any other Context a tap on the button does nothing.
     */
    private Context hostContext;

    public ReceivedOrderPopWindow(Context context) {
        super(context);
        initView(context);
    }

    @OnClick({R.id.btnRefused, R.id.btnReceived})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRefused:
                break;
            case R.id.btnReceived:
                break;
        }
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_receivedorder_pop, null);
        ButterKnife.bind(this, view);

        hostContext = context;

        setContentView(view);
    }

    public ReceivedOrderPopWindow(Context context, int width) {
        super(context, width);
        initView(context);
    }

    public ReceivedOrderPopWindow(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }

    public void setOrderData(SendedOrder order) {
        // An is_change_passenger value of 1 selects the substitute passenger's name, and any other
        // value, including 0, shows the booking passenger. The phone listener below applies the
        // same test, so the name shown and the number dialed come from the same branch.
        if(order.getIs_change_passenger()==1){
            idPassNickname.setText(order.getChange_passenger_name());
        }else{
            idPassNickname.setText(order.getPassenger_name());
        }
        idPassStartText.setText(order.getStart_address());
        idPassEndText.setText(order.getEnd_address());
        idPassDistance.setText(order.getPre_distance());
        idPassTime.setText(order.getPre_time());

        String orderType = order.getOrder_type();
        // Order type "1" shows the fixed real-time title, and any other value shows the booking
        // title followed by the appointment time formatted by DateUtil. The order type must be
        // non-null, since equals is called on it directly.
        tvOrderTitle.setText(orderType.equals("1") ? "实时" : "预约  " + DateUtil.formatTime(order.getAppointment_time()));


        // Each call replaces the previous listener, so the button dials for the order passed in
        // most recently.
        idPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hostContext instanceof Activity){
                    if(order.getIs_change_passenger()==1){
                        DeviceInfoUtils.callPhone(((Activity) hostContext), order.getChange_passenger_phone());
                    }else {
                        DeviceInfoUtils.callPhone(((Activity) hostContext), order.getPassenger_phone());
                    }
                }
            }
        });
    }
}
