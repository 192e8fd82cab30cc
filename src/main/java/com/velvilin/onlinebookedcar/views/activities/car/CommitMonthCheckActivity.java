/*
 * Runs a vehicle's monthly inspection screen with eight photo slots: four outer corners, the front
 * and back rows, and two optional extra parts. The intent extras give the record id and a state
 * string. In every state except join_check the screen fetches the stored images, shows them and
 * marks the rejected ones. Tapping a slot either previews its stored image or starts a camera
 * capture, and the captured file is compressed, uploaded, and its returned URL is kept in that
 * slot's field. The submit button sends all eight URLs, as a first submission in join_check or as
 * a resubmission in not_pass_check, and the shared photoType field ties each tap to the upload
 * callback that fills the matching slot.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.GetCheckMonthImgAndStateEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UpMonthCheckResultEntity;
import com.velvilin.onlinebookedcar.data.entity.UploadResult;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.FileProviderHelper;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.popwindows.ShowCheckMonthPhotoPopWindow;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.x.m.r.compress.ImageCompressor;
import com.x.m.r.d4.UploadRepository;
import com.x.m.r.permission.PermissionRequester;

import java.io.File;
import java.util.List;

/**
 * Each slot is tracked by three parallel fields: a has flag that chooses between preview and
 * retake, an Image string holding the server copy used for preview, and a Url string holding the
 * newly uploaded copy that submission sends.
 */
public class CommitMonthCheckActivity extends BaseOrderActivity {

    /**
     * The six required slot images each have a matching NotPass overlay below.
     * hasServiceOfflineMessage shows the overlay when the server status is -1, and uploadPhoto
     * hides it again after a re-upload in not_pass_check.
     */
    @BindView(R.id.iv_car_left_front)
    ImageView mIvCarLeftFront;
    @BindView(R.id.iv_car_right_front)
    ImageView mIvCarRightFront;
    @BindView(R.id.iv_car_left_rear)
    ImageView mIvCarLeftRear;
    @BindView(R.id.iv_car_right_rear)
    ImageView mIvCarRightRear;
    @BindView(R.id.iv_front_row)
    ImageView mIvFrontRow;
    @BindView(R.id.iv_back_row)
    ImageView mIvBackRow;
    @BindView(R.id.ll_month_check_ac)
    LinearLayoutCompat mlLMonthCheckAc;
    @BindView(R.id.btn_commit_month_check)
    Button mBtnCommitMonthCheck;
    @BindView(R.id.iv_other_part_1)
    ImageView mIvOtherPart1;
    @BindView(R.id.iv_other_part_2)
    ImageView mIvOtherPart2;
    @BindView(R.id.iv_car_left_front_not_pass)
    ImageView mIvCarLeftFrontNotPass;
    @BindView(R.id.iv_right_rear_not_pass)
    ImageView mIvRightRearNotPass;
    @BindView(R.id.iv_left_rear_not_pass)
    ImageView mIvLeftRearNotPass;
    @BindView(R.id.iv_car_right_front_not_pass)
    ImageView mIvCarRightFrontNotPass;
    @BindView(R.id.iv_front_row_not_pass)
    ImageView mIvFrontRowNotPass;
    @BindView(R.id.iv_back_row_not_pass)
    ImageView mIvBackRowNotPass;
    @BindView(R.id.iv_other_part_1_not_pass)
    ImageView mIvOtherPart1NotPass;
    @BindView(R.id.iv_other_part_2_not_pass)
    ImageView mIvOtherPart2NotPass;
    @BindView(R.id.tv_month_check_tips)
    TextView mTvMonthCheckTips;
    @BindView(R.id.tv_month_check_pass)
    TextView mTvMonthCheckPass;
    @BindView(R.id.tv_month_check_wait)
    TextView mTvMonthCheckWait;
    /**
     * These rows wrap the two optional extra slots; hasServiceOfflineMessage hides one or both of
     * them depending on how many images the server returns.
     */
    @BindView(R.id.ll_other_part_1)
    LinearLayoutCompat mLlOtherPart1;
    @BindView(R.id.ll_other_part_2)
    LinearLayoutCompat mLlOtherPart2;

