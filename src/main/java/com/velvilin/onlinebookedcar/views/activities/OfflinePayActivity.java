/*
 * Shows the end-of-trip payment screen for an order paid offline. It takes the order from a
 * parcelable intent extra or fetches it by order number and type, then fills in the fare, the
 * coupon card and the order-source icon. The driver picks the cash, Alipay or WeChat tile, which
 * sets payType; the two QR tiles open a dialog with the driver's uploaded payment code, which
 * fetchPayCodes loads. Submit sends a confirm_offline_pay state update with the current location
 * and payType and closes the screen on success. orderNum, orderType, orderInfo and payType are
 * shared by these steps, so each request sends whatever the intent or showOrderInfo last stored.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.thirdparty.lib.shared.function.ApiFunction;
import com.thirdparty.lib.shared.menu.PopupMenu;
import com.thirdparty.lib.shared.menu.PopupMenuItem;
import com.thirdparty.lib.shared.token.TokenStore;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

public class OfflinePayActivity extends BaseOrderActivity {

    @BindView(R.id.iv_call_car_type)
    ImageView ivCallCarType;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;

    /**
     * These payment-code image URLs are set only by fetchPayCodes. An empty value makes the
     * matching tile show a toast instead of a dialog and gives its icon a gray look.
     */
    private String wechatPayQrUrl;
    private String alipayPayQrUrl;
    @BindView(R.id.ll_pay_cash)
    LinearLayout llPayCash;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout llPayWechat;
    @BindView(R.id.ll_pay_ali)
    LinearLayout llPayAli;
    @BindView(R.id.tv_pay_number)
    TextView tvPayNumber;
    /**
     * Fare text from the bill info. It is null when the order has no bill info, and then the
     * amount text already on screen stays.
     */
    private String payAmount;
    private FullOrderInfo orderInfo;
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    /**
     * Starts empty and is set from the intent or from the order info. It goes into the report link
     * and the submit request.
     */
    private String orderNum = "";
    /**
     * Parsed to an int on submit, so it must hold a numeric string. initViews sets it to "1"
     * before the intent or the order info replaces it.
     */
    private String orderType;
    /**
     * Starts at "10", the same value the cash tile sets, so a submit without touching any tile
     * sends cash. The Alipay tile sets "11" and the WeChat tile sets "12".
     */
    private String payType = "10"; //支付类型
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_pay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("行程结束");
        initToolbar();
        initStatusBar();
        showMoreMenu();
        // Default value, replaced below either from the intent extras or by showOrderInfo from the
        // order itself.
        orderType = "1";
        Intent intent = getIntent();
        // A full order passed in the intent is shown at once with no network call. Otherwise the
        // order is fetched by number and type while the loading view is up.
        if (intent.hasExtra("key_orderresult_detail")) {
            FullOrderInfo orderinfo = intent.getParcelableExtra("key_orderresult_detail");
            orderInfo = orderinfo;
            showOrderInfo(orderinfo);
        } else {
            orderType = intent.getStringExtra("orderType");
            orderNum = intent.getStringExtra("orderNum");
            showLoading();
            driverService.getOrderInfo(orderNum, orderType, new ResultCallback<FullOrderInfo>() {
                @Override
                protected void onSuccess(FullOrderInfo result) {
                    hideLoading();
                    showOrderInfo(result);
                }

                @Override
                protected void onFailure(int errorCode, String errorMessage) {
                    // The base callback handles the failure first. Every outcome of this request
                    // then hides the loading view.
                    super.onFailure(errorCode, errorMessage);
                    hideLoading();
                }

                @Override
                protected void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            });
        }
    }

    private void showMoreMenu() {
        // Turns the inherited tvRight into the trigger for a two-item popup menu.
        tvRight.setText("更多");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PopupMenu popupMenu = new PopupMenu(OfflinePayActivity.this);
                List<PopupMenuItem> menus = new ArrayList<>();
                menus.add(new PopupMenuItem(R.mipmap.lianxikefu, "投诉"));
                menus.add(new PopupMenuItem(R.mipmap.baobei, "订单报备"));
                // Sizes are given in dp and converted to pixels, so the popup keeps its physical
                // size on any screen density.
                popupMenu.setHeight(DensityUtil.dp2px(OfflinePayActivity.this, 95.0F));
                // The popup opens below tvRight, shifted 55dp left and 20dp down; the item
                // listener picks the action.
                popupMenu
                        .setWidth(DensityUtil.dp2px(OfflinePayActivity.this, 110.0F))
                        .setShowIcon(true)
                        .setDimBackground(true)
                        .setAnimationEnabled(true)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuItems(menus)
                        .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, String menuItemText) {
                                // Items are matched by their trimmed text, so renaming a label in
                                // the menu list above means changing these cases too.
                                switch (menuItemText.trim()) {
                                    case "投诉":
                                        //拨打电话
                                        DensityUtil.callPhone(OfflinePayActivity.this,
                                                "02300000000", "(023)00000000");
                                        break;
                                    case "订单报备":
                                        //订单报备
                                        double latitude = AppApplication.getInstance().getCurrentPoint() == null ?
                                                0 : AppApplication.getInstance().getCurrentPoint().latitude;

                                        double longitude = AppApplication.getInstance().getCurrentPoint() == null ?
                                                0 : AppApplication.getInstance().getCurrentPoint().longitude;
                                        // The report page address is built by appending the three
                                        // stored tokens, the current orderNum and the coordinates
                                        // as query parameters. The values are appended as they
                                        // are, without URL encoding.
                                        String webUrl = AppApplication.getInstance().getAppUrl() + "/orderpreparation?accessToken=" + TokenStore.ACCESS_TOKEN.read(OfflinePayActivity.this)
                                                + "&secretToken=" + TokenStore.SECRET_TOKEN.read(OfflinePayActivity.this)
                                                + "&userToken=" + TokenStore.USER_TOKEN.read(OfflinePayActivity.this)
                                                + "&order_num=" + orderNum
                                                + "&longitude=" + longitude
                                                + "&latitude=" + latitude;
                                        WebViewActivity.launch(OfflinePayActivity.this, "订单报备", webUrl);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .showAsDropDown(tvRight, -DensityUtil.dp2px(OfflinePayActivity.this, 55.0F), DensityUtil.dp2px(OfflinePayActivity.this, 20.0F));
            }
        });
    }

    /**
     * Does nothing for a null order. Otherwise it stores the order, reads the fare and coupon from
     * the bill info, and picks the source icon from create_order_mode and client_platform.
     */
    private void showOrderInfo(FullOrderInfo orderinfo) {
        if (orderinfo != null) {
            this.orderInfo = orderinfo;
            payAmount = orderinfo.getBill_info() != null ? orderinfo.getBill_info().getOrder_amount() : null;
            orderNum = orderinfo.getOrder_info().getOrder_num();
            int clientPlatform = orderinfo.getOrder_info().getClient_platform();
            int createOrderMode = orderinfo.getOrder_info().getCreate_order_mode();
            orderNum = orderinfo.getOrder_info().getOrder_num();
            ivCallCarType.setVisibility(View.VISIBLE);
            orderType = orderinfo.getOrder_info().getOrder_type();
            String coupon_amount = orderinfo.getBill_info() != null ? orderinfo.getBill_info().getCoupon_amount() : null;
            // A coupon of "5.00" shows the card with that amount, while "0" or a missing bill
            // hides it. A non-numeric amount makes parseFloat throw.
            if (coupon_amount != null && Float.parseFloat(coupon_amount) != 0) {
                mCardView.setVisibility(View.VISIBLE);
                tvCoupon.setText("乘客已使用优惠券：" + coupon_amount + "元");
            } else {
                mCardView.setVisibility(View.GONE);
            }
            // Mode 10 shows the phone-call icon only when the platform is 40 and hides the icon
            // otherwise. Modes 20 and 30 each set their own icon, and any other mode leaves the
            // icon visible with the image it already has.
            switch (createOrderMode) {
                case 10:
                    if (clientPlatform == 40) {
                        ivCallCarType.setImageResource(R.mipmap.icon_phone_call);
                    } else {
                        ivCallCarType.setVisibility(View.GONE);
                    }
                    break;
                case 20:
                    ivCallCarType.setImageResource(R.mipmap.saomadingdan);
                    break;
                case 30:
                    ivCallCarType.setImageResource(R.mipmap.jiezhao);
                    break;
                default:
                    break;
            }
            // An empty or null fare leaves the current amount text in place.
            if (!TextUtils.isEmpty(payAmount)) {
                tvPayNumber.setText(payAmount);
            }
        }
    }

    @Override
    protected void loadPayInfo() {
        super.loadPayInfo();
        fetchPayCodes();
    }

    @OnClick({R.id.bt_submit, R.id.linearMoney, R.id.ll_pay_cash, R.id.ll_pay_wechat, R.id.ll_pay_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                //确认线下支付
                MapLocation currentPoint = AppApplication.getInstance().getCurrentPoint();

                showLoading();

                String adcode="",direction = "",speed = "",cityCode = "";
                String altitude = "",location_time = "",location_type = "",accuracy = "";
                String longitude = "",latitude = "";
                if (currentPoint != null) {
                    longitude = "" + currentPoint.longitude;
                    latitude = "" + currentPoint.latitude;
                    adcode = currentPoint.adCode;
                    direction = currentPoint.bearing+"";
                    altitude = currentPoint.getAltitude();
                    speed = currentPoint.getSpeed()+"";
                    cityCode = currentPoint.getCityCode();
                    location_time = currentPoint.getLocation_time();
                    location_type = currentPoint.getLocation_type();
                    accuracy = currentPoint.getAccuracy()+"";
                }

                // Sends the confirm_offline_pay state change with orderType parsed to an int and
                // the chosen payType. On success it hides loading, shows a toast and closes the
                // screen. On failure or error it only hides loading, so the driver can submit
                // again.
                driverService.updateOrderState(orderNum, "confirm_offline_pay",
                        Integer.parseInt(orderType), longitude,
                        latitude, payType, adcode, direction, altitude, speed,
                        cityCode,location_time,location_type,accuracy, new ResultCallback2<FullOrderInfo>() {
                            @Override
                            public void onSuccess(FullOrderInfo result) {
                                hideLoading();
                                ToastUtils.show("支付成功");
                                finish();
                            }

                            @Override
                            protected void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                            }

                            @Override
                            protected void onFailure(int errorCode, String errorMessage) {
                                super.onFailure(errorCode, errorMessage);
                                hideLoading();
                            }
                        });
                break;
            case R.id.ll_pay_cash:// 现金支付
                // Each branch sets all three backgrounds, so only the chosen tile has the yellow
                // frame.
                llPayCash.setBackgroundResource(R.mipmap.bg_yellow_outer);
                llPayWechat.setBackgroundResource(R.mipmap.bg_gray_outer);
                llPayAli.setBackgroundResource(R.mipmap.bg_gray_outer);
                payType = "10";
                break;
            case R.id.ll_pay_wechat:
                llPayCash.setBackgroundResource(R.mipmap.bg_gray_outer);
                llPayWechat.setBackgroundResource(R.mipmap.bg_yellow_outer);
                llPayAli.setBackgroundResource(R.mipmap.bg_gray_outer);
                // payType follows the highlight. Without an uploaded code only a toast shows.
                payType = "12";
                if (TextUtils.isEmpty(wechatPayQrUrl)) {
                    ToastUtils.show("请先上传微信收钱码");
                } else {
                    showQrCodeDialog(2);
                }
                break;
            case R.id.ll_pay_ali:
                llPayCash.setBackgroundResource(R.mipmap.bg_gray_outer);
                llPayWechat.setBackgroundResource(R.mipmap.bg_gray_outer);
                llPayAli.setBackgroundResource(R.mipmap.bg_yellow_outer);
                //支付宝
                payType = "11";
                // As with WeChat, payType changes even when no Alipay code has been uploaded.
                if (TextUtils.isEmpty(alipayPayQrUrl)) {
                    ToastUtils.show("请先上传支付宝收钱码");
                } else {
                    showQrCodeDialog(1);
                }
                break;
            case R.id.linearMoney:
                // Opens the trip detail screen with the same order object. orderInfo is null if no
                // order has been shown yet.
                Intent intent = new Intent(this, TravelInfoActivity.class);
                intent.putExtra("key_orderresult_detail", orderInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 1-支付宝 2-微信
    private void showQrCodeDialog(final int selectIndex) {
        // Each call builds a new dialog. Tapping the code image or the area outside the dialog
        // closes it.
        final Dialog dialog = new Dialog(this, R.style.Dialog_NoTitle);
        dialog.setContentView(R.layout.dialog_qr_code);
        ImageView ivQrCode = dialog.findViewById(R.id.iv_qr_code);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sets the window offset to x 0 and y 40 pixels; onWindowAttributesChanged then applies
        // it.
        wl.x = 0;
        wl.y = 40;
        dialog.onWindowAttributesChanged(wl);
        ivQrCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // An index other than 1 or 2 shows the dialog with no image loaded.
        if (selectIndex == 1) {
            Glide.with(this).load(alipayPayQrUrl).into(ivQrCode);
        } else if (selectIndex == 2) {
            Glide.with(this).load(wechatPayQrUrl).into(ivQrCode);
        }
        dialog.show();
    }

    private void fetchPayCodes() {
        // Loads the driver profile and reads its payment-code list. The success handler also hides
        // the loading view.
        userInfoService.getDriverUserInfo(new ApiFunction<ServerModel<UserInfoResult>, Void>() {
            @Override
            public Void apply(ServerModel<UserInfoResult> value) throws Exception {
                hideLoading();
                // Takes the first two entries, so the list must hold at least two. If the first
                // entry has type wxpay it is the WeChat code and the second is Alipay; otherwise
                // the roles swap. An entry sets a URL only when its state is 1, and nothing here
                // clears the URLs, so a value from an earlier call survives.
                UserInfo.MoneyCode moneyCodeByPay = value.result.user_info.getMoneyCode().get(0);
                UserInfo.MoneyCode moneyCodeByZfb = value.result.user_info.getMoneyCode().get(1);
                if ((moneyCodeByPay.getType()).equals("wxpay")) {
                    if (moneyCodeByPay.getState() == 1) {
                        wechatPayQrUrl = moneyCodeByPay.getUrl();
                    }
                    if (moneyCodeByZfb.getState() == 1) {
                        alipayPayQrUrl = moneyCodeByZfb.getUrl();
                    }
                } else {
                    if (moneyCodeByPay.getState() == 1) {
                        alipayPayQrUrl = moneyCodeByPay.getUrl();
                    }
                    if (moneyCodeByZfb.getState() == 1) {
                        wechatPayQrUrl = moneyCodeByZfb.getUrl();
                    }
                }
                // Gray icons mark the options with no usable code, matching the toast shown when
                // such a tile is tapped.
                if (TextUtils.isEmpty(wechatPayQrUrl)) {
                    mIvWechat.setImageResource(R.mipmap.icon_wechat_pay_gray);
                } else {
                    mIvWechat.setImageResource(R.mipmap.icon_wechat_small);
                }
                if (TextUtils.isEmpty(alipayPayQrUrl)) {
                    mIvAlipay.setImageResource(R.mipmap.icon_alipay_gray);
                } else {
                    mIvAlipay.setImageResource(R.mipmap.icon_ali_pay);
                }
                return null;
            }
        }, new ApiFunction<Throwable, Void>() {
            @Override
            public Void apply(Throwable e) throws Exception {
                // On error the URLs keep their earlier values and only the loading view is hidden.
                hideLoading();
                return null;
            }
        });
    }
}
