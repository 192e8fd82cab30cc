/*
 * Lets the user pick one image, compress it and upload it through UploadRepository.uploadMoneyCode
 * with the type argument "2". A tap on moneyCodeWeChatBtn opens PictureSelector, and onNext
 * compresses the first picked item before processPicture uploads it behind a loading indicator. A
 * successful upload opens PreviewMoneyCodeActivity, posts FlagHolder(true) on the default EventBus
 * and finishes this screen. A 413 request error and every server error each show a toast, and each
 * outcome dismisses the loader.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode

import android.content.Intent
import android.widget.LinearLayout
import com.app.model.FlagHolder
import com.app.lib.common.scheduler.SchedulerProvider
import com.x.m.r.d4.UploadRepository
import com.x.m.r.compress.ImageCompressor
import com.altetro.zy.picture.PictureSelector
import com.altetro.zy.picture.bean.ImageItem
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.UploadResultNew
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.order.offline.BaseOffLineActivity
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

class UploadWeChatCodeActivity : BaseOffLineActivity() {
    /**
     * initView casts moneyCodeWeChatBtn from this layout to LinearLayout, so the view with that id
     * must be of that type.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_upload_wechat_code
    }

    override fun initView() {
        super.initView()
        showLeftIconImg()
        hideRight()
        setTitle("收钱码")
        findViewById<LinearLayout>(R.id.moneyCodeWeChatBtn).setOnClickListener {
            PictureSelector
                    .create()
                    .select(this)
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(object : ResponseSubscriber<List<ImageItem>>() {
                        override fun onNext(payload: List<ImageItem>) {
                            super.onNext(payload)
                            // Logs which thread delivers the picker result, which helps when
                            // checking where compression runs.
                            LogUtils.logDebug("---thread is ${Thread.currentThread().name}")
                            LogUtils.logError("-----> tupianxianze2" + payload[0].path)

                            // Only the first image is uploaded, even if payload holds more.
                            val path = payload[0].path

                            LogUtils.logDebug("---path is $path")

                            // A null return means compression failed, and the else branch below
                            // reports it.
                            val compressedFile = ImageCompressor.compress(this@UploadWeChatCodeActivity, path)

                            // Compression runs off the UI thread; upload and toast are posted back to it
                            runOnUiThread {
                                compressedFile?.let {
                                    LogUtils.logDebug("--compressPath is ${it.absolutePath}")
                                    // The upload reads the compressed copy, not the original
                                    // picked path.
                                    processPicture(it.absolutePath)

                                } ?: let {
                                    ToastUtils.show(this@UploadWeChatCodeActivity, "图片压缩失败，请重试")
                                }
                            }

                        }
                    })
        }
    }

    /**
     * 上传收钱码
     */
    private fun processPicture(path: String) {

        // Each of the three callbacks below calls dismissLoading, so no outcome leaves the loader
        // on screen.
        showLoading()
        // A fresh UploadRepository is made per upload, and the type "2" is passed as a string,
        // built from the literal.
        UploadRepository().uploadMoneyCode(File(path), 2.toString(), object : ServerModelObserver<UploadResultNew>() {
            override fun onSuccess(serverModel: UploadResultNew) {
                dismissLoading()
                ToastUtil.showColoredToast("上传成功")
                // Starting the preview before finish() puts it on top of the back stack once this
                // screen closes.
                val intent = Intent(this@UploadWeChatCodeActivity, PreviewMoneyCodeActivity::class.java)
                startActivity(intent)
                // Broadcasts a FlagHolder carrying true so subscribers can react to the new money
                // code.
                EventBus.getDefault().post(FlagHolder(true))
                finish()
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()

                // The message is matched against the 413 status text; any other request failure is
                // left to super.onRequestError.
                if (throwable.message?.contains("413 Request Entity Too Large") == true) {
                    ToastUtil.showColoredToast("上传失败，文件太大")
                }
            }

            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
                // Every server error, whatever its code or errorMsg, shows the same generic toast
                // after the base handling.
                ToastUtil.showColoredToast("网络错误")
            }
        })

    }
}
