/*
 * Shows a paged list of a driver's orders for a date range. The orders are fetched through
 * DriverInterfaceImplServiec and shown by an OrdersDetailAdapter inside a swipe-to-load layout.
 * initViews wires up the list, the refresh and load-more gestures, and a bottom month picker.
 * initListeners works out the current month and today, reads the launching bundle and makes the
 * first request. Every request goes through getOrdersDetailList with a "start,end" string held in
 * dateRange, which refresh, load-more and the picker all reuse, while the shared page counter
 * decides which page is asked for.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.OrdersDetailAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.OrderDetailListEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.dataUitl.DateUtil
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_orders_detail.*
import java.util.Calendar

/**
 * 月单量详情
 */

@SuppressLint("SetTextI18n")
class MonthOrdersDetailActivity : BaseOrderActivity() {
    /**
     * Callers put a Bundle under EXTRA_MONTH_TIME that holds the first date, the last date and the
     * range flag under the other three keys; only EXTRA_MONTH_TIME itself is checked with
     * hasExtra.
     */
    companion object {
        const val EXTRA_MONTH_TIME = "MONTH_TIME" // 传递的参数命
        const val EXTRA_MONTH_TIME_TYPE = "MONTH_TIME_TYPE" // 传递的参数命
        const val EXTRA_MONTH_FIRST_TIME = "MONTH_FIRST_TIME" // 传递的参数命
        const val EXTRA_MONTH_LAST_TIME = "MONTH_LAST_TIME" // 传递的参数命
    }

    private var isCustomRange: Boolean? = null // 是否传递的是时间段：false 查当月，true 查传入的开始和结束日期
    private var startTimeString: String? = null//  当月开始日期的string
    private var endTimeString: String? = null// 当天日期的string
    private var ordersDetailAdapter: OrdersDetailAdapter? = null
    private var dateRange: String? = null// 转化后的日期区间
    private var selectDatePopWindow: BottomSelectDate? = null
    private var firstTimeString: String? = null// 开始日期
    private var lastTimeString: String? = null// 结束日期
    private var driverService: DriverInterfaceImplServiec = DriverInterfaceImplServiec() //网络请求接口
    /**
     * Set back to 1 by each refresh, raised by each load-more and lowered again when a load-more
     * fails, so it tracks the last page that loaded.
     */
    var page = 1 // 当前加载页数


    /**
     * 日期小于10加0
     */
    private fun formatTwoDigits(number: Int): String {
        // Pads 0 to 9 with a leading zero, so 3 gives "03" while 12 stays "12"; used for both
        // month and day parts.
        return if (number < 10)
            "0$number"
        else
            "" + number
    }

    override fun initListeners() {
        super.initListeners()
        // c 是用来对当前时间进行格式化
        val c = Calendar.getInstance()
        val cYear = c.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so one is added to get the calendar month.
        val cMonth = c.get(Calendar.MONTH) + 1
        val cDate = c.get(Calendar.DAY_OF_MONTH)
        // With year Y, month 3 and day 7, the start is "Y-03-01" and the end is "Y-03-07".
        startTimeString = "$cYear-${formatTwoDigits(cMonth)}-01"
        endTimeString = "$cYear-${formatTwoDigits(cMonth)}-${formatTwoDigits(cDate)}"
        tvMonthCheck.text = "$cYear-${formatTwoDigits(cMonth)}"// 转换好的当前日期
        // Without this extra no request is made, and dateRange stays null until a month is picked.
        // Until then the refresh and load-more listeners only stop their indicators.
        if (intent != null && intent.hasExtra(MonthOrdersDetailActivity.EXTRA_MONTH_TIME)) {
            // Both strings are read with !!, so a bundle missing either one throws, even when the
            // flag is false and the strings go unused.
            firstTimeString = intent.getBundleExtra(EXTRA_MONTH_TIME)!!.getString(EXTRA_MONTH_FIRST_TIME)!!// 开始日期
            lastTimeString = intent.getBundleExtra(EXTRA_MONTH_TIME)!!.getString(EXTRA_MONTH_LAST_TIME)!!// 结束日期
            // getBoolean returns false for an absent key, so a missing flag selects the
            // current-month branch.
            isCustomRange = intent.getBundleExtra(EXTRA_MONTH_TIME)!!.getBoolean(EXTRA_MONTH_TIME_TYPE)// 是否是时间段

            LogUtils.logError("时间差别月单量 $firstTimeString${lastTimeString}${isCustomRange}")
            // False queries from the first of this month up to today under the single month label;
            // true queries the passed range and shows it as "first至last" in the second label.
            if (!isCustomRange!!) {
                dateRange = "$startTimeString,$endTimeString"// 转化后的日期区间
                tvMonthCheck.visibility = View.VISIBLE
                tvMonthCheckSecond.visibility = View.GONE
                getOrdersDetailList(true, dateRange!!)
            } else if (isCustomRange!!) {
                dateRange = "$firstTimeString,$lastTimeString"// 转化后的日期区间
                tvMonthCheck.visibility = View.GONE
                tvMonthCheckSecond.text = "$firstTimeString" + "至" + "$lastTimeString"
                tvMonthCheckSecond.visibility = View.VISIBLE
                getOrdersDetailList(true, dateRange!!)
            }
        }
    }

