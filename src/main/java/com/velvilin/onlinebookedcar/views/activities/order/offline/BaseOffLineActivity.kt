/*
 * Base activity for the offline order screens. It sets up the shared title bar: a back icon or
 * user image on the left, and either a text button or a message icon with a red dot on the right.
 * It also hides the soft keyboard when the user touches outside an input or drags. onCreate calls
 * setRightClickListener, then the initView, init, initData and initMapView hooks in that order, so
 * subclasses only fill in the hooks. An IntHolder event with code 3 on an offline call screen
 * finishes the screen, sends offline mode "1" to the server and opens HomeActivity. The title bar
 * helpers cast findViewById results without null checks, so the layout must contain tvTitle,
 * tvRight, id_RightImg, id_toleft and imageLeft.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseActivity
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.app.model.IntHolder
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.LogFileManager
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.HomeActivity
import com.velvilin.onlinebookedcar.views.activities.setting.message.MsgTypeListActivity
import com.velvilin.utils.LogUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity的基类
 */
abstract class BaseOffLineActivity : BaseActivity(){


    /**
     * Read when the back icon from showLeftIconImg is tapped, not when it is set up. If true the
     * tap calls finish(); if false it calls onLeftBackClick(). A subclass can therefore change it
     * at any time.
     */
    protected var defaultLeftClick = true

    /**
     * Copies the Activity title into tvTitle when the layout has one; without it, the title is
     * only logged.
     */
    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        LogUtils.logDebug("-->onTitleChange is $title")

