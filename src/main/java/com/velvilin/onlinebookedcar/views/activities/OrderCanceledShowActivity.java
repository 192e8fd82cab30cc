/*
 * Shows the details of a trip that was either canceled or expired, based on the "key_orderstatus"
 * intent extra. The order number and type come from the OrderList_Bean parcelable extra and are
 * sent in one of two DriverInterfaceImplServiec requests. The success callback of that request
 * fills the address, time, passenger and avatar views. The layout is adjusted for the chosen case
 * before the request goes out, and both cases share the customer-service action on tvRight.
 */
package com.velvilin.onlinebookedcar.views.activities;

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
import com.velvilin.onlinebookedcar.data.entity.OrderList_Bean;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtil;

/**
 * 已取消的行程
 */

public class OrderCanceledShowActivity extends  BaseOrderActivity{

  /**
   * These fields are filled by OrderCanceledShowActivity_ViewBinding when ButterKnife.bind runs in
   * onCreate, so each id must exist in activity_layout_ordercancelled.
   */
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
  DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

  @Override
  protected void initView() {
    super.initView();
    setupStatusBar();

    setupToolbar();
    String orderStatus = getIntent().getStringExtra("key_orderstatus");

    OrderList_Bean mOrderBean = getIntent().getParcelableExtra("key_orderinfo_mytravel");

    // Only the exact string "0" selects the canceled case; any other status value, for example
    // "1", falls through to the expired branch.
    if (orderStatus.equals("0")) {
      //已取消行程详情
      setTitle("已取消行程详情");
      tvStatusShow.setText("已取消");
      // The order type is converted with Integer.valueOf for this request, and the response
      // carries two parts: order info for addresses, times and passenger, and cancel info for
      // cancel time and step.
      driverService.getCancelOrderInfo(mOrderBean.getOrder_num(),
          Integer.valueOf(mOrderBean.getOrder_type()), new ResultCallback<CancelOrderInfoFull>() {
            @Override
            protected void onSuccess(CancelOrderInfoFull modelType) {
              SendedOrder sendedOrder = modelType.getOrder_info();
              CancelOrderInfoFull.CancelInfo cancelInfo = modelType.getCancel_info();

              tvStartAd.setText(sendedOrder.getStart_address());
              tvEndAd.setText(sendedOrder.getEnd_address());

              tvCallTime.setText(sendedOrder.getCreate_time());
              tvCancelTime.setText(cancelInfo.getCancel_time());
              tvCancelProgress.setText(cancelInfo.getCancel_step());
              String passenterPhone = sendedOrder.getReal_passenger_phone();

              // Keeps the first three and last four digits of each 11-digit run and masks the
              // middle, so "12345678901" is shown as "123****8901".
              tvDriverName.setText(
                  passenterPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
              // An empty or absent cover skips the Glide load, so the image view keeps whatever
              // the layout gives it.
              if (!TextUtils.isEmpty(sendedOrder.getPassenger_cover())) {
                Glide.with(OrderCanceledShowActivity.this)
                    .load(sendedOrder.getPassenger_cover())
                    .into(imageAvater);
              }
            }
          });
    } else {
      //已过期行程详情
      //加载乘客数据信息等
      setTitle("已过期行程详情");
      // The cancel-time row is reused for the expire time with a new label, and the cancel-step
      // row (tvCancelProgress and its label tvCancelPr) is hidden because nothing in this branch
      // fills it.
      tvCancel.setText("过期时间:");

      tvStatusShow.setText("已过期");
      tvCancelProgress.setVisibility(View.GONE);
      tvCancelPr.setVisibility(View.GONE);
      // Here the order type is passed to getOrderInfo without conversion, and the response has no
      // cancel info.
      driverService.getOrderInfo(mOrderBean.getOrder_num(), mOrderBean.getOrder_type(),
          new ResultCallback<FullOrderInfo>() {
            @Override
            protected void onSuccess(FullOrderInfo modelType) {
              SendedOrder sendedOrder = modelType.getOrder_info();

              tvStartAd.setText(sendedOrder.getStart_address());
              tvEndAd.setText(sendedOrder.getEnd_address());

              tvCallTime.setText(sendedOrder.getCreate_time());

              //过期时间
              tvCancelTime.setText(sendedOrder.getExpire_time());
              // Unlike the canceled branch, this view gets the passenger name as given rather than
              // a masked phone number.
              tvDriverName.setText(sendedOrder.getPassenger_name());
              if (!TextUtils.isEmpty(sendedOrder.getPassenger_cover())) {
                Glide.with(OrderCanceledShowActivity.this)
                    .load(sendedOrder.getPassenger_cover())
                    .into(imageAvater);
              }
            }
          });
    }
    // Runs for both branches: the inherited tvRight gets the customer-service label, and a click
    // passes this activity to DensityUtil.callService.
    tvRight.setText("联系客服");
    tvRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DensityUtil.callService(OrderCanceledShowActivity.this);
      }
    });
  }

  @Override
  protected void loadData() {
    super.loadData();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind(this) creates OrderCanceledShowActivity_ViewBinding, which looks the fields
    // up under the window's decor view.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_layout_ordercancelled;
  }
}
