/*
 * Collects up to five certificate photos, one per grid slot numbered 0 to 4, uploads each one and
 * keeps the server URL for later submission. Tapping a slot stores its number in picIndex and
 * opens a popup offering gallery or camera. The activity result is compressed and passed to
 * uploadImg. The upload callback writes the returned URL into that slot's fields, updates the grid
 * and tells the host activity through OnCerficationSubmitListener. Slot URIs and URLs, picIndex
 * and the camera target go into the saved-state bundle, so a pending camera result can still be
 * matched to its slot after recreation.
 */
package com.velvilin.onlinebookedcar.views.frgments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.CardPhotoAdapter
import com.velvilin.onlinebookedcar.data.entity.UploadResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.utils.FileProviderHelper
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.widgets.popwindows.ImagePreviewPopWindow
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectPicPopWindow
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.compress.ImageCompressor
import com.x.m.r.d4.UploadRepository
import kotlinx.android.synthetic.main.fragment_certificate.*
import java.io.File

/**
 * Slots map to field pairs by number: 0 idCard, 1 idCardReverse, 2 driving, 3 liences/lincence, 4
 * netCarPass. The submit button depends only on the URLs for slots 0, 1 and 2.
 */
class CertificateInfoFragment : BaseFragment() {

    companion object {
        /**
         * Evaluated once when the class is first used; camera captures are written into this
         * directory.
         */
        val rootPath = Environment.getExternalStorageDirectory().path + "/txz/"
    }

    /**
     * cameraFile, cameraPath and cameraUri are set in selectPic just before the camera starts and
     * are read when result code 18 comes back.
     */
    private var cameraFile: File? = null

    private var cameraPath: String? = null

    private var cameraUri: Uri? = null

    /**
     * Holds the last compressed camera image; it is reset to null before each compression, so it
     * stays null if compression throws.
     */
    private var imageFile1: File? = null

    private var onCerficationSubmitListener: OnCerficationSubmitListener? = null
    private var picReviewPopWindow: ImagePreviewPopWindow? = null
    private var selectPicPopWindow: SelectPicPopWindow? = null
    /**
     * Slot currently being filled. It is set by onSelect before the picker opens, and it is read
     * again when the activity result arrives and when the upload callback fires.
     */
    private var picIndex = 0

    private var isFromErp: Boolean = false//是否是从运营erp平台进入的

    /**
     * Each slot pairs a local Uri, used for previews and the grid, with a server URL string, used
     * for submission and the button state.
     */
    private var idCardUrl: String? = null
    private var idCardUri: Uri? = null
    private var idCardReverseUrl: String? = null
    private var idCardReverseUri: Uri? = null
    private var drivingUrl: String? = null
    private var drivingUri: Uri? = null
    private var drivingReverseUrl: String? = null
    private var drivingReverseUri: Uri? = null
    private var liencesUri: Uri? = null
    private var lincenceUrl: String? = null
    private var mCardInfoAdapter: CardPhotoAdapter? = null
    private var cardUri: Uri? = null
    /**
     * Five entries in slot order. The adapter renders it, and onSee and uploadImg overwrite single
     * positions before notifying that position.
     */
    private var mImageUrlList: MutableList<Uri?>? = null
    private var netCarPassUrl: String? = null
    private var netCarPassUri: Uri? = null


