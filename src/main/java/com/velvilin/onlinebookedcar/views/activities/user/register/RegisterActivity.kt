/*
 * Runs driver registration as three fragment steps shown one at a time in a single container:
 * verification, personal details, then certificate images. Each fragment reports back through a
 * listener callback on this activity. The callback stores the values in fields and replaces the
 * container with the next fragment on the back stack, so the back stack size always equals the
 * step shown by stateProgressView. The final submit asks for READ_PHONE_STATE, then sends
 * everything gathered in one regist call and opens login once it succeeds. The text fields survive
 * recreation through the saved-instance bundle.
 */
package com.velvilin.onlinebookedcar.views.activities.user.register

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.RegistCheckResult
import com.velvilin.onlinebookedcar.data.entity.RegistResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity
import com.velvilin.onlinebookedcar.views.frgments.BasePersonalInfoFragment
import com.velvilin.onlinebookedcar.views.frgments.CertificateInfoFragment
import com.velvilin.onlinebookedcar.views.frgments.VerifyFragment
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.permission.PermissionRequester
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_regist.stateProgressView

/**
 * 注册页面
 */
open class RegisterActivity : BaseToolbarActivity(), VerifyFragment.RegisterListener, BasePersonalInfoFragment.OnBaseInfoFillListener, CertificateInfoFragment.OnCerficationSubmitListener {


    /**
     * Local image URIs reported by the certificate step through the set* callbacks. They are
     * handed back in the bundle whenever that step is opened again, and are not written to the
     * saved state.
     */
    private var idCardUri: Uri? = null
    private var idCardReverseUri: Uri? = null
    private var drivingUri: Uri? = null
    private var lincenceUri: Uri? = null
    private var netCarPassUri: Uri? = null
    /**
     * Uploaded image URLs for the same documents. submit overwrites them with the values it
     * receives, and drivingReverseUrl is set only there.
     */
    private var drivingUrl: String? = null
    private var drivingReverseUrl: String? = null
    private var idCardUrl: String? = null
    private var idCardReverseUrl: String? = null
    private var lincenceUrl: String? = null
    private var netCarPassUrl: String? = null
    /**
     * Driver data from the verification step, if any. When non-null it is handed to the
     * personal-info fragment under the key driverInfo.
     */
    private var driverBean: RegistCheckResult.DriverBean? = null
    /**
     * Only the first transaction is kept here; each later step begins its own transaction.
     */
    private var mFragmentTransaction: FragmentTransaction? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Values collected by the first two steps and held until submit sends them in one request.
     * These are the fields saved and restored across recreation.
     */
    private var driverPhone: String? = null
    private var verifyCode: String? = null
    private var pwd: String? = null
    private var avaterPath: String? = null
    private var carLincenceDate: String? = null
    private var idNum: String? = null
    private var sex: String? = null
    internal var mCompanyId: String? = null
    private var name: String? = null
    private var firstName: String? = null
    /**
     * Step fragments are created lazily and reused, so moving forward again after going back shows
     * the same instance.
     */
    private var certificateInfoFragment: CertificateInfoFragment? = null
    private var basePersonalInfoFragment: BasePersonalInfoFragment? = null
    private var mVerifyFragment: VerifyFragment? = null
    private var addressId: String? = null
    /**
     * The final regist request goes through this service.
     */
    internal var userInfoInterfaceImplServiec: UserInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()

