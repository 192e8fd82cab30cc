/*
 * Shows the end-of-trip screen where the passenger is rated and the rating is submitted for one
 * order. The order comes from one of two places: straight from an intent extra, or, when opened
 * from the travel list, from a server fetch by order number and type. Both paths end in
 * bindOrderInfo, which fills the avatar, amount, masked phone, payment label and coupon card. The
 * shared fullOrderInfo field gates the amount and submit clicks until it is set, and
 * onOrderInfoUpdated later replaces it. A successful submit sends order status 3, closes every
 * activity and opens the home screen.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.CommentEntity;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.OrderList_Bean;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.SafeClickListener;
import com.velvilin.utils.LogUtils;
import com.x.m.r.token.TokenStore;
import com.x.m.r.event.CancelBookedOrderEvent;
import com.x.m.r.image.ImageOptions;
import com.x.m.r.menu.PopupMenuBuilder;
import com.x.m.r.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateAvtivity extends BaseOrderActivity {

    @BindView(R.id.id_Money)
    TextView idMoney;
    @BindView(R.id.id_is)
    TextView idIs;
    @BindView(R.id.id_userIcon)
    ImageView idUserIcon;
    @BindView(R.id.layout_evaluate_rb)
    RatingBar layoutEvaluateRb;
    @BindView(R.id.id_upEval)
    Button idUpEval;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;
    @BindView(R.id.linearNiming)
    LinearLayout linearNiming;
    @BindView(R.id.id_Yuan)
    TextView idYuan;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.tv_tips_info)
    TextView mTvTipsInfo;
    private OrderList_Bean orderListBean;
    /**
     * Set from the key_frommytravel extra. It chooses the data source in initData and decides
     * whether onKeyDown passes keys on to the default handling.
     */
    boolean fromMyTravel;

    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    /**
     * Stays null until the intent extra is read or the server fetch returns. Until then,
     * onViewClicked ignores the amount and submit taps.
     */
    FullOrderInfo fullOrderInfo;
    /**
     * Read by the 订单报备 menu URL. Each branch of initData sets it, so it is null only before
     * initData runs.
     */
    private String orderNum;

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the inherited isPaused flag in step with the lifecycle; onResume clears it again.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void initData() {
        super.initData();
        isTitleBarShown = true;
        setTitle("行程结束");
        initToolbar();
        initViews();
        showMoreMenu();
        fromMyTravel = getIntent().getBooleanExtra("key_frommytravel", false);
        orderListBean = getIntent().getParcelableExtra("key_orderinfo_mytravel");
        orderNum = null;
        // The travel-list path needs the key_orderinfo_mytravel extra, because orderListBean is
        // dereferenced without a null check.
        if (fromMyTravel) {
            // A non-zero comment_state turns the screen read-only. The anonymity row, the submit
            // button and the tips are hidden, and the rating bar becomes an indicator that only
            // shows the stored score.
            if (orderListBean.getComment_state() != 0) {
                linearNiming.setVisibility(View.GONE);
                idUpEval.setVisibility(View.GONE);
                mTvTipsInfo.setVisibility(View.GONE);
                layoutEvaluateRb.setIsIndicator(true);
            }
            orderNum = orderListBean.getOrder_num();
            // The fetch returns asynchronously, so the amount and submit taps do nothing until
            // onSuccess stores fullOrderInfo.
            driverService.getOrderInfo(orderListBean.getOrder_num(), orderListBean.getOrder_type(), new ResultCallback<FullOrderInfo>() {
                @Override
                protected void onSuccess(FullOrderInfo orderInfo) {

                    fullOrderInfo = orderInfo;
                    // An empty comment_score starts the bar at 5 stars. Otherwise the text is
                    // parsed, so "4.5" shows four and a half stars.
                    if (TextUtils.isEmpty(orderInfo.getOrder_info().getComment_score())) {
                        layoutEvaluateRb.setRating(5);
                    } else {
                        layoutEvaluateRb.setRating(Float.valueOf(orderInfo.getOrder_info().getComment_score()));
                    }

                    bindOrderInfo(orderInfo);
                }
            });
            // Only the exact string "online" selects the online-payment tip; every other
            // pay_method gets the pay-in-person text. Whether the tip is visible is decided later
            // in bindOrderInfo from the order state.
            if (orderListBean.getPay_method().equals("online")) {
                mTvTipsInfo.setText("线上支付，请乘客付款到平台");
            } else {
                mTvTipsInfo.setText("线下支付，请乘客当面付款");
            }
        } else {
            // After a trip that just finished, the complete order is in the intent, so no fetch is
            // made and the rating starts at 5.
            fullOrderInfo = getIntent().getParcelableExtra("key_orderresult_detail");
            orderNum = fullOrderInfo.getOrder_info().getOrder_num();
            layoutEvaluateRb.setRating(5);
            bindOrderInfo(fullOrderInfo);
        }
    }


    /**
     * Turns the toolbar's right text into a 更多 button. Each tap builds a new two-item popup.
     */
    private void showMoreMenu() {
        tvRight.setText("更多");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final PopupMenuBuilder popupMenu = new PopupMenuBuilder(EvaluateAvtivity.this);
                List<PopupMenuItem> items = new ArrayList<>();
                items.add(new PopupMenuItem(R.mipmap.lianxikefu, "投诉"));
                items.add(new PopupMenuItem(R.mipmap.baobei, "订单报备"));

                // The popup size and its drop-down offset (55dp left, 20dp below tvRight) are
                // converted from dp to pixels so they scale with screen density.
                popupMenu.setWidth(DensityUtil.dip2px(EvaluateAvtivity.this, 95));
                popupMenu
                        .setHeight(DensityUtil.dip2px(EvaluateAvtivity.this, 110))
                        .setOutsideTouchable(true)
                        .setFocusable(true)
                        .setShowShadow(true)
                        .setAnimStyle(R.style.TRM_ANIM_STYLE)
                        .setItems(items)
                        .setOnItemClickListener(new PopupMenuBuilder.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index, String title) {
                                // Items are dispatched by their trimmed title, so these case
                                // labels must match the titles added above exactly.
                                switch (title.trim()) {
                                    case "投诉":
                                        DensityUtil.callPhone(EvaluateAvtivity.this, "02355501234", "(023)55501234");
                                        break;
                                    case "订单报备":
                                        // Builds the report page address from the app base URL,
                                        // the three stored tokens and orderNum as query
                                        // parameters, then opens it in WebViewActivity.
                                        String url = AppApplication.getInstance().getAppUrl() + "/orderpreparation?" + "accessToken=" + TokenStore.ACCESS_TOKEN.getValue
                                                (EvaluateAvtivity.this) + "&secretToken=" + TokenStore.SECRET_TOKEN.getValue(EvaluateAvtivity.this) + "&userToken=" + TokenStore
                                                .USER_TOKEN.getValue(EvaluateAvtivity.this) + "&order_num=" + orderNum;
                                        WebViewActivity.launch(EvaluateAvtivity.this, "订单报备", url);
                                        break;
                                }
                            }

                        }).showAsDropDown(tvRight, -DensityUtil.dip2px(EvaluateAvtivity.this, 55), DensityUtil.dip2px(EvaluateAvtivity.this, 20));
            }
        });
    }

    private void bindOrderInfo(final FullOrderInfo orderInfo) {
        Glide.with(this).load(orderInfo.getOrder_info().getPassenger_cover()).apply(ImageOptions.avatarOptions()).into(idUserIcon);
        // When bill_info is absent, the amount view keeps whatever text it already had.
        if (null != orderInfo.getBill_info()) {
            idMoney.setText(orderInfo.getBill_info().getOrder_amount());
        }
        final String passengerPhone = orderInfo.getOrder_info().getPassenger_phone();
        String realPassengerPhone = orderInfo.getOrder_info().getReal_passenger_phone();
        // Masks the middle of each 11-digit run: the first three and last four digits stay, with
        // **** in between. Text without such a run is shown unchanged.
        String phoneAfterHide = realPassengerPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvNickName.setText(phoneAfterHide);
        // State 2 shows a red 未支付 label and reveals the tips. States 3 and 4 show the payment type
        // in grey and hide the tips. Any other state leaves both as they were.
        if (2 == orderInfo.getOrder_state()) {
            idIs.setText("未支付");
            idIs.setTextColor(Color.parseColor("#FF0000"));
            idIs.setBackgroundResource(R.drawable.btn_redcycle);
            mTvTipsInfo.setVisibility(View.VISIBLE);
        } else if (3 == orderInfo.getOrder_state() || 4 == orderInfo.getOrder_state()) {
            idIs.setText(orderInfo.getOrder_info().getPay_type_zh());
            idIs.setTextColor(Color.parseColor("#BBBBBB"));
            idIs.setBackgroundResource(R.drawable.btn_greycycle);
            mTvTipsInfo.setVisibility(View.GONE);
        }
        String couponAmount = null;
        if (null != orderInfo.getBill_info()) {
            couponAmount = orderInfo.getBill_info().getCoupon_amount();
        }
        // The coupon card is hidden when there is no bill or the coupon amount parses to zero. An
        // amount of "5.00" shows the card with "…5.00元".
        if (couponAmount == null || Float.parseFloat(couponAmount) == 0.0f) {
            mCardView.setVisibility(View.GONE);
        } else {
            mCardView.setVisibility(View.VISIBLE);
            tvCoupon.setText("乘客已使用优惠券：" + couponAmount + "元");
        }

        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Middle-number state 0 dials the service line with a trip-ended message. State 1
                // dials passenger_phone rather than the real number shown masked. Other values do
                // nothing.
                switch (orderInfo.getOrder_info().getMiddle_number_state()) {
                    case 0:
                        DensityUtil.callPhone(EvaluateAvtivity.this, "4000001234", "行程已结束, 如有需要\n请联系客服4000001234");
                        break;
                    case 1:
                        DensityUtil.callPhone(EvaluateAvtivity.this, passengerPhone);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_eval;
    }


    /**
     * The amount and yuan labels both open TravelInfoActivity with the current full order. The
     * submit button sends the rating for that order and then logs it.
     */
    @OnClick({R.id.id_Money, R.id.id_upEval, R.id.id_Yuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_Money:
            case R.id.id_Yuan:
                if (fullOrderInfo == null) {
                    return;
                }
                startActivity(new Intent(this, TravelInfoActivity.class)
                        .putExtra("key_orderresult_detail", fullOrderInfo));
                break;
            case R.id.id_upEval:
                if (fullOrderInfo == null) {
                    return;
                }
                submitComment(fullOrderInfo.getOrder_info().getOrder_num());
                AppLogger.log(buildOrderLogParams("22").append(fullOrderInfo.getOrder_info().getOrder_num()).append("\\n").toString());
                break;
        }
    }


    /**
     * Finishing all tracked activities before starting HomeActivity leaves home as the only
     * screen. The trailing finish() also closes this one.
     */
    private void goHome() {
        //关闭之前所有activity
        activityManager.finishAll();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void submitComment(String orderNum) {
        // If the rating bar is unbound or reads 0, the user is prompted and nothing is sent. A
        // rating of 4.5 is sent as "4.5", and 5 is sent as "5.0".
        float score = 0;
        if (layoutEvaluateRb != null) {
            score = layoutEvaluateRb.getRating();
        }
        if (score == 0) {
            ToastUtils.showShort("请先为乘客评分");
        } else {
            LogUtils.d("ordernumber-->", orderNum);
            showLoading();
            userInfoService.commitComment(score + "", orderNum, new BaseSubscriber() {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    // The loading indicator is hidden on both the success and the error path, so
                    // it never stays up after a reply.
                    ServerModel<CommentEntity> result = (ServerModel<CommentEntity>) o;
                    hideLoading();
                    if (result.isSuccess()) {
                        ToastUtils.showShort("评论成功");
                        // The status is broadcast before goHome, so listeners hear of it while
                        // this activity still exists.
                        orderStatusSender.sendStatus(3, "订单结束", orderStatusKey);
                        goHome();
                    } else {
                        ToastUtils.showShort(result.errorMsg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                    ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                    LogUtils.d("xxxx--", "error");
                }
            });
        }

    }

    @Override
    protected void onOrderInfoUpdated(FullOrderInfo orderInfo) {
        super.onOrderInfoUpdated(orderInfo);
        // Updates without order details are dropped before the order-number comparison below.
        if (orderInfo == null || orderInfo.getOrder_info() == null) {
            return;
        }
        // Refreshes only when the update is for the order on screen; the update replaces the
        // stored fullOrderInfo and the amount shown is its sub_total.
        if (orderInfo.getOrder_info().getOrder_num().equals(fullOrderInfo.getOrder_info().getOrder_num())) {
            fullOrderInfo = orderInfo;
            idMoney.setText(orderInfo.getBill_info().getSub_total());
        }
    }

    /**
     * Runs on the main thread. A CancelBookedOrderEvent submits the current rating for the event's
     * order number, which need not be the order shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelBookedOrder(CancelBookedOrderEvent orderEvent) {
        submitComment(orderEvent.getOrderNum());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromMyTravel) {
            return super.onKeyDown(keyCode, event);
        }
        // Key events skip the default handling unless opened from the travel list
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated
        // EvaluateAvtivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