    /**
     * 初始化订单列表和月份选择
     */
    override fun initViews() {
        super.initViews()
        setTitle("月单量")
        showBackButton()
        swipe_target.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        ordersDetailAdapter = OrdersDetailAdapter(this)
        swipe_target.adapter = ordersDetailAdapter
        swipeToLoadLayout.isLoadMoreEnabled = true
        swipeToLoadLayout.isRefreshEnabled = true
        // Load-more asks for the next page of the same range; dateRange is copied into a local so
        // the null check and the call see one value.
        swipeToLoadLayout.setOnLoadMoreListener {
            val range = dateRange
            if (range == null) swipeToLoadLayout.isLoadingMore = false else getOrdersDetailList(false, range)
        }
        swipeToLoadLayout.setOnRefreshListener {

            val range = dateRange
            if (range == null) swipeToLoadLayout.isRefreshing = false else getOrdersDetailList(true, range)
        }
        tvMonthCheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker is built on the first tap and reused afterwards, so its listener is
                // attached once.
                if (selectDatePopWindow == null) {
                    selectDatePopWindow = object : BottomSelectDate(applicationContext) {
                        override fun getTitle(): String {
                            return "日期选择"
                        }
                    }

                    selectDatePopWindow!!.setOnDateSelectedListener({ date: String ->
                        tvMonthCheck.text = date
                        // The picked text is expected as year-month; "Y-02" gives start "Y-02-01"
                        // and an end from DateUtil.getLastDayOfMonth(Y, 2), replacing any range
                        // passed in and reloading from page 1.
                        val strings = date.split("-")
                        val startDay = "$date" + "-01"
                        var endDay = DateUtil.getLastDayOfMonth(strings[0].toInt(), strings[1].toInt())
                        dateRange = "$startDay,$endDay"// 拼接时间段
                        getOrdersDetailList(true, dateRange!!)
                    })
                }
                // Shown at the bottom of the window anchored on tvRight, with no offset.
                selectDatePopWindow!!.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    /**
     * 获取订单明细列表
     *
     * @param isFirst 是否刷新
     * @param date    日期
     */
    private fun getOrdersDetailList(isFirst: Boolean, date: String) {
        if (isFirst) {
            // 初次查询
            page = 1
        } else {
            page++
        }
        LogUtils.logDebug("-->"+"MonthOrdersDetailActivity $date")


        // The page number is sent as a string, and the range is sent exactly as the comma-joined
        // dateRange.
        driverService.getOrderDetailList("order_list", date, ""+page, object : ResponseSubscriber<ServerModel<OrderDetailListEntity>>() {
            override fun onNext(orderDetailListEntityServerModel: ServerModel<OrderDetailListEntity>) {
                super.onNext(orderDetailListEntityServerModel)
                // On success a refresh replaces the adapter's rows and a load-more appends them;
                // each path stops only its own indicator.
                if (orderDetailListEntityServerModel.isSuccess) {
                    if (isFirst) {
                        //初次查询
                        ordersDetailAdapter!!.refreshData(orderDetailListEntityServerModel.result.order_list)
                        swipeToLoadLayout.isRefreshing = false
                    } else {
                        ordersDetailAdapter!!.addDataList(orderDetailListEntityServerModel.result.order_list)
                        swipeToLoadLayout.isLoadingMore = false
                    }
                } else {
                    // On a server failure the error text is shown, and a load-more steps page back
                    // so the next load-more asks for the same page again.
                    ToastUtil.showColoredToast(orderDetailListEntityServerModel.errorMsg)
                    if (isFirst) {
                        swipeToLoadLayout.isRefreshing = false
                    } else {
                        swipeToLoadLayout.isLoadingMore = false
                        page--
                    }
                }

            }

            // Network or parsing errors take the same rollback as a server failure.
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showColoredToast(e.message)
                if (isFirst) {
                    swipeToLoadLayout.isRefreshing = false
                } else {
                    swipeToLoadLayout.isLoadingMore = false
                    page--

                }
            }
        })
    }

    /**
     * The synthetic imports from activity_orders_detail supply the views used above.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_orders_detail
    }
}