        if (findViewById<AppCompatTextView>(R.id.tvTitle) != null)
            findViewById<AppCompatTextView>(R.id.tvTitle)!!.text = title
    }


    /**
     * setRightClickListener runs before any hook and uses !! on tvRight, so the layout holding
     * tvRight must already be set when super.onCreate returns, or this throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRightClickListener()
        initView()
        init()
        initData()
        initMapView(savedInstanceState)

    }
    /** View hook of the Kotlin screens, run right after setRightClickListener. */
    protected open fun initView() {

    }

    /** Data hook of the Kotlin screens, run right after initView. */
    protected open fun init() {

    }

    /**
     * Hook that runs after init and before initMapView.
     */
    protected open fun initData() {

    }

    /**
     * initMapView
     * @param savedInstanceState
     */
    protected fun initMapView(savedInstanceState: Bundle?) {

    }



    /**
     * Sends the mode with the driver's last known longitude and latitude as strings. On success
     * the screen finishes; on failure errorMsg is shown as a toast. dismissLoading runs in both
     * onNext and onError, so a loading state never stays up after a reply.
     */
    private  fun updateOfflineMode(mode: String) {
        val app = AppApplication.getInstance()
        val driverLoc = app.driverLocation
        if (driverInterface == null) {
            driverInterface = DriverInterfaceImplServiec()

        }
        driverInterface!!.updateOnlineMode(mode, driverLoc.longitude.toString() + "", driverLoc.latitude.toString() + "", object : ResponseSubscriber<ServerModel<OfflineServiceHintEntity>>() {
            override fun onNext(serverModel: ServerModel<OfflineServiceHintEntity>) {
                super.onNext(serverModel)
                dismissLoading()
                if (serverModel.isSuccess) {
                    //成功
                    finish()
                } else {
                    ToastUtil.showColoredToast(serverModel.errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
            }


        })
    }
    /**
     * Created on the first updateOfflineMode call and reused for later calls.
     */
    private var driverInterface: DriverInterfaceImplServiec? = null

    /**
     * Delivered on the main thread. Codes 1 and 2 are accepted but do nothing, only 3 has an
     * effect, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishCodeEvent(event: IntHolder) {
        val finishCode = event.value
        when (finishCode) {
            1 -> {
            }
            2 -> {
            }
            3 -> {
                returnHomeIfOfflineCall()

            }
        }
    }

    /**
     * localClassName is the class name relative to the app package, and it is matched with
     * contains. Any subclass whose name includes "OfflineCallCar" returns home; other screens only
     * log. finish() does not stop this method, so the mode request and the HomeActivity launch
     * still run after it.
     */
    private fun returnHomeIfOfflineCall() {
        // context must be an Activity here, or the cast throws.
        val localName = (context as Activity).localClassName
        LogUtils.logError("------> Event_SetOfflineTime BaseActivity $localName")

        //如果当前是电召的离线界面，则关闭当前界面并返回首页
        if (localName.contains("OfflineCallCar")) {
            finish()
            updateOfflineMode("1")

            val intent = Intent(this@BaseOffLineActivity, HomeActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 当前Activity最左边点击事件需重写的方法,修改了这个变量defaultLeftClick = false;
     */
    protected open fun onLeftBackClick() {

    }

    /**
     * 不显示左边按钮
     */
    protected fun hideLeftIcons() {
        // Hides both the back arrow and the user image, leaving the left side empty.
        val toleft = this.findViewById(R.id.id_toleft) as ImageView
        toleft.visibility = View.GONE
        val imageLeft = this.findViewById(R.id.imageLeft) as ImageView

        imageLeft.visibility = View.GONE
    }



    /**
     * 不显示右边按钮
     */
    protected fun hideRight() {
        // Hides both right-side variants: the text button and the message icon layout.
        val rightTv = this.findViewById(R.id.tvRight) as TextView
        rightTv.visibility = View.GONE
        val rightImgLayout = this.findViewById(R.id.id_RightImg) as RelativeLayout
        rightImgLayout.visibility = View.GONE
    }

    /**
     * Acts only when the input method is active and a focused view with a window token exists;
     * otherwise nothing happens.
     */
    protected fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive && currentFocus != null)
        {
            if (currentFocus!!.windowToken != null)
            {
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * On ACTION_DOWN, a tap outside a focused EditText clears its focus and closes the keyboard
     * before normal dispatch. On ACTION_MOVE, the keyboard closes for any focused view, but focus
     * stays. Other actions go straight to the window and then to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager // 获取InputMethodManager，隐藏软键盘
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)

        }

        if (ev.action == MotionEvent.ACTION_MOVE) {
            val v = currentFocus
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (v != null) {
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (this.window.superDispatchTouchEvent(ev)) {
            return true
        }

        return this.onTouchEvent(ev)
    }

    /**
     * 触摸点在获得焦点的输入框之外时清除其焦点并返回true
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // The box comes from the view's position in its window plus its size. Example: an EditText
        // at (40,200) sized 300x60 covers x 40..340 and y 200..260. A touch at (100,230) returns
        // false; a touch at (100,300) clears focus and returns true. The comparisons are strict,
        // so a touch exactly on an edge counts as outside.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = v.height + top
            val right = v.width + left
            if (!(event.x > left && event.x < right && event.y > top && event.y < bottom)) {
                v.clearFocus()
                return true
            }
        }
        return false
    }

    /**
     * 不显示右边按钮，显示客服
     */
    protected fun showRightTvAddContactService() {
        // The click listener is left unchanged, so by default the service hotline dialog set by
        // setRightClickListener still opens.
        val rightTv = this.findViewById(R.id.tvRight) as TextView
        rightTv.visibility = View.VISIBLE
        val rightImgLayout = this.findViewById(R.id.id_RightImg) as RelativeLayout
        rightImgLayout.visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tvRight)!!.text = "联系客服"
    }

    /**
     * Swaps the right side from the message icon to the text button without touching its text or
     * listener.
     */
    protected fun showRightTv() {
        val rightImgLayout = this.findViewById(R.id.id_RightImg) as RelativeLayout
        rightImgLayout.visibility = View.GONE
        val rightTv = this.findViewById(R.id.tvRight) as TextView
        rightTv.visibility = View.VISIBLE
    }

    /**
     * 设置右边按钮

     */
    protected fun setRightCostomService() {
        // Replaces tvRight's listener with an empty one, so taps on it do nothing after this call.
        showRightTv()
        findViewById<AppCompatTextView>(R.id.tvRight)!!.setOnClickListener { }
    }

    /**
     * 默认是显示返回
     */
    protected fun showLeftIconImg() {
        // The click handler decides between finish() and onLeftBackClick() each time it is tapped,
        // based on defaultLeftClick.
        val toleft = this.findViewById(R.id.id_toleft) as ImageView
        toleft.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.id_toleft)!!.setOnClickListener {
            if (defaultLeftClick) {
                finish()
            } else {
                onLeftBackClick()
            }
        }
        val imageLeft = this.findViewById(R.id.imageLeft) as ImageView
        imageLeft.visibility = View.GONE
    }

    /**
     * No click listener is attached to the user image here.
     */
    protected fun showLeftUserImg() {
        val toleft = this.findViewById(R.id.id_toleft) as ImageView
        toleft.visibility = View.GONE

        val imageLeft = this.findViewById(R.id.imageLeft) as ImageView

        imageLeft.visibility = View.VISIBLE

    }

    /**
     * 设置右键的监听
     */
    protected open fun setRightClickListener() {
        // Default action for the right text: opens the service hotline dialog. Subclasses may
        // override this; onCreate calls it before initView.
        findViewById<AppCompatTextView>(R.id.tvRight)!!.setOnClickListener {
            DensityUtils.showServiceHotlineDialog(this)
        }
    }

    /**
     * Shows the message icon in place of the right text. A tap hides the red dot, opens
     * MsgTypeListActivity and writes an action log entry built with code "8".
     */
    protected fun setRightMessage() {

        val rightTv = this.findViewById(R.id.tvRight) as TextView
        rightTv.visibility = View.GONE
        val rightImgLayout = this.findViewById(R.id.id_RightImg) as RelativeLayout
        rightImgLayout.visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.id_RightImg)!!.setOnClickListener {
            val redDot = this@BaseOffLineActivity
                    .findViewById(R.id.id_rightRed) as ImageView
            redDot.visibility = View.GONE
            rightMsgClick()
            this@BaseOffLineActivity.openActivity(this@BaseOffLineActivity, MsgTypeListActivity::class.java)
            LogFileManager.writeActionLog(buildActionLogWithNewline("8").toString())
        }
    }

    private fun rightMsgClick() {}

    /**
     * 清除右边图标
     */
    protected fun clearRightDrawables() {
        // Removes every compound drawable from tvRight, not only the right one.
        val tv = this.findViewById(R.id.tvRight) as TextView
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * 在右边画图标
     * @param id
     */
    protected fun drawRightIcon(id: Int) {
        // Places the drawable at its intrinsic size to the right of the text and clears the other
        // three sides.
        val tv = this.findViewById(R.id.tvRight) as TextView
        val drawable = resources.getDrawable(id)
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    protected fun showViews(vararg views: View) {
        for (v in views) {
            v.visibility = View.VISIBLE
        }
    }

    /**
     * Uses INVISIBLE, so the views keep their layout space, unlike the title bar helpers, which
     * use GONE.
     */
    protected fun hideViews(vararg views: View) {
        for (v in views) {
            v.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows tvRight with the given text, color and listener, replacing any earlier listener, and
     * hides the message icon.
     */
    protected fun showRightTvWithTextColor(tvContent: String, color: Int, listener: View.OnClickListener) {
        val rightImgLayout = this.findViewById(R.id.id_RightImg) as RelativeLayout
        rightImgLayout.visibility = View.GONE
        val rightTv = this.findViewById(R.id.tvRight) as TextView
        rightTv.visibility = View.VISIBLE
        rightTv.text = tvContent
        findViewById<AppCompatTextView>(R.id.tvRight)!!.setTextColor(color)
        findViewById<AppCompatTextView>(R.id.tvRight)!!.setOnClickListener(listener)
    }
}
