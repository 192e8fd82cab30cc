/*
 * Shows a paged list of withdrawal history records for the balance type given in the arguments and
 * for one year-month. Each request sends the current page, the page size and the month. When page
 * 1 succeeds, the adapter data is replaced; any later page is appended, and then page advances.
 * Pull-to-refresh and resetGetWithDrawHistory start again at page 1, while load-more asks for
 * whatever page comes next. Every outcome hides the loading indicator and stops both swipe
 * animations. The service is released in onDestroy.
 */
package com.velvilin.onlinebookedcar.views.frgments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.OrderWithDrawAdapter
import com.velvilin.onlinebookedcar.data.entity.WithDrawHistroy
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.widgets.SkipLastDividerDecoration
import com.velvilin.utils.LogUtils
import java.util.Calendar

class OrderWithDrawFragment : BaseFragment() {

    /**
     * The next page to request. It advances only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    private var page = 1
    private var pageSize = 10
    @BindView(R.id.swipe_layout)
    internal var swipeToLoadLayout: SwipeToLoadLayout? = null
    /**
     * Replaced in onCreateView with the current year and two-digit month before the first request
     * is sent.
     */
    private var queryDate = "2018-03"
    private var balanceType: String? = "10"
    private var orderWithDrawAdapter: OrderWithDrawAdapter? = null
    internal var userInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_list, container, false)
        swipeToLoadLayout = view.findViewById(R.id.swipe_layout)
        view.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        orderWithDrawAdapter = OrderWithDrawAdapter(context)
        view.findViewById<RecyclerView>(R.id.swipe_target).adapter = orderWithDrawAdapter
        view.findViewById<RecyclerView>(R.id.swipe_target).addItemDecoration(SkipLastDividerDecoration(context, DensityUtils.dpToPx(context!!, 0.5f)))
        // Needs the arguments set by newInstance; without them the !! throws. The type picks which
        // of two status prefixes the adapter shows.
        balanceType = arguments!!.getString("type")
        if ("10" == balanceType) {
            orderWithDrawAdapter!!.setStatusPrefix("订单-")
        } else {
            orderWithDrawAdapter!!.setStatusPrefix("优惠券-")
        }
        val date = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so 1 is added: month index 2 becomes 3, and getMonth
        // turns that into "03". The result is a year-dash-month string.
        queryDate="${date.get(Calendar.YEAR)}-${getMonth(date.get(Calendar.MONTH) + 1)}"
        getWithDrawHistory()
        swipeToLoadLayout!!.setLoadMoreEnabled(true)
        swipeToLoadLayout!!.setRefreshEnabled(true)
        // Load-more does not reset page, so it fetches the page after the last one that loaded.
        swipeToLoadLayout!!.setOnLoadMoreListener {
            getWithDrawHistory()
        }
        swipeToLoadLayout!!.setOnRefreshListener {
            page = 1
            getWithDrawHistory()

        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        userInfoInterfaceImplServiec.release()
    }
    /**
     * Pads single-digit months with a zero: 3 gives "03", while 11 gives "11".
     */
    private fun getMonth(month: Int): String {
        if (month<10)
        {
            return "0"+month
        }
        else
        {
            return month.toString()
        }

    }

    /**
     * Lets the host switch the month. The list is fetched again from page 1, so the old month's
     * rows are replaced rather than appended.
     */
    fun resetGetWithDrawHistory(queryDate: String) {
        page = 1
        this.queryDate = queryDate
        getWithDrawHistory()
    }

    private fun getWithDrawHistory() {
        showLoading()
        // Page and size are sent as strings; with page 2 and pageSize 10, the request carries "2"
        // and "10".
        userInfoInterfaceImplServiec.withDrawHistroy(balanceType,"" + page.toString(), "" + pageSize.toString(), queryDate, object : ServerModelObserver<WithDrawHistroy>() {
            override fun onSuccess(serverModel: WithDrawHistroy) {
                dismissLoading()
                LogUtils.logDebug("-----withDrawHistory is " + serverModel)
                swipeToLoadLayout!!.isRefreshing = false
                swipeToLoadLayout!!.isLoadingMore = false

                val dataList = serverModel.list

                LogUtils.logDebug("----getWithDrawHistory page is  " + page)
                // A short page means there is nothing more to load
                if (dataList.size < 10) {
                    orderWithDrawAdapter!!.showFooter()
                } else {
                    orderWithDrawAdapter!!.clearFooter()
                }
                // Trace: the first load uses page 1, replaces the rows and moves page to 2. The
                // next load-more appends page 2 and moves page to 3.
                if (page == 1) {
                    orderWithDrawAdapter!!.refreshData(dataList)
                } else {
                    orderWithDrawAdapter!!.addDataList(dataList)
                }
                page++
            }

            // On either kind of error, page stays the same and the rows already shown are kept;
            // only the indicators are cleared.
            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
                swipeToLoadLayout!!.isRefreshing = false
                swipeToLoadLayout!!.isLoadingMore = false
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()
                swipeToLoadLayout!!.isRefreshing = false
                swipeToLoadLayout!!.isLoadingMore = false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance(type: String): OrderWithDrawFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = OrderWithDrawFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
