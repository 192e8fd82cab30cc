/*
 * Shows the driver's profile and lets the user view or replace each certificate image. Profile
 * data is fetched on every resume and cached in userInfo, and every click is ignored with a toast
 * until that cache is filled. A replace click records the certificate key in uploadType and opens
 * a picker offering gallery or camera. Each option asks for permissions, then launches an activity
 * for result. onActivityResult compresses the returned image and hands it to uploadImg. uploadImg
 * uploads the file, then stores the first returned URL under the same key through userProvider.
 */
package com.velvilin.onlinebookedcar.views.activities.user.register

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.bumptech.glide.Glide
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.ChangeCertificatePicResult
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UploadResult
import com.velvilin.onlinebookedcar.data.entity.UserInfo
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.FileProviderHelper
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.user.login.ModifyPhoneActivity
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectPicPopWindow
import com.velvilin.onlinebookedcar.widgets.popwindows.ShowIdentilyPopWindow
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.image.ImageOptions
import com.x.m.r.compress.ImageCompressor
import com.x.m.r.d4.UploadRepository
import com.x.m.r.permission.PermissionRequester
import io.reactivex.functions.Function
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.layout_identity.*
import java.io.File

/**
 * Acts as the single click listener for the screen and routes each click by view id.
 */
class IdentityCheckActivity : BaseOrderActivity(), View.OnClickListener {

    /**
     * Set to the FileProvider URI before the camera launches, or to the content URI the gallery
     * returns; whichever path ran last wins.
     */
    private var cameraUri: Uri? = null
    /**
     * Compressed image produced in onActivityResult and passed straight to uploadImg.
     */
    private var imageFile1: File? = null
    /**
     * First URL from the upload response, reused as the value for updateCertificateValue.
     */
    private var uploadResultUrl: String? = null
    /**
     * Chosen in onClick before the picker opens and read again only when the result arrives, so it
     * must stay unchanged across the round trip to the gallery or camera.
     */
    private var uploadType: String? = null

    /**
     * Created once in initView and reused to show whichever stored certificate URL was tapped.
     */
    private var popWindow: ShowIdentilyPopWindow? = null

    companion object {
        /**
         * Request codes that tell onActivityResult which branch to take: 17 for the gallery pick
         * and 18 for the camera capture.
         */
        private const val PHOTO_REQUEST_GALLERY = 17
        private const val PHOTO_REQUEST_GALLERY_transportation=18
    }

    /**
     * Created lazily on the first getUserInfo call, shared by uploadImg for the certificate
     * update, and released in onDestroy.
     */
    private var userProvider: UserInfoInterfaceImplServiec? = null
    /**
     * Stays null until the first successful fetch; onClick checks it before doing anything.
     */
    private var userInfo: UserInfo? = null

    override fun getLayoutRes(): Int {
        return R.layout.layout_identity
    }

