/*
 * Shows the user's finished intercity orders as a paged list, fetching 15 orders per page with the
 * "finish" status through the hosting IntercityOrderActivity's provider. Pull-to-refresh restarts
 * at page 1 and scrolling to the end asks for the next page. Both paths reach one shared observer,
 * which appends each page and switches between the list and the empty layout. pageSize holds the
 * current page index, and isLoadMore tells the observer whether a response is for a later page.
 * Tapping an order opens the evaluation screen or the details screen, chosen by the order's state.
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
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityEvaluationActivity
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityOrderActivity
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityOrderDetailsActivity
import com.velvilin.onlinebookedcar.views.frgments.LazyLoadFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.x.m.r.recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_intercity_order.*

/**
 * 已完成订单
 */
class CompletedOrderFragment : LazyLoadFragment() {

    companion object {
        fun newInstance(): CompletedOrderFragment {
            return CompletedOrderFragment()
        }
    }

    private var fragmentView: View? = null

    private var mAdapter: IntercityOrderAdapter? = null
    // This is the page index sent to the server, starting at 1, not the item count, which is fixed
    // at 15 in requestData.
    private var pageSize = 1
    private var isLoadMore = false

    // The adapter holds this same list, so clear, addAll and notifyDataSetChanged in the observer
    // change what is shown.
    private var orderList: ArrayList<IntercityOrder> = arrayListOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once and the cached root is returned on later calls.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_intercity_order, container, false)
        }
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshAndRecyclerView()
        emptyView.text = String.format("还没有行程噢~")
    }

    private fun initRefreshAndRecyclerView() {
        intercityOrderRefresh.setOnRefreshListener {
            // No loading dialog is shown on refresh; the observer sees isRefreshing and clears the
            // old orders before adding page 1.
            pageSize = 1
            isLoadMore = false
            requestData(pageSize, false)
        }
        mAdapter = IntercityOrderAdapter(intercityOrderRv, orderList)
        mAdapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                var toActivity: Intent? = null
//                3	未评论（已完成）
//                4	已经评论（完成）

                when (orderList[position].order_state) {
                    3 -> {
                        // The order is wrapped in a Bundle under "extraOrder", so the receiver
                        // must read the Bundle first and then the serializable order from it.
                        toActivity = Intent(activity, IntercityEvaluationActivity::class.java)
                        var mBundle = Bundle()
                        mBundle.putSerializable("extraOrder", orderList[position])
                        toActivity?.putExtra("extraOrder", mBundle)
                    }

                    4 -> {
                        // Only the order number is passed, so the details screen has to look the
                        // order up again.
                        toActivity = Intent(activity, IntercityOrderDetailsActivity::class.java)
                        toActivity?.putExtra("extraOrderNum", orderList[position].order_num)
                    }
                }

                this@CompletedOrderFragment.startActivity(toActivity)
            }
        })
        mAdapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // For example, after pages 1 and 2 have loaded this asks for page 3; if that
                // request fails, the observer steps back to 2.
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

    // The first lazy load shows the loading dialog and requests the current page.
    override fun loadData() {
        // 加载数据
        requestData(pageSize, true)
    }

    private fun requestData(index: Int, showDialog: Boolean) {
        if (showDialog) {
            showLoading()
        }
        (activity as IntercityOrderActivity).getProvider().requestIntercityOrder("finish", index, 15, observer)
    }

    // Refresh, first load and load-more all share this observer, so it tells them apart only
    // through isRefreshing and isLoadMore.
    private val observer = object : ResponseSubscriber<ServerModel<IntercityOrderInfo>>() {
        override fun onNext(orderInfo: ServerModel<IntercityOrderInfo>) {
            super.onNext(orderInfo)
            dismissLoading()
            LogUtils.logDebug("城际订单-已完成：" + JsonUtils.toJson(orderInfo))
            // A refresh response replaces the list, while first-load and load-more responses
            // append to it.
            if (intercityOrderRefresh.isRefreshing) {
                intercityOrderRefresh.isRefreshing = false
                orderList.clear()
            }
            // This runs before the success check. With page 2 of totalPage 3, load-more stays on;
            // with page 3 of 3 or a null result, it is turned off and the end marker is shown.
            if (orderInfo.result != null && orderInfo.result.page < orderInfo.result.totalPage) {
                mAdapter!!.setLoadMore(true)
            } else {
                mAdapter!!.setLoadMore(false)
                mAdapter!!.showLoadEnd()
            }


            if (orderInfo.isSuccess && orderInfo.result != null) {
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
}