    /**
     * Any result other than RESULT_OK returns at once, so cancelling the picker or camera leaves
     * the slot unchanged and the popup stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Code 19 is the gallery request started in selectPic, and the picked content URI is in
        // data.
        if (requestCode == 19) {
            selectPicPopWindow?.dismiss()
            when (picIndex) {
                0 -> {
                    idCardUri = data!!.data
                }
                1 -> {
                    idCardReverseUri = data!!.data
                }
                2 -> {
                    drivingUri = data!!.data
                }
                3 -> {
                    liencesUri = data!!.data
                }
                4 -> {
                    netCarPassUri = data!!.data
                }

            }
            // Kept separately from the slot field so the real-path lookup below works for
            // whichever slot was chosen.
            cardUri = data!!.data

            LogUtils.logDebug("-->path is ${cardUri!!.path!!}")
            // Resolves the content URI to a file path, compresses that file and uploads the
            // compressed copy rather than the original.
            val path = DensityUtils.getRealPathFromUri(context, cardUri)
            val imageFile = ImageCompressor.compress(context, path)
            uploadImg(imageFile)


        } else if (requestCode == 18) {
            // Code 18 is the camera request; the image was written to the cameraUri passed as
            // EXTRA_OUTPUT, so data is not read here.
            selectPicPopWindow?.dismiss()
            when (picIndex) {
                0 -> {
                    idCardUri = cameraUri
                }
                1 -> {
                    idCardReverseUri = cameraUri
                }
                2 -> {
                    drivingUri = cameraUri
                }
                3 -> {
                    liencesUri = cameraUri
                }
                4 -> {
                    netCarPassUri = cameraUri
                }
            }
            // cameraFile and cameraUri are written by saveData and restored in
            // onViewStateRestored, so they survive a process recreation; any exception is logged
            // and swallowed.
            try {
                // If cameraFile is null, this !! throws and the catch below skips both compression
                // and upload.
                LogUtils.logDebug("-->before compress size is ${cameraFile!!.length()}")
                imageFile1 = null
                // On API 24 and above, the compressor gets the external-storage root followed by
                // the URI's path component; below that, the URI's path is used as-is.
                val imageFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val path = Environment.getExternalStorageDirectory().absolutePath + cameraUri!!.path!!
                    ImageCompressor.compress(context, path)
                } else {
                    ImageCompressor.compress(context, cameraUri!!.path)
                }
                LogUtils.logDebug("-->path is ${cameraUri!!.path!!}")
                imageFile1 = imageFile
                uploadImg(imageFile)

            } catch (e: Exception) {
                LogUtils.logError("-->exception is ${e.message}")
            }

        }
    }

    /**
     * The listener is stored only when the host implements it. onSee and uploadImg dereference it
     * with !!, so those paths need a host that implements the interface.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnCerficationSubmitListener) {
            onCerficationSubmitListener = context
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_certificate, container, false)
    }

    /**
     * Recomputes the submit button look on every resume from the three required URLs, which may
     * have been restored from saved state.
     */
    override fun onResume() {
        super.onResume()

        if (!isAnyEmpty(idCardUrl, idCardReverseUrl, drivingUrl)) {
            btnSubmit.setButtonBg25(true)
        } else {
            btnSubmit.setButtonBg25(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same keys that onViewCreated and onViewStateRestored read back.
        saveData(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over fragment arguments. When both are null the block is skipped, so
        // the grid gets no adapter and the submit button no click listener.
        val bundle = savedInstanceState ?: arguments
        bundle?.let { it ->
            LogUtils.logDebug("----savedInstanceState is $savedInstanceState")
            // drivingUrl is not read here; onViewStateRestored, which runs after this method,
            // reads it together with the camera fields.
            drivingUri = it.getParcelable<Uri>("drivingUri")
            drivingReverseUrl = it.getString("drivingReverseUrl")
            drivingReverseUri = it.getParcelable("drivingReverseUri")
            idCardUrl = it.getString("idCardUrl")
            idCardUri = it.getParcelable("idCardUri")
            idCardReverseUrl = it.getString("idCardReverseUrl")
            idCardReverseUri = it.getParcelable("idCardReverseUri")
            lincenceUrl = it.getString("lincenceUrl")
            liencesUri = it.getParcelable("liencesUri")
            netCarPassUrl = it.getString("netCarPassUrl")
            netCarPassUri = it.getParcelable("netCarPassUri")
            picIndex = it.getInt("picIndex")
            // Built in slot order so that list position equals slot number and picIndex can index
            // it directly.
            mImageUrlList = ArrayList()
            mImageUrlList!!.add(idCardUri)
            mImageUrlList!!.add(idCardReverseUri)
            mImageUrlList!!.add(drivingUri)
            mImageUrlList!!.add(liencesUri)
            mImageUrlList!!.add(netCarPassUri)
            recycleViewCard.layoutManager = GridLayoutManager(context, 3)
            LogUtils.logDebug("---_imageUrl size is ${mImageUrlList!!.size}")

            mCardInfoAdapter = CardPhotoAdapter(context, mImageUrlList)
            mCardInfoAdapter!!.setListener(object : CardPhotoAdapter.OnCardPhotoListener {
                // Previews the slot's image. With isFromErp set and a non-empty server URL, the
                // remote image is shown instead. Otherwise the local URI must be present: for
                // example, position 2 with drivingUri null shows a toast and opens no preview.
                override fun onDelete(position: Int) {
                    when (position) {
                        0 -> {
                            if (isFromErp && showFromErp(idCardUrl)) {
                                return
                            }
                            if (idCardUri == null) {
                                ToastUtils.showToast(context, "请重新选择图片上传")

                                return
                            }
                            // The preview popup is created lazily and then reused for every slot
                            // and for showFromErp.
                            if (picReviewPopWindow == null) {
                                picReviewPopWindow = ImagePreviewPopWindow(context)

                            }
                            picReviewPopWindow!!.showImage(idCardUri)
                            picReviewPopWindow!!.showAtLocation(recycleViewCard, Gravity.CENTER, 0, 0)
                        }
                        1 -> {
                            if (isFromErp && showFromErp(idCardReverseUrl)) {
                                return
                            }
                            if (idCardReverseUri == null) {
                                ToastUtils.showToast(context, "请重新选择图片上传")
                                return
                            }
                            if (picReviewPopWindow == null) {
                                picReviewPopWindow = ImagePreviewPopWindow(context)

                            }
                            picReviewPopWindow!!.showImage(idCardReverseUri)
                            picReviewPopWindow!!.showAtLocation(recycleViewCard, Gravity.CENTER, 0, 0)

                        }
                        2 -> {
                            if (isFromErp && showFromErp(drivingUrl)) {
                                return
                            }
                            if (drivingUri == null) {
                                ToastUtils.showToast(context, "请重新选择图片上传")
                                return
                            }
                            if (picReviewPopWindow == null) {
                                picReviewPopWindow = ImagePreviewPopWindow(context)

                            }
                            picReviewPopWindow!!.showImage(drivingUri)
                            picReviewPopWindow!!.showAtLocation(recycleViewCard, Gravity.CENTER, 0, 0)
                        }
                        3 -> {
                            if (isFromErp && showFromErp(lincenceUrl)) {
                                return
                            }
                            if (liencesUri == null) {
                                ToastUtils.showToast(context, "请重新选择图片上传")
                                return
                            }
                            if (picReviewPopWindow == null) {
                                picReviewPopWindow = ImagePreviewPopWindow(context)

                            }
                            picReviewPopWindow!!.showImage(liencesUri)
                            picReviewPopWindow!!.showAtLocation(recycleViewCard, Gravity.CENTER, 0, 0)
                        }
                        4 -> {
                            if (isFromErp && showFromErp(netCarPassUrl)) {
                                return
                            }
                            if (netCarPassUri == null) {
                                ToastUtils.showToast(context, "请重新选择图片上传")
                                return
                            }
                            if (picReviewPopWindow == null) {
                                picReviewPopWindow = ImagePreviewPopWindow(context)

                            }
                            picReviewPopWindow!!.showImage(netCarPassUri)
                            picReviewPopWindow!!.showAtLocation(recycleViewCard, Gravity.CENTER, 0, 0)
                        }
                    }
                }

                // Clears the slot at this position. The host is sent a null pair, and both the URI
                // and URL fields are dropped before the button check, so clearing slot 0, 1 or 2
                // always turns the button off.
                override fun onSee(position: Int) {


                    when (position) {
                        0 -> {
                            onCerficationSubmitListener!!.setIdCard(null, null)
                            idCardUrl = null
                            idCardUri = null
                        }
                        1 -> {
                            onCerficationSubmitListener!!.setIdCardReverse(null, null)
                            idCardReverseUri = null
                            idCardReverseUrl = null
                        }
                        2 -> {

                            onCerficationSubmitListener!!.setDrivingLicence(null, null)
                            drivingUri = null
                            drivingUrl = null
                        }
                        3 -> {
                            onCerficationSubmitListener!!.setLicence(null, null)
                            liencesUri = null
                            lincenceUrl = null
                        }
                        4 -> {
                            onCerficationSubmitListener!!.setNetCarPass(null, null)
                            netCarPassUri = null
                            netCarPassUrl = null

                        }
                    }

                    if (!isAnyEmpty(idCardUrl, idCardReverseUrl, drivingUrl)) {
                        btnSubmit.setButtonBg25(true)
                    } else {
                        btnSubmit.setButtonBg25(false)
                    }

                    // Nulling the list entry and notifying that single position empties the grid
                    // cell without rebuilding the adapter.
                    mImageUrlList!![position] = null
                    mCardInfoAdapter!!.notifyItemChanged(position)

                }

                // Records which slot is being filled before opening the picker; positions outside
                // 0 to 4 do nothing.
                override fun onSelect(position: Int) {
                    when (position) {
                        0 -> {
                            picIndex = 0
                            selectPic()
                        }
                        1 -> {
                            picIndex = 1
                            selectPic()
                        }
                        2 -> {
                            picIndex = 2
                            selectPic()
                        }
                        3 -> {
                            picIndex = 3
                            selectPic()
                        }
                        4 -> {
                            picIndex = 4
                            selectPic()
                        }
                    }
                }

            })


            recycleViewCard.adapter = mCardInfoAdapter
            btnSubmit.setOnClickListener {
                // Same three required slots as the button state check: front and reverse ID and
                // driving.
                if (!isAnyEmpty(idCardUrl, drivingUrl, idCardReverseUrl)) {
                    if (onCerficationSubmitListener != null)
                        // Arguments follow the interface order, so lincenceUrl is second. The
                        // drivingReverseUrl parameter gets an empty string, and the slot 3 and 4
                        // URLs may be null.
                        onCerficationSubmitListener!!.submit(idCardUrl, lincenceUrl, drivingUrl, idCardReverseUrl, "", netCarPassUrl)
                } else {
                    ToastUtils.showToast(context, "字段不能为空")
                }
            }
        }


    }


    override fun onDestroyView() {

        super.onDestroyView()
    }


    /**
     * Runs after onViewCreated and restores the full set, including drivingUrl and the camera
     * target.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            LogUtils.logDebug("----onViewStateRestored is $it")
            drivingUrl = it.getString("drivingUrl")
            drivingUri = it.getParcelable<Uri>("drivingUri")
            drivingReverseUrl = it.getString("drivingReverseUrl")
            drivingReverseUri = it.getParcelable("drivingReverseUri")
            idCardUrl = it.getString("idCardUrl")
            idCardUri = it.getParcelable("idCardUri")
            idCardReverseUrl = it.getString("idCardReverseUrl")
            idCardReverseUri = it.getParcelable("idCardReverseUri")
            lincenceUrl = it.getString("lincenceUrl")
            liencesUri = it.getParcelable("liencesUri")
            netCarPassUrl = it.getString("netCarPassUrl")
            netCarPassUri = it.getParcelable("netCarPassUri")
            picIndex = it.getInt("picIndex")
            cameraPath = it.getString("cameraPath")
            cameraUri = it.getParcelable("cameraUri")
            // File is not stored in the bundle, so cameraFile is rebuilt from the saved path; it
            // stays null when no capture was prepared.
            cameraFile = cameraPath?.let { p -> File(p) }
            LogUtils.logDebug("----onRestore drivingUrl is $drivingUrl")
        }
    }


    /**
     * The popup and both of its callbacks are created once and reused for every slot. The
     * callbacks read picIndex when they run, so they always target the most recently tapped slot.
     */
    private fun selectPic() {
        if (selectPicPopWindow == null) {

            selectPicPopWindow = SelectPicPopWindow(activity!!)
            // The request emits whether permission was granted; when it is denied, nothing is
            // launched.
            selectPicPopWindow!!.setSelectForumFunction {
                com.x.m.r.permission.PermissionRequester(
                        activity!!).request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                    if (it) {
                        val photoPickerIntent = Intent(Intent.ACTION_PICK, null)
                        photoPickerIntent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
                        startActivityForResult(photoPickerIntent, 19)
                    }
                }
            }
            selectPicPopWindow!!.setTakePicFunction {
                com.x.m.r.permission.PermissionRequester(
                        activity!!).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
                    if (it) {
                        val intent = Intent()
                        // 指定开启系统相机的Action
                        intent.action = MediaStore.ACTION_IMAGE_CAPTURE

                        // When no app handles image capture, nothing is launched and the user gets
                        // no message.
                        if (intent.resolveActivity(activity!!.packageManager) != null) {

                            // Timestamp followed by a slot suffix, so repeated captures do not
                            // overwrite each other; for example, picIndex 2 at millisecond 123
                            // gives 123driving.png.
                            val fileName = when (picIndex) {
                                0 -> "${System.currentTimeMillis()}idcard.png"
                                1 -> "${System.currentTimeMillis()}idcardReverse.png"
                                2 -> "${System.currentTimeMillis()}driving.png"
                                3 -> "${System.currentTimeMillis()}taxilincense.png"
                                4 -> "${System.currentTimeMillis()}netcarlincense.png"
                                else -> null
                            }
                            val dir = File(rootPath)
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            cameraFile = File(rootPath, fileName)
                            cameraPath = cameraFile!!.absolutePath
                            // The provider URI goes out as EXTRA_OUTPUT so the camera writes the
                            // full image into cameraFile. The same URI becomes the slot's URI when
                            // the result arrives.
                            cameraUri = FileProviderHelper.getUriForFile(context, cameraFile)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)

                            startActivityForResult(intent, 18)
                        }
                    }
                }
            }
        }
        // Anchored on the submit button and centered; onActivityResult dismisses it once a result
        // is accepted.
        selectPicPopWindow!!.showAtLocation(btnSubmit, Gravity.CENTER, 0, 0)
    }