    /**
     * The layout supplies stateProgressView and the framelayout container that the steps are
     * swapped into.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_regist
    }


    /**
     * 初始化界面
     */
    private fun innerInitView() {
        setTitle("注册")
        hideRightViews()
        // Back is handled in onBackClick so it walks the fragment steps instead of closing the
        // page at once.
        setFinishOnBack(false)
        showBackButton()
        mFragmentManager = supportFragmentManager
        mFragmentTransaction = mFragmentManager!!.beginTransaction()
        // The first step is itself put on the back stack. The count is therefore 1 while
        // verification shows, 2 for personal info and 3 for certificates, matching the progress
        // steps.
        mFragmentTransaction!!.addToBackStack(null)
        // Runs after every push or pop. For example, popping personal info leaves a count of 1, so
        // step 1 shows; popping verification leaves 0 and the activity closes.
        mFragmentManager!!.addOnBackStackChangedListener {
            val stackEntryCount = mFragmentManager!!.backStackEntryCount
            LogUtils.logDebug("-->stackEntryCount is $stackEntryCount")
            if (stackEntryCount == 0) {
                finish()
            } else {
                stateProgressView.setCurrentStep(stackEntryCount)
            }
        }
        if (mVerifyFragment == null) {
            /**
             * 身份验证
             */
            mVerifyFragment = VerifyFragment()
        }
        // Committed only on first creation. On recreation the fragment manager restores its
        // fragments and back stack itself, which is why onCreate skips this.
        mFragmentTransaction!!.add(R.id.framelayout, mVerifyFragment!!).commit()
        LogUtils.logDebug("----initView 11")
    }

