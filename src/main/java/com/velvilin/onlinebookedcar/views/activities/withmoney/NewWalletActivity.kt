/*
 * Shows the user's wallet: four balance amounts at the top, and below them a transaction list for
 * one balance type, one month and one income/expense filter. The list itself lives in an
 * AllWalletFragment. Each tab, filter or date change updates the shared fields balanceType,
 * walletLogType and queryDate, restyles the views and calls setWalletLogQuety with the new triple.
 * Balances are fetched again on every onStart. The blocked and unblocked values from that response
 * are forwarded to the withdraw screen. The fragment must already be added by initFragment before
 * init or any click handler runs, because those paths dereference it with !!.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.Gravity
import android.view.View

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.WalletEntity
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.views.activities.car.ManageLicensePlateActivity
import com.velvilin.onlinebookedcar.views.frgments.AllWalletFragment
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate
import com.velvilin.utils.LogUtils

import java.util.Calendar

/**
 * @Description  新版我的钱包
 *
 */
class NewWalletActivity : BaseOrderActivity(), View.OnClickListener {
    /**
     * Created on the first getWallet call and reused by later calls.
     */
    private var userInfoInterfaceImplServiec: UserInfoInterfaceImplServiec? = null
    /**
     * Filled only by a successful getWallet response, together with mUnblockOrderBalance; both
     * stay null until then and are passed unchanged in the withdraw bundle.
     */
    private var mBlockOrderBalance: String? = null
    private var mUnblockOrderBalance: String? = null
    private var selectDatePopWindow: BottomSelectDate? = null//时间选择器
    //查询的日期:年-月
    private var queryDate: String? = null
    /**
     * Assigned only in initFragment; every fragment!! in this class throws if that has not run
     * yet.
     */
    private var fragment: AllWalletFragment? = null

    /**
     * Current income/expense filter sent to the fragment. Choosing the fourth balance tab or
     * either subtotal sends log type 0 without overwriting this field, so the previous filter
     * comes back when a tab from 0 to 2 is chosen again.
     */
    private var walletLogType = 0
    /**
     * Indices 0 to 3 belong to the four title tabs in order; index 4 is used only by the coupon
     * subtotal. The date picker relies on this order by treating any value not below index 3 (50
     * or 60) as a view without a filter.
     */
    private val balance_typeInts = intArrayOf(10, 20, 30, 50, 60)//钱包类型对应-后台
    private val wallet_log_typeInts = intArrayOf(0, 1, 2)//钱包流水-后台 0-全部 1-收入 2-支出
    /**
     * Starts at 10, matching title tab 0.
     */
    private var balanceType = balance_typeInts[0]

