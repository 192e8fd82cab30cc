/*
 * Runs driver registration as three steps inside one frame: verification, personal details and
 * certificate images, each shown by its own fragment that calls back into this activity. The
 * activity stores what each step returns in fields. Each forward step replaces the fragment and
 * adds a back stack entry, and a back stack listener keeps the step indicator equal to the entry
 * count or closes the activity when the stack empties. The step values go into the saved instance
 * state and are read back on re-creation. submitRegister asks for the phone state permission and,
 * if it is granted, sends all collected values with device identifiers to the user info service.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.RegistCheckResult;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.frgments.BasePersonalInfoFragment;
import com.velvilin.onlinebookedcar.views.frgments.CertificateInfoFragment;
import com.velvilin.onlinebookedcar.views.frgments.VerifyFragment;
import com.velvilin.onlinebookedcar.widgets.StateProgressView;
import com.velvilin.onlinebookedcar.widgets.dialog.CancelableDialog;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.x.m.r.permission.PermissionRequester;

public class RigestActivity extends BaseToolbarActivity implements BasePersonalInfoFragment.PersonalInfoListener, CertificateInfoFragment.CertificateInfoListener, VerifyFragment.RegisterListener {
    @BindView(R.id.statusProgressView)
    StateProgressView stateProgressView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;


    /**
     * Values from the verification step, set in onRegistered and saved under the keys driverPhone,
     * mVerifyCode and mPwd.
     */
    private String driverPhone, verifyCode, password; //验证界面信息
    /**
     * Values from the personal step, set in onCertificateInfoSubmitted and saved under keys with
     * an m prefix. The key for getCarLicenceDate is spelled mGetCarLincenceDate, and saving and
     * restoring must keep that same spelling.
     */
    private String firstName, name, sex, idNum, getCarLicenceDate, avatarPath, addressId; //基本信息界面信息

    /**
     * Paths and content Uris of the chosen certificate images, filled by the image selection
     * callbacks and passed as arguments each time the certificate step is shown, so a reopened
     * step gets back the earlier picks.
     */
    private String drivingUrl, idCardUrl, idCardReverseUrl, licenceUrl, thirdCertUrl, netCarPassUrl;
    private Uri drivingUri, idCardUri, idCardReverseUri, licenceUri, netCarPassUri;

    private FragmentTransaction fragmentTransaction;

    private CertificateInfoFragment certificateInfoFragment;
    private BasePersonalInfoFragment basePersonalInfoFragment;
    private VerifyFragment verifyFragment;
    private FragmentManager fragmentManager;
    String companyId;

    /**
     * Driver record handed over by the verification step; when it is non-null it is passed on to
     * the next steps as the serializable argument driverInfo.
     */
    private RegistCheckResult.DriverBean driverInfo;

    UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views before the step indicator is touched by the listener or the
        // step callbacks.
        ButterKnife.bind(this);
        LogUtils.d("===onSaveInstanceState is " + savedInstanceState);
        // On a fresh start the first step is built. On re-creation the fragment manager restores
        // the fragments and back stack by itself, so only the title, toolbar, fields and the back
        // stack listener are set up again.
        if (savedInstanceState == null) {
            showVerifyStep();
        } else {
            setTitle("注册");
            initTitleBar();
            setRightButtonVisible(false);
            initToolbar();
            restoreFields(savedInstanceState);
            LogUtils.d("----mPwd is " + (password == null ? null : "***") + "  driverPhone is " + driverPhone + "  mVerifyCode is " + (verifyCode == null ? null : "***"));
            //从其他地方重启了
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            // The listener belongs to this activity instance, so it is added again here. Example:
            // with two entries (verification and personal) the indicator shows step 2, and when
            // the stack reaches zero the activity finishes.
            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    int stackEntryCount = fragmentManager.getBackStackEntryCount();
                    LogUtils.d("-->stackEntryCount is " + stackEntryCount);
                    if (stackEntryCount == 0) {
                        finish();
                    } else {
                        stateProgressView.setStep(stackEntryCount);
                    }
                }
            });
        }
    }

    /**
     * Sets up the title bar and toolbar, then adds the verification fragment as the first back
     * stack entry.
     */
    protected void showVerifyStep() {
        setTitle("注册");
        initTitleBar();
        setRightButtonVisible(false);
        initToolbar();

        //添加第一个fragment--验证界面
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Putting the first transaction on the back stack makes verification entry one. Without it
        // the personal step would be entry one, and backing out of it would drop the count to zero
        // and close the activity instead of showing step 1.
        fragmentTransaction.addToBackStack(null);
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int stackEntryCount = fragmentManager.getBackStackEntryCount();
                LogUtils.d("-->stackEntryCount is " + stackEntryCount);
                if (stackEntryCount == 0) {
                    finish();
                } else {
                    stateProgressView.setStep(stackEntryCount);
                }
            }
        });
        // An existing instance is reused rather than replaced.
        if (verifyFragment == null) {
            verifyFragment = new VerifyFragment();
        }
        fragmentTransaction.add(R.id.framelayout, verifyFragment).commit();

        LogUtils.d("----initView 11");

    }


    /**
     * Runs after onStart on re-creation and reads the same fields that onCreate already restored,
     * so both reads give the same values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("-----onRestoreInstanceState fragmentTransaction is " + fragmentTransaction + "  basePersonalFragment is " + basePersonalInfoFragment);
        restoreFields(savedInstanceState);
    }

    /**
     * Copies the saved step values back into the fields. A null bundle leaves them unchanged, and
     * a missing key comes back as null.
     */
    private void restoreFields(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        password = savedInstanceState.getString("mPwd");
        driverPhone = savedInstanceState.getString("driverPhone");
        verifyCode = savedInstanceState.getString("mVerifyCode");

        LogUtils.d("--11--mPwd is " + (password == null ? null : "***") + "  driverPhone is " + driverPhone + "  mVerifyCode is " + (verifyCode == null ? null : "***"));

        avatarPath = savedInstanceState.getString("mAvaterPath");
        addressId = savedInstanceState.getString("mAddressId");
        companyId = savedInstanceState.getString("mCompanyId");
        firstName = savedInstanceState.getString("mFirstName");
        name = savedInstanceState.getString("mName");
        sex = savedInstanceState.getString("mSex");
        idNum = savedInstanceState.getString("mIdNum");
        getCarLicenceDate = savedInstanceState.getString("mGetCarLincenceDate");
    }

    @Override
    protected void handleBack() {
        super.handleBack();
        // Reads the depth after the base class has handled back. Example: on step 3 the count is
        // 3, the indicator is set to 3 and the top entry is popped, and the listener then sets it
        // to the new depth of 2. At zero the activity finishes.
        int stackEntryCount = fragmentManager.getBackStackEntryCount();
        LogUtils.d("-->stackEntryCount is " + stackEntryCount);
        if (stackEntryCount == 0) {
            finish();
        } else {
            stateProgressView.setStep(stackEntryCount);
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the verification and personal values under the keys that restoreFields reads. Image
     * paths, Uris, driverInfo and thirdCertUrl are not written here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("------RigestActivity onSaveInstanceState drivingUrl is " + drivingUrl);
        outState.putString("driverPhone", driverPhone);
        outState.putString("mVerifyCode", verifyCode);
        outState.putString("mPwd", password);

        outState.putString("mAvaterPath", avatarPath);
        outState.putString("mAddressId", addressId);
        outState.putString("mCompanyId", companyId);

        outState.putString("mFirstName", firstName);
        outState.putString("mName", name);
        outState.putString("mSex", sex);
        outState.putString("mIdNum", idNum);
        outState.putString("mGetCarLincenceDate", getCarLicenceDate);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_regist;
    }

    @Override
    public void onRegistered(String driverPhone, String vcode, String pwd, RegistCheckResult.DriverBean driverInfo) {
        this.driverPhone = driverPhone;
        this.verifyCode = vcode;
        this.password = pwd;
        this.driverInfo = driverInfo;
        stateProgressView.setStep(2);
        if (basePersonalInfoFragment == null) {
            basePersonalInfoFragment = new BasePersonalInfoFragment();
        }
        // When driverInfo is null, any arguments set earlier on a reused fragment stay as they
        // were.
        if (this.driverInfo != null) {
            Bundle args = new Bundle();
            args.putSerializable("driverInfo", this.driverInfo);
            basePersonalInfoFragment.setArguments(args);
        }
        fragmentManager.beginTransaction().replace(R.id.framelayout, basePersonalInfoFragment).addToBackStack(null).commit();
    }

    @Override
    public void onCertificateInfoSubmitted(String firstName, String name, String sex, String idNum, String getCarLicenceDate, String avatarPath, String addressId, String companyId, RegistCheckResult.DriverBean driverInfo) {
        this.firstName = firstName;
        this.name = name;
        this.sex = sex;
        this.idNum = idNum;
        this.companyId = companyId;
        this.addressId = addressId;
        this.getCarLicenceDate = getCarLicenceDate;
        this.avatarPath = avatarPath;
        stateProgressView.setStep(3);
        Bundle bundle = new Bundle();
        bundle.putString("drivingUrl", drivingUrl);
        LogUtils.d("----putString drivingUrl is " + drivingUrl);
        bundle.putParcelable("drivingUri", drivingUri);
        bundle.putString("idCardUrl", idCardUrl);
        bundle.putParcelable("idCardUri", idCardUri);
        bundle.putString("idCardReverseUrl", idCardReverseUrl);
        bundle.putParcelable("idCardReverseUri", idCardReverseUri);
        // These two keys are spelled lincenceUrl and liencesUir, and the certificate fragment must
        // read the same spellings.
        bundle.putString("lincenceUrl", this.licenceUrl);
        bundle.putParcelable("liencesUir", licenceUri);
        bundle.putString("netCarPassUrl", netCarPassUrl);
        bundle.putParcelable("netCarPassUri", netCarPassUri);
        if (certificateInfoFragment == null) {
            certificateInfoFragment = new CertificateInfoFragment();
        }
        if (driverInfo != null) {
            bundle.putSerializable("driverInfo", driverInfo);
        }

        certificateInfoFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.framelayout, certificateInfoFragment).addToBackStack(null).commit();
    }

    @Override
    public void submitRegister(final String idCardUrl, final String licenceUrl, final String drivingUrl, final String idCardReverseUrl, final String thirdCertUrl, final String netCarPassUrl) {
        showLoading();
        this.drivingUrl = drivingUrl;
        this.thirdCertUrl = thirdCertUrl;
        this.idCardUrl = idCardUrl;
        this.idCardReverseUrl = idCardReverseUrl;
        this.licenceUrl = licenceUrl;
        this.netCarPassUrl = netCarPassUrl;

        PermissionRequester requester = new PermissionRequester(this);
        //检测当前app是否拥有某个权限
        requester.request(Manifest.permission.READ_PHONE_STATE)
                .subscribeWith(new PermissionSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        // The emitted value is cast to Boolean and tells whether the permission
                        // was granted.
                        handleReadPhoneState((Boolean) value);
                    }

                    public void handleReadPhoneState(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        LogUtils.d("---read phone status value is " + aBoolean);
                        if (aBoolean) {
                            LogUtils.d("-->mVerifyCode is " + (verifyCode == null ? null : "***"));
                            // Sends every collected value in one call. The argument order must
                            // match the service signature: verification values, personal data,
                            // image paths, the device id, SIM serial and subscriber id from
                            // DeviceUtils, the address and company ids, then the remaining image
                            // paths.
                            userInfoService.regist(driverPhone, verifyCode, password, firstName, name, sex, idNum, getCarLicenceDate, avatarPath,
                                    idCardUrl, drivingUrl, licenceUrl, DeviceUtils.getDeviceId(RigestActivity.this), DeviceUtils.getSimSerialNumber(RigestActivity.this),
                                    DeviceUtils.getSubscriberId(RigestActivity.this), addressId, companyId, idCardReverseUrl,
                                    thirdCertUrl, netCarPassUrl,
                                    new ResultCallback2<RegistResult>() {
                                        @Override
                                        public void onSuccess(final RegistResult registResult) {
                                            // On success the loading indicator is hidden and a
                                            // dialog is shown that the user cannot cancel.
                                            dismissLoading();
                                            final CancelableDialog cancelableDialog = new CancelableDialog(RigestActivity.this) {
                                                @Override
                                                protected int getLayoutId() {
                                                    return R.layout.layout_dialog_regist;
                                                }

                                                @Override
                                                public void initView(View view) {
                                                    //没有操作
                                                }
                                            };
                                            cancelableDialog.setCancelable(false);
                                            cancelableDialog.show();
                                            // After 3000 ms the dialog is dismissed and
                                            // LoginActivity is launched. The task is posted on
                                            // tvTitle, a view inherited from the base class, so it
                                            // runs on the main thread.
                                            tvTitle.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cancelableDialog.dismiss();
                                                    launchActivity(RigestActivity.this, LoginActivity.class);
                                                }
                                            }, 3000);

                                            LogUtils.d("-->registResult is " + registResult);
                                        }

                                        @Override
                                        protected void onError(Throwable e) {
                                            super.onError(e);
                                            dismissLoading();
                                            ToastUtils.show("注册失败，请联系客服");
                                        }

                                        @Override
                                        protected void onFailure(int code, String message) {
                                            super.onFailure(code, message);
                                            dismissLoading();
                                        }
                                    });

                        } else {
                            // When permission is denied, loading ends and a toast asks the user to
                            // grant the phone information permission.
                            dismissLoading();
                            ToastUtil.show(RigestActivity.this, "请去打开读取手机信息的权限");
                        }
                    }
                });
    }

    @Override
    public void onIdCardFrontSelected(Uri data, String path) {
        idCardUri = data;
        idCardUrl = path;
    }

    @Override
    public void onIdCardBackSelected(Uri data, String path) {
        idCardReverseUri = data;
        idCardReverseUrl = path;
    }

    @Override
    public void onDrivingLicenceSelected(Uri data, String path) {
        drivingUri = data;
        drivingUrl = path;
        LogUtils.d("----drivingUrl is " + path + "  drivingUri is " + drivingUri);
    }

    @Override
    public void onLicenceSelected(Uri data, String path) {
        licenceUri = data;
        licenceUrl = path;
    }

    @Override
    public void onNetCarPassSelected(Uri data, String path) {
        netCarPassUri = data;
        netCarPassUrl = path;
    }
}
