/*
 * Screen that requests camera and storage permissions, then offers two buttons that open
 * UploadWeChatCodeActivity or UploadAliPayCodeActivity. It registers with the default EventBus at
 * the end of initView and unregisters in onDestroy. While registered, a FlagHolder post with a
 * true flag closes it.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velvilin.onlinebookedcar.R
import com.app.model.FlagHolder
import com.velvilin.onlinebookedcar.views.activities.order.offline.BaseOffLineActivity
import kotlinx.android.synthetic.main.activity_money_code.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoneyCodeActivity : BaseOffLineActivity() {

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        showLeftIconImg()
        hideRight()
        setTitle("收钱码")

        // RxPermissions emits one combined result for all three permissions.
        // PermissionResultConsumer only shows a toast when that result is false, so the buttons
        // still work after a denial.
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(PermissionResultConsumer.INSTANCE)

        moneyCodeWeChatBtn.setOnClickListener {
            startActivity(Intent(this, UploadWeChatCodeActivity::class.java))
        }

        moneyCodeAliPayBtn.setOnClickListener {
            startActivity(Intent(this, UploadAliPayCodeActivity::class.java))
        }

        // Registering here and unregistering in onDestroy keeps the subscription tied to this
        // screen's lifetime; without it onFinishCodeEvent never receives FlagHolder posts.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishCodeEvent(event: FlagHolder) {
        // A false flag is ignored, so only posts carrying true close this screen.
        if (event.flag)
            finish()
    }

    override fun getLayoutRes() = R.layout.activity_money_code

}
