/*
 * Shows the driver's monthly check records as a paged list, 20 per page, with pull-to-refresh and
 * load-more in swipeToLoadLayout. Both gestures and onStart call getCheckMonthInfo, which shares
 * one page counter. A refresh resets the counter to 1 and replaces the adapter's rows. A load-more
 * advances the counter before the request, appends the rows on success and steps the counter back
 * on any failure. Each call also clears the refresh or load-more spinner that started it.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.support.v7.widget.LinearLayoutManager
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.MonthCheckListAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.MonthCheckEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_month_check.*

class MonthCheckActivity : BaseOrderActivity() {

    private val userInfoService = UserInfoInterfaceImplServiec()
    private var monthCheckAdapter: MonthCheckListAdapter? = null
    private var page = 1


    private fun getCheckMonthInfo(isFirst: Boolean) {

        // Example: with pages 1 and 2 loaded, page is 2. Load-more sets it to 3, and a failure
        // returns it to 2, so the next load-more asks for page 3 again.
        if (isFirst) {
            page = 1
        } else {
            page++
        }

        showLoading()
        // The second argument is the page size, so each request asks for at most 20 records.
        userInfoService.getMonthCheckList(page, 20, object : ResponseSubscriber<ServerModel<MonthCheckEntity>>() {
            override fun onNext(monthCheckModel: ServerModel<MonthCheckEntity>) {
                super.onNext(monthCheckModel)
                dismissLoading()

                // A reply the server marks as failed is handled like a network error, with its
                // errorMsg also shown in a toast.
                if (monthCheckModel.isSuccess) {
                    if (isFirst) {
                        // A refresh replaces all rows, while load-more below appends to the rows
                        // already shown.
                        monthCheckAdapter!!.refreshData(monthCheckModel.result.list)
                        swipeToLoadLayout.isRefreshing = false
                    } else {
                        monthCheckAdapter!!.addDataList(monthCheckModel.result.list)
                        swipeToLoadLayout.isLoadingMore = false
                    }
                } else {
                    if (isFirst) {
                        swipeToLoadLayout.isRefreshing = false
                    } else {
                        swipeToLoadLayout.isLoadingMore = false
                        page--
                    }
                    ToastUtil.showColoredToast(monthCheckModel.errorMsg)
                }
            }

            // A network failure shows no toast here and only stops the spinner and rolls the page
            // back.
            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                if (isFirst) {
                    swipeToLoadLayout.isRefreshing = false
                } else {
                    swipeToLoadLayout.isLoadingMore = false
                    page--
                }
            }

        })
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the screen becomes visible, so returning to it reloads from page
        // 1 and drops any extra pages loaded before.
        getCheckMonthInfo(true)
    }

    override fun initView() {
        super.initView()

        showBackButton()
        hideRightViews()
        setTitle("月检")

        var linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        swipe_target.layoutManager = linearLayoutManager

        monthCheckAdapter = MonthCheckListAdapter(this)
        swipe_target.adapter = monthCheckAdapter

        // Both gestures are turned on, and their listeners below route into getCheckMonthInfo with
        // the matching flag.
        swipeToLoadLayout.isLoadMoreEnabled = true
        swipeToLoadLayout.isRefreshEnabled = true

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                getCheckMonthInfo(false)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getCheckMonthInfo(true)
            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_month_check
    }
}
