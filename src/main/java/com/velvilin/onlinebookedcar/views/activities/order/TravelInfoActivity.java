/*
 * Shows the fare breakdown and trip facts of a finished order. onCreate binds the view fields with
 * ButterKnife. initListeners then reads a FullOrderInfo from the intent extra
 * "key_orderresult_detail" and fills the price rows from its bill info, and the addresses, times,
 * duration and distance from its order info. Each half is skipped when its part is null, which
 * leaves those views with their layout text. buildStyledText gives a number the showBig style and
 * gives the label before it and the unit after it the detailShow style.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BillInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

/**
 * 行程详情Activity
 */

public class TravelInfoActivity extends BaseOrderActivity {
    @BindView(R.id.id_startPoint)
    ImageView idStartPoint;
    @BindView(R.id.id_startAddress)
    TextView idStartAddress;
    @BindView(R.id.lay_from)
    RelativeLayout layFrom;
    @BindView(R.id.id_startTime)
    TextView idStartTime;
    @BindView(R.id.id_endPoint)
    ImageView idEndPoint;
    @BindView(R.id.id_endAddress)
    TextView idEndAddress;
    @BindView(R.id.lay_to)
    RelativeLayout layTo;
    @BindView(R.id.id_endTime)
    TextView idEndTime;
    @BindView(R.id.id_qizuPrice)
    TextView idQizuPrice;
    @BindView(R.id.lay_qizu)
    RelativeLayout layQizu;
    @BindView(R.id.id_lichengPrice)
    TextView idLichengPrice;
    @BindView(R.id.lay_licheng)
    RelativeLayout layLicheng;
    @BindView(R.id.id_shichangPrice)
    TextView idShichangPrice;
    @BindView(R.id.lay_shichang)
    RelativeLayout layShichang;
    @BindView(R.id.id_disuPrice)
    TextView idDisuPrice;
    @BindView(R.id.lay_disu)
    RelativeLayout layDisu;
    @BindView(R.id.id_yuantuPrice)
    TextView idYuantuPrice;
    @BindView(R.id.lay_yuantu)
    RelativeLayout layYuantu;
    @BindView(R.id.id_hejiPrice)
    TextView idHejiPrice;
    @BindView(R.id.lay_all)
    RelativeLayout layAll;
    @BindView(R.id.id_zhekouPrice)
    TextView idZhekouPrice;
    @BindView(R.id.lay_zhekou)
    RelativeLayout layZhekou;
    @BindView(R.id.id_orderBaseMoney)
    TextView idOrderBaseMoney;
    @BindView(R.id.id_finalPrice)
    TextView idFinalPrice;
    @BindView(R.id.lay_final)
    RelativeLayout layFinal;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.id_finalAll)
    TextView idFinalAll;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDis)
    TextView tvDis;
    @BindView(R.id.id_qizuPriceText)
    TextView idQizuPriceText;
    @BindView(R.id.id_yuantuPriceText)
    TextView idYuantuPriceText;
    /**
     * The extra must be present, because getBill_info is called on it without a null check.
     */
    private FullOrderInfo orderInfo;

    @Override
    protected void initListeners() {
        super.initListeners();

        setTitle("行程详情");
        hideRightViews();
        showBackButton();

        //获取订单的详细信息
        orderInfo = getIntent().getParcelableExtra("key_orderresult_detail");
        LogUtils.logDebug("-->orderEndDetail is " + orderInfo);
        BillInfo bill_info = orderInfo.getBill_info();

        // These two visibility changes run even when the bill info is null.
        idOrderBaseMoney.setVisibility(View.GONE);

        layFinal.setVisibility(View.VISIBLE);

        if (null != bill_info) {
            idQizuPriceText.setText("起租价" + bill_info.getStart_price_zh());
            idYuantuPriceText.setText("远途费" + bill_info.getCharge_long_distance_zh());
            // Each amount is joined to "元" as it prints, so its formatting comes from its own
            // string form.
            idQizuPrice.setText(bill_info.getStart_amount() + "元");
            idLichengPrice.setText(bill_info.getMileage_amount() + "元");
            idShichangPrice.setText(bill_info.getTimes_amount() + "元");
            idDisuPrice.setText(bill_info.getLow_speed_amount() + "元");
            idYuantuPrice.setText(bill_info.getLong_distance_amount() + "元");
            idZhekouPrice.setText(bill_info.getCoupon_amount() + "元");
            idHejiPrice.setText(bill_info.getSub_total() + "元");
            idFinalPrice.setText(bill_info.getOrder_amount() + "元");

            // idFinalAll repeats the subtotal, while idFinalPrice shows order_amount.
            idFinalAll.setText(bill_info.getSub_total() + "元");

            // A rate of 0 or 1 hides the discount label. Any other rate is multiplied by 10.0 and
            // printed, so 0.5 gives "5.0折".
            if (bill_info.getDynamic_discount_rate() == 0 || bill_info.getDynamic_discount_rate() == 1) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(bill_info.getDynamic_discount_rate() * 10.0 + "折");
            }


        }

        SendedOrder order_info = orderInfo.getOrder_info();

        if (null != order_info) {
            idStartAddress.setText(order_info.getStart_address());
            idStartTime.setText(order_info.getGet_time());

            idEndAddress.setText(order_info.getEnd_address());
            idEndTime.setText(order_info.getEnd_time());

            // Index 2 is the length of the two-character label. For "时长25分钟", characters 0–2 get
            // detailShow, 2–6 get showBig, and the unit at 4–6 gets a second detailShow span.
            tvTime.setText(buildStyledText("时长" + order_info.getFact_time() + "分钟", 2), TextView.BufferType.SPANNABLE);
            // formatOneDecimal fixes the distance text. "公里" is also two characters, so the
            // trailing span covers exactly the unit.
            tvDis.setText(buildStyledText("里程" + DensityUtils.formatOneDecimal(order_info.getFact_distance()) + "公里", 2),
                    TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * content must have at least 2 characters and at least index characters, or setSpan throws
     * IndexOutOfBoundsException. The last-two-characters span assumes the text ends in a
     * two-character unit.
     */
    public SpannableString buildStyledText(String content, int index) {
        SpannableString stringBuilder = new SpannableString(content);
        LogUtils.logDebug("-->stringBuilder length is " + stringBuilder.length() + "  content length is " + content.length());
        stringBuilder.setSpan(new TextAppearanceSpan(context,R.style.detailShow), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_INCLUSIVE only matters if text is later inserted at the span's edges, which
        // this method never does.
        stringBuilder.setSpan(new TextAppearanceSpan(context,R.style.showBig), index, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new TextAppearanceSpan(context,R.style.detailShow), stringBuilder.length() - 2, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this call assigns them.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        // Every @BindView id must exist in this layout, since the binding looks each one up as
        // required.
        return R.layout.activity_travel_seeback_detail;
    }





}
