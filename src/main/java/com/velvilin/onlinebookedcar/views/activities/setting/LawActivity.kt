/*
 * Shows the list of law clauses fetched from the server and opens a tapped clause's link in
 * WebViewActivity. initView sets up the toolbar and then calls initData. initData creates the
 * shared bodyList and ClauseAdapter, binds them to the ListView and then starts getClauseList. The
 * response callback appends into that same list and notifies the adapter, so the list and adapter
 * must exist before the request is sent. onDestroy releases the provider.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.ClauseAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.LinkListEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec

/**
 * @类描述：法律条款列表
 */

class LawActivity : BaseOrderActivity() {

    /**
     * Backing list for the adapter. It is created once in initData and afterwards only appended
     * to, so replacing it would leave the adapter showing a stale list.
     */
    private var bodyList: MutableList<LinkListEntity.LinkListBean>? = null
    private var adapter: ClauseAdapter? = null
    private val userProvider = UserInfoInterfaceImplServiec()


    /***获取法律条款列表信息*/
    private fun getClauseList() {
        showLoading()
        // Requests links of the "law" type. Both onNext and onError dismiss the loading indicator,
        // so it never stays up after a reply.
        userProvider.getLinkList("law", object : ResponseSubscriber<ServerModel<LinkListEntity>>() {
            override fun onNext(linkListEntityServerModel: ServerModel<LinkListEntity>) {
                super.onNext(linkListEntityServerModel)
                dismissLoading()
                // On a result that is not a success, nothing is added and the list keeps its
                // current rows.
                if (linkListEntityServerModel.isSuccess) {
                    val body = linkListEntityServerModel.result
                    val list = body.link_list
                    // The !! relies on initData having assigned bodyList and adapter before
                    // getClauseList is called.
                    bodyList!!.addAll(list)
                    adapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()

            }
        })

    }

    /***获取列表数据并刷新数据信息*/
    private fun initData() {
        bodyList = arrayListOf()
        adapter = ClauseAdapter(applicationContext, bodyList)
        findViewById<ListView>(com.velvilin.onlinebookedcar.R.id.listView).adapter = adapter
        /**获取法律条款列表信息*/
        getClauseList()

        /**item绑定监听事件*/
        findViewById<ListView>(com.velvilin.onlinebookedcar.R.id.listView).onItemClickListener = onItemClickListener
    }

    /**ListView Item 监听*/
    private var onItemClickListener: AdapterView.OnItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
            // Position -1 returns early, so no page is opened for it.
            if (i == -1) {
                return
            }
            // The cast holds because the adapter is filled only from bodyList, whose items are
            // LinkListBean.
            val bean = adapterView.getItemAtPosition(i) as LinkListEntity.LinkListBean
            WebViewActivity.launcher.start(this@LawActivity, bean.title, bean.link_url)
        }

    }

    override fun initView() {
        super.initView()
        /**设置标题*/
        setTitle("法律条款")
        showBackButton()
        /**隐藏右边*/
        hideRightViews()
        initData()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_law
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the provider on destroy, even if the clause request has not answered yet.
        userProvider.release()
    }
}
