/*
 * Shows a driver's profile and certificate photos and lets the driver replace any of them. Each
 * resume calls loadUserInfo, whose success handler passes the record to showUserInfo, which fills
 * the views and caches it in userInfo; until that happens every click only shows a toast. Preview
 * labels open a stored image URL in a popup, while upload labels store a field key in
 * certificateKey and open an album-or-camera chooser behind a runtime permission check. The chosen
 * image returns through onActivityResult, is compressed, uploaded with FileUploader, and its first
 * returned URL is saved under that key with updateCertificateValue.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.ChangeCertificatePicResult;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UploadResult;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.FileProviderUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.frgments.BasePersonalInfoFragment;
import com.velvilin.onlinebookedcar.widgets.popwindows.SelectPicPopWindow;
import com.velvilin.onlinebookedcar.widgets.popwindows.ShowIdentilyPopWindow;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.x.m.r.compress.ImageCompressor;
import io.reactivex.functions.Function;
import com.x.m.r.image.ImageOptions;
import com.x.m.r.permission.PermissionRequester;
import com.x.m.r.upload.FileUploader;

import io.reactivex.annotations.NonNull;

import java.io.File;

/**
 * The layout, context, showLoading, hideLoading and launchActivity come from BaseOrderActivity;
 * the annotated view fields are only filled once ButterKnife.bind runs in onCreate, so they must
 * not be touched before then.
 */
public class IndentilyCheckActivity extends BaseOrderActivity
{


    @BindView(R.id.id_indentilyIcon)
    ImageView idIndentilyIcon;
    @BindView(R.id.id_textPhone)
    TextView idTextPhone;
    @BindView(R.id.id_indentilyPhone)
    EditText idIndentilyPhone;
    @BindView(R.id.id_textName)
    TextView idTextName;
    @BindView(R.id.id_indentilyName)
    TextView idIndentilyName;
    @BindView(R.id.id_indentilyNickName)
    TextView idIndentilyNickName;
    @BindView(R.id.id_textSex)
    TextView idTextSex;
    @BindView(R.id.id_indentilySex)
    TextView idIndentilySex;
    @BindView(R.id.id_textIdcard)
    TextView idTextIdcard;
    @BindView(R.id.id_indentilyIdcard)
    TextView idIndentilyIdcard;
    @BindView(R.id.id_textPlate)
    TextView idTextPlate;
    @BindView(R.id.id_indentilyPlate)
    TextView idIndentilyPlate;
    @BindView(R.id.id_idCardimgText)
    TextView idIdCardimgText;
    @BindView(R.id.id_idCardImgHint)
    TextView idIdCardImgHint;
    @BindView(R.id.id_idCardReverseImgHint)
    TextView idIdCardReverseImgHint;
    @BindView(R.id.tvModiCardsee)
    TextView tvModiCardsee;
    @BindView(R.id.tvModiCardReverse)
    TextView tvModiCardReverse;
    @BindView(R.id.id_idLicenceimgText)
    TextView idIdLicenceimgText;
    @BindView(R.id.id_idLicenceImgHint)
    TextView idIdLicenceImgHint;
    @BindView(R.id.id_idLicenceReverseImgHint)
    TextView idIdLicenceReverseImgHint;
    @BindView(R.id.tvModiLicencesee)
    TextView tvModiLicencesee;
    @BindView(R.id.tvModiLicenceseeReverse)
    TextView tvModiLicenceseeReverse;
    @BindView(R.id.id_idDrivingCardImgiext)
    TextView idIdDrivingCardImgiext;
    @BindView(R.id.id_idDrivingCardImgHint)
    TextView idIdDrivingCardImgHint;
    @BindView(R.id.tvModiDrivingCardsee)
    TextView tvModiDrivingCardsee;
    @BindView(R.id.id_idWorkCardimgText)
    TextView idIdWorkCardimgText;
    @BindView(R.id.id_idWarkImgHint)
    TextView idIdWarkImgHint;
    @BindView(R.id.tvModiWorkCardsee)
    TextView tvModiWorkCardsee;
    @BindView(R.id.idReviewNetCarPass)
    TextView idReviewNetCarPass;
    @BindView(R.id.tvModiNetCarPass)
    TextView tvModiNetCarPass;
    @BindView(R.id.id_sureOrder)
    Button idSureOrder;
    @BindView(R.id.tvModiPhone)
    TextView tvModiPhone;
    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;

