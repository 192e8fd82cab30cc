/*
 * Shows one real-time or booked ride order in a popup; every constructor inflates and binds the
 * same layout through initView. Callers pass a FullOrderInfo to bindOrderInfo, which fills the
 * passenger, route, distance and time views from its order and wires the three click targets;
 * getOrderInfo later returns that same object. The confirm button forwards to whatever listener
 * setClickListener stored, while tapping the order row opens TravelActivity with the order and
 * closes the popup.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;

import java.util.ArrayList;

//预约单
public class BookedOrderPopWindow extends BasePopWindow{
    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;
    @BindView(R.id.viewline)
    View viewline;
    @BindView(R.id.id_PhoneBtn)
    ImageView idPhoneBtn;
    @BindView(R.id.id_manImg)
    ImageView idManImg;
    @BindView(R.id.id_passNickname)
    TextView idPassNickname;
    @BindView(R.id.id_startImg)
    ImageView idStartImg;
    @BindView(R.id.id_passStartText)
    TextView idPassStartText;
    @BindView(R.id.id_endImg)
    ImageView idEndImg;
    @BindView(R.id.id_passEndText)
    TextView idPassEndText;
    @BindView(R.id.id_passDistance)
    TextView idPassDistance;
    @BindView(R.id.id_passTime)
    TextView idPassTime;
    @BindView(R.id.linearOrderItem)
    LinearLayout linearOrderItem;
    @BindView(R.id.btnIknown)
    Button btnIknown;

    public BookedOrderPopWindow(Context context) {
        super(context);
        initView(context);
    }

    public BookedOrderPopWindow(Context context, int width) {
        super(context, width);
        initView(context);
    }

    public BookedOrderPopWindow(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }

    /**
     * Set only by bindOrderInfo, so it stays null until the first bind.
     */
    private FullOrderInfo orderInfo;
    public FullOrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Fills the annotated view fields from the inflated layout, so every constructor must run this
     * before bindOrderInfo touches those fields.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bookedorder_pop,null);
        ButterKnife.bind(this,view);
        setContentView(view);
    }

    /**
     * Read at click time rather than at bind time, so it may be set before or after bindOrderInfo;
     * while null the confirm button does nothing.
     */
    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindOrderInfo(final FullOrderInfo orderInfo){
        this.orderInfo = orderInfo;
        // The text fields and the phone and confirm listeners are updated only when the order is
        // present; with a null order they keep whatever an earlier bind left.
        final SendedOrder order = orderInfo.getOrder_info();
        if(order!=null){
            //判断是否存在代叫进
            if(order.getIs_change_passenger()==1){
                idPassNickname.setText(order.getChange_passenger_name());
            }else {
                idPassNickname.setText(order.getPassenger_name());
            }
            idPassStartText.setText(order.getStart_address());
            idPassEndText.setText(order.getEnd_address());
            idPassDistance.setText(DensityUtils.formatOneDecimal(order.getPre_distance()));
            idPassTime.setText(order.getPre_time());
            // Order type "1" gives the plain real-time title; any other value, for example "2",
            // gives the booked title, two spaces and the appointment time passed through
            // DateUtil.formatTime.
            tvOrderTitle.setText(order.getOrder_type().equals("1")?"实时":"预约  "+ DateUtil.formatTime(order.getAppointment_time()));

            // Dials the same passenger whose name is shown: the substitute passenger's phone when
            // is_change_passenger is 1, otherwise the account passenger's. context is the
            // inherited popup context, and when it is not an Activity the tap does nothing.
            idPhoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(context instanceof Activity) {
                        if(order.getIs_change_passenger()==1) {
                            DeviceInfoUtils.callPhone((Activity) context, order.getChange_passenger_phone());
                        }else {
                            DeviceInfoUtils.callPhone((Activity) context, order.getPassenger_phone());
                        }
                    }
                }
            });
            btnIknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        clickListener.onClick(view);
                    }
                }
            });
        }
        // Attached outside the null check, so the row reacts after every bind, and each bind
        // replaces the previous listener. It wraps the order in a one-element list for
        // TravelActivity.start with false, then dismisses the popup.
        linearOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<SendedOrder> list = new ArrayList<>();
                list.add(orderInfo.getOrder_info());
                TravelActivity.start(context,list,false);
                dismiss();
            }
        });
    }
}
