/*
 * Collects a driver's basic registration details (name, sex, ID number, avatar, city, company and
 * license date) and passes them to the host activity once the ID number passes a server check.
 * When the arguments carry a driver record, onResume pre-fills fields from it. If the record's
 * registered status is "1", it sets idCardCanUse, hides most rows, and then only the ID number and
 * avatar are needed. A picked or captured photo goes through onActivityResult, compression and
 * upload, and the returned URL becomes avaterPath, which the text watchers and the Next button
 * check. City selection supplies addressId, which the company request needs first; addressId,
 * companyId and avaterPath are kept across recreation in the saved-state bundle.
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
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.bumptech.glide.Glide
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.CompanyList
import com.velvilin.onlinebookedcar.data.entity.RegistCheckResult
import com.velvilin.onlinebookedcar.data.entity.RegistResult
import com.velvilin.onlinebookedcar.data.entity.UploadResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.FileProviderHelper
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.user.register.SelectCityActivity
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectCompanyPopWindow
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectDatePopWindow
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectPicPopWindow
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectSexPopWindow
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.compress.ImageCompressor
import com.x.m.r.d4.UploadRepository
import com.x.m.r.permission.PermissionRequester
import kotlinx.android.synthetic.main.fragment_baseinfo.*
import java.io.File

/**
 * The fragment is its own click listener, so the six views wired in onViewCreated all arrive at
 * one onClick that branches on the view id.
 */
class BasePersonalInfoFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Request code used to launch SelectCityActivity and matched in onActivityResult; it
         * differs from the 17 (gallery) and 18 (camera) codes.
         */
        private var REQUEST_SELECT_CITY = 4
        var TYPE_ONE = 1
            private set
        var TYPE_TWO = 2
            private set
        var TYPE_THREE = 3
            private set
        /**
         * Built once when the companion is initialised, from the external storage root plus a
         * subfolder; camera shots are written here, and the folder is created before each capture
         * if missing.
         */
        val pictureDir = Environment.getExternalStorageDirectory().path + "/txz/"
    }

    private var userInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()
    /**
     * Receives the code chosen in the sex popup; starts as "1".
     */
    private var sexCode = "1"
    /**
     * Set in onAttach only when the host activity implements the interface; while it is null, a
     * successful ID check reports nothing.
     */
    internal var onBaseInfoFillListener: OnBaseInfoFillListener? = null
    private var selectSexPopWindow: SelectSexPopWindow? = null
    private var selectDatePopWindow: SelectDatePopWindow? = null
    private var selectPicPopWindow: SelectPicPopWindow? = null
    /**
     * True when the driver record's on_registered_status is "1"; it changes the required fields in
     * idCardWatcher, onClick and uploadImg, and which values checkIdCard reports.
     */
    private var idCardCanUse = false
    private var cameraPath = ""
    /**
     * Target file for a camera shot, created before the camera is launched so that request 18 can
     * log its size.
     */
    private var cameraFile: File? = null
    /**
     * Compressed local image from the last pick or shot; Glide shows this file in the avatar view
     * after an upload and on each resume.
     */
    private var imageFile1: File? = null
    /**
     * Holds the first URL returned by the upload, not a local path; it stays empty until an upload
     * succeeds, and Next needs it non-empty.
     */
    private var avaterPath = ""
    private var mIsFromErp: Boolean = false
    /**
     * Keeps the server's message from the last failed ID check.
     */
    private var idNumErrorMsg: String? = null
    /**
     * For a camera shot this is the FileProvider URI given to the camera; a gallery pick
     * overwrites it with the returned content URI.
     */
    private var cameraUri: Uri? = null
    /**
     * City id from SelectCityActivity, kept as a string; the company request converts it with
     * toInt, so it must be numeric.
     */
    private var addressId: String? = null
    /**
     * Filled either from the record's merchant_id in onResume or from the company popup's confirm
     * callback.
     */
    private var companyId: String? = null
    internal var selectCompanyPopWindow: SelectCompanyPopWindow? = null
    /**
     * Fragment arguments captured in onCreateView; onResume reads "driverInfo" from them on every
     * resume.
     */
    private var bundle: Bundle? = null
    private var driverBean: RegistCheckResult.DriverBean? = null
    /**
     * Kept from onCreateView so that the first onResume can restore saved values after the record
     * pre-fill; it is then cleared.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * Built lazily on the first ID mismatch and reused afterwards.
     */
    private var mSimpleDialog: BaseDialog? = null


    /**
     * Turns the sex field's text back into a code. The label that onResume and the sex popup write
     * for any code other than "0" gives "1". Any other text, including an empty field, gives "0".
     */
    private fun getSexValue(): String? {
        return if ("男" == getTrimmedText(etSex)) "1" else "0"
    }

    /**
     * Any result other than RESULT_OK returns at once, so a cancelled pick, shot or city choice
     * leaves the current state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.logDebug("-----onActivityResult resultCode is " + resultCode + "  requestCode is " + requestCode)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {

            // Gallery result: the content URI in data is resolved to a file path, compressed
            // synchronously and uploaded. Here data must be non-null.
            17 -> {
                if (selectPicPopWindow != null) {
                    selectPicPopWindow!!.dismiss()
                }
                cameraUri = data!!.data
                var path = DensityUtils.getRealPathFromUri(context, cameraUri)
                LogUtils.logDebug("-->path is " + path!!)
                // 同步方法直接返回压缩后的文件
                imageFile1 = ImageCompressor.compress(context, path)

                uploadImg(imageFile1, false)
            }

        //拍照
            18 -> {
                if (selectPicPopWindow != null) {
                    selectPicPopWindow!!.dismiss()
                }
                // Any exception here, such as a null cameraFile or cameraUri or a failed
                // compression, is logged and shown as a toast, and no upload starts.
                try {
                    LogUtils.logDebug("-->before compress size is " + cameraFile!!.length())
                    imageFile1 = null
                    // From N upward the URI comes from FileProviderHelper, and its path is
                    // appended to the external storage root to form a file path; below N the URI
                    // path is used directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageFile1 = ImageCompressor.compress(context, Environment.getExternalStorageDirectory().absolutePath + cameraUri!!.path!!)
                    } else {
                        imageFile1 = ImageCompressor.compress(context, cameraUri!!.path)
                    }

                    val path = cameraUri!!.path!!
                    LogUtils.logDebug("-->path is $path")
                    uploadImg(imageFile1, true)
                } catch (e: Exception) {
                    LogUtils.logError("-->exception is " + e.message)
                    ToastUtils.showToast(context, "图片获取失败，请重试")
                }

            }

        //选择城市
            REQUEST_SELECT_CITY -> {
                addressId = data!!.getStringExtra("addressId")
                var cityName = data!!.getStringExtra("cityName")
                etAddr.setText(cityName)
            }
        }
    }

    /**
     * Only the host activity is checked; a parent fragment implementing the interface would not be
     * picked up.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnBaseInfoFillListener) {
            onBaseInfoFillListener = context
        }
    }

    /**
     * Shared by the first-name, name and sex fields: it enables Next's look when those three, the
     * ID text and avaterPath are all non-empty, without validating the ID format.
     */
    private var textWatcherCodes: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            if (!isAnyEmpty(getTrimmedText(etFirstName), getTrimmedText(etName),
                    getTrimmedText(etSex), getTrimmedText(etIdNum), avaterPath)) {
                // Only the button's look changes; onClick runs its own checks whichever state is
                // set here.
                btnNext!!.setButtonBg25(true)
            } else {
                btnNext!!.setButtonBg25(false)
            }
        }
    }

    /**
     * 输入身份证号验证
     */
    private var idCardWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        // Full-form case: needs first name, name and sex filled, an ID that passes
        // DeviceInfoUtils.isIdCardValid, and an uploaded avatar. Registered case: only avatar and
        // ID text. For example, with idCardCanUse true, an uploaded avatar and ID text "x", the
        // button is enabled.
        override fun afterTextChanged(editable: Editable) {
            val allFilled = (!idCardCanUse && !isAnyEmpty(getTrimmedText(etFirstName), getTrimmedText(etName),
                    getTrimmedText(etSex)) && DeviceInfoUtils.isIdCardValid(getTrimmedText(etIdNum)) && !TextUtils.isEmpty(avaterPath)) ||
                    (idCardCanUse && !isAnyEmpty(avaterPath, getTrimmedText(etIdNum)))
            btnNext!!.setButtonBg25(allFilled)
        }
    }


    /**
     * Branches on the clicked view's id; view must be non-null.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
        //下一步
            R.id.btnNext -> {
                // Registered path: after trimming, the typed ID must equal the record's
                // driver_idcard exactly before the server check runs; a mismatch only shows the
                // tip dialog.
                if (idCardCanUse) {
                    if (!isAnyEmpty(avaterPath, getTrimmedText(etIdNum))) {
                        if (getTrimmedText(etIdNum) == driverBean!!.driver_idcard) {
                            checkIdCard()
                        } else {
                            // The tip dialog inflates layout_idcardtip, and its confirm button
                            // closes it through a debounced listener.
                            if (mSimpleDialog == null) {
                                mSimpleDialog = object : BaseDialog(context!!) {
                                    override
                                    fun onInflated(parentView: View) {
                                        (parentView.findViewById(R.id.btnConfirm) as Button).setOnClickListener(object : DebouncedClickListener() {
                                            override
                                            fun onDebouncedClick(view: View) {
                                                mSimpleDialog!!.dismiss()
                                            }

                                        })
                                    }

                                    override
                                    fun getLayoutId(): Int = R.layout.layout_idcardtip
                                }
                            }
                            mSimpleDialog!!.show()

                        }

                    } else {
                        ToastUtils.showToast(context, "请完善选项资料")
                    }
                } else {

                    // Full-form checks run in a fixed order: required texts including the city
                    // text, then company, ID validity (shown as a field error), avatar, then
                    // addressId. The first failure returns; for example, with everything filled
                    // but no company, only the company toast appears.
                    if (!isAnyEmpty(getTrimmedText(etFirstName), getTrimmedText(etName),
                            getTrimmedText(etSex), getTrimmedText(etAddr))) {
                        if (TextUtils.isEmpty(getTrimmedText(etCompany))) {
                            ToastUtils.showToast(context, "请选择所在公司")
                            return
                        }
                        if (!DeviceInfoUtils.isIdCardValid(getTrimmedText(etIdNum))) {
                            etIdNum.setError("请输入正确的身份证号码")
                            return
                        }

                        if (TextUtils.isEmpty(avaterPath)) {
                            ToastUtils.showToast(context, "请上传头像")
                            LogUtils.logDebug("-->请上传头像照片")
                            return
                        }
                        if (TextUtils.isEmpty(addressId)) {
                            ToastUtils.showToast(context, "请选择所在地址")
                            LogUtils.logDebug("-->     请选择地址")
                            return
                        }
                        checkIdCard()


                    } else {
                        ToastUtils.showToast(context, "请完善选项资料")
                    }
                }
            }

        //性别
            R.id.btnSelectSex -> {
                // Created once; its confirm callback stores the code and writes the matching
                // label. It is shown centred in the window that btnGetDate belongs to.
                if (selectSexPopWindow == null) {
                    selectSexPopWindow = SelectSexPopWindow(activity!!)
                    selectSexPopWindow!!.setOnConfirmListener { sex ->
                        sexCode = sex
                        etSex.setText(if ("0" == sex) "女" else "男")
                    }

                }
                selectSexPopWindow!!.showAtLocation(btnGetDate, Gravity.CENTER, 0, 0)
            }

        //驾驶证日期
            R.id.btnGetDate -> {
                // The chosen date string goes into etDriverDate, which checkIdCard reports as the
                // license date.
                if (selectDatePopWindow == null) {
                    selectDatePopWindow = SelectDatePopWindow(activity!!)
                    selectDatePopWindow!!.setOnDateSelectedListener { s -> etDriverDate.setText(s) }
                }

                selectDatePopWindow!!.showAtLocation(btnGetDate, Gravity.CENTER, 0, 0)
            }
            // Created once with two actions. The gallery action needs storage permission, and the
            // camera action needs camera and storage permission; a denied permission does nothing.
            R.id.imageAvater -> {
                if (selectPicPopWindow == null) {
                    selectPicPopWindow = SelectPicPopWindow(activity!!)
                    selectPicPopWindow!!.setSelectForumFunction {

                        PermissionRequester(activity!!)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe({ grant ->
                                    if (grant) {
                                        val intent = Intent(Intent.ACTION_PICK, null)
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                                        intent.action = Intent.ACTION_GET_CONTENT
                                        startActivityForResult(intent, 17)
                                    }
                                })
                    }

                    selectPicPopWindow!!.setTakePicFunction {


                        PermissionRequester(activity!!)
                                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe({ grant ->
                                    if (grant) {
                                        val intent = Intent()
                                        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                                        // The camera intent is launched only if some app can
                                        // handle it; otherwise the tap does nothing.
                                        if (intent.resolveActivity(activity!!.packageManager) != null) {//确保有摄像头可用

                                            // The name is the current time in millis plus a
                                            // suffix, e.g. 12345 gives "12345avater.png".
                                            val imageName = System.currentTimeMillis().toString() + "avater.png"

                                            LogUtils.logDebug("-->cameraPath is " + pictureDir)
                                            val baseDir = File(pictureDir)
                                            if (!baseDir.exists()) {
                                                baseDir.mkdirs()
                                            }
                                            cameraFile = File(pictureDir, imageName)
                                            cameraPath = cameraFile!!.absolutePath
                                            // The FileProvider URI is given as EXTRA_OUTPUT so the
                                            // camera writes into cameraFile, and request 18 reads
                                            // this same URI back.
                                            cameraUri = FileProviderHelper.getUriForFile(context, cameraFile!!)
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                                            startActivityForResult(intent, 18)
                                        }
                                    }
                                })

                    }

                }
                selectPicPopWindow!!.showAtLocation(btnGetDate, Gravity.CENTER, 0, 0)
            }

        //跳转城市选择
            R.id.btnSelectAddr -> {
                startActivityForResult(Intent(activity, SelectCityActivity::class.java), REQUEST_SELECT_CITY)
            }

        //跳转公司选择
            R.id.btnSelectCompany -> {
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.showColoredToast("请先选择城市")
                    return
                }
                requestListCompany(addressId!!.toInt())
            }


        }
    }

    /**
     * Only inflates and stores the arguments and saved bundle; the views are filled later in
     * onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_baseinfo, container, false)
        bundle = getArguments()
        this.savedInstanceState = savedInstanceState
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        etIdNum.setFocusable(true)
    }

    /**
     * Runs on every resume, including the return from the gallery, camera or city screen, so the
     * record pre-fill repeats each time and rewrites fields the record provides.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.logDebug("----onResume basePersonalInfo")
        loadAvater()
        if (bundle != null) {
            // Whenever arguments exist, the cast needs "driverInfo" to be present and of this
            // type.
            driverBean = bundle!!.getSerializable("driverInfo") as RegistCheckResult.DriverBean
            LogUtils.logDebug("----driverBean is " + driverBean)
            // A registered driver keeps only the ID and avatar rows; city, company, name, sex and
            // license-date rows are hidden.
            if ("1" == driverBean!!.on_registered_status) {
                idCardCanUse = true
                hideView(linearCity, linearCompany, linearName, linearSex, linearCarDriverDate)
            } else {
                idCardCanUse = false
                showView(linearCity, linearCompany, linearName, linearSex, linearCarDriverDate)
            }

            // Values taken from the record become non-focusable so they cannot be edited; fields
            // the record leaves empty stay editable.
            if (!TextUtils.isEmpty(driverBean!!.driver_surname)) {
                etFirstName.setText(driverBean!!.driver_surname)
                etFirstName.setFocusable(false)
            } else {
                etFirstName.setFocusable(true)

            }

            if (!TextUtils.isEmpty(driverBean!!.driver_name)) {
                etName.setText(driverBean!!.driver_name)
                etName.setFocusable(false)
            } else {
                etName.setFocusable(true)
            }

            // The company is locked only when the record has both a company name and a
            // merchant_id, and then companyId comes from the record.
            if (!TextUtils.isEmpty(driverBean!!.driver_company)) {
                if (!TextUtils.isEmpty(driverBean!!.merchant_id)) {
                    etCompany.setText(driverBean!!.driver_company)
                    companyId = driverBean!!.merchant_id
                    btnSelectCompany.setEnabled(false)
                } else {
                    btnSelectCompany.setEnabled(true)
                }
            } else {
                btnSelectCompany.setEnabled(true)
            }

            // A sex from the record disables the picker; getSexValue later reads this label back
            // from the field.
            if (!TextUtils.isEmpty(driverBean!!.driver_sex)) {
                etSex.setText(if ("0" == driverBean!!.driver_sex) "女" else "男")
                btnSelectSex.setEnabled(false)
            } else {
                btnSelectSex.setEnabled(true)
            }

            LogUtils.logDebug("----driverBean driverIdCard is" + driverBean!!.driver_idcard)
            // The date picker is enabled only when the record has no license date; the record's
            // date is not copied into etDriverDate.
            btnGetDate.setEnabled((TextUtils.isEmpty(driverBean!!.driver_license_date)))
        }

        // This runs on the first resume after recreation, after the bundle values, so restored ids
        // and avatar override what driverBean set.
        if (savedInstanceState != null) {
            restoreData(savedInstanceState)
            savedInstanceState = null
        }


    }

    /**
     * Only these three values are saved; the text in the fields is left to the views' own state
     * saving.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("addressId", addressId)
        outState.putString("companyId", companyId)
        outState.putString("avaterPath", avaterPath)
    }

    /**
     * The three name and sex fields share textWatcherCodes, while the ID field gets only
     * idCardWatcher, which also validates the number.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTextWatchListener(etFirstName, etName, etSex)
        etIdNum.addTextChangedListener(idCardWatcher)
        btnNext!!.setOnClickListener(this)
        btnSelectSex!!.setOnClickListener(this)
        btnGetDate!!.setOnClickListener(this)
        imageAvater!!.setOnClickListener(this)
        btnSelectAddr!!.setOnClickListener(this)
        btnSelectCompany!!.setOnClickListener(this)
    }

    /**
     * Restoring here puts the three saved values back before onResume, which then restores them
     * once more after its record pre-fill.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restoreData(savedInstanceState)
    }

    /**
     * A null bundle means a fresh start and changes nothing. avaterPath is read with !! because
     * onSaveInstanceState stores it from a non-null field.
     */
    private fun restoreData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        addressId = savedInstanceState!!.getString("addressId")
        companyId = savedInstanceState!!.getString("companyId")
        avaterPath = savedInstanceState!!.getString("avaterPath")!!
        loadAvater()

    }

    private fun hideView(vararg view: View) {
        for (view1 in view) {
            view1.visibility = View.GONE
        }
    }

    private fun showView(vararg view: View) {
        for (view1 in view) {
            view1.visibility = View.VISIBLE
        }
    }

    /**
     * The same watcher instance is attached to every field passed in.
     */
    private fun addTextWatchListener(vararg editTexts: EditText) {
        for (editText in editTexts) {
            editText.addTextChangedListener(this!!.textWatcherCodes)
        }
    }

    /**
     * 上传图片
     */
    private fun uploadImg(imageFile: File?, isCameraImg: Boolean) {
        // The loading indicator is dismissed in all three callbacks. The file is uploaded under
        // "drivercover" plus the current millis; the first URL in the response becomes avaterPath,
        // and the Next state is recomputed.
        showLoading()
        val uploadRepository = UploadRepository()
        uploadRepository.uploadPicture(imageFile, "drivercover" + System.currentTimeMillis(), object : ServerModelObserver<UploadResult>() {
            override fun onSuccess(serverModel: UploadResult) {
                ToastUtils.showToast(context, "上传图片成功")
                LogUtils.logDebug("-->uploadResult is " + serverModel)
                if (serverModel.getUrl_list() != null && !serverModel.getUrl_list().isEmpty()) {
                    avaterPath = serverModel.getUrl_list().get(0)
                    //检测所有字段是否填完，若已填完，则开通下一步btn
                    val allFilled = (!idCardCanUse && !isAnyEmpty(getTrimmedText(etFirstName), getTrimmedText(etName),
                            getTrimmedText(etSex), avaterPath, getTrimmedText(etIdNum))) ||
                            (idCardCanUse && !isAnyEmpty(avaterPath, getTrimmedText(etIdNum)))

                    if (allFilled) {
                        LogUtils.logDebug("--- all field is fill ")
                        btnNext!!.setButtonBg25(true)
                    } else {
                        LogUtils.logDebug("000----not all field is fill")
                        btnNext!!.setButtonBg25(false)
                    }

                    // The avatar view shows the local compressed file, not the uploaded URL.
                    Glide.with(context!!)
                            .load(imageFile1)
                            .apply(com.x.m.r.image.ImageOptions.defaultOptions())
                            .into(imageAvater!!)
                }
                dismissLoading()

            }

            override fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                ToastUtils.showToast(context, "上传图片失败")
                dismissLoading()
            }
        })


    }

    /**
     * Redraws the avatar only when a local file exists and the view is bound, so nothing happens
     * before the first pick or shot.
     */
    private fun loadAvater() {

        if (imageFile1 != null) {
            if (imageAvater != null) {
                Glide.with(context!!)
                        .load(imageFile1)
                        .apply(com.x.m.r.image.ImageOptions.defaultOptions())
                        .into(imageAvater!!)
            }

        }

    }

    /**
     * 身份证号码验证
     */
    private fun checkIdCard() {
        // The trimmed ID is sent under the "register_idcard" key. Success reports to the listener,
        // a server error stores its message, and a network failure shows a toast.
        showLoading()

        userInfoInterfaceImplServiec.checkData("register_idcard", getTrimmedText(etIdNum), object : ServerModelObserver<RegistResult>() {
            override
            fun onSuccess(serverModel: RegistResult) {
                LogUtils.logDebug("check id num is " + serverModel)
                mIsFromErp = true

                dismissLoading()
                if (onBaseInfoFillListener != null) {
                    LogUtils.logDebug("-----onBaseInfoFill to invoke")
                    // In the registered case, surname, name, sex and address id come from the
                    // record; otherwise they come from the fields, getSexValue and addressId. For
                    // example, a field showing the label for "0" reports sex "0".
                    onBaseInfoFillListener!!.onBaseInfoFill(if (idCardCanUse) driverBean!!.driver_surname else getTrimmedText(etFirstName),
                            if (idCardCanUse) driverBean!!.driver_name else getTrimmedText(etName),
                            if (idCardCanUse) driverBean!!.driver_sex else getSexValue(),
                            getTrimmedText(etIdNum),
                            getTrimmedText(etDriverDate),
                            avaterPath,
                            if (idCardCanUse) driverBean!!.reg_address_id else addressId,
                            companyId, driverBean)

                }
            }

            override
            fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
                mIsFromErp = false
                idNumErrorMsg = errorMsg

            }

            override
            fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                ToastUtils.showToast(context, "数据获取错误，请检查网络")
                dismissLoading()
            }
        })


    }

    /**
     * 获取可用公司数据
     */
    private fun requestListCompany(address_id: Int) {
        // A null or empty company list only shows a toast. The popup is built once; every call
        // refreshes its data with setCompanyData before showing it, and its callback sets the
        // company text and companyId.
        showLoading()
        userInfoInterfaceImplServiec.getCompany(address_id, object : ServerModelObserver<CompanyList>() {
            override fun onSuccess(serverModel: CompanyList) {
                dismissLoading()
                if (serverModel.company_list == null || serverModel.company_list.isEmpty()) {
                    showToast("没有公司开通服务")
                } else {
                    if (selectCompanyPopWindow == null) {
                        selectCompanyPopWindow = SelectCompanyPopWindow(context, serverModel.company_list)
                        selectCompanyPopWindow!!.setConfirmCallback({ item: CompanyList.CompanyListBean -> etCompany.setText(item.name)
                            companyId = item.id
                            null
                        })

                    }
                    selectCompanyPopWindow!!.setCompanyData(serverModel.company_list)
                    selectCompanyPopWindow!!.showAtLocation(btnNext, Gravity.CENTER, 0, 0)
                }
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()
            }

            override fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
            }
        })
    }


    /**
     * The host activity receives all collected values in one call; every parameter may be null.
     */
    interface OnBaseInfoFillListener {
        fun onBaseInfoFill(driverFirtstName: String?, driverName: String?, driverSex: String?,
                           driverIdCard: String?, driverLicenseDate: String?,
                           driverPic: String?, regAddressId: String?, companyId: String?, driverObj: RegistCheckResult.DriverBean?)

    }
}