    /**
     * Single popup reused for every certificate preview; it is created in init, so the preview
     * clicks rely on init having run first.
     */
    private ShowIdentilyPopWindow identityPopWindow;

    /**
     * Created lazily by loadUserInfo and reused for the certificate update in uploadCertificate
     * and for release in onDestroy.
     */
    private UserInfoInterfaceImplServiec userInfoService;

    /**
     * Latest driver record from the server, set only by showUserInfo; null means no successful
     * load yet, which blocks every click below.
     */
    private UserInfo userInfo;


    @Override
    public int getLayoutId()
    {
        return R.layout.layout_indentily;
    }


    /**
     * One handler covers the seven preview labels, the avatar, the confirm button, the phone link
     * and the eight upload labels; which branch runs depends only on the clicked view id.
     */
    @OnClick({R.id.id_indentilyIcon, R.id.id_sureOrder, R.id.id_idCardImgHint, R.id.id_idLicenceImgHint,
            R.id.id_idDrivingCardImgHint, R.id.id_idCardReverseImgHint, R.id.id_idLicenceReverseImgHint,
            R.id.idReviewNetCarPass, R.id.tvModiCardReverse, R.id.tvModiLicenceseeReverse, R.id.tvModiNetCarPass,
            R.id.id_idWarkImgHint, R.id.tvModiPhone, R.id.tvModiCardsee, R.id.tvModiDrivingCardsee,
            R.id.tvModiLicencesee, R.id.tvModiWorkCardsee})
    public void onViewClicked(View view)
    {
        // The preview cases read image URLs from userInfo, and the upload cases act on data that
        // loaded successfully, so nothing runs until a load has succeeded.
        if (userInfo != null) {
            switch (view.getId()) {
                case R.id.id_idCardImgHint:         //身份证正面
                    // Preview pattern shared by the cases below: an empty or null URL gives a
                    // toast, otherwise the image is loaded into the popup and shown centred over
                    // the title bar.
                    String idCard_positive = userInfo.getDriver_idcard_photo();
                    if (TextUtils.isEmpty(idCard_positive)) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, idCard_positive);
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;
                case R.id.id_idCardReverseImgHint:         //身份证反面
                    String idCard_back = userInfo.getDriver_idcard_photo_back();
                    if (TextUtils.isEmpty(idCard_back)) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, idCard_back);
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;
                case R.id.id_idLicenceImgHint:         //驾驶证正面
                    String idLicence_positive = userInfo.getDriver_license();
                    if (TextUtils.isEmpty(idLicence_positive)) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, idLicence_positive);
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;
                case R.id.id_idLicenceReverseImgHint:         //驾驶证反面
                    String idLicence_back = userInfo.getDriver_license_back();
                    if (TextUtils.isEmpty(idLicence_back)) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, idLicence_back);
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;

                case R.id.id_idDrivingCardImgHint:         //行驶证复印件
                    String idDrivingCard = userInfo.getDriving_license();
                    if (TextUtils.isEmpty(idDrivingCard)) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, idDrivingCard);
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;



                // This case calls getNetwork_taxi_card twice instead of holding the value in a
                // local, but it gives the same result as the other previews.
                case R.id.idReviewNetCarPass:         //网约车证
                    if (TextUtils.isEmpty(userInfo.getNetwork_taxi_card())) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, userInfo.getNetwork_taxi_card());
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;
                // The preview reads getOperation_license, while the matching upload case below
                // sends the key driver_practitioners_license.
                case R.id.id_idWarkImgHint:         //从业资格证
                    String workCard = userInfo.getOperation_license();
                    if (TextUtils.isEmpty(workCard)) {
                        ToastUtils.show("\u60a8\u8fd8\u672a\u4e0a\u4f20\u8be5\u5185\u5bb9\uff0c\u65e0\u6cd5\u663e\u793a");
                    } else {
                        identityPopWindow.loadImage(context, workCard);
                        identityPopWindow.showAtLocation(linearTitle, Gravity.CENTER, 0, 0);
                    }
                    break;
                // Each upload case sets certificateKey before opening the picker, because
                // onActivityResult and uploadCertificate later read this field to decide which
                // server field receives the new URL.
                case R.id.id_indentilyIcon:             //换头像
                    this.certificateKey = "driver_cover";
                    pickCertificateImage();
                    break;
                // The confirm button is bound but does nothing in this handler.
                case R.id.id_sureOrder:             //确认
                    break;
                // No data is passed; the new phone number shows up because onResume reloads the
                // profile when this screen comes back.
                case R.id.tvModiPhone:          //修改手机号页面
                    launchActivity(this, ModiPhoneActivity.class);
                    break;
                case R.id.tvModiCardsee:             //身份证正面上传
                    this.certificateKey = "driver_idcard_photo";
                    pickCertificateImage();
                    break;
                case R.id.tvModiCardReverse:            //身份证反面上传
                    this.certificateKey = "driver_idcard_photo_back";
                    pickCertificateImage();
                    break;
                case R.id.tvModiLicencesee:                 //驾驶证正面上传
                    this.certificateKey = "driver_license";
                    pickCertificateImage();
                    break;
                case R.id.tvModiLicenceseeReverse:         //驾驶证反面上传
                    this.certificateKey = "driver_license_back";
                    pickCertificateImage();
                    break;
                case R.id.tvModiDrivingCardsee:             //行驶证复印件上传
                    this.certificateKey = "driving_license";
                    pickCertificateImage();
                    break;
                case R.id.tvModiNetCarPass:             //网约车证上传
                    this.certificateKey = "network_taxi_card";
                    pickCertificateImage();
                    break;
                case R.id.tvModiWorkCardsee:                //从业资格证上传
                    this.certificateKey = "driver_practitioners_license";
                    pickCertificateImage();
                    break;
                
                default:
                    break;
            }
        } else {
            // Reached when userInfo is still null, for example after a failed or not yet finished
            // load.
            ToastUtils.show("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }


    /**
     * 上传照片
     */
    private void pickCertificateImage()
    {
        // The first function runs when the album is chosen and the second when the camera is
        // chosen; each asks for its permissions first and starts the matching activity only if
        // they are granted.
        showPicSourceWindow(new Function<Void, Void>()
        {
            @Override
            public Void apply(Void aVoid) throws Exception
            {
                // The album path needs only storage permission, while the camera path below also
                // asks for CAMERA.
                PermissionRequester requester = new PermissionRequester(IndentilyCheckActivity.this);
                requester.request
                        (Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new PermissionSubscriber()
                        {
                            @Override
                            public void onNext(Object o)
                            {
                                // The event value is cast to Boolean, so the subscriber assumes
                                // the requester emits a single granted or denied flag.
                                handlePermission((Boolean) o);
                            }

                            public void handlePermission(Boolean aBoolean)
                            {
                                // Passes the event on to the base subscriber before acting on it.
                                super.onNext(aBoolean);
                                // On denial nothing is started and the chooser popup stays open.
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    // setAction replaces the ACTION_PICK given to the constructor,
                                    // so the intent is sent as GET_CONTENT with the image MIME
                                    // type and the gallery URI.
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    // The result comes back to onActivityResult tagged with
                                    // SELECT_PIC.
                                    startActivityForResult(intent, SELECT_PIC);

                                }
                            }
                        });
                return null;
            }
        }, new Function<Void, Void>()
        {
            @Override
            public Void apply(Void aVoid) throws Exception
            {
                PermissionRequester requester = new PermissionRequester(IndentilyCheckActivity.this);
                requester.request
                        (Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new PermissionSubscriber()
                        {
                            @Override
                            public void onNext(Object o)
                            {
                                handlePermission((Boolean) o);
                            }

                            public void handlePermission(Boolean b)
                            {
                                super.onNext(b);
                                if (b) {
                                    Intent cameraIntent = new Intent();
                                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // If no app can handle image capture, the tap silently does
                                    // nothing.
                                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                                        // Timestamp-based name, so each capture gets a new file; a
                                        // timestamp of 1234 would give "1234certificating.png".
                                        String fileName = System.currentTimeMillis() + "certificating.png";
                                        LogUtils.debug("-->cameraPath is " + BasePersonalInfoFragment.CAMERA_DIR);
                                        File file = new File(BasePersonalInfoFragment.CAMERA_DIR);
                                        // The camera app cannot write into a directory that does
                                        // not exist, so it is created on first use.
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                        // Saved in fields rather than locals because
                                        // onActivityResult runs later and needs this file and URI
                                        // to find the captured photo.
                                        cameraFile = new File(BasePersonalInfoFragment.CAMERA_DIR, fileName);
                                        cameraPath = cameraFile.getAbsolutePath();
                                        // A content URI from the file provider lets the camera app
                                        // write to this app's file.
                                        photoUri = FileProviderUtils.getUriForFile(
                                                IndentilyCheckActivity.this, cameraFile);
                                        // With EXTRA_OUTPUT the camera writes the full-size image
                                        // to photoUri, so the result intent carries no image data.
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(cameraIntent, TAKE_PHOTO);
                                    }
                                }
                            }
                        });
                return null;
            }
        });
    }


    /**
     * Built on the first call to showPicSourceWindow and kept for later calls; onActivityResult
     * dismisses it after a result comes back.
     */
    private SelectPicPopWindow selectPicPopWindow;


    /**
     * 上传图片来源选择
     */
    private void showPicSourceWindow(Function<Void, Void> picApiFunction1, Function<Void, Void> picApiFunction2)
    {
        // The click functions are attached only when the popup is first built, so later calls keep
        // the first pair; this works because those functions read the shared fields only when they
        // run.
        if (null == selectPicPopWindow) {
            selectPicPopWindow = new SelectPicPopWindow(this);
            selectPicPopWindow.setOnAlbumClick(picApiFunction1);
            selectPicPopWindow.setOnCameraClick(picApiFunction2);
        }
        // tvModiCardsee only serves as the anchor view; the popup is centred on the window
        // whatever upload label was tapped.
        selectPicPopWindow.showAtLocation(tvModiCardsee, Gravity.CENTER, 0, 0);
    }



    /**
     * Order matters: the title, views and listeners are set up after the base init, and the
     * preview popup is created last using the context.
     */
    @Override
    protected void init()
    {
        super.init();
        setTitle("我的资料");
        setupViews();
        setupListeners();
        identityPopWindow = new ShowIdentilyPopWindow(context);
    }

    /**
     * Loading here rather than in init makes the screen refresh every time it returns to the
     * foreground, such as after ModiPhoneActivity.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        loadUserInfo();

    }

    /**
     * 获取司机资料
     */
    public void loadUserInfo()
    {
        // The service survives between resumes, so repeated loads reuse one instance.
        if (null == userInfoService) {
            userInfoService = new UserInfoInterfaceImplServiec();
        }
        // Each of the two callbacks below hides the indicator again.
        showLoading();
        userInfoService.getDriverUserInfo(new Function()
                {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception
                    {
                        // The raw Function hands over an Object, so the response is cast to
                        // ServerModel before use.
                        return handleUserInfo((ServerModel) o);
                    }

                    public Void handleUserInfo(@NonNull ServerModel<UserInfoResult> serverModel) throws Exception
                    {
                        // The indicator is hidden before showUserInfo runs, so it also goes away
                        // if filling the views throws.
                        hideLoading();
                        // This assumes result and user_info are present; a response without them
                        // throws here before the views are filled.
                        Log.e("dev", "userInfo: " + serverModel.result.user_info.toString());
                        showUserInfo(serverModel.result.user_info);
                        return null;
                    }
                },
                new Function()
                {
                    @Override
                    public Object apply(@NonNull Object object) throws Exception
                    {
                        // On error the indicator is hidden and userInfo keeps its previous value,
                        // which may be null and then blocks every click.
                        handleError((Throwable) object);
                        return null;
                    }

                    public Void handleError(@NonNull Throwable throwable) throws Exception
                    {
                        hideLoading();
                        return null;
                    }
                });
    }

    /**
     * Called only from the load success handler; it replaces the cached record and rewrites every
     * profile view from it.
     */
    public void showUserInfo(UserInfo userInfo)
    {
        this.userInfo = userInfo;
        //用户个人信息
       Glide.with(context)
                .load(userInfo.getDriver_cover())
                .a(ImageOptions.defaultOptions())
                .into(idIndentilyIcon);
        idIndentilyPhone.setText(userInfo.getDriver_phone());
        // Name and nickname both show surname followed by given name with no space, so surname
        // "Li" and name "Ming" become "LiMing".
        idIndentilyName.setText(userInfo.getDriver_surname() + userInfo.getDriver_name());
        idIndentilyNickName.setText(userInfo.getDriver_surname() + userInfo.getDriver_name());
        idIndentilyIdcard.setText(userInfo.getDriver_idcard());
        idIndentilyPlate.setText(userInfo.getNumber_plate());
        // Sex code "1" shows the male label and "0" the female label; any other value leaves the
        // previous text in place.
        if ("1".equals(userInfo.getDriver_sex())) {
            idIndentilySex.setText("男");
        }
        if ("0".equals(userInfo.getDriver_sex())) {
            idIndentilySex.setText("女");
        }
    }


    /**
     * Request codes that tell album results (17) from camera results (18) in onActivityResult.
     */
    private static final int SELECT_PIC = 17;
    private static final int TAKE_PHOTO = 18;
    /**
     * Set to the camera output URI before a capture and replaced by the picked URI after an album
     * result.
     */
    private Uri photoUri;
    private String cameraPath;
    private File cameraFile;
    private File compressedFile;
    /**
     * First URL returned by the last successful upload, which is then sent to the server as the
     * new certificate value.
     */
    private String certificateUrl;
    /**
     * Server field name chosen by the last upload click, such as driver_cover for the avatar or
     * driver_license for the licence front.
     */
    private String certificateKey;


    /**
     * Runs after the album or camera activity returns, and turns the image into a compressed file
     * that it passes to uploadCertificate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here and leaves the chooser popup on screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_PIC) {
            if (selectPicPopWindow != null) {
                selectPicPopWindow.dismiss();
            }
            // The picked content URI is resolved to a file path because the compressor takes a
            // path, not a URI.
            photoUri = data.getData();
            String path = DensityUtil.getPath(this, photoUri);
            LogUtils.debug("-->path is " + path);
            // The compressed copy, not the original, is uploaded under the key chosen by the last
            // click.
            compressedFile = ImageCompressor.compress(this, path);
            uploadCertificate(certificateKey, compressedFile, false);
        } else if (requestCode == TAKE_PHOTO) {
            if (selectPicPopWindow != null) {
                selectPicPopWindow.dismiss();
            }
            try {
                LogUtils.debug("-->before compress size is " + cameraFile.length());
                // Cleared first so the previous upload's file is not reused if compression fails.
                compressedFile = null;
                // On Android N and above the path is built by adding the URI's path to the
                // external storage root; on older versions the URI's own path is used directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            photoUri.getPath();
                    compressedFile = ImageCompressor.compress(this, filePath);
                } else {
                    compressedFile = ImageCompressor.compress(this, photoUri.getPath());
                }
                LogUtils.debug("-->path is " + photoUri.getPath());
                uploadCertificate(certificateKey, compressedFile, true);
            } catch (Exception e) {
                // Any failure in reading, compressing or starting the upload ends here with a log
                // entry and a toast, and no upload is made.
                LogUtils.error("-->exception is " + e.getMessage());
                ToastUtil.show(IndentilyCheckActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
            }
        }
    }

    /**
     * Two steps: the file goes to the upload service, then the returned URL is saved under
     * certificateKey; the isCamera flag is not read here.
     */
    private void uploadCertificate(String certificateKey, File compressedFile, final boolean isCamera)
    {
        showLoading();
        final FileUploader fileUploader = new FileUploader();
        // The remote name is the key plus the current time, so uploading "driver_license" at time
        // 1234 sends it as "driver_license1234".
        fileUploader.upload(compressedFile, certificateKey + System.currentTimeMillis(),
                new ResultCallback2<UploadResult>()
                {
                    @Override
                    public void onSuccess(UploadResult uploadResult)
                    {
                        LogUtils.debug("-->uploadResult is " + uploadResult);
                        // A null or empty URL list skips the update step, so the server record
                        // stays unchanged with no message.
                        if (uploadResult.getUrl_list() != null && uploadResult.getUrl_list().size() > 0) {
                            // Only the first URL is used, even if the list holds more than one.
                            certificateUrl = uploadResult.getUrl_list().get(0);
                            // The parameter certificateKey is used here, not the field, so a click
                            // made during the upload cannot redirect this update.
                            userInfoService.updateCertificateValue(certificateKey, certificateUrl, new ResultCallback2
                                    <ChangeCertificatePicResult>()
                            {
                                @Override
                                public void onSuccess(ChangeCertificatePicResult serverModel)
                                {
                                    // On success the indicator is hidden and a confirmation toast
                                    // is shown; the views keep their old image until the next
                                    // reload in onResume.
                                    hideLoading();
                                    LogUtils.debug("serverModel value is " + serverModel.getValue());
                                    ToastUtil.show(IndentilyCheckActivity.this, "\u63d0\u4ea4\u6210\u529f\uff0c\u8d44\u6599\u5ba1\u6838\u4e2d");
                                }

                                @Override
                                protected void onError(Throwable t)
                                {
                                    // After the base handler runs, the indicator is hidden and a
                                    // failure toast is shown.
                                    super.onError(t);
                                    hideLoading();
                                    ToastUtil.show(IndentilyCheckActivity.this, "\u66f4\u65b0\u8d44\u6599\u5931\u8d25\u5566");
                                }

                                @Override
                                protected void onFailure(int resultCode, String desc)
                                {
                                    // A failure result from the server hides the indicator without
                                    // a toast of its own here.
                                    super.onFailure(resultCode, desc);
                                    hideLoading();
                                }
                            });
                        }
                        // This runs as soon as the update request has been started, and also when
                        // the URL list is empty, so the indicator is hidden before the update's
                        // own callbacks fire.
                        hideLoading();
                    }

                    @Override
                    protected void onError(Throwable t)
                    {
                        // A thrown error and a server failure code are handled the same way: a
                        // failure toast and a hidden indicator, with no update sent.
                        super.onError(t);
                        ToastUtil.show(IndentilyCheckActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(int resultCode, String desc)
                    {
                        super.onFailure(resultCode, desc);
                        ToastUtil.show(IndentilyCheckActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                        hideLoading();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding right after super.onCreate fills the annotated views and links the onViewClicked
        // handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the service created by loadUserInfo.
        userInfoService.release();
    }


}
