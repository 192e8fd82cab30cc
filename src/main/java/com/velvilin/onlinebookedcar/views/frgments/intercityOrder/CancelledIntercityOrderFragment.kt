/*
 * Shows this user's cancelled intercity orders as a paged list with pull-to-refresh and load-more.
 * The first fetch comes from loadData with a loading dialog, refresh resets to page 1, and
 * load-more asks for the next page. All three go through requestData to the host activity's
 * provider and share one observer. The observer clears rows on refresh, turns load-more on or off
 * from page versus totalPage, then appends orders or shows the empty layout. orderList, pageSize
 * and isLoadMore are shared by these paths, and orderList is the list the adapter draws from.
 */
package com.velvilin.onlinebookedcar.views.frgments.intercityOrder

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.IntercityOrderAdapter
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderInfo
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityOrderActivity
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityOrderDetailsActivity
import com.velvilin.onlinebookedcar.views.frgments.LazyLoadFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.x.m.r.recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_intercity_order.*

/**
 * 城际订单（已取消订单列表）
 */
class CancelledIntercityOrderFragment : LazyLoadFragment() {

    // The inflated view is cached, so a recreated view returns the same instance instead of
    // inflating again.
    private var fragmentView: View? = null

    // True after a load-more request and false after a refresh; the observer uses it to decide
    // between stepping the page back and showing the empty layout.
    private var isLoadMore: Boolean = false

    private var mAdapter: IntercityOrderAdapter? = null

    // Holds the current page number, starting at 1, not a row count; each request asks for 15
    // rows.
    private var pageSize: Int = 1

    // Passed to the adapter, so adding to or clearing this list followed by notifyDataSetChanged
    // updates the rows.
    private var orderList: ArrayList<IntercityOrder> = arrayListOf()


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_intercity_order, container, false)
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties used here resolve only once the view exists, so this runs
        // after super.onViewCreated.
        initRefreshAndRecyclerView()

        emptyView.text = String.format("还没有行程噢~")
    }


    /**
     * 初始化下拉刷新和订单列表
     */
    private fun initRefreshAndRecyclerView() {

        intercityOrderRefresh.setOnRefreshListener {
            // Old rows stay visible until the response arrives; the observer clears them only
            // while isRefreshing is still true.
            pageSize = 1
            isLoadMore = false
            requestData(pageSize, false)
        }

        mAdapter = IntercityOrderAdapter(intercityOrderRv, orderList)
        mAdapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val intent = Intent(activity, IntercityOrderDetailsActivity::class.java)
                // The adapter position indexes orderList directly, so the two must stay in the
                // same order.
                intent.putExtra("extraOrderNum", orderList[position].order_num)
                startActivity(intent)
            }
        })
        mAdapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // For example, after page 1 this requests page 2; if that response fails, the
                // observer steps back to 1.
                pageSize++
                isLoadMore = true
                requestData(pageSize, false)
            }

            override fun onLoadEnd() {
            }
        })

        intercityOrderRv.layoutManager = LinearLayoutManager(activity)
        intercityOrderRv.adapter = mAdapter
    }


    override fun loadData() {
        // The first fetch uses the current page and shows the loading dialog; refresh and
        // load-more fetch without it.
        requestData(pageSize, true)
    }

    // The host activity must be an IntercityOrderActivity, or the cast below throws.
    private fun requestData(index: Int, showDialog: Boolean) {
        if (showDialog) {
            this.showLoading()
        }
        (activity as IntercityOrderActivity).getProvider().requestIntercityOrder(
                "cancel", index,
                15, observer
        )
    }

    // One observer handles every page request, so each response is applied to the shared list in
    // arrival order.
    private val observer = object : ResponseSubscriber<ServerModel<IntercityOrderInfo>>() {

        override fun onNext(orderInfo: ServerModel<IntercityOrderInfo>) {
            super.onNext(orderInfo)
            this@CancelledIntercityOrderFragment.dismissLoading()

            LogUtils.logDebug("城际订单-已取消：" + JsonUtils.toJson(orderInfo))

            // 下拉刷新时清空旧数据
            if (intercityOrderRefresh.isRefreshing) {
                intercityOrderRefresh.isRefreshing = false
                orderList.clear()
                mAdapter!!.notifyDataSetChanged()
            }
            // Load-more stays on only while page < totalPage: page 2 of 3 keeps it on, while page
            // 3 of 3 or a null result turns it off and shows the end footer. This runs before the
            // success check.
            if (orderInfo.result != null && orderInfo.result.page < orderInfo.result.totalPage) {
                mAdapter!!.setLoadMore(true)
            } else {
                mAdapter!!.setLoadMore(false)
                mAdapter!!.showLoadEnd()
            }

            if (orderInfo.isSuccess() && orderInfo.result != null) {
                if (orderInfo.result.list.size > 0) {
                    orderList.addAll(orderInfo.result.list)
                    mAdapter!!.notifyDataSetChanged()
                    intercityOrderRv.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                } else if (!isLoadMore) {
                    intercityOrderRv.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                }
            } else if (isLoadMore) {
                // A failed later page keeps the loaded orders and steps the page index back.
                pageSize--
            } else {
                // A failed response or null result for the first page hides the list.
                intercityOrderRv.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): CancelledIntercityOrderFragment {
            return CancelledIntercityOrderFragment()
        }
    }
}