    /**
     * Registers the avatar, the confirm button and every certificate view or modify control; what
     * each one does is decided in onClick.
     */
    override fun initView() {
        super.initView()
        setTitle("我的资料")
        showBackButton()
        hideRightViews()
        popWindow = ShowIdentilyPopWindow(context)
        findViewById<CircleImageView>(R.id.idIdentityIcon).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.idSureOrder).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idIdCardImgHint).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idIdLicenceImgHint).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idIdDrivingCardImgHint).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idIdCardReverseImgHint).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idIdLicenceReverseImgHint).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idReviewNetCarPass).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyCardReverse).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyLicenceSeeReverse).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyNetCarPass).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.idIdWorkImgHint).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyPhone).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyCardSee).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyDrivingCardSee).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyLicenceSee).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvModifyWorkCardSee).setOnClickListener(this)
    }

    /**
     * Supplies the two picker actions; both only launch an activity, and the upload itself happens
     * later in onActivityResult.
     */
    private fun changeCardPic() {

        changeCardPhoto({
            PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted) {
                    val intent = Intent(Intent.ACTION_PICK, null)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY)
                }
            }
        }, takePicFunc@{
            PermissionRequester(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted) {
                    val intent = Intent()
                    // 开启系统自带相机拍照
                    intent.action = MediaStore.ACTION_IMAGE_CAPTURE

                    // If no app can handle image capture, the tap silently does nothing.
                    if (intent.resolveActivity(packageManager) != null) {
                        // A clock value of 123456, for example, gives "123456certificating.png"
                        // inside SAVED_IMAGE_DIR_PATH, so successive captures do not overwrite
                        // each other.
                        val newFileName = System.currentTimeMillis().toString() + "certificating.png"
                        LogUtils.logDebug("-->cameraPath is $SAVED_IMAGE_DIR_PATH")
                        val dir = File(SAVED_IMAGE_DIR_PATH)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // cameraFile and cameraUri must be set before launching, because
                        // onActivityResult reads them. Passing the URI as EXTRA_OUTPUT makes the
                        // camera write the full image to that file.
                        cameraFile = File(SAVED_IMAGE_DIR_PATH, newFileName)
                        cameraPath = cameraFile!!.absolutePath
                        cameraUri = FileProviderHelper.getUriForFile(this, cameraFile)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY_transportation)

                    }
                }
            }

        })


    }

    /**
     * Written by the camera callback and read back when the capture result arrives.
     */
    private var cameraFile: File? = null
    private var cameraPath: String? = null

    /**
     * Built on first use only, so the callbacks bound at that time stay attached for later shows.
     * This works because both callbacks read uploadType only when the result comes back.
     */
    private var selectPicPopWindow: SelectPicPopWindow? = null

    /**
     * Both callbacks default to no-ops, but changeCardPic always passes real ones.
     */
    private fun changeCardPhoto(onFromAlbum: () -> Unit = {}, onTakePicFunc: () -> Unit = {}) {
        if (selectPicPopWindow == null) {
            selectPicPopWindow = SelectPicPopWindow(this@IdentityCheckActivity)
            selectPicPopWindow!!.setSelectForumFunction(onFromAlbum)
            selectPicPopWindow!!.setTakePicFunction(onTakePicFunc)
        }
        // Shown centred on the window with tvModifyCardSee as the anchor, whichever control was
        // clicked.
        selectPicPopWindow!!.showAtLocation(tvModifyCardSee, Gravity.CENTER, 0, 0)


    }


    override fun onDestroy() {
        super.onDestroy()
        userProvider!!.release()
    }

    /**
     * Also runs when returning from the gallery, the camera or ModifyPhoneActivity, so a fresh
     * fetch can run alongside an upload that has just started.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }


    /**
     * On failure it only hides the loading indicator. userInfo keeps its previous value, which is
     * still null if no fetch has succeeded yet.
     */
    private fun getUserInfo() {

        if (userProvider == null) {
            userProvider = UserInfoInterfaceImplServiec()
        }

        showLoading()
        userProvider!!.getDriverUserInfo(object : Function<ServerModel<UserInfoResult>, Void> {
            override fun apply(userInfo: ServerModel<UserInfoResult>): Void? {
                dismissLoading()

                LogUtils.logError("userInfo: " + userInfo.result.user_info)
                val user_info = userInfo.result.user_info
                setUserInfo(user_info)

                return null
            }
        }, object : Function<Throwable, Void> {
            override fun apply(wrapException: Throwable): Void? {
                dismissLoading()

                return null
            }
        })
    }


    /**
     * Folder named txz under the external storage root; the camera path creates it on demand
     * before each capture.
     */
    val SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory().path + "/txz/"

    /**
     * Only RESULT_OK is handled. A cancelled pick or capture leaves the picker open and uploads
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when(requestCode){
                    PHOTO_REQUEST_GALLERY->{
                        selectPicPopWindow?.dismiss()
                        // Resolves the gallery content URI to a file path, compresses that file
                        // and uploads it with isCamera set to false.
                        cameraUri = data!!.data
                        val path = DensityUtils.getRealPathFromUri(this, cameraUri)!!
                        LogUtils.logDebug("-->path is $path")
                        imageFile1 = ImageCompressor.compress(this, path)
                        uploadImg(uploadType, imageFile1, false)
                    }
                    PHOTO_REQUEST_GALLERY_transportation->{
                        selectPicPopWindow?.dismiss()
                        // Any exception in this branch is caught below, including a null
                        // cameraFile or cameraUri hit by the !! operators, and is shown as an
                        // upload failure toast.
                        try {
                            LogUtils.logDebug("-->before compress size is ${cameraFile!!.length()}")
                            // On Android N and above, the URI's path is appended to the external
                            // storage root to form the file path. Below N, the URI path is used
                            // directly.
                            imageFile1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ImageCompressor.compress(this, Environment.getExternalStorageDirectory().absolutePath + cameraUri?.path!!)
                            } else {
                                ImageCompressor.compress(this, cameraUri?.path!!)
                            }
                            val path = cameraUri?.path!!
                            LogUtils.logDebug("-->path is $path")

                            uploadImg(uploadType, imageFile1, true)
                        } catch (e: Exception) {
                            LogUtils.logError("-->exception is ${e.message}")
                            dismissLoading()
                            ToastUtils.showToast(this@IdentityCheckActivity, "上传图片失败")
                        }
                    }
                }

            }
        }
    }


    /**
     * Each modify control sets uploadType to the key the server update expects and opens the
     * picker. Each view control reads the matching URL from userInfo and shows it in popWindow.
     * tvModifyPhone opens ModifyPhoneActivity, and idSureOrder does nothing.
     */
    override fun onClick(view: View?) {
        if (userInfo == null)
            ToastUtil.showColoredToast("网络异常,请稍后再试")
        else {
            when (view!!.id) {
                R.id.tvModifyPhone -> {
                    openActivity(this, ModifyPhoneActivity::class.java)
                }
                R.id.idIdentityIcon -> {
                    uploadType = "driver_cover"
                    changeCardPic()

                }
                R.id.idSureOrder -> {
                }
                R.id.tvModifyCardSee -> {
                    uploadType = "driver_idcard_photo"
                    changeCardPic()
                }
                R.id.tvModifyLicenceSee -> {
                    uploadType = "driver_license"
                    changeCardPic()
                }
                R.id.tvModifyDrivingCardSee -> {
                    uploadType = "driving_license"
                    changeCardPic()
                }
                R.id.tvModifyCardReverse -> {
                    uploadType = "driver_idcard_photo_back"
                    changeCardPic()
                }
                R.id.tvModifyLicenceSeeReverse -> {
                    uploadType = "driver_license_back"
                    changeCardPic()
                }
                R.id.tvModifyNetCarPass -> {
                    uploadType = "network_taxi_card"
                    changeCardPic()
                }
                R.id.tvModifyWorkCardSee -> {
                    uploadType = "driver_practitioners_license"
                    changeCardPic()
                }
                // TextUtils.isEmpty is true for both null and "". In either case a toast says the
                // item has not been uploaded yet, instead of opening an empty popup.
                R.id.idIdCardImgHint -> {
                    val value = userInfo!!.driver_idcard_photo
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }
                R.id.idIdDrivingCardImgHint -> {
                    val value = userInfo!!.driving_license
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }
                R.id.idIdLicenceImgHint -> {
                    val value = userInfo!!.driver_license
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }
                R.id.idIdWorkImgHint -> {
                    val value = userInfo!!.operation_license
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }
                R.id.idReviewNetCarPass -> {
                    val value = userInfo!!.network_taxi_card
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }
                R.id.idIdLicenceReverseImgHint -> {
                    val value = userInfo!!.driver_license_back
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }
                R.id.idIdCardReverseImgHint -> {
                    val value = userInfo!!.driver_idcard_photo_back
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showColoredToast("您还未上传该内容，无法显示")
                    } else {


                        popWindow!!.loadPhoto(context, value)
                        popWindow!!.showAtLocation(linearTitle, Gravity.CENTER, 0, 0)

                    }
                }


            }
        }


    }

    /**
     * Caches the result for onClick and fills the profile views.
     */
    @SuppressLint("SetTextI18n")
    private fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        Glide.with(context).load(userInfo.driver_cover).apply(ImageOptions.defaultOptions()).into(findViewById<CircleImageView>(R.id.idIdentityIcon))
        findViewById<AppCompatEditText>(R.id.idIdentityPhone).setText(userInfo.driver_phone)
        // Surname and name are joined with no separator, so "A" and "B" display as "AB", and the
        // same text is used for both fields.
        findViewById<AppCompatTextView>(R.id.idIdentityName).setText(userInfo.driver_surname + userInfo.driver_name)
        findViewById<AppCompatTextView>(R.id.idIdentityNickName).setText(userInfo.driver_surname + userInfo.driver_name)
        findViewById<AppCompatTextView>(R.id.idIdentityIdCard).setText(userInfo.driver_idcard)
        findViewById<AppCompatTextView>(R.id.idIdentityPlate).setText(userInfo.number_plate)
        // Only "1" and "0" are mapped; any other value leaves the sex field's previous text in
        // place.
        if (userInfo.driver_sex=="1"){
            findViewById<AppCompatTextView>(R.id.idIdentitySex).setText("男")
        }
        if (userInfo.driver_sex=="0"){
            findViewById<AppCompatTextView>(R.id.idIdentitySex).setText("女")
        }
    }


    /**
     * Runs in two steps: upload the file, then store the returned URL under the same type. The
     * upload name is the type plus the clock value, for example "driver_license" with 123456 gives
     * "driver_license123456". isCamera is not read here.
     */
    private fun uploadImg(type: String?, file: File?, isCamera: Boolean) {
        showLoading()
        val uploadRepository = UploadRepository()
        uploadRepository.uploadPicture(file, type!! + System.currentTimeMillis(), object : ServerModelObserver<UploadResult>() {
            override fun onSuccess(uploadResult: UploadResult) {
                LogUtils.logDebug("-->uploadResult is $uploadResult")
                // A null or empty url_list skips the certificate update, and only the indicator is
                // hidden. When several URLs come back, only the first is used.
                if (uploadResult.url_list != null && uploadResult.url_list.size > 0) {
                    uploadResultUrl = uploadResult.url_list[0]

                    // This update is only started from here; its own callbacks dismiss the
                    // indicator again when it finishes.
                    userProvider!!.updateCertificateValue(type, uploadResultUrl, object : ServerModelObserver<ChangeCertificatePicResult>() {
                        override fun onSuccess(serverModel: ChangeCertificatePicResult) {
                            dismissLoading()
                            LogUtils.logDebug("serverModel value is ${serverModel.value}")
                            ToastUtils.showToast(this@IdentityCheckActivity, "提交成功，资料审核中")

                        }

                        // A request error on the update shows a toast.
                        override fun onRequestError(throwable: Throwable) {
                            super.onRequestError(throwable)
                            dismissLoading()
                            ToastUtils.showToast(this@IdentityCheckActivity, "更新资料失败啦")
                        }

                        // A server error on the update hides the indicator without any message.
                        override fun onServerError(code: Int, errorMsg: String) {
                            super.onServerError(code, errorMsg)
                            dismissLoading()
                        }


                    })
                }
                // Runs as soon as the update request has been started, not after it finishes.
                dismissLoading()
            }

            // Request errors and server errors from the upload show the same failure toast;
            // neither one calls the certificate update.
            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                ToastUtils.showToast(this@IdentityCheckActivity, "上传图片失败")
                dismissLoading()
            }

            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                ToastUtils.showToast(this@IdentityCheckActivity, "上传图片失败")
                dismissLoading()
            }
        })
    }
}