    /**
     * 保存资料
     */
    private fun saveData(bundle: Bundle) {
        bundle.putString("drivingUrl", drivingUrl)
        bundle.putParcelable("drivingUri", drivingUri)
        bundle.putString("drivingReverseUrl", drivingReverseUrl)
        bundle.putParcelable("drivingReverseUri", drivingReverseUri)
        bundle.putString("idCardUrl", idCardUrl)
        bundle.putParcelable("idCardUri", idCardUri)
        bundle.putString("idCardReverseUrl", idCardReverseUrl)
        bundle.putParcelable("idCardReverseUri", idCardReverseUri)
        bundle.putString("lincenceUrl", lincenceUrl)
        bundle.putParcelable("liencesUri", liencesUri)
        bundle.putString("netCarPassUrl", netCarPassUrl)
        bundle.putParcelable("netCarPassUri", netCarPassUri)
        // picIndex and the camera fields must survive recreation, or a camera result arriving
        // after a restart could not be tied to its slot and file.
        bundle.putInt("picIndex", picIndex)
        bundle.putString("cameraPath", cameraPath)
        bundle.putParcelable("cameraUri", cameraUri)
    }

    /**
     * Per-slot setters receive the local URI and server URL after a successful upload, and a null
     * pair when the slot is cleared.
     */
    interface OnCerficationSubmitListener {
        fun setNetCarPass(netCarPassUri: Uri?, netCarPassUrl: String?)