    override fun onBackClick() {
        super.onBackClick()
        // The count is read before popping, so the progress view is first set to the current step.
        // The back-stack listener then sets the remaining step once the pop completes. A count of
        // 0 finishes directly.
        val stackEntryCount = mFragmentManager!!.backStackEntryCount
        LogUtils.logDebug("-->stackEntryCount is $stackEntryCount")
        if (stackEntryCount == 0) {
            finish()
        } else {
            stateProgressView.setCurrentStep(stackEntryCount)
            mFragmentManager!!.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logDebug("===onSaveInstanceState is $savedInstanceState")
        // A null bundle means a fresh start, so the first step is added; otherwise only the fields
        // and toolbar are set up again.
        if (savedInstanceState == null) {
            innerInitView()
        } else {
            restoreData(savedInstanceState)
            setTitle("注册")
            hideRightViews()
            setFinishOnBack(false)
            showBackButton()
            LogUtils.logDebug("----driverPhone is $driverPhone  mVerifyCode is $verifyCode")
            mFragmentManager = supportFragmentManager
            mFragmentTransaction = mFragmentManager!!.beginTransaction()
            // Listeners on the fragment manager are not kept across recreation, so the listener
            // has to be registered again here.
            mFragmentManager!!.addOnBackStackChangedListener {
                val stackEntryCount = mFragmentManager!!.backStackEntryCount
                LogUtils.logDebug("-->stackEntryCount is $stackEntryCount")
                if (stackEntryCount == 0) {
                    finish()
                } else {
                    stateProgressView.setCurrentStep(stackEntryCount)
                }
            }
        }
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils.logDebug("-----onRestoreInstanceState fragmentTransaction is $mFragmentTransaction  basePersonalFragment is $basePersonalInfoFragment")
        // Reads the same bundle as onCreate, so the fields end up with the same values a second
        // time.
        restoreData(savedInstanceState)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each key must match the one read in restoreData; the image URIs, the URLs and driverBean
        // are not saved here.
        outState.putString("driverPhone", driverPhone)
        outState.putString("mVerifyCode", verifyCode)
        outState.putString("mPwd", pwd)
        outState.putString("mAvaterPath", avaterPath)
        outState.putString("mAddressId", addressId)
        outState.putString("mCompanyId", mCompanyId)
        outState.putString("mFirstName", firstName)
        outState.putString("mName", name)
        outState.putString("mSex", sex)
        outState.putString("mIdNum", idNum)
        outState.putString("mGetCarLincenceDate", carLincenceDate)
    }


    /**
     * 恢复界面数据
     */
    private fun restoreData(savedInstanceState: Bundle?) {
        // getString gives null for a missing key, so a field absent from the bundle is reset to
        // null.
        if (savedInstanceState == null) {
            return
        }
        pwd = savedInstanceState.getString("mPwd")
        driverPhone = savedInstanceState.getString("driverPhone")
        verifyCode = savedInstanceState.getString("mVerifyCode")
        LogUtils.logDebug("--11--driverPhone is $driverPhone  mVerifyCode is $verifyCode")
        avaterPath = savedInstanceState.getString("mAvaterPath")
        addressId = savedInstanceState.getString("mAddressId")
        mCompanyId = savedInstanceState.getString("mCompanyId")
        firstName = savedInstanceState.getString("mFirstName")
        name = savedInstanceState.getString("mName")
        sex = savedInstanceState.getString("mSex")
        idNum = savedInstanceState.getString("mIdNum")
        carLincenceDate = savedInstanceState.getString("mGetCarLincenceDate")
    }

    /**
     * Each set* callback records only the latest URI and URL, so a later call for the same
     * document replaces the earlier pair.
     */
    override fun setLicence(lincenseUri: Uri?, lincenseUrl: String?) {
        this.lincenceUri = lincenseUri
        this.lincenceUrl = lincenseUrl
    }

    override fun setDrivingLicence(drivingUri: Uri?, drivingUrl: String?) {
        this.drivingUri = drivingUri
        this.drivingUrl = drivingUrl
        LogUtils.logDebug("----drivingUrl is $drivingUrl  drivingUri is $drivingUri")
    }

    override fun setIdCardReverse(uri: Uri?, url: String?) {
        this.idCardReverseUri = uri
        this.idCardReverseUrl = url
    }

    /**
     * Called when the verification step finishes; stores the credentials and moves on to step 2.
     */
    override fun onRegistered(driverPhone: String?, verifyCode: String?, pwd: String?, driverBean: RegistCheckResult.DriverBean?) {
        this.driverPhone = driverPhone
        this.verifyCode = verifyCode
        this.pwd = pwd
        this.driverBean = driverBean

        // Also set directly here; the back-stack listener sets the same value, 2, once the new
        // entry is pushed.
        stateProgressView.setCurrentStep(2)
        if (basePersonalInfoFragment == null) {
            basePersonalInfoFragment = BasePersonalInfoFragment()
        }
        // 如果有身份信息需要回显
        if (this.driverBean != null) {
            // Arguments are set only when driverBean is non-null, so an instance reused from an
            // earlier pass keeps the arguments it already had.
            val bundle = Bundle()
            bundle.putSerializable("driverInfo", this.driverBean)
            basePersonalInfoFragment!!.arguments = bundle
        }
        val transaction = mFragmentManager!!.beginTransaction()
        // addToBackStack lets back bring the verification fragment back into the container.
        transaction.replace(R.id.framelayout, basePersonalInfoFragment!!).addToBackStack(null).commit()
    }

    override fun setIdCard(uri: Uri?, url: String?) {
        this.idCardUri = uri
        this.idCardUrl = url
    }


    /**
     * Called by the personal-info step; stores its values and opens the certificate step at back
     * stack count 3.
     */
    override fun onBaseInfoFill(firstName: String?, name: String?, sex: String?, idNum: String?, carLincenceDate: String?, avaterPath: String?, addressId: String?, companyId: String?, driverBean: RegistCheckResult.DriverBean?) {
        this.firstName = firstName
        this.name = name
        this.sex = sex
        this.idNum = idNum
        this.mCompanyId = companyId
        this.addressId = addressId
        this.carLincenceDate = carLincenceDate
        this.avaterPath = avaterPath
        stateProgressView.setCurrentStep(3)
        // Images passed earlier through the set* callbacks are handed back, so the certificate
        // step can show them when it is opened again. These keys only work if
        // CertificateInfoFragment reads the same strings.
        val bundle = Bundle()
        bundle.putString("drivingUrl", drivingUrl)
        bundle.putParcelable("drivingUri", drivingUri)
        bundle.putString("idCardUrl", idCardUrl)
        bundle.putParcelable("idCardUri", idCardUri)
        bundle.putString("idCardReverseUrl", idCardReverseUrl)
        bundle.putParcelable("idCardReverseUri", idCardReverseUri)
        bundle.putString("lincenceUrl", lincenceUrl)
        bundle.putParcelable("liencesUri", lincenceUri)
        bundle.putString("netCarPassUrl", netCarPassUrl)
        bundle.putParcelable("netCarPassUri", netCarPassUri)
        if (certificateInfoFragment == null) {
            certificateInfoFragment = CertificateInfoFragment()
        }
        // Uses the driverBean parameter passed in by the personal-info step, not the field stored
        // in onRegistered.
        if (driverBean != null) {
            bundle.putSerializable("driverInfo", driverBean)
        }
        // The bundle is built fresh on each call, so the arguments are replaced as a whole every
        // time this step opens.
        certificateInfoFragment!!.arguments = bundle
        val transaction = mFragmentManager!!.beginTransaction()
        transaction.replace(R.id.framelayout, certificateInfoFragment!!).addToBackStack(null).commit()
    }


    @SuppressLint("CheckResult")
    override fun submit(idCardUrl: String?, lincenceUrl: String?, drivingUrl: String?, idCardReverseUrl: String?, drivingReverseUrl: String?, netCarPassUrl: String?) {
        // Loading is dismissed inside the regist callbacks, or when the permission is denied.
        showLoading()
        // Kept in fields so the values are in place if this step is left and reopened, while the
        // regist call below reads the parameters.
        this.drivingUrl = drivingUrl
        this.drivingReverseUrl = drivingReverseUrl
        this.idCardUrl = idCardUrl
        this.idCardReverseUrl = idCardReverseUrl
        this.lincenceUrl = lincenceUrl
        this.netCarPassUrl = netCarPassUrl
        // Registration only goes ahead when the Boolean from PermissionRequester(this).request for READ_PHONE_STATE is
        // true, because the device ID, subscriber ID and SIM serial are read inside.
        PermissionRequester(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(Consumer<Boolean> { b ->
            LogUtils.logDebug("---read phone status value is $b")
            if (b) {
                LogUtils.logDebug("-->mVerifyCode is $verifyCode")
                // Text values come from fields filled by earlier steps, and image URLs come from
                // this method's parameters. The argument order must match the regist signature.
                userInfoInterfaceImplServiec.regist(this.driverPhone, this.verifyCode, this.pwd, this.firstName, this.name, this.sex, this.idNum, this.carLincenceDate, this.avaterPath, idCardUrl, drivingUrl, lincenceUrl, DeviceInfoUtils.getDeviceId(this), DeviceInfoUtils.getSubscriberId(this), DeviceInfoUtils.getSimSerialNumber(this), this.addressId, this.mCompanyId, idCardReverseUrl, drivingReverseUrl, netCarPassUrl, object : ServerModelObserver<RegistResult>() {
                    override fun onSuccess(registResult: RegistResult) {
                        dismissLoading()
                        // A layout-only dialog; nothing is bound in onInflated.
                        val dialog = object : BaseDialog(this@RegisterActivity) {
                            override fun getLayoutId(): Int {
                                return R.layout.layout_dialog_regist
                            }

                            override fun onInflated(view: View) {}
                        }
                        // Not cancelable, so it stays until the delayed task below dismisses it.
                        dialog.setCancelable(false)
                        dialog.show()
                        // Posted on tvTitle's message queue with a 3000 ms delay, so the dialog
                        // shows for three seconds before LoginActivity opens.
                        tvTitle.postDelayed({
                            dialog.dismiss()
                            openActivity(this@RegisterActivity, LoginActivity::class.java)
                        },3000)
                        LogUtils.logDebug("-->registResult is $registResult")
                    }

                    // Shows the same fixed failure toast whatever the throwable is.
                    override fun onRequestError(e: Throwable) {
                        super.onRequestError(e)
                        dismissLoading()
                        ToastUtil.showColoredToast("注册失败，请联系客服")
                    }

                    // Only hides loading here; the error code and message go on to the super
                    // implementation.
                    override fun onServerError(errorCode: Int, errorMessage: String) {
                        super.onServerError(errorCode, errorMessage)
                        dismissLoading()
                    }
                })
            } else {
                dismissLoading()
                ToastUtils.showToast(this@RegisterActivity, "请去打开读取手机信息的权限")
            }
        })


    }

    /**
     * Same pattern as the other set* callbacks, here for the net car pass image.
     */
    override fun setNetCarPass(lincenseUri: Uri?, lincenseUrl: String?) {
        this.netCarPassUri = lincenseUri
        this.netCarPassUrl = lincenseUrl
    }

}
