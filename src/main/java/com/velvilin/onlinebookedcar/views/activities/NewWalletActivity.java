/*
 * Wallet screen with four balance tabs filled from the user-info service, plus one
 * AllWalletFragment in wallet_container_frame that lists entries. Three values are passed together
 * to walletFragment.reloadWallet whenever one of them changes: amount, a code from amountOptions
 * that identifies the tab or sub-tab; walletType, the all/in/out filter; and selectedDate.
 * Balances are fetched again on every onStart. The blocked and unblocked balances from that
 * response are forwarded to WithDrawActivity when the deposit text is tapped. The fragment is
 * created in initViews, so every reloadWallet call depends on initViews having run first.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.WalletEntity;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.views.frgments.AllWalletFragment;
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate;
import com.velvilin.utils.LogUtil;
import com.x.m.r.ds.ApiFunction;

import java.util.Calendar;

public class NewWalletActivity extends BaseOrderActivity {

    @BindView(R.id.tvOrder)
    TextView mTvOrder;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    @BindView(R.id.tvAward)
    TextView mTvAward;
    @BindView(R.id.tvNotinaccount)
    TextView mTvNotinaccount;
    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;
    @BindView(R.id.wallet_bonus_index_iv)
    ImageView walletBonusIndexIv;
    @BindView(R.id.wallet_changetime_iv)
    TextView walletChangetimeIv;
    @BindView(R.id.wallet_cash_btn)
    LinearLayout walletCashBtn;
    @BindView(R.id.wallet_cash_index_iv)
    ImageView walletCashIndexIv;
    @BindView(R.id.wallet_cash_money_tv)
    TextView walletCashMoneyTv;
    @BindView(R.id.wallet_deposit_tv)
    TextView walletDepositTv;
    @BindView(R.id.wallet_container_frame)
    FrameLayout walletContainerFrame;
    @BindView(R.id.wallet_notinaccount_index_iv)
    ImageView walletNotinaccountIndexIv;
    @BindView(R.id.wallet_notinaccount_money_tv)
    TextView walletNotinaccountMoneyTv;
    @BindView(R.id.wallet_online_index_iv)
    ImageView walletOnlineIndexIv;
    @BindView(R.id.wallet_online_money_tv)
    TextView walletOnlineMoneyTv;
    @BindView(R.id.wallet_online_btn)
    LinearLayout walletOnlineBtn;
    @BindView(R.id.wallet_all_iv)
    ImageView walletAllIv;
    @BindView(R.id.wallet_all_tv)
    TextView walletAllTv;
    @BindView(R.id.wallet_all_layout)
    LinearLayout walletAllLayout;
    @BindView(R.id.wallet_all_in_iv)
    ImageView walletAllInIv;
    @BindView(R.id.wallet_all_in)
    TextView walletAllIn;
    @BindView(R.id.wallet_all_in_layout)
    LinearLayout walletAllInLayout;
    @BindView(R.id.wallet_all_out_iv)
    ImageView walletAllOutIv;
    @BindView(R.id.wallet_all_out)
    TextView walletAllOut;
    @BindView(R.id.wallet_all_out_layout)
    LinearLayout walletAllOutLayout;
    @BindView(R.id.wallet_all_order_iv)
    ImageView walletAllOrderIv;
    @BindView(R.id.wallet_all_order)
    TextView walletAllOrder;
    @BindView(R.id.wallet_all_order_layout)
    LinearLayout walletAllOrderLayout;
    @BindView(R.id.wallet_all_coupon_iv)
    ImageView walletAllCouponIv;
    @BindView(R.id.wallet_all_coupon)
    TextView walletAllCoupon;
    @BindView(R.id.wallet_all_coupon_layout)
    LinearLayout walletAllCouponLayout;
    @BindView(R.id.wallet_deposit_monthall_tv)
    TextView walletdepositmonthallTv;
    @BindView(R.id.wallet_bonus_money_tv)
    TextView walletBonusMoneyTv;
    @BindView(R.id.wallet_bonus_btn)
    LinearLayout walletBonusBtn;
    private AllWalletFragment walletFragment;
    /**
     * Tab codes sent as amount. Indexes 0 to 3 match the bonus, online, cash and not-in-account
     * tabs (10, 20, 30, 50), and 60 is used only by the coupon sub-tab. The date callback compares
     * amount with index 3 (50) to tell the first three tabs from the not-in-account views.
     */
    private int[] amountOptions = new int[]{10, 20, 30, 50, 60};
    /**
     * Filter codes for the all, in and out entries; walletType only ever holds one of these.
     */
    private int[] walletTypes = new int[]{0, 1, 2};
    /**
     * Starts at 10, the bonus tab's code, which the first reloadWallet in initData uses together
     * with walletType 0.
     */
    int amount = 10;
    int walletType = 0;
    private BottomSelectDate dateSelector;
    /**
     * Set in initData as year, hyphen and zero-padded month, then replaced by whatever string the
     * date picker returns. It is sent with every reloadWallet call.
     */
    private String selectedDate;
    /**
     * Set only by a successful wallet response. Both stay null until then, so a deposit tap before
     * that passes null for "block" and "unblock".
     */
    private String blockOrderBalance;
    private String unblockOrderBalance;
    private UserInfoInterfaceImplServiec userInfoService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_new;
    }

    @Override
    protected void initData() {
        super.initData();
        walletCashBtn.setVisibility(View.VISIBLE);

        // Calendar.MONTH counts from 0, hence the +1 before padding.
        Calendar cal = Calendar.getInstance();
        selectedDate = cal.get(Calendar.YEAR) + "-" + formatMonth(cal.get(Calendar.MONTH) + 1);
        walletChangetimeIv.setText(selectedDate);
        // walletFragment must already exist here; showAllWalletFragment creates it during
        // initViews.
        walletFragment.reloadWallet(amount, walletType, selectedDate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Balances are fetched on every start, including when the user returns from
        // WithDrawActivity or AddBankCardActivity.
        loadWallet();
    }

    private String formatMonth(int month) {
        // Pads single-digit months with a leading zero: 7 gives "07", while 12 stays "12".
        return month < 10 ? "0" + month : month + "";
    }

    private void loadWallet() {
        // The service is created once and reused by later onStart calls.
        if (userInfoService == null) {
            userInfoService = new UserInfoInterfaceImplServiec();
        }
        userInfoService.getWallet(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                // The unchecked cast assumes getWallet emits ServerModel<WalletEntity>; any other
                // type throws ClassCastException here.
                showWallet((ServerModel<WalletEntity>) o);
            }

            public void showWallet(ServerModel<WalletEntity> walletEntityServerModel) {
                // Hands the response to BaseSubscriber's own onNext before the screen is updated.
                super.onNext(walletEntityServerModel);
                // On an unsuccessful response nothing changes: the four labels keep their text and
                // the stored balances keep their previous values.
                if (walletEntityServerModel.isSuccess()) {
                    WalletEntity walletEntity = walletEntityServerModel.result;
                    // remaining_order goes to the bonus tab, remaining_coupon to the online tab,
                    // remaining_reward to the cash tab and unpay_balance to the not-in-account
                    // tab, each with 元 appended.
                    walletBonusMoneyTv.setText(walletEntity.getWallet().getRemaining_order() + "元");
                    walletOnlineMoneyTv.setText(walletEntity.getWallet().getRemaining_coupon() + "元");
                    walletCashMoneyTv.setText(walletEntity.getWallet().getRemaining_reward() + "元");
                    walletNotinaccountMoneyTv.setText(walletEntity.getWallet().getUnpay_balance() + "元");

                    // Kept for the deposit click, which forwards them to WithDrawActivity under
                    // "block" and "unblock".
                    blockOrderBalance = walletEntity.getWallet().getBlock_order_balance();
                    unblockOrderBalance = walletEntity.getWallet().getUnblock_order_balance();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的账户");
        showBackButton();
        // The right toolbar button is handled by the tvRight click case, which opens
        // AddBankCardActivity.
        showRightButton();
        tvRight.setText("银行卡管理");
        showAllWalletFragment();
    }

    private void showAllWalletFragment() {
        // One fragment instance serves every tab, filter and sub-tab. Clicks never swap fragments;
        // they only call reloadWallet on it.
        walletFragment = new AllWalletFragment();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.wallet_container_frame, walletFragment);
        transaction.commit();
        // The add is committed in its own transaction. showFragment then queues a second one on
        // the same fragment and logs the given name.
        showFragment(walletFragment, "AllWalletFragment");
    }

    /**
     * 显示指定的fragment并打印日志
     *
     * @param fragment
     * @param simpleName
     */
    private void showFragment(Fragment fragment, String simpleName) {
        // 先隐藏再显示
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // Hide and show run in order inside one transaction, so the fragment ends up shown once it
        // is committed.
        ft.hide(fragment);
        ft.show(fragment).commit();
        LogUtil.log("----> NewWalletActivity 当前显示：" + simpleName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the tab, filter, sub-tab, date, deposit and bank-card clicks. The tab,
     * filter and sub-tab cases update amount or walletType, then reload walletFragment with the
     * current amount, type and selectedDate.
     */
    @OnClick({R.id.wallet_all_order_layout, R.id.wallet_all_coupon_layout, R.id.wallet_all_layout, R.id.wallet_all_in_layout, R.id.wallet_all_out_layout, R.id.wallet_bonus_btn, R.id.wallet_notinaccount_btn, R.id.wallet_cash_btn, R.id.wallet_online_btn, R.id.wallet_changetime_iv, R.id.wallet_deposit_tv, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_deposit_tv:
                Bundle bundle = new Bundle();
                // The current amount code is sent as a string under "type", for example "30" while
                // the cash tab is active.
                bundle.putString("type", String.valueOf(amount));
                bundle.putString("block", blockOrderBalance);
                bundle.putString("unblock", unblockOrderBalance);
                openActivity(NewWalletActivity.this, WithDrawActivity.class, bundle);
                break;
            case R.id.wallet_changetime_iv:
                // The picker is built on the first tap and then reused, together with its
                // callback.
                if (dateSelector == null) {
                    dateSelector = new BottomSelectDate(getApplicationContext()) {
                        @Override
                        protected String getTitle() {
                            return "日期选择";
                        }
                    };
                    dateSelector.setOnDateSelected(new ApiFunction<String, Void>() {

                        @Override
                        public Void apply(String o) throws Exception {
                            NewWalletActivity.this.selectedDate = o;
                            walletChangetimeIv.setText(selectedDate);
                            // When amount is below 50 (codes 10, 20 or 30), the current all/in/out
                            // filter is kept. For 50 or 60 (the not-in-account views), type 0 is
                            // used.
                            walletFragment.reloadWallet(amount, amount < amountOptions[3] ? walletType : walletTypes[0], selectedDate);
                            return null;
                        }
                    });
                }
                dateSelector.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.wallet_bonus_btn:
                // Each tab case follows one pattern: highlight the tab, set amount to its code,
                // move the indicator, toggle the row visibility, then reload. The reload keeps
                // walletType, so the all/in/out choice survives a tab change.
                highlightTab(0);
                amount = amountOptions[0];
                walletCashIndexIv.setVisibility(View.INVISIBLE);
                walletBonusIndexIv.setVisibility(View.VISIBLE);
                walletOnlineIndexIv.setVisibility(View.INVISIBLE);
                walletNotinaccountIndexIv.setVisibility(View.INVISIBLE);
                // On the first three tabs, the all/in/out row and the deposit text are shown,
                // while the monthly total and the order/coupon row are hidden.
                walletAllLayout.setVisibility(View.VISIBLE);
                walletAllInLayout.setVisibility(View.VISIBLE);
                walletAllOutLayout.setVisibility(View.VISIBLE);
                walletDepositTv.setVisibility(View.VISIBLE);
                walletdepositmonthallTv.setVisibility(View.GONE);
                walletAllOrderLayout.setVisibility(View.GONE);
                walletAllCouponLayout.setVisibility(View.GONE);
                walletFragment.reloadWallet(amount, walletType, selectedDate);
                break;
            case R.id.wallet_cash_btn:
                highlightTab(2);
                // The cash tab uses index 2 for both highlightTab and amountOptions, giving amount
                // 30.
                amount = amountOptions[2];
                walletCashIndexIv.setVisibility(View.VISIBLE);
                walletBonusIndexIv.setVisibility(View.INVISIBLE);
                walletOnlineIndexIv.setVisibility(View.INVISIBLE);
                walletNotinaccountIndexIv.setVisibility(View.INVISIBLE);
                walletAllLayout.setVisibility(View.VISIBLE);
                walletAllInLayout.setVisibility(View.VISIBLE);
                walletAllOutLayout.setVisibility(View.VISIBLE);
                walletDepositTv.setVisibility(View.VISIBLE);
                walletdepositmonthallTv.setVisibility(View.GONE);
                walletAllOrderLayout.setVisibility(View.GONE);
                walletAllCouponLayout.setVisibility(View.GONE);
                walletFragment.reloadWallet(amount, walletType, selectedDate);
                break;
            case R.id.wallet_online_btn:
                highlightTab(1);
                // The online tab uses index 1 for both, giving amount 20.
                amount = amountOptions[1];
                walletOnlineIndexIv.setVisibility(View.VISIBLE);
                walletCashIndexIv.setVisibility(View.INVISIBLE);
                walletBonusIndexIv.setVisibility(View.INVISIBLE);
                walletNotinaccountIndexIv.setVisibility(View.INVISIBLE);
                walletAllLayout.setVisibility(View.VISIBLE);
                walletAllInLayout.setVisibility(View.VISIBLE);
                walletAllOutLayout.setVisibility(View.VISIBLE);
                walletDepositTv.setVisibility(View.VISIBLE);
                walletdepositmonthallTv.setVisibility(View.GONE);
                walletAllOrderLayout.setVisibility(View.GONE);
                walletAllCouponLayout.setVisibility(View.GONE);
                walletFragment.reloadWallet(amount, walletType, selectedDate);
                break;
            case R.id.wallet_notinaccount_btn:
                highlightTab(3);
                // The not-in-account tab reverses the row visibility, resets its sub-tab highlight
                // to orders and reloads with type 0. walletType itself is left unchanged for the
                // next time another tab is chosen.
                amount = amountOptions[3];
                walletCashIndexIv.setVisibility(View.INVISIBLE);
                walletBonusIndexIv.setVisibility(View.INVISIBLE);
                walletOnlineIndexIv.setVisibility(View.INVISIBLE);
                walletNotinaccountIndexIv.setVisibility(View.VISIBLE);
                walletAllLayout.setVisibility(View.GONE);
                walletAllInLayout.setVisibility(View.GONE);
                walletAllOutLayout.setVisibility(View.GONE);
                walletDepositTv.setVisibility(View.GONE);
                walletdepositmonthallTv.setVisibility(View.VISIBLE);
                walletAllOrderLayout.setVisibility(View.VISIBLE);
                walletAllCouponLayout.setVisibility(View.VISIBLE);
                walletAllOrder.setTextColor(Color.rgb(0, 0, 0));
                walletAllCoupon.setTextColor(Color.rgb(102, 102, 102));
                walletAllOrderIv.setVisibility(View.VISIBLE);
                walletAllCouponIv.setVisibility(View.INVISIBLE);
                walletFragment.reloadWallet(amount, walletTypes[0], selectedDate);
                break;
            case R.id.wallet_all_layout:
                // Each filter case stores the new walletType before reloading. It then gives the
                // chosen entry black text and its indicator, and turns the other two grey with
                // hidden indicators.
                walletType = walletTypes[0];
                walletFragment.reloadWallet(amount, walletType, selectedDate);
                walletAllTv.setTextColor(Color.rgb(0, 0, 0));
                walletAllIn.setTextColor(Color.rgb(102, 102, 102));
                walletAllOut.setTextColor(Color.rgb(102, 102, 102));
                walletAllIv.setVisibility(View.VISIBLE);
                walletAllInIv.setVisibility(View.INVISIBLE);
                walletAllOutIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.wallet_all_in_layout:
                walletType = walletTypes[1];
                walletFragment.reloadWallet(amount, walletType, selectedDate);
                walletAllTv.setTextColor(Color.rgb(102, 102, 102));
                walletAllIn.setTextColor(Color.rgb(0, 0, 0));
                walletAllOut.setTextColor(Color.rgb(102, 102, 102));
                walletAllIv.setVisibility(View.INVISIBLE);
                walletAllInIv.setVisibility(View.VISIBLE);
                walletAllOutIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.wallet_all_out_layout:
                walletType = walletTypes[2];
                walletFragment.reloadWallet(amount, walletType, selectedDate);
                walletAllTv.setTextColor(Color.rgb(102, 102, 102));
                walletAllIn.setTextColor(Color.rgb(102, 102, 102));
                walletAllOut.setTextColor(Color.rgb(0, 0, 0));
                walletAllIv.setVisibility(View.INVISIBLE);
                walletAllInIv.setVisibility(View.INVISIBLE);
                walletAllOutIv.setVisibility(View.VISIBLE);
                break;
            case R.id.wallet_all_order_layout:
                // The sub-tab cases change only amount (50 for orders, 60 for coupons) and always
                // reload with type 0.
                amount = amountOptions[3];
                walletFragment.reloadWallet(amount, walletTypes[0], selectedDate);
                walletAllOrder.setTextColor(Color.rgb(0, 0, 0));
                walletAllCoupon.setTextColor(Color.rgb(102, 102, 102));
                walletAllOrderIv.setVisibility(View.VISIBLE);
                walletAllCouponIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.wallet_all_coupon_layout:
                amount = amountOptions[4];
                walletFragment.reloadWallet(amount, walletTypes[0], selectedDate);
                walletAllOrder.setTextColor(Color.rgb(102, 102, 102));
                walletAllCoupon.setTextColor(Color.rgb(0, 0, 0));
                walletAllOrderIv.setVisibility(View.INVISIBLE);
                walletAllCouponIv.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRight:
                startActivity(new Intent(context, AddBankCardActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Positions 0 to 3 match the bonus, online, cash and not-in-account tabs. The chosen tab's
     * value and label take #D7000F; the others get white values and #ADADAD labels. Any other
     * position changes nothing.
     */
    private void highlightTab(int position) {
        switch (position) {
            case 0:
                walletBonusMoneyTv.setTextColor(Color.parseColor("#D7000F"));
                mTvOrder.setTextColor(Color.parseColor("#D7000F"));
                walletOnlineMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvCoupon.setTextColor(Color.parseColor("#ADADAD"));
                walletCashMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvAward.setTextColor(Color.parseColor("#ADADAD"));
                walletNotinaccountMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvNotinaccount.setTextColor(Color.parseColor("#ADADAD"));
                break;
            case 1:
                walletBonusMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvOrder.setTextColor(Color.parseColor("#ADADAD"));
                walletOnlineMoneyTv.setTextColor(Color.parseColor("#D7000F"));
                mTvCoupon.setTextColor(Color.parseColor("#D7000F"));
                walletCashMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvAward.setTextColor(Color.parseColor("#ADADAD"));
                walletNotinaccountMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvNotinaccount.setTextColor(Color.parseColor("#ADADAD"));
                break;
            case 2:
                walletBonusMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvOrder.setTextColor(Color.parseColor("#ADADAD"));
                walletOnlineMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvCoupon.setTextColor(Color.parseColor("#ADADAD"));
                walletCashMoneyTv.setTextColor(Color.parseColor("#D7000F"));
                mTvAward.setTextColor(Color.parseColor("#D7000F"));
                walletNotinaccountMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvNotinaccount.setTextColor(Color.parseColor("#ADADAD"));
                break;
            case 3:
                walletBonusMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvOrder.setTextColor(Color.parseColor("#ADADAD"));
                walletOnlineMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvCoupon.setTextColor(Color.parseColor("#ADADAD"));
                walletCashMoneyTv.setTextColor(Color.parseColor("#ffffff"));
                mTvAward.setTextColor(Color.parseColor("#ADADAD"));
                walletNotinaccountMoneyTv.setTextColor(Color.parseColor("#D7000F"));
                mTvNotinaccount.setTextColor(Color.parseColor("#D7000F"));
                break;

        }
    }

    public void showMonthSummary(WalletLogEntity model) {
        // A null model is ignored and the current texts stay. Otherwise the order and coupon
        // totals go in parentheses on the sub-tab labels, and the month total, followed by 元, goes
        // on walletdepositmonthallTv.
        if (model != null) {
            walletAllOrder.setText("订单合计(" + model.getMonth_order() + ")");
            walletAllCoupon.setText("优惠券合计(" + model.getMonth_coupon() + ")");
            walletdepositmonthallTv.setText("总计:" + model.getMonth_total() + "元");
        }
    }
}
