/*
 * Shows income for a period as online and offline totals, drawn as a chart, with an empty view
 * when there is nothing to draw. initViews works out the current month's range and registers the
 * click handlers. initListeners reads an optional bundle from the intent, picks either the
 * current-month range or a custom range, and loads it. Each load keeps the period in yearMonth as
 * "start,end". The detail rows pass that value on to MonthIncomeDetailActivity, and the month
 * picker overwrites it.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.dataUitl.DateUtil
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_month_income.*
import java.util.Calendar

@SuppressLint("SetTextI18n")
class MonthIncomeActivity : BaseOrderActivity(), View.OnClickListener {

	/**
	 * The current month from day 01 to today, filled in by initViews and used as the default
	 * period.
	 */
	private var startTimeString: String? = null
	private var endTimeString: String? = null
	private var selectDatePopWindow: BottomSelectDate? = null
	private var yearMonth: String? = null
	/**
	 * The custom range bounds from the intent bundle, used only when isCustomRange is true.
	 */
	private var firstTimeString: String? = null
	private var lastTimeString: String? = null
	private var isCustomRange: Boolean? = null
	override fun getLayoutId(): Int = R.layout.activity_month_income
	private val driverInterfaceImplServiec = DriverInterfaceImplServiec()
	/**
	 * Loads the totals for a "start,end" period, and the two empty strings fill the remaining
	 * query arguments.
	 */
	private fun getMonthIncomeInfo(yearMonth: String) {
		driverInterfaceImplServiec.getMonthIncome("wallet_log", yearMonth, "", "", object : ResponseSubscriber<ServerModel<MonthIncomeEntity>>() {
			override fun onNext(monthIncomeEntityServerModel: ServerModel<MonthIncomeEntity>) {
				super.onNext(monthIncomeEntityServerModel)
				// A null result stops here and leaves the total, the chart and the empty view as
				// they were.
				val incomeInfo = monthIncomeEntityServerModel.result ?: return
				tvTotalInCom.text = "共${incomeInfo.money}"
				LogUtils.logDebug("::xxxx ${JsonUtils.toJson(monthIncomeEntityServerModel.result)}")
				val chartEntries = incomeInfo.echart
				if (chartEntries != null && chartEntries.isNotEmpty()) {
					var onLine = "0.0"
					var offLine = "0.0"
					// Every entry is scanned. If a type appears twice the last one wins, and types
					// other than online and offline are ignored. Money values stay strings until
					// the toFloat calls below.
					incomeInfo.echart.forEach {
						if (it.type == "offline") {
							offLine = it.money
						} else if (it.type == "online") {
							onLine = it.money
						}
					}

					// The chart shows only if at least one side is above zero; otherwise the empty
					// view shows, as it does for a null or empty echart list.
					if (offLine.toFloat() > 0 || onLine.toFloat() > 0) {
						llNoData.visibility = View.GONE
						rdChatView.visibility = View.VISIBLE
						// The third chart value is always passed as zero here.
						rdChatView.setChartData(onLine.toFloat(), offLine.toFloat(), 0f)
					} else {
						llNoData.visibility = View.VISIBLE
						rdChatView.visibility = View.GONE
					}
				} else {
					llNoData.visibility = View.VISIBLE
					rdChatView.visibility = View.GONE
				}

			}

			override fun onError(e: Throwable) {
				super.onError(e)
				ToastUtil.showColoredToast(e.message)

			}
		})
	}

	/**
	 * Zero-pads to two digits, so 3 gives "03" and 12 gives "12".
	 */
	private fun getMonth(month: Int): String {
		return if (month < 10) {
			"0$month"
		} else {
			month.toString() + ""
		}
	}

	override fun initListeners() {
		super.initListeners()
		isCustomRange = false
		// Without the MONTH_TIME bundle nothing loads here, and data appears only after a month is
		// picked.
		if (intent != null && intent.hasExtra(EXTRA_MONTH_TIME)) {
			firstTimeString = intent.getBundleExtra(EXTRA_MONTH_TIME)!!.getString(EXTRA_MONTH_FIRST_TIME)!!
			lastTimeString = intent.getBundleExtra(EXTRA_MONTH_TIME)!!.getString(EXTRA_MONTH_LAST_TIME)!!
			isCustomRange = intent.getBundleExtra(EXTRA_MONTH_TIME)!!.getBoolean(EXTRA_MONTH_TIME_TYPE)
			LogUtils.logInfo("时间差别月收入 $firstTimeString$lastTimeString${isCustomRange}")
			// The default range is built from startTimeString and endTimeString, so initViews must
			// already have set them.
			if (!isCustomRange!!) {
				yearMonth = startTimeString + "," + endTimeString
				tvMonthCheck.visibility = View.VISIBLE
				tvMonthCheckSecond.visibility = View.GONE
				getMonthIncomeInfo(yearMonth!!)
			} else if (isCustomRange!!) {
				yearMonth = firstTimeString + "," + lastTimeString
				tvMonthCheck.visibility = View.GONE
				tvMonthCheckSecond.text = firstTimeString + "至" + lastTimeString
				tvMonthCheckSecond.visibility = View.VISIBLE
				getMonthIncomeInfo(yearMonth!!)
			}
		}
	}

	override fun onClick(view: View?) {
		when (view!!.id) {
			// Each row opens MonthIncomeDetailActivity with the current yearMonth and a fixed type
			// tag.
			R.id.llInComeOnline -> {
				val mIntent = Intent(this, MonthIncomeDetailActivity::class.java)
				mIntent.putExtra("yearMonth", yearMonth)
				mIntent.putExtra("type", "offline")
				startActivity(mIntent)
			}
			R.id.llInComeOffline -> {
				val mIntent = Intent(this, MonthIncomeDetailActivity::class.java)
				mIntent.putExtra("yearMonth", yearMonth)
				mIntent.putExtra("type", "online")
				startActivity(mIntent)
			}

			R.id.tvMonthCheck -> {
				// The picker is built once and then reused. Its listener stays attached, so every
				// later selection rewrites yearMonth and reloads.
				if (selectDatePopWindow == null) {
					selectDatePopWindow = object : BottomSelectDate(applicationContext) {
						override fun getTitleText(): String = "日期选择"
					}
					//选择日期后数据回调
					selectDatePopWindow!!.setOnDateSelectedListener { dateString ->
						tvMonthCheck.text = dateString
						// dateString is split on "-" into year and month. For example, "YYYY-05"
						// gives monthStart "YYYY-05-01" and takes the end from
						// DateUtil.getMonthLastDay(year, 5).
						val yearMonthParts = dateString.split("-")

						val monthStart = dateString + "-01"
						val endTime = DateUtil.getMonthLastDay(yearMonthParts[0].toInt(), yearMonthParts[1].toInt())


						yearMonth = "$monthStart,$endTime"

						getMonthIncomeInfo(yearMonth!!)
					}
				}
				// The picker is anchored to tvRight at the bottom of the window.
				selectDatePopWindow!!.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0)
			}
		}

	}


	override fun initViews() {
		super.initViews()
		setTitle("月收入")
		showBackButton()
		// Calendar.MONTH is zero-based, hence the +1. For example, month 3 and day 7 give a start
		// of "YYYY-03-01" and an end of "YYYY-03-07".
		val calendar = Calendar.getInstance()
		val year = calendar.get(Calendar.YEAR)
		val month = calendar.get(Calendar.MONTH) + 1
		val day = calendar.get(Calendar.DAY_OF_MONTH)
		startTimeString = year.toString() + "-" + getMonth(month) + "-" + "01"
		endTimeString = year.toString() + "-" + getMonth(month) + "-" + getMonth(day)
		tvMonthCheck.text = year.toString() + "-" + getMonth(month)
		llInComeOnline.setOnClickListener(this)
		llInComeOffline.setOnClickListener(this)
		tvMonthCheck.setOnClickListener(this)
	}


	/**
	 * These are the keys read in initListeners. MONTH_TIME holds the bundle, and the others hold
	 * its first and last bounds and the custom-range flag.
	 */
	companion object {
		const val EXTRA_MONTH_TIME = "MONTH_TIME"
		const val EXTRA_MONTH_TIME_TYPE = "MONTH_TIME_TYPE"
		const val EXTRA_MONTH_FIRST_TIME = "MONTH_FIRST_TIME"
		const val EXTRA_MONTH_LAST_TIME = "MONTH_LAST_TIME"
	}
}
