/*
 * Shows the end-of-trip screen for one order: the fare, payment state, coupon, masked passenger
 * number and a rating bar the driver uses to rate the passenger. initViews picks where the order
 * comes from. When the screen is opened from the trip list, it fetches the full order from the
 * driver service and sets the rating from any saved score. Otherwise it uses the full order passed
 * in the intent and defaults to five stars. showOrderDetail fills the views from that order, and
 * onOrderUpdated, also reached through the PayFinishedEvent subscriber, refreshes the amount for
 * the same order number. Submitting sends the rating through the user-info service and, on
 * success, clears the activity stack and opens the home screen.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.x.m.r.account.AccountHolder;
import com.app.model.PayFinishedEvent;
import com.ext.lib.repack.imageoptions.ImageLoadOptions;
import com.x.m.r.menu.PopupMenuBuilder;
import com.x.m.r.popup.PopupMenuItem;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.CommentEntity;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.OrderListBean;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateActivity extends BaseOrderActivity {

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
    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;
    @BindView(R.id.linearNiming)
    LinearLayoutCompat linearNiming;
    @BindView(R.id.id_Yuan)
    TextView idYuan;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.tv_tips_info)
    TextView mTvTipsInfo;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    /**
     * Used only in the trip-list flow, to fetch the full order by number and type.
     */
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * Set from the launching intent; it chooses the data source in initViews and whether onKeyDown
     * falls through to default handling.
     */
    boolean fromMyTravel;
    /**
     * Stays null until the intent extra or the async fetch supplies it, which is why the click
     * handlers check it before use.
     */
    FullOrderInfo orderDetail;
    private OrderListBean orderBean;
    /**
     * Appended to the order-report URL; it is only set once an order number is known from either
     * source.
     */
    private String orderNum;
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    /**
     * Finishes every activity in the shared stack before starting home, so the back stack cannot
     * return to this screen.
     */
    private void goHome() {
        activityStack.finishAll();
        startActivity(new Intent(EvaluateActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * The click handler switches on the trimmed item label, so the strings in the case labels must
     * match the labels added to the list exactly, or the tap falls to the default branch and does
     * nothing.
     */
    private void initMoreMenu() {
        tvRight.setText("更多");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopupMenuBuilder menuBuilder = new PopupMenuBuilder(EvaluateActivity.this);
                List<PopupMenuItem> menuItems = new ArrayList<>();
                menuItems.add(new PopupMenuItem(R.mipmap.lianxikefu, "投诉"));
                menuItems.add(new PopupMenuItem(R.mipmap.baobei, "订单报备"));

                // Popup is 110dp wide and 95dp tall, anchored under the right text and shifted
                // 55dp left and 20dp down from it.
                menuBuilder.setHeight(DensityUtils.dpToPixels(EvaluateActivity.this, 95.0F))
                        .setWidth(DensityUtils.dpToPixels(EvaluateActivity.this, 110.0F))
                        .showIcon(true)
                        .dimBackground(true)
                        .needAnimationStyle(true)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new PopupMenuBuilder.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, String itemName) {
                                switch (itemName.trim()) {
                                    case "投诉":
                                        DensityUtils.showTripEndDialog(EvaluateActivity.this, "02355501234", "(023)55501234");
                                        break;
                                    case "订单报备":
                                        // The report page receives the three account tokens and
                                        // the current order number as query parameters, built
                                        // freshly on each tap.
                                        String webViewUrl = AppApplication.getInstance().getInviteUrl() +
                                                "/orderpreparation?accessToken=" + AccountHolder.AccessTokenProvider.get(EvaluateActivity.this) + "&secretToken=" + AccountHolder.SecretTokenProvider.get(EvaluateActivity.this) + "&userToken=" + AccountHolder.UserTokenProvider.get(EvaluateActivity.this) +
                                                "&order_num=" + orderNum;
                                        WebViewActivity.launcher.start(EvaluateActivity.this, "订单报备", webViewUrl);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .showAsDropDown(tvRight, -DensityUtils.dpToPixels(EvaluateActivity.this, 55.0F), DensityUtils.dpToPixels(EvaluateActivity.this, 20.0F));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_eval;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 取消预约订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelBookedOrder(PayFinishedEvent payFinishedEvent) {
        onOrderUpdated(payFinishedEvent.getFullOrderInfo());
    }

    /**
     * Outside the trip-list flow every key returns false without calling super, so the activity's
     * default key handling, including back, is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromMyTravel) {
            return super.onKeyDown(keyCode, event);
        }
        //不允许通过返回键回退
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The inherited flag is true exactly while this screen is paused and cleared again on
        // resume.
        ignoreEMMessages = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ignoreEMMessages = false;
    }

    /**
     * The amount and its unit both open trip details with the full order; taps are ignored until
     * orderDetail is loaded.
     */
    @OnClick({R.id.id_Money, R.id.id_Yuan, R.id.id_upEval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_Money:
            case R.id.id_Yuan:
                if (orderDetail == null) {
                    return;
                }
                startActivity(new Intent(this, TravelInfoActivity.class)
                        .putExtra("key_orderresult_detail", orderDetail));
                break;
            case R.id.id_upEval:
                if (null != orderDetail && null != orderDetail.getOrder_info()) {
                    submitComment(orderDetail.getOrder_info().getOrder_num());
                    // The action log with code "22" and the order number is written when the
                    // request is started, whatever its result.
                    LogFileManager.writeLog(buildActionLog("22").append(orderDetail.getOrder_info().getOrder_num())
                            .append("\\n").toString());
                }

                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        isOrderListening = true;
        setTitle("行程结束");
        showBackButton();
        showRightText();

        initMoreMenu();
        // Both extras come from the launching intent; orderBean is only read when fromMyTravel is
        // true.
        fromMyTravel = getIntent().getBooleanExtra("key_frommytravel", false);
        orderBean = getIntent().getParcelableExtra("key_orderinfo_mytravel");
        orderNum = null;


        if (fromMyTravel) {
            // For an order whose comment state is nonzero, the submit controls and tips are hidden
            // and the bar becomes display-only, so the fetched score shows but cannot be changed.
            if (orderBean.getComment_state() != 0) {
                linearNiming.setVisibility(View.GONE);
                idUpEval.setVisibility(View.GONE);
                mTvTipsInfo.setVisibility(View.GONE);
                layoutEvaluateRb.setIsIndicator(true);
            }
            orderNum = orderBean.getOrder_num();

            driverService.getOrderInfo(orderBean.getOrder_num(), orderBean.getOrder_type(), new ServerModelSubscriber<FullOrderInfo>() {
                @Override
                protected void onSuccess(FullOrderInfo result) {
                    orderDetail = result;
                    // A missing or empty saved score shows five stars; otherwise the string is
                    // parsed, e.g. "4.5" gives four and a half stars.
                    if (TextUtils.isEmpty(result.getOrder_info().getComment_score())) {
                        layoutEvaluateRb.setRating(5.0f);
                    } else {
                        layoutEvaluateRb.setRating(Float.valueOf(result.getOrder_info().getComment_score()));
                    }
                    showOrderDetail(result);
                }
            });

            // Only the exact value "online" selects the pay-to-platform tip; any other method
            // shows the plain payment prompt.
            if (orderBean.getPay_method().equals("online")) {
                mTvTipsInfo.setText("线上支付，请乘客付款到平台");
            } else {
                mTvTipsInfo.setText("请乘客付款");
            }

        } else {
            // Direct flow: the full order arrives in the intent, so no fetch is made and the
            // rating starts at five stars.
            orderDetail = getIntent().getParcelableExtra("key_orderresult_detail");
            if (null != orderDetail && null != orderDetail.getOrder_info()) {
                orderNum = orderDetail.getOrder_info().getOrder_num();
                layoutEvaluateRb.setRating(5.0f);
                showOrderDetail(orderDetail);
            }
        }
    }

    private void showOrderDetail(FullOrderInfo orderDetail) {
        com.bumptech.glide.Glide.with(this).load(orderDetail.getOrder_info().getPassenger_cover()).apply(ImageLoadOptions.avatarOptions()).into(idUserIcon);
        idMoney.setText(orderDetail.getBill_info().getOrder_amount());
        String passengerPhone = orderDetail.getOrder_info().getPassenger_phone();
        // Masks an 11-digit run to its first three and last four digits, e.g. 13812345678 becomes
        // 138****5678; text without such a run is shown unchanged.
        String nickName = orderDetail.getOrder_info().getReal_passenger_phone().
                replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvNickName.setText(nickName);
        // State 2 shows the unpaid badge in red with the tips visible; states 3 and 4 show the
        // payment type in grey with the tips hidden; other states leave the badge as the layout
        // has it.
        if (2 == orderDetail.getOrder_state()) {
            idIs.setText("未支付");
            idIs.setTextColor(Color.parseColor("#FF0000"));
            idIs.setBackgroundResource(R.drawable.btn_redcycle);
            mTvTipsInfo.setVisibility(View.VISIBLE);
        } else if (3 == orderDetail.getOrder_state() || 4 == orderDetail.getOrder_state()) {
            idIs.setText(orderDetail.getOrder_info().getPay_type_zh());
            idIs.setTextColor(Color.parseColor("#BBBBBB"));
            idIs.setBackgroundResource(R.drawable.btn_greycycle);
            mTvTipsInfo.setVisibility(View.GONE);

        }
        //优惠券
        String amount = (orderDetail.getBill_info() != null) ? orderDetail.getBill_info().getCoupon_amount() : null;
        if (amount == null || Float.parseFloat(amount) == 0) {
            mCardView.setVisibility(View.GONE);
        } else {
            mCardView.setVisibility(View.VISIBLE);
            tvCoupon.setText("乘客已使用优惠券：" + amount + "元");
        }

        // The listener uses this method's parameter, not the field. A middle-number state of 0
        // shows the trip-ended dialog, and 1 opens the virtual-number dialog with the unmasked
        // passenger phone. Other values do nothing.
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (orderDetail.getOrder_info().getMiddle_number_state()) {
                    case 0:
                        DensityUtils.showTripEndDialog(EvaluateActivity.this, "4005550100", "行程已结束, 如有需要\n请联系客服4005550100");
                        break;
                    case 1:
                        DensityUtils.showVirtualNumberDialog(EvaluateActivity.this, passengerPhone);
                        break;
                }
            }
        });
    }

    /**
     * The amount is updated only when both orders carry order info and their numbers match. It
     * then shows the bill's sub_total, while showOrderDetail shows order_amount.
     */
    @Override
    protected void onOrderUpdated(FullOrderInfo fullOrderInfo) {
        super.onOrderUpdated(fullOrderInfo);
        if (null != fullOrderInfo && null != fullOrderInfo.getOrder_info() && null != orderDetail && null != orderDetail.getOrder_info() && fullOrderInfo.getOrder_info().getOrder_num().equals(orderDetail.getOrder_info().getOrder_num()))
            idMoney.setText(fullOrderInfo.getBill_info().getSub_total());
    }

    /**
     * 提交评论
     */
    private void submitComment(String ordernumber) {
        // Stays 0 if the bar is not bound, so the zero check below also blocks submitting in that
        // case.
        float rating = 0f;
        if (null != layoutEvaluateRb) {
            rating = layoutEvaluateRb.getRating();

        }
        if (rating == 0) {
            ToastUtil.showColoredToast("请先为乘客评分");
            return;
        }
        LogUtils.print("ordernumber-->", ordernumber);

        showLoading();
        // The rating goes as a float string, e.g. 5f becomes "5.0" and 4.5f becomes "4.5".
        userInfoService.commitComment(rating + "", ordernumber, new ResponseSubscriber<ServerModel<CommentEntity>>() {
            @Override
            public void onNext(ServerModel<CommentEntity> commentServerModel) {
                super.onNext(commentServerModel);
                // The loading dialog is dismissed on both success and failure. On success the app
                // speaks an announcement and returns home. On failure the server's error message
                // is shown and the screen stays.
                dismissLoading();
                if (commentServerModel.isSuccess()) {
                    ToastUtil.showColoredToast("评论成功");

                    speechPlayer.speak(3, "订单结束", audioPlayer);
                    goHome();
                } else {
                    ToastUtil.showColoredToast(commentServerModel.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                // Falls back to the throwable's toString when it has no message.
                ToastUtil.showColoredToast(e.getMessage() != null ? e.getMessage() : e.toString());
                LogUtils.print("xxxx--", "error");
            }
        });
    }
}