        fun setLicence(liencesUri: Uri?, lincenceUrl: String?)

        fun setIdCard(idCardUri: Uri?, idCardUrl: String?)

        fun setDrivingLicence(drivingUri: Uri?, drivingUrl: String?)

        fun setIdCardReverse(idCardReverseUri: Uri?, idCardReverseUrl: String?)

        fun submit(idCardUrl: String?, lincenceUrl: String?, drivingUrl: String?,
                   idCardReverseUrl: String?, drivingReverseUrl: String?,
                   netCarPassUrl: String?)
    }


    /**
     * A new repository is created for each call, and the remote name is card followed by the
     * current milliseconds. The loading indicator is dismissed on success, on request error and on
     * server error.
     */
    private fun uploadImg(file: File) {
        showLoading()
        val uploadRepository = UploadRepository()
        uploadRepository.uploadPicture(file, "card${System.currentTimeMillis()}", object : ServerModelObserver<UploadResult>() {
            override fun onSuccess(serverModel: UploadResult) {
                ToastUtils.showToast(context, "上传图片成功")
                LogUtils.logDebug("-->uploadResult is $serverModel")
                // An empty URL list leaves every slot field unchanged, so the slot keeps its local
                // URI but gets no server URL.
                if (serverModel.url_list.size == 0) {
                    dismissLoading()
                    return
                }
                // picIndex is read when the response arrives, not when the upload started, and
                // only the first returned URL is kept.
                when (picIndex) {
                    0 -> {
                        idCardUrl = serverModel.url_list[0]
                        // The list entry is replaced only when the slot's URI is non-null.
                        idCardUri?.let { mImageUrlList!![picIndex] = it }

                        onCerficationSubmitListener!!.setIdCard(idCardUri, idCardUrl)
                    }
                    1 -> {
                        idCardReverseUrl = serverModel.url_list[0]
                        idCardReverseUri?.let { mImageUrlList!![picIndex] = it }
                        onCerficationSubmitListener!!.setIdCardReverse(idCardReverseUri, idCardReverseUrl)
                    }
                    2 -> {
                        drivingUrl = serverModel.url_list[0]
                        drivingUri?.let { mImageUrlList!![picIndex] = it }
                        onCerficationSubmitListener!!.setDrivingLicence(drivingUri, drivingUrl)

                    }
                    3 -> {
                        lincenceUrl = serverModel.url_list[0]
                        liencesUri?.let { mImageUrlList!![picIndex] = it }
                        onCerficationSubmitListener!!.setLicence(liencesUri, lincenceUrl)
                    }
                    4 -> {
                        netCarPassUrl = serverModel.url_list[0]
                        netCarPassUri?.let { mImageUrlList!![picIndex] = it }
                        onCerficationSubmitListener!!.setNetCarPass(netCarPassUri, netCarPassUrl)
                    }
                }
                // Refreshes the single grid cell, then re-evaluates the three required URLs for
                // the button.
                mCardInfoAdapter!!.notifyItemChanged(picIndex)
                if (!isAnyEmpty(idCardUrl, idCardReverseUrl, drivingUrl)) {
                    btnSubmit.setButtonBg25(true)
                } else {
                    btnSubmit.setButtonBg25(false)
                }
                dismissLoading()
            }

            // A failed request drops both the URI and URL of the current slot, so a previous
            // successful upload for that slot is also discarded.
            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                ToastUtils.showToast(context, "上传图片失败")
                when (picIndex) {
                    0 -> {
                        idCardUrl = null
                        idCardUri = null
                    }
                    1 -> {
                        idCardReverseUrl = null
                        idCardReverseUri = null
                    }
                    2 -> {
                        drivingUrl = null
                        drivingUri = null
                    }
                    3 -> {
                        lincenceUrl = null
                        liencesUri = null
                    }
                    4 -> {
                        netCarPassUrl = null
                        netCarPassUri = null
                    }
                }

                if (!isAnyEmpty(idCardUrl, idCardReverseUrl, drivingUrl)) {
                    btnSubmit.setButtonBg25(true)
                } else {
                    btnSubmit.setButtonBg25(false)
                }
                dismissLoading()
            }

            // Only hides the loading indicator; the slot keeps whatever URI onActivityResult
            // assigned, and its URL is left as it was.
            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
            }
        })
    }

    /**
     * Returns true after showing the remote image when the URL is non-empty, which tells onDelete
     * to skip the local-URI preview. A null or empty URL returns false and shows nothing.
     */
    private fun showFromErp(showUrl: String?): Boolean {
        if (!TextUtils.isEmpty(showUrl)) {
            if (picReviewPopWindow == null) {
                picReviewPopWindow = ImagePreviewPopWindow(context)

            }
            picReviewPopWindow!!.showImage(showUrl)
            picReviewPopWindow!!.showAtLocation(recycleViewCard, Gravity.CENTER, 0, 0)
            return true
        }
        return false
    }

}
