/*
 * Shows a driver's online time for a chosen date range, with summary labels above a paged list of
 * per-order time entries. initView fills both date labels with today, builds the list adapter and
 * routes pull-to-refresh, load-more and both date pickers into getMonthOnlineTime. That method
 * owns the page counter. It raises the counter before a request and lowers it again when a
 * load-more is refused or fails, so the next attempt asks for the same page. Each successful
 * response overwrites the summary labels, and the list is replaced on a refresh or appended to on
 * load-more.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.OnlineTimesListAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.MonthOnlineTimeEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DateUtil
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectDatePopWindow
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_month_receipt_times.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MonthReceiptTimesActivity : BaseOrderActivity(), View.OnClickListener {

    private var onlineTimesListAdapter: OnlineTimesListAdapter? = null
    private var startSelectDatePopWindow: SelectDatePopWindow? = null
    private var endSelectDatePopWindow: SelectDatePopWindow? = null
    private var driverInterface = DriverInterfaceImplServiec()

    /**
     * One-based page number shared by refresh and load-more, and changed only inside
     * getMonthOnlineTime.
     */
    private var page = 1
    private fun getMonthOnlineTime(isFirst: Boolean) {
        if (isFirst) {
            page = 1
        } else {
            page++
        }
        // Both labels hold yyyy-MM-dd text from initView or a picker, and both are compared at
        // midnight. Equal dates pass, so a single-day range is allowed, and only a start strictly
        // after the end is rejected.
        val startTime = tvStartTime.text.toString()
        val endTime = tvEndTime.text.toString()
        //如果开始时间大于结束时间则不请求
        if (DateUtil.toUnixSeconds(startTime + " 00:00:00")!! > DateUtil.toUnixSeconds(endTime + " 00:00:00")!!) {
            ToastUtil.showColoredToast("起始时间不能大于结束时间")
            // A refresh has already reset page to 1, so only a load-more must undo its increment
            // before stopping its spinner.
            if (isFirst) {
                swipeToLoadLayout.setRefreshing(false)
            } else {
                page--
                swipeToLoadLayout.setLoadingMore(false)
            }
            return
        }

        // The page goes out as a string, and the same request serves both refresh and load-more.
        driverInterface.getMonthOnlineTime("order_time", startTime, page.toString() + "", endTime,
                object : ResponseSubscriber<ServerModel<MonthOnlineTimeEntity>>() {
                    override fun onNext(serverModel: ServerModel<MonthOnlineTimeEntity>) {
                        super.onNext(serverModel)
                        // A failure carries no result: its message is shown as an error is.
                        if (!serverModel.isSuccess) {
                            // Routing through onError gives a server-side failure the same toast,
                            // spinner stop and page rollback as a transport error.
                            onError(Throwable(serverModel.errorMsg))
                            return
                        }
                        val monthOnlineTimeEntity = serverModel.result

                        LogUtils.logDebug("-->xxxx" + JsonUtils.toJson(monthOnlineTimeEntity.order_time))


                        if (monthOnlineTimeEntity.amount != null) {
                            // Amount is parsed as hours before "小时" and minutes before "分钟", so
                            // "3小时25分钟" splits into ["3", "25分钟"], giving hour "3" and minute
                            // "25".
                            val strs = monthOnlineTimeEntity.amount.split("小时".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val hour = strs[0]
                            val minute = strs[1].split("分钟".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

                            tvHours.text = hour
                            tvMinute.text = minute
                        }



                        // A null field leaves the label showing whatever the previous response or
                        // layout put there.
                        if (monthOnlineTimeEntity.online != null) {
                            tvOnlineTime.text = monthOnlineTimeEntity.online
                        }

                        if (monthOnlineTimeEntity.offline != null) {
                            tvOfflineTime.text = monthOnlineTimeEntity.offline
                        }
                        // isFirst is captured from the call that made this request, so the reply
                        // lands as a refresh or an append to match that call.
                        if (isFirst) {
                            onlineTimesListAdapter!!.refreshData(monthOnlineTimeEntity.order_time)
                            swipeToLoadLayout.setRefreshing(false)
                        } else {
                            onlineTimesListAdapter!!.addDataList(monthOnlineTimeEntity.order_time)
                            swipeToLoadLayout.setLoadingMore(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtil.showColoredToast(e.message)
                        if (isFirst) {
                            swipeToLoadLayout.setRefreshing(false)
                        } else {
                            // Stepping back keeps page equal to the last page actually loaded, so
                            // retrying load-more requests the failed page again.
                            page--
                            swipeToLoadLayout.setLoadingMore(false)
                        }
                    }
                })
    }

    override fun init() {
        super.init()
        // Runs the first load, which dereferences onlineTimesListAdapter and so needs initView to
        // have run before it.
        getMonthOnlineTime(true)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_month_receipt_times
    }

    override fun initView() {
        super.initView()
        setTitle("在线时长")
        showBackButton()
        val date = Date()
        // This pattern must stay the same as the "yyyy-MM-dd HH:mm:ss" shape that
        // getMonthOnlineTime builds for DateUtil.toUnixSeconds.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val strings = format.format(date)
        tvStartTime.text = strings
        tvEndTime.text = strings
        swipe_target.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        onlineTimesListAdapter = OnlineTimesListAdapter(this)
        swipe_target.adapter = onlineTimesListAdapter
        // Both gestures feed getMonthOnlineTime, with load-more passing false and refresh passing
        // true.
        swipeToLoadLayout.isLoadMoreEnabled = true
        swipeToLoadLayout.isRefreshEnabled = true
        swipeToLoadLayout.setOnLoadMoreListener {
            //加载更多事件回调
            getMonthOnlineTime(false)

        }
        swipeToLoadLayout.setOnRefreshListener {
            //刷新事件回调
            getMonthOnlineTime(true)
        }
        //开始结束时间
        tvStartTime.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {

            R.id.tvStartTime -> {// 开始时间
                // Each picker is created on first tap and reused after that. Its listener is set
                // again on every tap, which replaces the old one.
                if (startSelectDatePopWindow == null) {
                    startSelectDatePopWindow = SelectDatePopWindow(context!!)
                }
                startSelectDatePopWindow!!.setOnDateSelectedListener({ date ->
                    tvStartTime.text = date
                    // A new start date invalidates the loaded pages, so loading restarts from page
                    // one.
                    getMonthOnlineTime(true)
                })
                startSelectDatePopWindow!!.showAtLocation(tvStartTime, Gravity.CENTER, 0, 0)
            }

            R.id.tvEndTime -> {// 结束时间
                if (endSelectDatePopWindow == null) {
                    endSelectDatePopWindow = SelectDatePopWindow(context!!)
                }
                endSelectDatePopWindow!!.setOnDateSelectedListener({ date ->
                    tvEndTime.text = date
                    // As with the start date, a new end date reloads from page one.
                    getMonthOnlineTime(true)
                })
                endSelectDatePopWindow!!.showAtLocation(tvEndTime, Gravity.CENTER, 0, 0)
            }
            else -> {
            }
        }
    }


}
