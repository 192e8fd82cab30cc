/*
 * Lets the user pick one image, compresses it and uploads it through
 * UploadRepository.uploadMoneyCode with the type argument "1". A button tap opens PictureSelector,
 * onNext compresses the first picked item, and processPicture uploads the compressed file while a
 * loading indicator is shown. On success it opens PreviewMoneyCodeActivity, posts FlagHolder(true)
 * on the default EventBus and closes itself. Failures only dismiss the loader, except that an
 * oversized file gets its own toast.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode

import android.content.Intent
import android.support.v7.widget.LinearLayoutCompat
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
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

class UploadAliPayCodeActivity : BaseOffLineActivity() {

    /**
     * initView looks up moneyCodeAliPayBtn in this layout, so that id must exist here.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_upload_ali_pay_code
    }

    override fun initView() {
        super.initView()
        showLeftIconImg()
        hideRight()
        setTitle("收钱码")

        // Each tap starts a new picker subscription, and its result arrives in onNext.
        findViewById<LinearLayoutCompat>(R.id.moneyCodeAliPayBtn).setOnClickListener {
            PictureSelector
                    .create()
                    .select(this)
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(object : ResponseSubscriber<List<ImageItem>>() {
                        override fun onNext(payload: List<ImageItem>) {
                            super.onNext(payload)
                            // Only the first selected image is used; any further items in payload
                            // are ignored.
                            val path = payload[0].path

                            LogUtils.logDebug("---path is $path")

                            // A null result is handled below with a retry toast instead of an
                            // upload.
                            val compressedFile = ImageCompressor.compress(this@UploadAliPayCodeActivity, path)

                            // Compression runs off the UI thread; upload and toast are posted back to it
                            runOnUiThread {
                                compressedFile?.let {
                                    LogUtils.logDebug("--compressPath is ${it.absolutePath}")
                                    // Hands over the compressed copy's absolute path, so the
                                    // picked original is never uploaded directly.
                                    processPicture(it.absolutePath)

                                } ?: let {
                                    ToastUtils.show(this@UploadAliPayCodeActivity, "图片压缩失败，请重试")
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

        // Every callback below dismisses this loader, so each outcome clears it.
        showLoading()
        // A new repository is created for each upload, the type is sent as the string "1", and the
        // File is rebuilt from the compressed path.
        UploadRepository().uploadMoneyCode(File(path), 1.toString(), object : ServerModelObserver<UploadResultNew>() {
            override fun onSuccess(serverModel: UploadResultNew) {
                LogUtils.logError("-----> UploadResultNew " + JsonUtils.toJson(serverModel))
                dismissLoading()
                ToastUtil.showColoredToast("上传成功")
                // The preview is started before finish(), so leaving this screen lands on the
                // preview rather than the screen before it.
                val intent = Intent(this@UploadAliPayCodeActivity, PreviewMoneyCodeActivity::class.java)
                startActivity(intent)
                // Subscribers learn of the successful upload through a FlagHolder carrying true.
                EventBus.getDefault().post(FlagHolder(true))
                finish()
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()
                // Only a request error whose message contains the 413 text gets a specific toast;
                // other request errors get nothing beyond super.onRequestError.
                if (throwable.message?.contains("413 Request Entity Too Large") == true) {
                    ToastUtil.showColoredToast("上传失败，文件太大")
                }
            }

            // No toast is shown here; any message the user sees comes from super.onServerError.
            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
            }
        })

    }
}