    //钱包请求
    private fun getWallet() {
        if (userInfoInterfaceImplServiec == null) {
            userInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()
        }
        // Only onNext is overridden, and only a successful model changes anything; a failed
        // response leaves the texts and the stored balances as they were.
        userInfoInterfaceImplServiec!!.getWallet(object : ResponseSubscriber<ServerModel<WalletEntity>>() {
            override fun onNext(walletEntityServerModel: ServerModel<WalletEntity>) {
                super.onNext(walletEntityServerModel)
                if (walletEntityServerModel.isSuccess) {
                    val walletEntity = walletEntityServerModel.result
                    // The !! throws if a successful response carries a null result. The four
                    // amounts are shown as received, with the 元 suffix added and no formatting.
                    findViewById<AppCompatTextView>(R.id.walletBonusMoneyTv).setText(walletEntity!!.wallet.remaining_order.toString() + "元") //留存
                    findViewById<AppCompatTextView>(R.id.walletOnlineMoneyTv).setText(walletEntity.wallet.remaining_coupon.toString() + "元") //可提现
                    findViewById<AppCompatTextView>(R.id.walletCashMoneyTv).setText(walletEntity.wallet.remaining_reward.toString() + "元") //直接提现
                    findViewById<AppCompatTextView>(R.id.walletNotionAccountMoneyTv).setText(walletEntity.wallet.unpay_balance.toString() + "元") //可抵扣

                    // Kept for the withdraw click, which sends them to WithDrawActivity as "block"
                    // and "unblock".
                    mBlockOrderBalance = walletEntity.wallet.block_order_balance
                    mUnblockOrderBalance = walletEntity.wallet.unblock_order_balance
                }
            }
        })
    }
    //添加钱包
    private fun initFragment() {
        // Each call adds a new fragment to walletContainerFrame, so this is called once, from
        // initView.
        fragment = AllWalletFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.walletContainerFrame, fragment!!)
        transaction.commit()
        // Runs a second transaction on the same fragment right after the add transaction has been
        // committed.
        switchFragment(fragment!!, "AllWalletFragment")
    }

    //格式化月
    private fun getMonth(month: Int): String {
        // Pads single-digit months to two characters so queryDate always has the form year-MM: 3
        // gives "03", and 11 gives "11".
        return if (month < 10) {
            "0$month"
        } else month.toString()
    }

    /**
     * 切换标题状态
     *
     * @param index
     */
    private fun setChangeTitle(index: Int) {
        // Index 0 to 3 picks which amount/label pair gets the highlight color #D7000F. The other
        // amounts are set to #ffffff and the other labels to #ADADAD. Any other index matches no
        // branch and leaves the colors unchanged.
        when (index) {
            0 //留存
            -> {
                //留存状态
                findViewById<AppCompatTextView>(R.id.walletBonusMoneyTv).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.tvOrder).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.walletOnlineMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvCoupon).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletCashMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvAward).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletNotionAccountMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvNotionAccount).setTextColor(Color.parseColor("#ADADAD"))
            }
            1 //可提现
            -> {
                //可提现
                findViewById<AppCompatTextView>(R.id.walletBonusMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvOrder).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletOnlineMoneyTv).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.tvCoupon).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.walletCashMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvAward).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletNotionAccountMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvNotionAccount).setTextColor(Color.parseColor("#ADADAD"))
            }
            2 //直接提现
            -> {
                //直接提现
                findViewById<AppCompatTextView>(R.id.walletBonusMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvOrder).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletOnlineMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvCoupon).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletCashMoneyTv).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.tvAward).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.walletNotionAccountMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvNotionAccount).setTextColor(Color.parseColor("#ADADAD"))
            }
            3 //可抵扣
            -> {
                //可抵扣
                findViewById<AppCompatTextView>(R.id.walletBonusMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvOrder).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletOnlineMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvCoupon).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletCashMoneyTv).setTextColor(Color.parseColor("#ffffff"))
                findViewById<AppCompatTextView>(R.id.tvAward).setTextColor(Color.parseColor("#ADADAD"))
                findViewById<AppCompatTextView>(R.id.walletNotionAccountMoneyTv).setTextColor(Color.parseColor("#D7000F"))
                findViewById<AppCompatTextView>(R.id.tvNotionAccount).setTextColor(Color.parseColor("#D7000F"))
            }
        }
    }

    /**
     * Builds the default query month from the device clock and sends the first list query; this
     * relies on fragment having been set already.
     */
    override fun init() {
        super.init()
        val walletCashBtn = findViewById<LinearLayoutCompat>(R.id.walletCashBtn)
        // The walletCashBtn tab is forced visible here regardless of its layout default.
        walletCashBtn.visibility = View.VISIBLE

        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)//获取年份
        // Calendar.MONTH is zero-based, so a raw value of 2 becomes month 3 before padding.
        val month = cal.get(Calendar.MONTH) + 1//获取月份
        // For month 3 the result is the year, a hyphen and "03"; the date picker later replaces
        // this string with its own selection.
        queryDate = year.toString() + "-" + getMonth(month)
        findViewById<AppCompatTextView>(R.id.walletChangeTimeIv).setText(queryDate)

        // First list load: balance type 10, log type 0 and the current month.
        fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
    }

    override fun onClick(view: View?) {
        // view!! throws on a null view. Ids that are not listed fall to the empty else branch.
        when (view!!.id) {
            //全部
            R.id.walletAllLayout -> {
                // The three filter entries below set walletLogType, re-query with the current
                // balanceType and month, and then mark the chosen entry with text rgb(0,0,0) and a
                // visible indicator image.
                walletLogType = (wallet_log_typeInts)[0]
                fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
                findViewById<AppCompatTextView>(R.id.walletAllTv).setTextColor(Color.rgb(0, 0, 0))
                findViewById<AppCompatTextView>(R.id.walletAllIn).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatTextView>(R.id.walletAllOut).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatImageView>(R.id.walletAllIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllInIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllOutIv).setVisibility(View.INVISIBLE)
            }
            //收入
            R.id.walletAllInLayout -> {
                walletLogType = (wallet_log_typeInts)[1]
                fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
                findViewById<AppCompatTextView>(R.id.walletAllTv).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatTextView>(R.id.walletAllIn).setTextColor(Color.rgb(0, 0, 0))
                findViewById<AppCompatTextView>(R.id.walletAllOut).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatImageView>(R.id.walletAllIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllInIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllOutIv).setVisibility(View.INVISIBLE)
            }
            //支出
            R.id.walletAllOutLayout -> {
                walletLogType = (wallet_log_typeInts)[2]
                fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
                findViewById<AppCompatTextView>(R.id.walletAllTv).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatTextView>(R.id.walletAllIn).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatTextView>(R.id.walletAllOut).setTextColor(Color.rgb(0, 0, 0))
                findViewById<AppCompatImageView>(R.id.walletAllIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllInIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllOutIv).setVisibility(View.VISIBLE)
            }
            //留存
            R.id.walletBonusBtn -> {
                // Title tabs 0 to 2 share one pattern. Each recolors the titles, sets balanceType,
                // moves the tab indicator, shows the filter row and action buttons hidden by tab
                // 3, hides the month total and the subtotal switches, and re-queries with the
                // retained walletLogType.
                setChangeTitle(0)
                balanceType = (balance_typeInts)[0]
                findViewById<AppCompatImageView>(R.id.walletCashIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletBonusIndexIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletOnlineIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletNotionAccountIndexIv).setVisibility(View.INVISIBLE)

                // Restoring these views is needed because tab 3 sets them to GONE.
                findViewById<LinearLayoutCompat>(R.id.walletAllLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.walletAllInLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.walletAllOutLayout).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.walletDepositTv).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.walletPaymentBtn).setVisibility(View.VISIBLE)

                findViewById<AppCompatTextView>(R.id.walletDepositMonthAllTv).setVisibility(View.GONE)//总计

                findViewById<LinearLayoutCompat>(R.id.walletAllOrderLayout).setVisibility(View.GONE)//订单合计
                findViewById<LinearLayoutCompat>(R.id.walletAllCouponLayout).setVisibility(View.GONE)//优惠券合计

                // The query uses walletLogType as last chosen, so the filter highlight left in the
                // row stays consistent with the list.
                fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
            }
            //可提现
            R.id.walletOnlineBtn -> {
                setChangeTitle(1)
                balanceType = (balance_typeInts)[1]
                findViewById<AppCompatImageView>(R.id.walletOnlineIndexIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletCashIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletBonusIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletNotionAccountIndexIv).setVisibility(View.INVISIBLE)

                findViewById<LinearLayoutCompat>(R.id.walletAllLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.walletAllInLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.walletAllOutLayout).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.walletDepositTv).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.walletPaymentBtn).setVisibility(View.VISIBLE)

                findViewById<AppCompatTextView>(R.id.walletDepositMonthAllTv).setVisibility(View.GONE) //总计

                findViewById<LinearLayoutCompat>(R.id.walletAllOrderLayout).setVisibility(View.GONE)//订单合计
                findViewById<LinearLayoutCompat>(R.id.walletAllCouponLayout).setVisibility(View.GONE)//优惠券合计

                fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
            }
            //直接提现
            R.id.walletCashBtn -> {
                setChangeTitle(2)
                //直接提现
                balanceType = (balance_typeInts)[2]
                findViewById<AppCompatImageView>(R.id.walletCashIndexIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletBonusIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletOnlineIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletNotionAccountIndexIv).setVisibility(View.INVISIBLE)

                findViewById<LinearLayoutCompat>(R.id.walletAllLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.walletAllInLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.walletAllOutLayout).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.walletDepositTv).setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.walletPaymentBtn).setVisibility(View.VISIBLE)

                findViewById<AppCompatTextView>(R.id.walletDepositMonthAllTv).setVisibility(View.GONE)//总计

                findViewById<LinearLayoutCompat>(R.id.walletAllOrderLayout).setVisibility(View.GONE)//订单合计
                findViewById<LinearLayoutCompat>(R.id.walletAllCouponLayout).setVisibility(View.GONE)//优惠券合计

                fragment!!.setWalletLogQuety(balanceType, walletLogType, queryDate)
            }
            //可抵扣
            R.id.walletNotionAccountBtn -> {
                // Tab 3 switches to a different layout: the filter row, the withdraw text and the
                // plate button go away. The month total and the order/coupon subtotal switches
                // appear instead.
                setChangeTitle(3)
                // Sets 50, the same value the order subtotal uses, so opening this tab is equal to
                // selecting the order subtotal.
                balanceType = (balance_typeInts)[3]
                findViewById<AppCompatImageView>(R.id.walletCashIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletBonusIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletOnlineIndexIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletNotionAccountIndexIv).setVisibility(View.VISIBLE)

                findViewById<LinearLayoutCompat>(R.id.walletAllLayout).setVisibility(View.GONE)
                findViewById<LinearLayoutCompat>(R.id.walletAllInLayout).setVisibility(View.GONE)
                findViewById<LinearLayoutCompat>(R.id.walletAllOutLayout).setVisibility(View.GONE)
                findViewById<AppCompatTextView>(R.id.walletDepositTv).setVisibility(View.GONE)
                findViewById<AppCompatTextView>(R.id.walletPaymentBtn).setVisibility(View.GONE)

                findViewById<AppCompatTextView>(R.id.walletDepositMonthAllTv).setVisibility(View.VISIBLE) //总计

                findViewById<LinearLayoutCompat>(R.id.walletAllOrderLayout).setVisibility(View.VISIBLE)//订单合计
                findViewById<LinearLayoutCompat>(R.id.walletAllCouponLayout).setVisibility(View.VISIBLE)//优惠券合计

                // Resets the subtotal highlight to the order side to match balanceType 50, even if
                // the coupon side was last chosen.
                findViewById<AppCompatTextView>(R.id.walletAllOrder).setTextColor(Color.rgb(0, 0, 0))
                findViewById<AppCompatTextView>(R.id.walletAllCoupon).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatImageView>(R.id.walletAllOrderIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllCouponIv).setVisibility(View.INVISIBLE)

                // Forces log type 0 for this view without changing walletLogType.
                fragment!!.setWalletLogQuety(balanceType, (wallet_log_typeInts)[0], queryDate)
            }
            //选择时间
            R.id.walletChangeTimeIv -> {
                // The picker and its listener are built on the first tap only; later taps reopen
                // the same instance, so the listener always reads the current fields.
                if (selectDatePopWindow == null){
                    // Built with the application context rather than the activity; only the title
                    // text is customised.
                    selectDatePopWindow = object : BottomSelectDate(applicationContext) {
                        override fun getTitle(): String {
                            return "日期选择"
                        }
                    }
                    selectDatePopWindow!!.setOnDateSelectedListener { s ->
                        queryDate = s
                        findViewById<AppCompatTextView>(R.id.walletChangeTimeIv).setText(queryDate)
                        // With balanceType 20 and walletLogType 1 the query keeps filter 1. With
                        // balanceType 60, 60 < 50 is false, so log type 0 is sent, matching what
                        // the subtotal handlers send.
                        fragment!!.setWalletLogQuety(balanceType, if (balanceType < (balance_typeInts)[3]) walletLogType else (wallet_log_typeInts)[0], queryDate)
                    }
                }
                // Anchored to tvRight and placed at the bottom with no offset.
                selectDatePopWindow!!.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0)
            }
            //提现
            R.id.walletDepositTv -> {
                val bundle = Bundle()
                // balanceType is sent as text, for example "20" from the second tab.
                bundle.putString("type", balanceType.toString())
                // These are null if no successful wallet response has arrived yet.
                bundle.putString("block", mBlockOrderBalance)
                bundle.putString("unblock", mUnblockOrderBalance)
                // openActivity comes from the base class and receives the bundle built above.
                openActivity(this, WithDrawActivity::class.java, bundle)
            }
            //管理车牌
            R.id.walletPaymentBtn -> startActivity(Intent(this, ManageLicensePlateActivity::class.java))
            //添加银行卡
            R.id.tvRight -> startActivity(Intent(context, AddBankCardActivity::class.java))
            //订单合计
            R.id.walletAllOrderLayout -> {
                // 订单合计 and 优惠券合计 both query with log type 0 (all). They differ only in
                // balance type: index 3 (50) here and index 4 (60) for coupons.
                balanceType = (balance_typeInts)[3]
                fragment!!.setWalletLogQuety(balanceType, (wallet_log_typeInts)[0], queryDate)
                findViewById<AppCompatTextView>(R.id.walletAllOrder).setTextColor(Color.rgb(0, 0, 0))
                findViewById<AppCompatTextView>(R.id.walletAllCoupon).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatImageView>(R.id.walletAllOrderIv).setVisibility(View.VISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllCouponIv).setVisibility(View.INVISIBLE)
            }
            //优惠券合计
            R.id.walletAllCouponLayout -> {
                // Balance type 60 has no title tab of its own; it is reachable only through this
                // switch inside the tab 3 view.
                balanceType = (balance_typeInts)[4]
                fragment!!.setWalletLogQuety(balanceType, (wallet_log_typeInts)[0], queryDate)
                findViewById<AppCompatTextView>(R.id.walletAllOrder).setTextColor(Color.rgb(102, 102, 102))
                findViewById<AppCompatTextView>(R.id.walletAllCoupon).setTextColor(Color.rgb(0, 0, 0))
                findViewById<AppCompatImageView>(R.id.walletAllOrderIv).setVisibility(View.INVISIBLE)
                findViewById<AppCompatImageView>(R.id.walletAllCouponIv).setVisibility(View.VISIBLE)
            }
            else -> {
            }
        }
    }

    /**
     * Fetching here rather than once in init refreshes the amounts each time the screen returns,
     * for example after withdrawing or adding a card.
     */
    override fun onStart() {
        super.onStart()
        //钱包
        getWallet()
    }

    /**
     * The ids looked up throughout this class must exist in this layout, or findViewById returns
     * null and the calls on it fail.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_wallet_new
    }

    /**
     * initFragment runs before any listener is registered, so a click can never reach a handler
     * while fragment is still null.
     */
    override fun initView() {
        super.initView()
        //标题
        title = "我的账户"
        //tvRight文本
        showBackButton()
        showRightText()
        // The right-hand title text opens the bank card screen through the tvRight branch of
        // onClick.
        tvRight.setText("银行卡管理")
        //添加钱包
        initFragment()
        //留存
        findViewById<LinearLayoutCompat>(R.id.walletBonusBtn).setOnClickListener(this)
        //可提现
        findViewById<LinearLayoutCompat>(R.id.walletOnlineBtn).setOnClickListener(this)
        //直接提现
        findViewById<LinearLayoutCompat>(R.id.walletCashBtn).setOnClickListener(this)
        //可抵扣
        findViewById<LinearLayoutCompat>(R.id.walletNotionAccountBtn).setOnClickListener(this)
        //选择时间
        findViewById<AppCompatTextView>(R.id.walletChangeTimeIv).setOnClickListener(this)
        //提现
        findViewById<AppCompatTextView>(R.id.walletDepositTv).setOnClickListener(this)
        //全部
        findViewById<LinearLayoutCompat>(R.id.walletAllLayout).setOnClickListener(this)
        //收入
        findViewById<LinearLayoutCompat>(R.id.walletAllInLayout).setOnClickListener(this)
        //支出
        findViewById<LinearLayoutCompat>(R.id.walletAllOutLayout).setOnClickListener(this)
        //订单合计
        findViewById<LinearLayoutCompat>(R.id.walletAllOrderLayout).setOnClickListener(this)
        //优惠券合计
        findViewById<LinearLayoutCompat>(R.id.walletAllCouponLayout).setOnClickListener(this)

        //tvRight点击
        tvRight.setOnClickListener(this)
        //管理车牌
        findViewById<AppCompatTextView>(R.id.walletPaymentBtn).setOnClickListener(this)
    }

    /**
     * 切换fragment
     * @param fragment
     */
    private fun switchFragment(fragment: Fragment, tag: String) {
        // The parameter shadows the field. Hiding and then showing the same fragment in one
        // transaction leaves it shown.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragment)
        transaction.show(fragment).commit()
        // Logs the tag through LogUtils.logError each time a fragment is switched.
        LogUtils.logError("----> NewWalletActivity 当前显示：" + tag)
    }

    //当前订单合计
    fun setWalletActivityData(walletLogEntity: WalletLogEntity?) {
        // A null entity changes nothing, so the totals from the previous call stay on screen.
        if (walletLogEntity != null) {
            // The month values are inserted as received, inside the label text; the total gets the
            // 元 suffix.
            findViewById<AppCompatTextView>(R.id.walletAllOrder).setText("订单合计(" + walletLogEntity.month_order + ")")
            findViewById<AppCompatTextView>(R.id.walletAllCoupon).setText("优惠券合计(" + walletLogEntity.month_coupon + ")")
            findViewById<AppCompatTextView>(R.id.walletDepositMonthAllTv).setText("总计:" + walletLogEntity.month_total + "元")
        }
    }

}
