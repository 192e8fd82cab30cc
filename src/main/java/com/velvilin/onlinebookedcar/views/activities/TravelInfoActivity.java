/*
 * Shows a finished trip's details and fare breakdown from a FullOrderInfo passed in the launching
 * Intent. initView reads that parcelable and fills the price rows from its bill info and the
 * address, time and distance rows from its order info. Either block is skipped when its part is
 * null. The duration and distance labels are styled by buildHighlightSpan, which gives the number
 * in the middle a large style and a two-character prefix and suffix a small one.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.utils.LogUtil;

public class TravelInfoActivity extends BaseOrderActivity {


    @BindView(R.id.id_startTime)
    TextView idStartTime;
    @BindView(R.id.id_startAddress)
    TextView idStartAddress;
    @BindView(R.id.id_startPoint)
    ImageView idStartPoint;
    @BindView(R.id.lay_from)
    RelativeLayout layFrom;
    @BindView(R.id.id_endTime)
    TextView idEndTime;
    @BindView(R.id.id_endAddress)
    TextView idEndAddress;
    @BindView(R.id.id_endPoint)
    ImageView idEndPoint;
    @BindView(R.id.lay_to)
    RelativeLayout layTo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDis)
    TextView tvDis;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.id_orderBaseMoney)
    TextView idOrderBaseMoney;
    @BindView(R.id.id_qizuPriceText)
    TextView idQizuPriceText;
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
    @BindView(R.id.id_yuantuPriceText)
    TextView idYuantuPriceText;
    @BindView(R.id.id_yuantuPrice)
    TextView idYuantuPrice;
    @BindView(R.id.lay_yuantu)
    RelativeLayout layYuantu;
    @BindView(R.id.id_zhekouPrice)
    TextView idZhekouPrice;
    @BindView(R.id.lay_zhekou)
    RelativeLayout layZhekou;
    @BindView(R.id.id_hejiPrice)
    TextView idHejiPrice;
    @BindView(R.id.lay_all)
    RelativeLayout layAll;
    @BindView(R.id.id_finalPrice)
    TextView idFinalPrice;
    @BindView(R.id.lay_final)
    RelativeLayout layFinal;
    @BindView(R.id.id_finalAll)
    TextView idFinalAll;

    /**
     * Set in initView from the Intent extra. If the extra is missing it stays null, and the
     * getBill_info call that follows throws.
     */
    private FullOrderInfo orderDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("行程详情");
        initToolbarStyle();

        initNavigation();

        // The key must match the one the launching screen used when it put the FullOrderInfo into
        // the Intent.
        orderDetail = getIntent().getParcelableExtra("key_orderresult_detail");
        LogUtil.log("-->orderEndDetail is " + orderDetail);
        BillInfo billInfo = orderDetail.getBill_info();

        // The base-money line is hidden and the final row shown whether or not bill info exists.
        idOrderBaseMoney.setVisibility(View.GONE);
        layFinal.setVisibility(View.VISIBLE);


        // Without bill info, every price view keeps the text its layout gives it.
        if (null != billInfo) {
            idQizuPriceText.setText("起租价" + billInfo.getStart_price_zh());
            idYuantuPriceText.setText("远途费" + billInfo.getCharge_long_distance_zh());

            // Each amount is turned into text by string concatenation and followed by the yuan
            // sign.
            idQizuPrice.setText(billInfo.getStart_amount() + "元");
            idLichengPrice.setText(billInfo.getMileage_amount() + "元");
            idShichangPrice.setText(billInfo.getTimes_amount() + "元");
            idDisuPrice.setText(billInfo.getLow_speed_amount() + "元");
            idYuantuPrice.setText(billInfo.getLong_distance_amount() + "元");
            idZhekouPrice.setText(billInfo.getCoupon_amount() + "元");

            idHejiPrice.setText(billInfo.getSub_total() + "元");


            idFinalPrice.setText(billInfo.getOrder_amount() + "元");


            // idFinalAll repeats the subtotal shown in idHejiPrice, while the final row above
            // shows the order amount.
            idFinalAll.setText(billInfo.getSub_total() + "元");

            if ("0.00".equals(billInfo.getDynamic_discount_rate()) || "1.00".equals(billInfo.getDynamic_discount_rate()))
                tvDiscount.setVisibility(View.GONE);
            else {
                // The rate is multiplied by ten for display; a double rate of 0.8 becomes 8.0, so
                // the label reads 8.0折.
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText((billInfo.getDynamic_discount_rate() * 10.0) + "折");
            }

        }

        //地址相关
        SendedOrder orderInfo = orderDetail.getOrder_info();

        // Without order info, the address, time and distance rows stay as the layout defines them.
        if (null != orderInfo) {
            idStartAddress.setText(orderInfo.getStart_address());
            idStartTime.setText(orderInfo.getGet_time());

            idEndAddress.setText(orderInfo.getEnd_address());
            idEndTime.setText(orderInfo.getEnd_time());

            // For example, fact time 25 gives 时长25分钟: index 2 covers 时长, the last two characters
            // cover 分钟, and 25 between them gets the big style.
            String content = "时长"+orderInfo.getFact_time()+"分钟";
            tvTime.setText(buildHighlightSpan(content, 2), TextView.BufferType.SPANNABLE);

            // The distance is formatted by DensityUtil first; the suffix 公里 is also two
            // characters, which matches the fixed two-character tail styled in buildHighlightSpan.
            String disContent = "里程"+ DensityUtil.formatDistance(orderInfo.getFact_distance()) + "公里";
            tvDis.setText(buildHighlightSpan(disContent, 2), TextView.BufferType.SPANNABLE);
        }


    }


    /**
     * Preconditions: index must not exceed the content length, and the content needs at least two
     * characters, otherwise setSpan rejects the range. The caller picks the prefix length, but the
     * suffix is always the last two characters.
     */
    public SpannableString buildHighlightSpan(String content, int index) {


        SpannableString stringBuilder = new SpannableString(content);
        int size = content.length();
        LogUtil.log("-->stringBuilder length is " + stringBuilder.length() + "  content length is " + size);

        stringBuilder.setSpan(new TextAppearanceSpan(context,

                R.style.detailShow), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the middle range join the big
        // span; the string is not edited afterwards, so this matters only if someone edits the
        // text later.
        stringBuilder.setSpan(new TextAppearanceSpan(context,

                R.style.showBig), index, size, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // This span overlaps the end of the big span and is set after it, so the last two
        // characters carry both styles.
        stringBuilder.setSpan(new TextAppearanceSpan(context,

                R.style.detailShow), stringBuilder.length() - 2, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_seeback_detail;
    }
}
