/*
 * Shows the detail screen for an order that was either cancelled or expired, chosen by the
 * "key_orderstatus" extra: "0" means cancelled, anything else means expired. initViews picks the
 * title and labels for that case. It then asks DriverInterfaceImplServiec for either the cancel
 * details or the full order details, using the order number and type from the
 * "key_orderinfo_mytravel" extra. The shared text views and the avatar are filled when the reply
 * arrives. In both cases the toolbar's right text becomes a customer-service link.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.CancelOrderInfoFull;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.OrderListBean;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtils;

/**
 * 类描述：已取消   订单行程参看  界面
 * <p>
 */
public class OrderCanceledShowActivity extends BaseOrderActivity {

    @BindView(R.id.tvStartAd)
    TextView tvStartAd;
    @BindView(R.id.tvEndAd)
    TextView tvEndAd;
    @BindView(R.id.imageAvater)
    ImageView imageAvater;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvCallTime)
    TextView tvCallTime;
    @BindView(R.id.tvCancelTime)
    TextView tvCancelTime;
    @BindView(R.id.tvCancelProgress)
    TextView tvCancelProgress;
    @BindView(R.id.tvStatusShow)
    TextView tvStatusShow;
    @BindView(R.id.viewline1)
    View viewline1;
    @BindView(R.id.linearDriverInfo)
    LinearLayout linearDriverInfo;
    @BindView(R.id.tvCancelPr)
    TextView tvCancelPr;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * One service instance per activity; both branches of initViews send their request through it.
     */
    DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showInertRightText();
        showBackButton();
        //加载数据相关
        String orderStatus = getIntent().getStringExtra("key_orderstatus");
        // Both extras must be present, because the status string and the bean are dereferenced
        // without null checks.
        OrderListBean listBean = getIntent().getParcelableExtra("key_orderinfo_mytravel");

        if (orderStatus.equals("0")) {
            setTitle("已取消行程详情");
            tvStatusShow.setText("已取消");
            // The cancel request takes the order type as an int, so getOrder_type must hold a
            // decimal number or Integer.valueOf throws NumberFormatException before any request is
            // sent. The expired branch passes the same value unparsed.
            driverService.getCancelOrderInfo(listBean.getOrder_num(), Integer.valueOf(listBean.getOrder_type()), new ServerModelSubscriber<CancelOrderInfoFull>() {
                @Override
                protected void onSuccess(CancelOrderInfoFull bean) {
                    SendedOrder order_info = bean.getOrder_info();
                    CancelOrderInfoFull.CancelInfo cancelInfo = bean.getCancel_info();

                    tvStartAd.setText(order_info.getStart_address());
                    tvEndAd.setText(order_info.getEnd_address());
                    tvCallTime.setText(order_info.getCreate_time());
                    tvCancelTime.setText(cancelInfo.getCancel_time());
                    tvCancelProgress.setText(cancelInfo.getCancel_step());
                    String phone = order_info.getReal_passenger_phone();
                    // Masks the middle four digits of an 11-digit run, so "12345678901" becomes
                    // "123****8901". A string without 11 consecutive digits is shown unchanged.
                    tvDriverName.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    // The avatar is loaded only when a cover URL is present; otherwise the image
                    // view keeps what the layout gives it.
                    if (!TextUtils.isEmpty(order_info.getPassenger_cover()))
                        Glide.with(OrderCanceledShowActivity.this).load(order_info.getPassenger_cover()).into(imageAvater);
                }
            });
        } else {
            setTitle("已过期行程详情");
            tvCancel.setText("过期时间:");
            tvStatusShow.setText("已过期");
            // Expired orders have no cancel step, so the progress value and its label are hidden.
            tvCancelProgress.setVisibility(View.GONE);
            tvCancelPr.setVisibility(View.GONE);
            driverService.getOrderInfo(listBean.getOrder_num(), listBean.getOrder_type(), new ServerModelSubscriber<FullOrderInfo>() {
                @Override
                protected void onSuccess(FullOrderInfo bean) {
                    SendedOrder sendedOrder = bean.getOrder_info();
                    tvStartAd.setText(sendedOrder.getStart_address());
                    tvEndAd.setText(sendedOrder.getEnd_address());
                    tvCallTime.setText(sendedOrder.getCreate_time());
                    // In this branch the view labelled by tvCancel shows the expiry time instead
                    // of a cancel time.
                    tvCancelTime.setText(sendedOrder.getExpire_time());
                    tvDriverName.setText(sendedOrder.getPassenger_name());
                    if (!TextUtils.isEmpty(sendedOrder.getPassenger_cover()))
                        Glide.with(OrderCanceledShowActivity.this).load(sendedOrder.getPassenger_cover()).into(imageAvater);
                }
            });
        }
        // Set after both branches, so the customer-service entry appears for either status and
        // before either request returns.
        tvRight.setText("联系客服");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtils.showServiceHotlineDialog(OrderCanceledShowActivity.this);
            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_ordercancelled;
    }
}
