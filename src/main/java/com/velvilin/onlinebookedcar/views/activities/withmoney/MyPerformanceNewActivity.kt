/*
 * Shows the user's performance figures for one of two date ranges and lets the user switch between
 * them. init computes a calendar-month range (the 1st to today) and an assessment-cycle range
 * (from a 20th to today), then loads the figures. getMyPerformance sends an empty query, or the
 * cycle bounds joined as "first,last", and fills the text views on success, turning complaints and
 * score red past fixed limits. The title-bar toggle flips curBtn, reloads and relabels the range.
 * The two income and orders detail rows pass the cycle bounds and curBtn on in a Bundle; both the
 * toggle and those rows assert curBtn non-null, and initView sets it.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.Performance
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.views.activities.car.MonthReceiptTimesActivity
import com.velvilin.utils.LogUtils
import java.util.Calendar

@SuppressLint("SetTextI18n")
class MyPerformanceNewActivity : BaseOrderActivity(), View.OnClickListener {

    private var userInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()
    /**
     * Lazily captures each view's layout color list on first use, which happens in onSuccess
     * before any red is applied, so later resets always restore the layout's own colors.
     */
    private val normalComplaintsColors by lazy { findViewById<AppCompatTextView>(R.id.tvMonthComplaints).textColors }
    private val normalScoreColors by lazy { findViewById<AppCompatTextView>(R.id.tvMonthScore).textColors }

    private var curYear: Int = 0
    private var curMonth: Int = 0
    private var curDay: Int = 0
    private var firstTimeString:String?=null
    private var lastTimeString:String?=null
    /**
     * Null until initView sets it. False means the calendar-month range is active and true means
     * the cycle range.
     */
    private var curBtn:Boolean?=null
    /**
     * Calendar-month bounds shown in the range label while curBtn is false; firstTimeString and
     * lastTimeString hold the cycle bounds.
     */
    private var startTimeString: String? = null
    private var endTimeString: String? = null

    /**
     * Pads single digits to two characters for the date strings, e.g. 7 gives "07" and 12 stays
     * "12".
     */
    private fun fillBelow10(num: Int): String {
        return if (num < 10) "0" + num else "" + num
    }

    override fun init() {
        super.init()
        val calendar = Calendar.getInstance()
        curYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get the month number used in the strings.
        curMonth = calendar.get(Calendar.MONTH) + 1
        curDay = calendar.get(Calendar.DAY_OF_MONTH)
        startTimeString = curYear.toString() + "-" + fillBelow10(curMonth) + "-01"
        endTimeString = curYear.toString() + "-" + curMonth + "-" + curDay

        // The assessment cycle starts on the 20th: this month's from the 20th on, the previous month's before it
        if (curDay>19){
            calendar.set(curYear,curMonth,20)
            calendar.set(curYear,curMonth+1,19)
            // From the 20th on, the cycle began on this month's 20th, e.g. on day 25 of month 3
            // the range is Y-03-20 to Y-03-25.
            firstTimeString=curYear.toString() + "-" + fillBelow10(curMonth) + "-20"
            lastTimeString=curYear.toString() + "-" + fillBelow10(curMonth) + "-" + fillBelow10(curDay)
        }
        else{
            calendar.set(curYear,curMonth,1)
            calendar.set(curYear,curMonth,curDay)
            // Before the 20th the cycle began on the previous month's 20th; in month 1 that rolls
            // back to the 20th of month 12 of the previous year, e.g. day 5 of month 1 gives
            // (Y-1)-12-20 to Y-01-05.
            firstTimeString = if (curMonth == 1) (curYear - 1).toString() + "-12-20"
                else curYear.toString() + "-" + fillBelow10(curMonth-1) + "-20"
            lastTimeString=curYear.toString() + "-" + fillBelow10(curMonth) + "-" + fillBelow10(curDay)
        }
        val tv_choose_type = findViewById<AppCompatTextView>(R.id.tv_choose_type)
        tv_choose_type.text =startTimeString+"至"+endTimeString
        // The empty query matches the calendar-month mode that curBtn false denotes.
        getMyPerformance("")

    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ll_month_income_detail -> {
                val mBundle = Bundle()
                mBundle.putString("MONTH_FIRST_TIME",firstTimeString)
                mBundle.putString("MONTH_LAST_TIME",lastTimeString)
                // Passes the current mode so the detail screen knows which range is active; the
                // cycle bounds are passed in both modes.
                mBundle.putBoolean("MONTH_TIME_TYPE",curBtn!!)
                val intent = Intent(this, MonthIncomeActivity::class.java)
                intent.putExtra("MONTH_TIME",mBundle)
                startActivity(intent)
                LogUtils.logError("时间差别2 "+ firstTimeString + lastTimeString+curBtn)
            }

            R.id.ll_month_orders_detail -> {
                val mBundle = Bundle()
                mBundle.putString("MONTH_FIRST_TIME",firstTimeString)
                mBundle.putString("MONTH_LAST_TIME",lastTimeString)
                mBundle.putBoolean("MONTH_TIME_TYPE",curBtn!!)
                val intent = Intent(this, MonthOrdersDetailActivity::class.java)
                intent.putExtra("MONTH_TIME",mBundle)
                startActivity(intent)
                LogUtils.logError("时间差别3 "+ firstTimeString + lastTimeString+curBtn)
            }

            // This screen is opened without any range or mode extras.
            R.id.ll_month_times_detail -> {
                startActivity(Intent(this, MonthReceiptTimesActivity::class.java))
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitle("我的绩效")
        tvRight.text = "按考核周期"
        // Starts in calendar-month mode, matching the empty query that init sends and the label
        // text set here.
        curBtn=false
        showBackButton()

        findViewById<LinearLayoutCompat>(R.id.ll_month_income_detail).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_month_orders_detail).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_month_times_detail).setOnClickListener(this)
        tvRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // Rebuilt on each click from the current cycle bounds, e.g. "Y-02-20,Y-03-05", and
               // sent as the query when switching to cycle mode.
               val mTimeDifference=firstTimeString+","+lastTimeString
                LogUtils.logError("时间差别 "+mTimeDifference+curBtn)
                // Each click flips the mode, reloads with that mode's query and swaps both the
                // toggle text and the range label.
                if (curBtn!!) {
                    curBtn=false
                    getMyPerformance("")
                    tvRight.text = "按考核周期"
                    val tv_choose_type = findViewById<AppCompatTextView>(R.id.tv_choose_type)
                    tv_choose_type.text =startTimeString+"至"+endTimeString
                } else if (curBtn == false) {
                   curBtn=true
                    getMyPerformance(mTimeDifference)
                    tvRight.text = "按自然周期"
                    val tv_choose_type = findViewById<AppCompatTextView>(R.id.tv_choose_type)
                    tv_choose_type.text =firstTimeString+"至"+lastTimeString
                }
            }
        })

    }

    private fun getMyPerformance(queryData:String) {
        showLoading()
        // Loading is shown before the request and dismissed in each of the success, request-error
        // and server-error callbacks.
        userInfoInterfaceImplServiec.getMyPerformance(queryData,object : ServerModelObserver<Performance>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(serverModel: Performance) {
                dismissLoading()
                findViewById<AppCompatTextView>(R.id.tvMonthIncome).text = serverModel.thisMonthOrderAmount
                findViewById<AppCompatTextView>(R.id.tvMonthOrders).text = serverModel.thisMonthOrderCount
                findViewById<AppCompatTextView>(R.id.tvMonthLengthOfTime).text = serverModel.thisMonthOrderTimes
                findViewById<AppCompatTextView>(R.id.tvMonthComplaints).text = serverModel.thisMonthComplainOrder+"单"
                findViewById<AppCompatTextView>(R.id.tvMonthScore).text = serverModel.thisMonthServiceScore+"分"
                findViewById<AppCompatTextView>(R.id.tvMonthTurnoverRate).text = serverModel.thisMonthOrderCompleteRate
                // Start from the layout's own colors so an earlier red does not carry over.
                findViewById<AppCompatTextView>(R.id.tvMonthComplaints).setTextColor(normalComplaintsColors)
                findViewById<AppCompatTextView>(R.id.tvMonthScore).setTextColor(normalScoreColors)

                // Three or more complaints turns the complaint count red, e.g. "3" does and "2"
                // keeps the layout color.
                if (serverModel.thisMonthComplainOrder.toInt() >= 3) {
                    findViewById<AppCompatTextView>(R.id.tvMonthComplaints).setTextColor(Color.parseColor("#ff0000"))
                }
                // A score below 4 turns the score red, e.g. "3.9" does and "4.0" does not.
                if (serverModel.thisMonthServiceScore.toFloat() < 4) {
                    findViewById<AppCompatTextView>(R.id.tvMonthScore).setTextColor(Color.parseColor("#ff0000"))
                }
            }
            // The figures from the previous successful load stay on screen; only the loading
            // indicator is dismissed.
            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()
            }
            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
            }
        })
    }
    override fun getLayoutRes(): Int {
        return R.layout.activity_performance_new
    }
}
