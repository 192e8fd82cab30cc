/*
 * Shows one day's wallet log entries in a vertical list. initViews reads the type, info_time and
 * yearMonth intent extras and attaches a MonthIncomeDetailAdapter to the RecyclerView.
 * initListeners then requests the detail from DriverInterfaceImplServiec, and the response's
 * detail_list is pushed into that adapter. The request and its callback use the fields and adapter
 * set in initViews.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.MonthIncomeDetailAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeInfoEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_day_income_detail.*

class DayIncomeDetailActivity : BaseOrderActivity() {
	private var yearMonth: String? = null
	private var infoTime: String? = null
	private var type: String? = null
	private var monthIncomeDetailAdapter: MonthIncomeDetailAdapter? = null
	private val driverInterfaceImplServiec = DriverInterfaceImplServiec()

	override fun getLayoutId(): Int = R.layout.activity_day_income_detail
	/**
	 * 获取详情
	 */
	private fun getDayIncomeDetail() {
		// The query uses the "wallet_log" category plus the three extras. An extra that was absent
		// arrives here as null and is passed through unchanged.
		driverInterfaceImplServiec.getMonthIncomeDetail("wallet_log", yearMonth, type, infoTime, object : ResponseSubscriber<ServerModel<MonthIncomeInfoEntity>>() {
			override fun onNext(monthIncomeInfoEntityServerModel: ServerModel<MonthIncomeInfoEntity>) {
				super.onNext(monthIncomeInfoEntityServerModel)
				val incomeInfo = monthIncomeInfoEntityServerModel.result
				LogUtils.logDebug("-->xxxxx1 ${JsonUtils.toJson(incomeInfo.detail_list)}")
				// Each response replaces the list contents with the returned detail_list.
				monthIncomeDetailAdapter!!.refreshData(incomeInfo.detail_list)
			}

			override fun onError(e: Throwable) {
				super.onError(e)
				// On failure the message is shown as a toast and the list keeps its previous
				// contents.
				ToastUtil.showColoredToast(e.message)

			}
		})
	}

	override fun initListeners() {
		super.initListeners()
		getDayIncomeDetail()
	}

	override fun initViews() {
		super.initViews()
		setTitle("日订单流水")
		showBackButton()
		type = intent.getStringExtra("type")
		infoTime = intent.getStringExtra("info_time")
		yearMonth = intent.getStringExtra("yearMonth")
		mRecycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		monthIncomeDetailAdapter = MonthIncomeDetailAdapter(this)
		// The "type" extra is required, because type!! throws while the screen is being built if
		// it is absent.
		monthIncomeDetailAdapter!!.type = type!!
		mRecycleView.adapter = monthIncomeDetailAdapter
	}
}
