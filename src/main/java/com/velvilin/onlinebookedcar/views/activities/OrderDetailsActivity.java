/*
 * Shows a bill for the user to confirm and sends that confirmation. initData reads a FullOrderInfo
 * from the Intent under "key_orderresult_detail" and writes its bill amounts and trip details into
 * the bound TextViews. Pressing the confirm button sends the "confirm_bill" status with the
 * current location through OrderServiceProvider, showing a loading indicator meanwhile. On success
 * it opens EvaluateAvtivity with the same detail object and finishes; on error it only hides the
 * loading indicator, leaving the screen for another try.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BillInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OrderStatus;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.ResultObserver;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.utils.LogUtils;

import io.reactivex.annotations.NonNull;

public class OrderDetailsActivity extends BaseOrderActivity {

    @BindView(R.id.id_sureOrder)
    Button idSureOrder;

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

    @BindView(R.id.id_useTime)
    TextView idUseTime;
    @BindView(R.id.id_useDistance)
    TextView idUseDistance;
    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;
    @BindView(R.id.id_qizuPrice)
    TextView idQizuPrice;
    @BindView(R.id.id_orderBaseMoney)
    TextView idOrderBaseMoney;

    private SendedOrder orderInfo;
    private FullOrderInfo detailInfo;
    /**
     * One provider per activity instance, created with the activity and reused for each confirm
     * press.
     */
    OrderServiceProvider orderService = new OrderServiceProvider();

    @Override
    public int getLayoutId() {
        return R.layout.layout_orderdetails;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("确认账单");
        setupToolbar();


        setupToolbarMenu();


        // The extra must be present, since detailInfo is dereferenced right away. Its order info
        // is kept in orderInfo for the confirm request.
        detailInfo = getIntent().getParcelableExtra("key_orderresult_detail");
        LogUtils.log("-->orderEndDetail is " + detailInfo);
        BillInfo bill_info = detailInfo.getBill_info();
        orderInfo = detailInfo.getOrder_info();
        // When the bill is null, every amount view keeps its layout default.
        if (bill_info != null) {

            // Each amount is concatenated with a unit suffix; a start amount of 12.5 shows as
            // "12.5元". The total fills two views, the second with a space before the suffix.
            idQizuPrice.setText(bill_info.getStart_amount() + "元");
            idLichengPrice.setText(bill_info.getMileage_amount() + "元");
            idShichangPrice.setText(bill_info.getTimes_amount() + "元");
            idDisuPrice.setText(bill_info.getLow_speed_amount() + "元");
            idYuantuPrice.setText(bill_info.getLong_distance_amount() + "元");
            idZhekouPrice.setText(bill_info.getCoupon_amount() + "元");
            idHejiPrice.setText(bill_info.getOrder_amount() + "元");
            idOrderBaseMoney.setText(bill_info.getOrder_amount() + " 元");

        }

        // This is the same object already stored in orderInfo, read again here for display.
        SendedOrder order_info = detailInfo.getOrder_info();

        if (order_info != null) {
            idStartAddress.setText(order_info.getStart_address());
            idStartTime.setText(order_info.getGet_time());
            idEndAddress.setText(order_info.getEnd_address());
            idEndTime.setText(order_info.getEnd_time());
            idUseTime.setText(order_info.getFact_time());
            // setText receives the getter's value as is, so it must be a CharSequence and not a
            // resource id.
            idUseDistance.setText(order_info.getFact_distance());
        }


    }

    @OnClick({R.id.linearTitle, R.id.id_sureOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearTitle:
                // Title clicks are bound but deliberately do nothing.
                break;
            case R.id.id_sureOrder:

                // The location comes from the application singleton, and its coordinates are sent
                // as strings. The order type is parsed with Integer.valueOf, which throws
                // NumberFormatException on non-numeric text.
                MapLocation currentPoint = AppApplication.getInstance().getCurrentPoint();
                // Both callbacks hide the indicator, so it never stays up after the request ends.
                showLoading();
                orderService.updateOrderStatus(orderInfo.getOrder_num(), "confirm_bill", Integer.valueOf(orderInfo.getOrder_type()), currentPoint.longitude+"", currentPoint.latitude+"", new ResultObserver<OrderStatus>() {
                    @Override
                    public void onResult(OrderStatus orderStatus) {
                        LogUtils.log("-->OrderStatus is "+orderStatus);
                        hideLoading();
                        // The detail is forwarded under the same key. finish removes this screen
                        // so Back does not return to a bill that is already confirmed.
                        startActivity(new Intent(OrderDetailsActivity.this,EvaluateAvtivity.class).putExtra("key_orderresult_detail",detailInfo));
                        finish();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After the base observer handles the error, the activity stays open and
                        // the button can be pressed again.
                        super.onError(e);
                        hideLoading();
                    }
                });
                break;
        }
    }


}
