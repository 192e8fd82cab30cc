/*
 * Shows the driver's WeChat and Alipay payment codes as pages of a ViewPager. Each onResume runs
 * loadMoneyCode, which fetches the driver's user info, stores the URLs of codes whose state is 1
 * and stores the default code. It then calls initCodePages, which rebuilds urls and viewList and
 * installs a fresh CodeAdapter over viewList. defaultCode picks the page order, and a FlagHolder
 * event with a true flag closes the screen.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode

import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.app.model.FlagHolder
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.views.activities.order.offline.BaseOffLineActivity
import com.velvilin.utils.LogUtils
import com.x.m.r.account.AccountHolder.UserTokenProvider
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_show_money_code.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowMoneyCodeActivity : BaseOffLineActivity() {

    /**
     * Stays null until a fetched entry with state 1 sets it; while it is null or empty, its page
     * is left out.
     */
    private var weChatCodeUrl: String? = null
    private var aliPayCodeUrl: String? = null
    /**
     * A value of 1 puts the Alipay page first and 2 puts WeChat first; any other value builds no
     * pages. It is overwritten from default_money_code on every load.
     */
    private var defaultCode = 2
    private var urls: MutableList<String>? = null
    private var viewList: MutableList<View>? = null
    private var mAdapter: CodeAdapter? = null
    /**
     * Applied as the current page after each rebuild; nothing here changes it from 0, so every
     * rebuild starts on the first page.
     */
    private var position: Int = 0

    private val mUserInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()

    override fun initView() {
        super.initView()
        setTitle("收钱码")

        urls = ArrayList()
        viewList = ArrayList()

        showMoneyCodeBackBtn.setOnClickListener {
            finish()
        }

        showMoneyCodeRightBtn.setOnClickListener {
            startActivity(Intent(this, PreviewMoneyCodeActivity::class.java))
            finish()
        }

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * createView uses index 0 for the WeChat page layout and index 1 for the Alipay page layout.
     */
    private val views = intArrayOf(R.layout.item_wechat_money_code_view, R.layout.item_alipay_money_code_view)

    /**
     * Example: defaultCode 2 with both URLs gives urls [WeChat, Alipay] and two pages, with the
     * WeChat right arrow going to page 1 and the Alipay left arrow to page 0. With only a WeChat
     * URL there is a single page and its arrow is hidden.
     */
    private fun initCodePages() {
        dismissLoading()

        // This runs after every onResume load, so both lists are emptied first. Otherwise
        // pages would pile up.
        viewList!!.clear()
        urls!!.clear()

        LogUtils.logError("defaultCode ----> $defaultCode")

        if (defaultCode == 1) {
            if (!TextUtils.isEmpty(aliPayCodeUrl)) {
                urls!!.add(aliPayCodeUrl!!)
                val aliPayCodeView = createView(1)

                val aliPayCodeIv = aliPayCodeView.findViewById<AppCompatImageView>(R.id.itemAliPayCodeIv)

                val aliPayLeftBtn = aliPayCodeView.findViewById<AppCompatImageView>(R.id.itemAliPayCodeLeftBtn)
                // The arrow is hidden when the other code is missing, because the pager then holds
                // only this one page.
                aliPayLeftBtn.visibility = if (TextUtils.isEmpty(weChatCodeUrl)) View.GONE else View.VISIBLE

                aliPayLeftBtn.setOnClickListener {
                    // In this order Alipay is page 0, so its arrow moves to the WeChat page at
                    // index 1.
                    showMoneyCodeViewPager.setCurrentItem(1)
                }

                Glide.with(this).load(aliPayCodeUrl).into(aliPayCodeIv)

                viewList!!.add(aliPayCodeView)
            }

            if (!TextUtils.isEmpty(weChatCodeUrl)) {
                urls!!.add(weChatCodeUrl!!)
                val weChatCodeView = createView(0)

                val weChatCodeIv = weChatCodeView.findViewById<AppCompatImageView>(R.id.itemWeChatCodeIv)

                val weChatRightBtn = weChatCodeView.findViewById<AppCompatImageView>(R.id.itemWeChatCodeRightBtn)
                weChatRightBtn.visibility = if (TextUtils.isEmpty(aliPayCodeUrl)) View.GONE else View.VISIBLE

                weChatRightBtn.setOnClickListener {
                    // WeChat is page 1 here, so its arrow returns to the Alipay page at index 0.
                    showMoneyCodeViewPager.setCurrentItem(0)
                }

                Glide.with(this).load(weChatCodeUrl).into(weChatCodeIv)

                viewList!!.add(weChatCodeView)
            }
        }

        if (defaultCode == 2) {
            if (!TextUtils.isEmpty(weChatCodeUrl)) {
                urls!!.add(weChatCodeUrl!!)
                val weChatCodeView = createView(0)

                val weChatCodeIv = weChatCodeView.findViewById<AppCompatImageView>(R.id.itemWeChatCodeIv)

                val weChatRightBtn = weChatCodeView.findViewById<AppCompatImageView>(R.id.itemWeChatCodeRightBtn)
                weChatRightBtn.visibility = if (TextUtils.isEmpty(aliPayCodeUrl)) View.GONE else View.VISIBLE

                weChatRightBtn.setOnClickListener {
                    showMoneyCodeViewPager.setCurrentItem(1)
                }

                Glide.with(this).load(weChatCodeUrl).into(weChatCodeIv)

                viewList!!.add(weChatCodeView)
            }

            if (!TextUtils.isEmpty(aliPayCodeUrl)) {
                urls!!.add(aliPayCodeUrl!!)
                val aliPayCodeView = createView(1)

                val aliPayCodeIv = aliPayCodeView.findViewById<AppCompatImageView>(R.id.itemAliPayCodeIv)

                val aliPayLeftBtn = aliPayCodeView.findViewById<AppCompatImageView>(R.id.itemAliPayCodeLeftBtn)
                aliPayLeftBtn.visibility = if (TextUtils.isEmpty(weChatCodeUrl)) View.GONE else View.VISIBLE

                aliPayLeftBtn.setOnClickListener {
                    showMoneyCodeViewPager.setCurrentItem(0)
                }

                Glide.with(this).load(aliPayCodeUrl).into(aliPayCodeIv)

                viewList!!.add(aliPayCodeView)
            }
        }

        // A new adapter is set on every rebuild; setting it makes the pager drop the pages of the
        // previous adapter and instantiate them again from the refreshed viewList.
        mAdapter = CodeAdapter()

        showMoneyCodeViewPager.adapter = mAdapter

        showMoneyCodeViewPager.currentItem = position
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initView refetches the codes each time the screen comes back
        // to the front.
        loadMoneyCode()
    }

    private fun loadMoneyCode() {
        // Without a stored token, no request is made and the pager keeps whatever it last showed.
        if (TextUtils.isEmpty(UserTokenProvider.getToken(context))) return

        mUserInfoInterfaceImplServiec.getDriverUserInfo(Function<ServerModel<UserInfoResult>, Void> { userInfoResultServerModel ->
            dismissLoading()

            // Exactly two entries of moneyCode are read. If the first entry's type is wxpay, entry
            // 0 is WeChat and entry 1 is Alipay; any other type swaps them.
            val firstMoneyCode = userInfoResultServerModel.result.user_info.moneyCode[0]
            val secondMoneyCode = userInfoResultServerModel.result.user_info.moneyCode[1]

            if (firstMoneyCode.type == "wxpay") {
                if (firstMoneyCode.state == 1)
                    weChatCodeUrl = firstMoneyCode.url
                if (secondMoneyCode.state == 1)
                    aliPayCodeUrl = secondMoneyCode.url
            } else {
                if (firstMoneyCode.state == 1)
                    aliPayCodeUrl = firstMoneyCode.url
                if (secondMoneyCode.state == 1)
                    weChatCodeUrl = secondMoneyCode.url
            }

            // This is stored before initCodePages runs, because that method reads it to choose the
            // page order.
            defaultCode = userInfoResultServerModel.result.user_info.default_money_code

            initCodePages()
            // The callback is typed as a Function returning Void, so null is the only value it can
            // return.
            null
        }, Function<Throwable, Void> { t ->
            dismissLoading()
            Toast.makeText(this, "获取收款码失败，请稍后重试", Toast.LENGTH_SHORT).show()
            null
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_show_money_code
    }

    /**
     * The view is inflated without a parent, so it is not attached until
     * CodeAdapter.instantiateItem adds it to the pager.
     */
    private fun createView(index : Int): View = layoutInflater.inflate(views[index], null)

    /**
     * Extra key names for passing code data between screens; none of them is read in this class.
     */
    companion object {
        // 二维码使用的url
        val codeUrlKey = "codeUrl"
        // 微信二维码码使用的url
        val weChatCodeKey = "weChatCode"
        // 支付宝二维码码使用的url
        val aliPayCodeKey = "aliPayCode"
        // 当前显示的index
        val positionKey = "position"
        // 默认码
        val defaultCodeKey = "defaultCode"

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishCodeEvent(event: FlagHolder) {
        // Only a true flag closes the screen; the log line marks that the event arrived.
        if (event.flag) {
            Log.d("--->showMoneyCode", "receive")
            finish()
        }
    }

    /**
     * Serves pages straight from the activity's viewList without copying it. instantiateItem adds
     * the prebuilt view and returns it as the key, which isViewFromObject compares by identity,
     * and destroyItem removes that same view.
     */
    inner class CodeAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, index: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            // Before initView creates the list, the count is 0 instead of failing on null.
            return if (viewList == null) 0 else viewList!!.size
        }

        override fun instantiateItem(container: ViewGroup, index: Int): Any {
            val view = viewList!![index]
            container.addView(view)
            return view
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE marks every item as changed, so a data change notification would
            // recreate all pages from viewList.
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

}