    /**
     * Created once in initViews and reused for every preview, so initViews must have run before
     * any slot that shows a preview is tapped.
     */
    private ShowCheckMonthPhotoPopWindow photoPopWindow;
    /**
     * Parsed from the listId extra and passed as the record id to every service call on this
     * screen.
     */
    private int listId;
    /**
     * The code compares this against join_check, pass_check, wait_check and not_pass_check with
     * equals, so the check_state extra has to be present. It decides the layout, the submit path
     * and whether re-upload hides the rejection overlays.
     */
    private String checkState;
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    /**
     * All eight flags stay false until hasServiceOfflineMessage sets them. False means a tap
     * captures a new photo; true means a tap previews the stored image. In join_check no images
     * are loaded, so every tap captures.
     */
    private boolean hasCarLeftFront;//是否可查看车辆左前照片

    private boolean hasCarRightFront;
    private boolean hasCarLeftRear;
    private boolean hasCarRightRear;
    private boolean hasFrontRow;
    private boolean hasBackRow;
    private boolean hasOtherPart1;
    private boolean hasOtherPart2;

    /**
     * photoFile and photoUri are set in takePhoto just before the camera launches and are read
     * back in onActivityResult. photoUri is handed to the camera as the output target.
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * Written by the tap handler before takePhoto and read only when the upload succeeds. It must
     * therefore not change between the capture and the upload callback, or the result lands in a
     * different slot.
     */
    private int photoType;//10 - 车辆左前  20 - 车辆右前   30 - 车辆左后  40：车辆右后 50：前排照片 60：后排照片 70：其它部位(1) 80:：其它部位(2)
    /**
     * Only uploadPhoto fills these URL fields. The six required ones start as null and
     * submitMonthCheck refuses empty ones, while the two extras start as an empty string so they
     * can be sent without being set.
     */
    private String leftFrontUrl;
    private String rightFrontUrl;
    private String frontRowUrl;
    private String leftRearUrl;
    private String rightRearUrl;
    private String backRowUrl;
    private String otherPart1Url = "";
    private String otherPart2Url = "";
    private String photoPath;
    private File compressedFile;

    /**
     * Evaluated once, when the class loads, from the external storage root; takePhoto creates the
     * directory if it does not exist.
     */
    public static final String photoDir = Environment.getExternalStorageDirectory().getPath() + "/txz/";
    /**
     * These hold the server image addresses filled by hasServiceOfflineMessage and are opened in
     * the preview popup; an empty value shows a toast instead of the popup.
     */
    private String carLeftFrontImage;
    private String carRightFrontImage;
    private String carLeftRearImage;
    private String carRightRearImage;
    private String frontRowImage;
    private String backRowImage;
    private String otherPart1Image;
    private String otherPart2Image;

