/*
 * Shows a paged wallet log in a pull-to-refresh / load-more list and fetches each page through
 * UserInfoInterfaceImplServiec. onViewCreated wires up the RecyclerView, the adapter and both
 * swipe listeners. Refresh and setWalletLogQuety reset page to 1, load-more keeps the current
 * page, and all three then call getWalletLog. Its subscriber stops both swipe indicators, replaces
 * the adapter data on page 1 or appends it otherwise, and moves page forward. The query fields
 * balanceType, walletLogType, queryDate, page and pageSize are shared state that each request
 * reads.
 */
package com.velvilin.onlinebookedcar.views.frgments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.RVNewWalletAdapter
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.withmoney.NewWalletActivity
import com.velvilin.onlinebookedcar.widgets.SkipLastDividerDecoration
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.fragment_wallet.*

class AllWalletFragment : BaseFragment() {

    // Host activity, cast in onViewCreated; the response handler dereferences it with !!, so the
    // fragment must be attached to a NewWalletActivity.
    private var activity: NewWalletActivity? = null
    // Created lazily on the first fetch and reused for later requests.
    private var userInfoService: UserInfoInterfaceImplServiec? = null
    var walletLogType: Int = 0
    private var queryDate: String? = null
    private var adapter: RVNewWalletAdapter? = null
    // Default 10 until setWalletLogQuety overrides it; each successful response also passes it to
    // the adapter via setWalletType.
    var balanceType = 10
    // 1-based page number of the next request.
    var page = 1
    var pageSize = 10


    // Sends one request with the current query fields, and results arrive asynchronously in the
    // subscriber. The loading dialog shown here is dismissed in both onNext and onError.
    private fun getWalletLog() {
        if (userInfoService == null) {
            userInfoService = UserInfoInterfaceImplServiec()
        }
        showLoading()
        userInfoService!!.getWalletLog(balanceType, walletLogType, page, pageSize, queryDate, object : ResponseSubscriber<ServerModel<WalletLogEntity>>() {
            override fun onNext(walletLogEntityServerModel: ServerModel<WalletLogEntity>) {
                super.onNext(walletLogEntityServerModel)
                dismissLoading()
                LogUtils.logDebug("-----withWallet is " + JsonUtils.toJson(walletLogEntityServerModel))
                // Both indicators are cleared whichever gesture started the request, and before
                // the success check, so a failed response also stops the spinner.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                if (walletLogEntityServerModel.isSuccess) {
                    // adapter is set in onViewCreated, so responses must arrive after the view has
                    // been created.
                    adapter!!.setWalletType(balanceType)
                    val walletLogEntity = walletLogEntityServerModel.result
                    if (walletLogEntity != null) {
                        // Only these two balance types also hand the result to the host activity.
                        if (balanceType == 50 || balanceType == 60) {
                            activity!!.setWalletActivityData(walletLogEntity)
                        }

                        val list = walletLogEntity.list
                        LogUtils.logDebug("----withWallet page is  $page")
                        // fewer than 10 entries means there is nothing more to load
                        if (list.size < 10) {
                            adapter!!.showFooter()
                        } else {
                            adapter!!.clearFooter()
                        }
                        // Example: after a refresh page is 1, so the list replaces the adapter
                        // data and page becomes 2; the next load-more requests page 2 and appends
                        // to the list.
                        if (page == 1) {
                            adapter!!.refreshData(list)
                        } else {
                            adapter!!.addDataList(list)
                        }
                        // Runs after every successful response with a result, so the next load-more
                        // asks for the following page. Refresh and setWalletLogQuety set page back to 1
                        // before fetching.
                        page++
                    }
                } else {
                    // page is not advanced on failure, so a retried load-more asks for the same
                    // page.
                    ToastUtil.showColoredToast(walletLogEntityServerModel.errorMsg)
                }

            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                dismissLoading()
                // page stays unchanged on error as well.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so layout params from the container are not applied.
        return inflater.inflate(R.layout.fragment_wallet, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first, because BaseFragment.onViewCreated creates the loading dialog that
        // showLoading uses.
        super.onViewCreated(view, savedInstanceState)
        activity = getActivity() as NewWalletActivity?
        swipe_target.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        adapter = RVNewWalletAdapter(getActivity())
        swipe_target.adapter = adapter
        swipe_target.addItemDecoration(
                SkipLastDividerDecoration(context, DensityUtils.dpToPx(context!!, 0.5f.toFloat()))
        )
        // Both gestures are enabled, and the listeners below route them to getWalletLog.
        swipeToLoadLayout.isLoadMoreEnabled = true
        swipeToLoadLayout.isRefreshEnabled = true
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                getWalletLog()
            }
        })
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Reset so that the response replaces the list rather than appending to it.
                page = 1
                getWalletLog()
            }
        })
    }

    // Entry point for changing filters: it resets to page 1 and fetches at once, so it relies on
    // the view having been created.
    fun setWalletLogQuety(balanceType: Int, walletLogType: Int, queryDate: String?) {
        this.balanceType = balanceType
        this.walletLogType = walletLogType
        this.queryDate = queryDate
        page = 1
        getWalletLog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AllWalletFragment"
    }

}
