/*
 * Shows a paged list of intercity orders requested with the "unFinish" filter in a
 * swipe-to-refresh RecyclerView, fetched through the hosting IntercityOrderActivity's provider.
 * The lazy first load, pull-to-refresh and scroll-to-bottom load-more all call requestData with a
 * page index. One shared observer merges each response into orderList, which the adapter also
 * holds. pageSize and isLoadMore are set before each request and read by the observer to decide
 * whether to clear, append, roll back the page or show the empty layout.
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
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityOrderTravelActivity
import com.velvilin.onlinebookedcar.views.frgments.LazyLoadFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.x.m.r.recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_intercity_order.*

class ProcessingOrderFragment : LazyLoadFragment() {
    companion object {
        fun newInstance(): ProcessingOrderFragment {
            return ProcessingOrderFragment()
        }
    }

    private var fragmentView: View? = null
    private var mAdapter: IntercityOrderAdapter? = null
    private var isLoadMore = false
    private var orderList: ArrayList<IntercityOrder> = ArrayList()
    // Despite the name, this is the current page index, starting at 1.
    private var pageSize = 1

    private fun initRefreshAndRecyclerView() {
        // Resetting to page 1 and clearing isLoadMore lets the observer clear the old rows and
        // treat an empty result as a truly empty list.
        intercityOrderRefresh.setOnRefreshListener {
            pageSize = 1
            isLoadMore = false
            requestData(pageSize, false)
        }

        // The adapter receives this same orderList instance, so the observer's clear and addAll
        // followed by notifyDataSetChanged update what it shows.
        mAdapter = IntercityOrderAdapter(intercityOrderRv, orderList)
        //设置item点击事件
        mAdapter!!.setOnItemClickListener { view, position ->
            var intent: Intent
            // An order_state of 1 opens the travel screen with no extras; any other state opens
            // the details screen with the order number under "extraOrderNum".
            when (orderList[position].order_state) {
                1 -> {
                    intent = Intent(activity, IntercityOrderTravelActivity::class.java)
                }
                else -> {
                    intent = Intent(activity, IntercityOrderDetailsActivity::class.java)
                    intent.putExtra("extraOrderNum", orderList[position].order_num)
                }
            }
            startActivity(intent)
        }

        //上拉加载
        mAdapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request; the observer decrements it again if the
                // load-more fails or returns a null result.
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
        // Hook called by LazyLoadFragment; this is the only request that shows the loading dialog.
        requestData(pageSize, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached and reused on later calls.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_intercity_order, container, false)
        }
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshAndRecyclerView()
        emptyView.text = "还没有行程噢~"
    }

    private val observer =
        object : ResponseSubscriber<ServerModel<IntercityOrderInfo>>() {
            override fun onNext(orderInfo: ServerModel<IntercityOrderInfo>) {
                super.onNext(orderInfo)
                dismissLoading()
                LogUtils.logDebug("城际订单-进行中：" + JsonUtils.toJson(orderInfo))
                // Old rows are cleared only when the refresh response arrives, so they stay
                // visible while refreshing.
                if (intercityOrderRefresh.isRefreshing) {
                    intercityOrderRefresh.isRefreshing = false
                    orderList.clear()
                }

                // Load-more stays enabled while page < totalPage, e.g. page 2 of 3 keeps it on,
                // page 3 of 3 turns it off and shows the end marker; a null result also turns it
                // off.
                if (orderInfo.result != null && orderInfo.result.page < orderInfo.result.totalPage) {
                    mAdapter!!.setLoadMore(true)
                } else {
                    mAdapter!!.setLoadMore(false)
                    mAdapter!!.showLoadEnd()
                }


                if (orderInfo.isSuccess()) {
                    if (orderInfo.result != null) {
                        if (orderInfo.result.list.size > 0) {
                            orderList.addAll(orderInfo.result.list)
                            mAdapter!!.notifyDataSetChanged()
                            intercityOrderRv.visibility = View.VISIBLE
                            emptyLayout.visibility = View.GONE
                        } else {
                            // An empty page during load-more keeps the existing rows visible; only
                            // an empty first page or refresh shows the empty layout.
                            if (!isLoadMore) {
                                intercityOrderRv.visibility = View.GONE
                                emptyLayout.visibility = View.VISIBLE
                            }
                        }
                    } else if (isLoadMore) {
                        // Undoes the increment from onLoadMore so the next scroll requests the
                        // same page again.
                        pageSize--
                    } else {
                        intercityOrderRv.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                    }

                } else if (isLoadMore) {
                    pageSize--
                } else {
                    intercityOrderRv.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                }
            }
        }

    // Requests 15 orders per page; the host activity must be an IntercityOrderActivity or the cast
    // throws.
    private fun requestData(index: Int, showDialog: Boolean) {
        if (showDialog) {
            showLoading()
        }
        (activity as IntercityOrderActivity).getProvider().requestIntercityOrder(
            "unFinish",
            index,
            15,
            observer
        )
    }

}
