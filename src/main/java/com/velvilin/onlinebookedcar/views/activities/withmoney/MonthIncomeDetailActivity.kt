/*
 * Shows one month's income breakdown as a vertical list. initView reads the month and type from
 * the launching intent and wires up the adapter. init then requests that month's details from the
 * driver service and hands the returned list to the adapter. Tapping an item opens
 * DayIncomeDetailActivity for that date, carrying the same type and month forward.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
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
import kotlinx.android.synthetic.main.activity_month_online_income_detail.*

class MonthIncomeDetailActivity : BaseOrderActivity() {
    private var mDriverInterfaceImplServiec = DriverInterfaceImplServiec()
    // Holds the last list received from the server; it starts empty and is reassigned on each
    // successful response.
    private var mDetail_list: List<MonthIncomeInfoEntity.MonthIncomeDetailInfoEntity> = ArrayList()
    private var mMonthIncomeDetailAdapter: MonthIncomeDetailAdapter? = null

    private var mYearMonth: String? = null
    private var mType: String? = null
    private val mYearMonthDay: String? = null

    override fun init() {
        super.init()
        getMonthIncomeDetail()
    }

    override fun initView() {
        super.initView()
        setTitle("月订单流水")
        showBackButton()

        mYearMonth = intent.getStringExtra("yearMonth")
        mType = intent.getStringExtra("type")

        mRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        mMonthIncomeDetailAdapter = MonthIncomeDetailAdapter(this)
        mRecyclerView.setAdapter(mMonthIncomeDetailAdapter)

        // Throws if the launching intent has no "type" extra, so callers must always supply it.
        mMonthIncomeDetailAdapter!!.type = mType!!

        // The adapter reports the tapped item's date, which is forwarded as the "info_time" extra
        // alongside the type and month.
        mMonthIncomeDetailAdapter!!.setOnItemClickListener { date ->
            var intent = Intent(this@MonthIncomeDetailActivity, DayIncomeDetailActivity::class.java)
            intent.putExtra("type", mType)
            intent.putExtra("info_time", date)
            intent.putExtra("yearMonth", mYearMonth)
            startActivity(intent)
        }
    }


    override fun getLayoutRes(): Int = R.layout.activity_month_online_income_detail

    // Reads mYearMonth and mType, so it depends on initView having already filled them; otherwise
    // nulls are sent to the service.
    private fun getMonthIncomeDetail() {
        LogUtils.logDebug("-->xxxxx " + mYearMonth)
        mDriverInterfaceImplServiec.getMonthIncomeDetail(
            "wallet_log",
            mYearMonth,
            mType,
            "",
            object :
                ResponseSubscriber<ServerModel<MonthIncomeInfoEntity>>() {
                override fun onNext(monthIncomeInfoEntityServerModel: ServerModel<MonthIncomeInfoEntity>) {
                    super.onNext(monthIncomeInfoEntityServerModel)
                    val monthIncomeInfoEntity = monthIncomeInfoEntityServerModel.result
                    mDetail_list = monthIncomeInfoEntity
                        .detail_list
                    LogUtils.logDebug("-->xxxxx " + JsonUtils.toJson(mDetail_list))
                    // Needs the adapter created in initView, since the non-null assertion throws
                    // if it is still null.
                    mMonthIncomeDetailAdapter!!.refreshData(mDetail_list)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Shows the error's message to the user as a toast after the base handling
                    // runs.
                    ToastUtil.showColoredToast(e.message)
                }
            })
    }
}