    @Override
    protected void onCreate(Bundle bundle) {
        // The views are bound only after super.onCreate returns, so the @BindView fields are null
        // until this line runs.
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_car_left_front, R.id.iv_car_right_front, R.id.iv_car_left_rear, R.id.iv_car_right_rear,
            R.id.iv_front_row, R.id.iv_back_row,
            R.id.btn_commit_month_check, R.id.iv_other_part_1, R.id.iv_other_part_2,R.id.ib_common_title_bar_back})
    public void onViewClicked(View view) {
        // Every slot case follows one rule. If its has flag is true the stored image opens
        // centered over the root layout, or a toast appears when there is none. Otherwise
        // photoType gets the slot code and a capture starts. Example: left front with server
        // status -1 leaves hasCarLeftFront false, so the tap sets photoType 10 and calls
        // takePhoto.
        switch (view.getId()) {
            //点击提交按钮，上传月检图片
            case R.id.btn_commit_month_check:
                // join_check means a first submission with validation and not_pass_check means a
                // resubmission; any other state does nothing here, and initListeners already hides
                // the button for pass_check and wait_check.
                if(checkState.equals("join_check")){
                    submitMonthCheck();
                }else {
                    if(checkState.equals("not_pass_check")) {
                        resubmitMonthCheck();
                    }
                }

                break;

            case R.id.iv_car_left_front:
                if(hasCarLeftFront){
                    // The flag can be true while the image string is empty, so an empty string
                    // shows a toast and skips the popup.
                    if(TextUtils.isEmpty(carLeftFrontImage)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,carLeftFrontImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    // uploadPhoto maps code 10 back to leftFrontUrl and mIvCarLeftFront; the other
                    // slots use 20 to 80 in the same way.
                    photoType = 10;
                    takePhoto();
                }
                break;

            case R.id.iv_car_right_front:
                if(hasCarRightFront){
                    if(TextUtils.isEmpty(carRightFrontImage)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,carRightFrontImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 20;
                    takePhoto();
                }
                break;
            case R.id.iv_car_left_rear:
                if(hasCarLeftRear){
                    if(TextUtils.isEmpty(carLeftRearImage)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,carLeftRearImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 30;
                    takePhoto();
                }
                break;
            case R.id.iv_car_right_rear:
                if(hasCarRightRear){
                    if(TextUtils.isEmpty(carRightRearImage)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,carRightRearImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 40;
                    takePhoto();
                }
                break;

            case R.id.iv_front_row:
                if(hasFrontRow){
                    if(TextUtils.isEmpty(frontRowImage)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,frontRowImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 50;
                    takePhoto();
                }
                break;
            case R.id.iv_back_row:
                if(hasBackRow){
                    if(TextUtils.isEmpty(backRowImage)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,backRowImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 60;
                    takePhoto();
                }
                break;
            // The extra parts use codes 70 and 80 and follow the same preview-or-capture rule as
            // the required slots.
            case R.id.iv_other_part_1:
                if(hasOtherPart1){
                    if(TextUtils.isEmpty(otherPart1Image)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,otherPart1Image);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 70;
                    takePhoto();
                }
                break;
            case R.id.iv_other_part_2:
                if(hasOtherPart2){
                    if(TextUtils.isEmpty(otherPart2Image)){
                        ToastUtil.showColoredToast("\u4f60\u8fd8\u672a\u4e0a\u4f20\u7167\u7247\uff0c\u65e0\u6cd5\u67e5\u770b");
                    }else {
                        photoPopWindow.loadPhoto(context,otherPart2Image);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }

                }else {
                    photoType = 80;
                    takePhoto();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void initViews() {
        // Reads the record id and the state from the intent and creates the preview popup.
        // Integer.parseInt throws if the listId extra is missing or not numeric.
        super.initViews();
        showBackButton();
        setTitle("\u6708\u68c0\u8be6\u60c5");
        hideRightViews();
        listId = Integer.parseInt(getIntent().getStringExtra("listId"));
        checkState = getIntent().getStringExtra("check_state");
        photoPopWindow = new ShowCheckMonthPhotoPopWindow(context);

    }

    @Override
    protected void initListeners() {
        // Depends on checkState, which initViews sets. join_check keeps the default layout and
        // loads nothing; every other state adjusts the status views and then fetches the stored
        // images.
        super.initListeners();
        //设置页面展示
        if(!checkState.equals("join_check")) {
            if (checkState.equals("pass_check")) {
                mBtnCommitMonthCheck.setVisibility(View.GONE);
                mTvMonthCheckWait.setVisibility(View.GONE);
                mTvMonthCheckPass.setVisibility(View.VISIBLE);
                mTvMonthCheckTips.setVisibility(View.GONE);
            }else
                if (checkState.equals("wait_check")) {
                mBtnCommitMonthCheck.setVisibility(View.GONE);
                mTvMonthCheckPass.setVisibility(View.GONE);
                mTvMonthCheckWait.setVisibility(View.VISIBLE);
                mTvMonthCheckTips.setVisibility(View.GONE);
            }else {
                // Reached for not_pass_check and any unlisted state: the submit button shows
                // again, and the tips text keeps whatever visibility the layout gives it.
                mBtnCommitMonthCheck.setVisibility(View.VISIBLE);
                mTvMonthCheckWait.setVisibility(View.GONE);
                mTvMonthCheckPass.setVisibility(View.GONE);
            }
            loadCheckImages();

        }
    }

    /**
     * 加载月检照片
     */
    private void loadCheckImages() {
        // The loading indicator is dismissed on success, on a server failure and on a network
        // error alike. A failure response shows the server's errorMsg, and a success response
        // hands the image list to hasServiceOfflineMessage.
        showLoading();
        userInfoService.getMonthCheckImg(listId, new ResponseSubscriber<ServerModel<GetCheckMonthImgAndStateEntity>>() {
            @Override
            public void onNext(ServerModel<GetCheckMonthImgAndStateEntity> serverModel) {
                super.onNext(serverModel);
                if (serverModel.isSuccess()) {
                    List<GetCheckMonthImgAndStateEntity.ListEntity> checkImgs = serverModel.result.list;
                    hasServiceOfflineMessage(checkImgs);
                } else {
                    ToastUtil.showColoredToast(serverModel.errorMsg);
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
               dismissLoading();
               LogUtils.print("monthcheck",e.toString());
            }
        });
    }


    /**
     * 重新上传月检照片
     */
    private void resubmitMonthCheck() {
        // Sends the current URL fields without validation, so slots not re-uploaded in this
        // session go out as null, or as an empty string for the extras. Success closes the screen;
        // this call shows no loading indicator.
        userInfoService.updateMonthCheckImg(listId, leftFrontUrl, rightFrontUrl, frontRowUrl, leftRearUrl, rightRearUrl, backRowUrl, otherPart1Url, otherPart2Url, new ResponseSubscriber<ServerModel<UpMonthCheckResultEntity>>() {
            @Override
            public void onNext(ServerModel<UpMonthCheckResultEntity> serverModel) {
                super.onNext(serverModel);
                if (serverModel.isSuccess()) {
                    ToastUtil.showColoredToast("\u91cd\u65b0\u4e0a\u4f20\u6210\u529f");
                    finish();
                } else {
                    ToastUtil.showColoredToast(serverModel.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 上传月检照片
     */

    public void submitMonthCheck() {

        // The checks run in the order left front, right front, left rear, right rear, front row,
        // back row, and the first missing URL stops with a toast. The call below passes the URLs
        // in the service's order instead (front row before left rear), so keep the arguments
        // aligned with that signature when editing.
        if (TextUtils.isEmpty(leftFrontUrl)) {
            ToastUtil.showColoredToast("\u8bf7\u5148\u4e0a\u4f20\u8f66\u8f86\u5de6\u524d\u4fa7\u7167\u7247");
            return;
        }
        if (TextUtils.isEmpty(rightFrontUrl)) {
            ToastUtil.showColoredToast("\u8bf7\u5148\u4e0a\u4f20\u8f66\u8f86\u53f3\u524d\u4fa7\u7167\u7247");
            return;
        }

        if (TextUtils.isEmpty(leftRearUrl)) {
            ToastUtil.showColoredToast("\u8bf7\u5148\u4e0a\u4f20\u8f66\u8f86\u5de6\u540e\u4fa7\u7167\u7247");
            return;
        }
        if (TextUtils.isEmpty(rightRearUrl)) {
            ToastUtil.showColoredToast("\u8bf7\u5148\u4e0a\u4f20\u8f66\u8f86\u53f3\u540e\u4fa7\u7167\u7247");
            return;
        }
        if (TextUtils.isEmpty(frontRowUrl)) {
            ToastUtil.showColoredToast("\u8bf7\u5148\u4e0a\u4f20\u8f66\u8f86\u524d\u6392\u7167\u7247");
            return;
        }
        if (TextUtils.isEmpty(backRowUrl)) {
            ToastUtil.showColoredToast("\u8bf7\u5148\u4e0a\u4f20\u8f66\u8f86\u540e\u6392\u7167\u7247");
            return;
        }
        LogUtils.print("month_check","xxxx");
        showLoading();
        // The two extras are optional here: they go out as an empty string when no extra photo was
        // taken.
        userInfoService.addMonthCheckImg(listId, leftFrontUrl, rightFrontUrl, frontRowUrl, leftRearUrl, rightRearUrl, backRowUrl, otherPart1Url, otherPart2Url, new ResponseSubscriber<ServerModel<UpMonthCheckResultEntity>>() {
            @Override
            public void onNext(ServerModel<UpMonthCheckResultEntity> serverModel) {
                super.onNext(serverModel);
                // A successful first submission closes the screen; a failure keeps it open with
                // the server message so the user can retry.
                if (serverModel.isSuccess()) {
                    ToastUtil.showColoredToast("\u63d0\u4ea4\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u5ba1\u6838");
                    finish();
                } else {
                    ToastUtil.showColoredToast(serverModel.errorMsg);
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                LogUtils.print("month_check",e.toString());
            }
        });
    }

    /**
     * 拍照上传图片
     */
    public void takePhoto() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE are requested, and the capture proceeds only when
        // the observer receives true. If no camera app resolves the intent, nothing happens and no
        // message is shown.
        PermissionRequester requester = new PermissionRequester(this);
        requester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ErrorHandlingObserver<Boolean>() {
            @Override
            public void onNext(Boolean it) {
                super.onNext(it);
                if (it) {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // The file name is the millisecond time followed by certificating.png, so
                        // each capture gets its own file in photoDir.
                        String photoFileName = System.currentTimeMillis() + "certificating.png";
                        LogUtils.logDebug("-->cameraPath is " + photoDir);
                        File photoDirFile = new File(photoDir);
                        if (!photoDirFile.exists()) {
                            photoDirFile.mkdirs();
                        }
                        photoFile = new File(photoDir, photoFileName);
                        photoPath = photoFile.getAbsolutePath();
                        // The Uri comes from FileProviderHelper and is passed as EXTRA_OUTPUT, so
                        // the camera writes the full image to photoFile instead of returning a
                        // thumbnail.
                        photoUri = FileProviderHelper.getUriForFile(CommitMonthCheckActivity.this, photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        // Request code 18 is the value onActivityResult checks to recognise this
                        // capture.
                        startActivityForResult(intent, 18);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns here, so photoType keeps its value but no upload
        // happens.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 18) {
            // Compression and the start of the upload share this try block, so an exception from
            // either shows the upload-failed toast and leaves the slot unchanged.
            try {
                LogUtils.logDebug("-->before compress size is " + photoFile.length());
                compressedFile = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    compressedFile = ImageCompressor.compress(this, Environment.getExternalStorageDirectory().getAbsolutePath() + photoUri.getPath());
                } else {
                    compressedFile = ImageCompressor.compress(this, photoUri.getPath());
                }
                LogUtils.logDebug("-->path is " + photoUri.getPath());
                // month_check becomes the prefix of the uploaded name; uploadPhoto appends the
                // millisecond time to it.
                uploadPhoto("month_check", compressedFile);
            } catch (Exception exception) {
                LogUtils.logError("-->exception is " + exception.getMessage());
                ToastUtils.showToast(CommitMonthCheckActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
            }
        }

    }

    private String uploadedUrl;

    /**
     * Uploads the file under the given prefix plus the millisecond time. On success the first
     * returned URL goes into the slot chosen by photoType, and the slot shows the local file.
     * Request and server errors both show the same toast; every path dismisses the loading
     * indicator.
     */
    private void uploadPhoto(String imgName, File file) {
        showLoading();
        UploadRepository uploadRepository = new UploadRepository();
        uploadRepository.uploadPicture(file, imgName + System.currentTimeMillis(), new ServerModelObserver<UploadResult>() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                LogUtils.logDebug("-->uploadResult is " + uploadResult);
                List<String> urlList = uploadResult.getUrl_list();
                // A null or empty url_list stores nothing, so the slot stays as it was and only
                // the loading indicator is dismissed.
                if (urlList != null && urlList.size() > 0) {
                    uploadedUrl = urlList.get(0);
                    // The preview loads the local compressed file, not the returned URL, so the
                    // image appears without fetching it back from the server.
                    String filePath = file.getAbsolutePath();
                    switch (photoType) {
                        case 10:
                            leftFrontUrl = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvCarLeftFront);
                            // The rejection overlay is hidden only when re-uploading in
                            // not_pass_check; in other states it was never shown.
                            if (checkState.equals("not_pass_check")) {
                                mIvCarLeftFrontNotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 20:
                            rightFrontUrl = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvCarRightFront);
                            if (checkState.equals("not_pass_check")) {
                                mIvCarRightFrontNotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 30:
                            leftRearUrl = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvCarLeftRear);
                            if (checkState.equals("not_pass_check")) {
                                mIvLeftRearNotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 40:
                            rightRearUrl = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvCarRightRear);
                            if (checkState.equals("not_pass_check")) {
                                mIvRightRearNotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 50:
                            frontRowUrl = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvFrontRow);
                            if (checkState.equals("not_pass_check")) {
                                mIvFrontRowNotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 60:
                            backRowUrl = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvBackRow);
                            if (checkState.equals("not_pass_check")) {
                                mIvBackRowNotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 70:
                            otherPart1Url = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvOtherPart1);
                            if (checkState.equals("not_pass_check")) {
                                mIvOtherPart1NotPass.setVisibility(View.GONE);
                            }
                            break;
                        case 80:
                            otherPart2Url = uploadedUrl;
                            Glide.with(context)
                                    .load(filePath)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(mIvOtherPart2);
                            if (checkState.equals("not_pass_check")) {
                                mIvOtherPart2NotPass.setVisibility(View.GONE);
                            }
                            break;

                    }

                }
                dismissLoading();
            }

            @Override
            protected void onRequestError(Throwable e) {
                super.onRequestError(e);
                ToastUtils.showToast(CommitMonthCheckActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                dismissLoading();
            }

            @Override
            protected void onServerError(int code, String msg) {
                super.onServerError(code, msg);
                ToastUtils.showToast(CommitMonthCheckActivity.this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                dismissLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_month_check;
    }

    /**
     * 按照片数量隐藏其它部位视图，将月检图片展示到页面上
     */
    private void hasServiceOfflineMessage( List<GetCheckMonthImgAndStateEntity.ListEntity> checkImgs) {
        // Fewer than seven images means no extra parts were stored, so both extra rows are hidden.
        if(checkImgs.size() < 7){
            mLlOtherPart1.setVisibility(View.GONE);
            mLlOtherPart2.setVisibility(View.GONE);
        }
        if(checkImgs.size() == 7){
            // With exactly seven images the code assumes the seventh entry is the only extra. If
            // its location is 7, extra part 2 is hidden; otherwise, for example location 8, extra
            // part 1 is hidden. Eight images leave both rows visible.
            if(checkImgs.get(6).image_location == 7){
                mLlOtherPart2.setVisibility(View.GONE);
            }else {
                mLlOtherPart1.setVisibility(View.GONE);
            }
        }
        // Each image is loaded from its server address into its slot, and the address is kept for
        // the preview popup.
        for (int i = 0; i < checkImgs.size(); i++) {
            GetCheckMonthImgAndStateEntity.ListEntity listEntity = checkImgs.get(i);
            switch (listEntity.image_location){
                case 1:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvCarLeftFront);
                    carLeftFrontImage = listEntity.image;
                    // Status -1 shows the rejection overlay and clears the flag, so tapping the
                    // slot starts a retake. Status 0 and any other value set the flag, so tapping
                    // only previews. The same mapping repeats for every location below.
                    if(listEntity.status == 0){
                        hasCarLeftFront = true;
                    }else if(listEntity.status == -1){
                        mIvCarLeftFrontNotPass.setVisibility(View.VISIBLE);
                        hasCarLeftFront = false;
                    }else {
                        hasCarLeftFront = true;
                    }
                    break;
                case 2:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvCarRightFront);
                    carRightFrontImage = listEntity.image;
                    if(listEntity.status == 0){
                        hasCarRightFront = true;
                    }else if(listEntity.status == -1){
                        mIvCarRightFrontNotPass.setVisibility(View.VISIBLE);
                        hasCarRightFront = false;
                    }else {
                        hasCarRightFront = true;
                    }
                    break;
                case 3:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvCarLeftRear);
                    carLeftRearImage = listEntity.image;
                    if(listEntity.status == 0){
                        hasCarLeftRear = true;
                    }else if(listEntity.status == -1){
                        mIvLeftRearNotPass.setVisibility(View.VISIBLE);
                        hasCarLeftRear = false;
                    }else {
                        hasCarLeftRear = true;
                    }
                    break;
                case 4:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvCarRightRear);
                    carRightRearImage = listEntity.image;
                    if(listEntity.status == 0){
                        hasCarRightRear = true;
                    }else if(listEntity.status == -1){
                        mIvRightRearNotPass.setVisibility(View.VISIBLE);
                        hasCarRightRear = false;
                    }else {
                        hasCarRightRear = true;
                    }
                    break;
                case 5:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvFrontRow);
                    frontRowImage = listEntity.image;
                    if(listEntity.status == 0){
                        hasFrontRow = true;
                    }else if(listEntity.status == -1){
                        mIvFrontRowNotPass.setVisibility(View.VISIBLE);
                        hasFrontRow = false;
                    }else {
                        hasFrontRow = true;
                    }
                    break;
                case 6:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvBackRow);
                    backRowImage = listEntity.image;
                    if(listEntity.status == 0){
                        hasBackRow = true;
                    }else if(listEntity.status == -1){
                        mIvBackRowNotPass.setVisibility(View.VISIBLE);
                        hasBackRow = false;
                    }else {
                        hasBackRow = true;
                    }
                    break;
                case 7:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvOtherPart1);
                    otherPart1Image = listEntity.image;
                    if(listEntity.status == 0){
                        hasOtherPart1 = true;
                    }else if(listEntity.status == -1){
                        mIvOtherPart1NotPass.setVisibility(View.VISIBLE);
                        hasOtherPart1 = false;
                    }else {
                        hasOtherPart1 = true;
                    }
                    break;
                case 8:
                    Glide.with(context)
                            .load(listEntity.image)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvOtherPart2);
                    otherPart2Image = listEntity.image;
                    if(listEntity.status == 0){
                        hasOtherPart2 = true;
                    }else if(listEntity.status == -1){
                        mIvOtherPart2NotPass.setVisibility(View.VISIBLE);
                        hasOtherPart2 = false;
                    }else {
                        hasOtherPart2 = true;
                    }
                    break;
            }
        }
    }
}
