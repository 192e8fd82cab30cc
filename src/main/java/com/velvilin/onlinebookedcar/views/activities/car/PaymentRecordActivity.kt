/*
 * Shows a paged list of payment records requested from `driverService`, with pull-to-refresh and
 * load-more. `initView` attaches `RecordAdapter` to `recordList` and requests page 1. It then
 * wires refresh to reset `page` to 1 and load-more to increment it, both calling `requestData`.
 * Each successful response appends its rows to `recordList` and notifies the adapter. A failure or
 * error hides the list and shows the empty layout with the message.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.PaymentRecord
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder

import java.util.ArrayList

/**
 * 缴费记录
 */
class PaymentRecordActivity : BaseOrderActivity() {

    companion object {
        const val CAR_PLATE_KEY = "carPlate"
    }

    /**
     * Passed to `RecordAdapter`'s constructor; `requestData` mutates it and then calls
     * `notifyDataSetChanged`, so rows must only be changed through that path.
     */
    var recordList: ArrayList<PaymentRecord.Record> = ArrayList()

    private val driverService = DriverInterfaceImplServiec()

    /**
     * Set true on the first load-more and never reset. Once any load-more has run, reaching the
     * last page later, even after a refresh, shows the load-end footer.
     */
    var isLoadMore = false

    var page = 1

    var mAdapter: RecordAdapter? = null

    /**
     * Toggles the list and the empty layout as opposites, so exactly one of them is visible after
     * each response.
     */
    private fun updateListVisibility(isOK: Boolean) {
        val paymentRecordRv = findViewById<RecyclerView>(R.id.paymentRecordRv)
        paymentRecordRv.visibility = if (isOK) View.VISIBLE else View.GONE

        val emptyLayout = findViewById<LinearLayout>(R.id.emptyLayout)
        emptyLayout.visibility = if (isOK) View.GONE else View.VISIBLE
    }

    private fun requestData(page: Int) {

        showLoading()

        driverService.requestPaymentRecord(page, object : ResponseSubscriber<ServerModel<PaymentRecord>>() {
            override fun onNext(t: ServerModel<PaymentRecord>) {
                super.onNext(t)

                dismissLoading()

                val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.paymentRecordSwipeRefresh)

                // Only a pull-to-refresh clears the old rows before page 1 is added. The initial
                // load and load-more requests append instead.
                if (swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                    recordList.clear()
                }

                if (t.isSuccess) {

                    updateListVisibility(true)
                    recordList.addAll(t.result!!.list!!)
                    mAdapter!!.notifyDataSetChanged()

                    // Uses the `page` argument captured by this callback. Example: with
                    // `totalPage` 3, page 2 enables load-more, while page 3 shows load-end only if
                    // `isLoadMore` is set.
                    if (page < t.result!!.totalPage) {
                        mAdapter!!.setLoadMore(true)
                    } else {
                        if (isLoadMore) mAdapter!!.showLoadEnd()
                    }
                } else {
                    val emptyView = findViewById<AppCompatTextView>(R.id.emptyView)
                    emptyView.text = t.errorMsg
                    updateListVisibility(false)
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)

                dismissLoading()

                val emptyView = findViewById<AppCompatTextView>(R.id.emptyView)
                emptyView.text = throwable.message
                // Stops the refresh spinner without clearing `recordList`; the stale rows are
                // simply hidden behind the empty layout.
                findViewById<SwipeRefreshLayout>(R.id.paymentRecordSwipeRefresh).isRefreshing = false
                updateListVisibility(false)
            }
        })
    }


    override fun initView() {
        super.initView()

        showBackButton()

        setTitle("缴费记录")

        mAdapter = RecordAdapter()

        val recordRv = findViewById<RecyclerView>(R.id.paymentRecordRv)
        recordRv.layoutManager = LinearLayoutManager(this)
        recordRv.adapter = mAdapter

        // The first request starts before the refresh and load-more listeners are attached.
        requestData(page)

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.paymentRecordSwipeRefresh)
        swipeRefreshLayout.setOnRefreshListener {
            page = 1
            requestData(page)
        }

        mAdapter!!.setOnLoadMoreListener(object : BaseRecyclerAdapter.OnLoadMoreListener {
            override fun onRetry() {

            }

            override fun onLoadMore() {
                isLoadMore = true
                page++
                requestData(page)
            }
        })
    }

    /**
     * The superclass constructor looks up `paymentRecordRv` itself, so the adapter can only be
     * built once the layout from `getLayoutRes` is in place, as `initView` does.
     */
    inner class RecordAdapter : BaseRecyclerAdapter<PaymentRecord.Record>(findViewById(R.id.paymentRecordRv), recordList, R.layout.item_payment_record) {
        override fun bindData(holder: ViewHolder?, r: PaymentRecord.Record?, position: Int) {
            // The amount is shown with a "¥ " prefix, and `endDate` fills the month field.
            holder!!.setText(R.id.itemPaymentRecordPlateTv, r!!.numberPlate)
                    .setText(R.id.itemPaymentRecordTimeTv, r.payTime)
                    .setText(R.id.itemPaymentRecordMoneyTv, "¥ " + r.amount)
                    .setText(R.id.itemPaymentRecordTypeTv, r.serviceType)
                    .setText(R.id.itemPaymentRecordMonthTv, r.endDate)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_payment_record
    }
}
