/*
 * Shows a fixed three-row help list in a vertical RecyclerView and sends each tap, by row
 * position, to a web page, the feedback screen or a service hotline dialog. initView fills the
 * adapter and registers the click listener before attaching the adapter. It also switches off the
 * swipe layout's refresh and load-more, since the list never changes.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.BaseAdapter
import com.velvilin.onlinebookedcar.adapters.HelpAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.LogFileManager
import com.velvilin.onlinebookedcar.widgets.InsetDividerDecoration
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseOrderActivity() {

    // Assigned once in initView, so it is nullable only because construction comes first.
    private var helpAdapter :HelpAdapter? = null


    override fun getLayoutRes(): Int {

        return R.layout.activity_help
    }

    override fun initView() {
        super.initView()
        setTitle("帮助")
        showBackButton()
        hideRightViews()

        val drawable = ContextCompat.getDrawable(this@HelpActivity, R.drawable.line_divider)
        swipe_target.layoutManager=LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        swipe_target.addItemDecoration(InsetDividerDecoration(this,drawable,RecyclerView.VERTICAL))

        helpAdapter = HelpAdapter(this)

        // Row order is a contract with the click handler below: positions 0, 1 and 2 map to these
        // three entries, so adding or reordering rows means changing the when branches too.
        val dataList = ArrayList<String>()
        dataList.add("常见问题")
        dataList.add("意见反馈")
        dataList.add("客服热线")

        helpAdapter!!.setData(dataList)

        helpAdapter!!.setListener( object :BaseAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {

                when(position){
                    0 -> WebViewActivity.start(this@HelpActivity,"常见问题","https://share.example/appview/faq?terminal=1")

                    1 -> openActivity(this@HelpActivity, FeedBackNewActivity::class.java)

                    2 -> {
                        DensityUtils.showServiceHotlineDialog(this@HelpActivity)

                        // The hotline tap also appends an action log entry with the tag "32",
                        // built with a trailing newline.
                        LogFileManager.writeActionLog(buildActionLogWithNewline("32").toString())
                    }


                }
            }


        })

        swipe_target.adapter=helpAdapter


        // The list is static, so pulling it would have nothing to refresh or page.
        swipeToLoadLayout.isRefreshEnabled=false
        swipeToLoadLayout.isLoadMoreEnabled=false

    }
}
