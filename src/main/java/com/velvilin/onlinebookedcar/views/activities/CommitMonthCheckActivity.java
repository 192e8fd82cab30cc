/*
 * Drives a vehicle monthly inspection screen. It reads a list id and a check state from the
 * launching intent, and unless the state is "join_check" it fetches earlier inspection photos and
 * shows each one, with a not-passed marker where it was rejected. Tapping a photo slot previews
 * the stored image in a popup, or, when the slot's ok flag is false, asks for camera and storage
 * permission, captures a photo, compresses it and uploads it. Each uploaded URL goes into the
 * field for the slot named by pendingPhotoType, and the commit button sends all slot URLs as
 * either a first submission or a resubmission after rejection.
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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.FileProviderUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.frgments.BasePersonalInfoFragment;
import com.velvilin.onlinebookedcar.widgets.popwindows.ShowCheckMonthPhotoPopWindow;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.vendor.shared.libs.permission.PermissionRequester;
import com.vendor.shared.libs.compress.ImageCompressor;
import com.vendor.shared.libs.upload.FileUploader;

import java.io.File;
import java.util.List;

/**
 * 提交月检
 **/
public class CommitMonthCheckActivity extends BaseOrderActivity {
    @BindView(R.id.btn_commit_month_check)
    Button mBtnCommitMonthCheck;
    @BindView(R.id.tv_month_check_wait)
    TextView mTvMonthCheckWait;
    @BindView(R.id.tv_month_check_pass)
    TextView mTvMonthCheckPass;
    @BindView(R.id.tv_month_check_tips)
    TextView mTvMonthCheckTips;

    /**
     * Server id of this inspection record, parsed from the "listId" string extra in initView and
     * passed to every service call.
     */
    private int listId;
    /**
     * Holds "join_check", "pass_check", "wait_check", "not_pass_check" or another value from the
     * "check_state" extra. It decides which status views show, whether photos are loaded, which
     * call the commit button makes and whether not-passed markers are cleared after an upload.
     */
    private String checkState;
    /**
     * One service instance is reused for loading, submitting and resubmitting the inspection
     * images.
     */
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    /**
     * Created once in initView and reused for every preview, with setPhoto swapping the image
     * before each show.
     */
    private ShowCheckMonthPhotoPopWindow photoPopWindow;

    @BindView(R.id.iv_car_left_front)
    ImageView mIvCarLeftFront;
    /**
     * When true, a tap previews the slot's photo. When false (the default, and the value after a
     * status of -1), a tap opens the camera so the slot can be retaken. Every other slot's Ok flag
     * follows the same pattern.
     */
    private boolean leftFrontOk;
    /**
     * Image address reported by the server for this slot. It is used only by the preview popup and
     * is not passed to either submit call.
     */
    private String leftFrontImage;
    /**
     * Address returned by the uploader for a newly taken photo. Only the Url fields are passed to
     * the submit and resubmit calls, so a slot that was never retaken on this screen stays null
     * here.
     */
    private String leftFrontUrl;

    @BindView(R.id.iv_car_right_front)
    ImageView mIvCarRightFront;
    private String rightFrontImage;
    private boolean rightFrontOk;
    private String rightFrontUrl;
    @BindView(R.id.iv_car_right_rear)
    ImageView mIvCarRightRear;
    private boolean rightRearOk;
    private String rightRearImage;
    private String rightRearUrl;
    @BindView(R.id.iv_car_left_rear)
    ImageView mIvCarLeftRear;
    private boolean leftRearOk;
    private String leftRearImage;
    private String leftRearUrl;
    @BindView(R.id.iv_front_row)
    ImageView mIvFrontRow;
    private boolean frontRowOk;
    private String frontRowImage;
    private String frontRowUrl;
    @BindView(R.id.iv_back_row)
    ImageView mIvBackRow;
    private boolean backRowOk;
    private String backRowImage;
    private String backRowUrl;
    @BindView(R.id.iv_other_part_1)
    ImageView mIvOtherPart1;
    private boolean otherPart1Ok;
    private String otherPart1Image;
    /**
     * The two optional slots start as empty strings rather than null, so a value is still passed
     * for them when no photo was taken. submitMonthCheck never requires them.
     */
    private String otherPart1Url = "";
    @BindView(R.id.iv_other_part_2)
    ImageView mIvOtherPart2;
    private boolean otherPart2Ok;
    private String otherPart2Image;
    private String otherPart2Url = "";
    @BindView(R.id.iv_car_left_front_not_pass)
    ImageView mIvCarLeftFrontNotPass;
    @BindView(R.id.iv_car_right_front_not_pass)
    ImageView mIvCarRightFrontNotPass;
    @BindView(R.id.iv_left_rear_not_pass)
    ImageView mIvLeftRearNotPass;
    @BindView(R.id.iv_right_rear_not_pass)
    ImageView mIvRightRearNotPass;
    @BindView(R.id.iv_front_row_not_pass)
    ImageView mIvFrontRowNotPass;
    @BindView(R.id.iv_back_row_not_pass)
    ImageView mIvBackRowNotPass;
    @BindView(R.id.iv_other_part_1_not_pass)
    ImageView mIvOtherPart1NotPass;
    @BindView(R.id.iv_other_part_2_not_pass)
    ImageView mIvOtherPart2NotPass;
    /**
     * Root layout used as the anchor view when the preview popup is shown centered.
     */
    @BindView(R.id.ll_month_check_ac)
    LinearLayout mlLMonthCheckAc;
    @BindView(R.id.ll_other_part_1)
    LinearLayout mLlOtherPart1;
    @BindView(R.id.ll_other_part_2)
    LinearLayout mLlOtherPart2;

    /**
     * Set just before openCamera and read again only when the upload finishes, so it must still
     * name the tapped slot at that point. The rear codes are 30 for left and 40 for right.
     */
    private int pendingPhotoType;//10：左前侧 20：右前侧 30：左后侧 40：右后侧 50：前排 60：后排 70：其他部位1 80：其他部位2
    /**
     * Target file the camera app writes into, created in openCamera. Its length is logged before
     * compression.
     */
    private File cameraFile;
    /**
     * Result of compression in onActivityResult. It is reset to null before each attempt and then
     * handed to uploadPhoto.
     */
    private File compressedFile;
    /**
     * URI from FileProviderUtils, given to the camera as EXTRA_OUTPUT. onActivityResult builds the
     * file path to compress from this URI's path component rather than from cameraFile.
     */
    private Uri photoUri;
    private String cameraFilePath;
    /**
     * First URL from the most recent successful upload, copied into the slot field chosen by
     * pendingPhotoType.
     */
    private String uploadedUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_month_check;
    }

    /**
     * Sets up the status views and loads images. It reads checkState, so it depends on initView
     * having already stored the intent extras.
     */
    @Override
    protected void initData() {
        super.initData();
        // For a "join_check" record, neither the status views nor the image request are touched.
        // Every Ok flag therefore stays false, and each tap opens the camera.
        if (!checkState.equals("join_check")) {
            if (checkState.equals("pass_check")) {
                mBtnCommitMonthCheck.setVisibility(View.GONE);
                mTvMonthCheckWait.setVisibility(View.GONE);
                mTvMonthCheckPass.setVisibility(View.VISIBLE);
                mTvMonthCheckTips.setVisibility(View.GONE);
            } else if (checkState.equals("wait_check")) {
                mBtnCommitMonthCheck.setVisibility(View.GONE);
                mTvMonthCheckPass.setVisibility(View.GONE);
                mTvMonthCheckWait.setVisibility(View.VISIBLE);
                mTvMonthCheckTips.setVisibility(View.GONE);
            } else {
                mBtnCommitMonthCheck.setVisibility(View.VISIBLE);
                mTvMonthCheckWait.setVisibility(View.GONE);
                mTvMonthCheckPass.setVisibility(View.GONE);
            }
            // Runs for every state except "join_check", including "not_pass_check", where the
            // button stays visible for a resubmission.
            loadMonthCheckImages();
        }

    }

    /**
     * Shows the loading indicator and requests the stored images for listId. On success the list
     * goes to showCheckImages; on failure the server message is toasted. The indicator is hidden
     * on both the result path and the error path.
     */
    private void loadMonthCheckImages() {
        showLoading();
        userInfoService.getMonthCheckImg(listId, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber delivers an untyped object, so it is cast here to the expected
                // server model before handling.
                handleResult((ServerModel<GetCheckMonthImgAndStateEntity>) o);
            }

            public void handleResult(ServerModel<GetCheckMonthImgAndStateEntity> serverModel) {
                // Forwards to the base subscriber's onNext before the screen reacts to the result.
                super.onNext(serverModel);
                if (serverModel.isSuccess()) {
                    List<GetCheckMonthImgAndStateEntity.ListEntity> list = serverModel.result.list;
                    showCheckImages(list);
                } else {
                    ToastUtils.show(serverModel.errorMsg);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
                LogUtil.debug("monthcheck", throwable.toString());
            }
        });
    }

    /**
     * First decides from the list size which optional rows are visible, then fills each slot by
     * its image_location code (1 to 8). For each slot it records the server image and the pass
     * state that drives tap behaviour.
     */
    private void showCheckImages(List<GetCheckMonthImgAndStateEntity.ListEntity> list) {
        // Six or fewer entries mean only the fixed slots are present, so both optional rows are
        // hidden.
        if (list.size() < 7) {
            //都隐藏
            mLlOtherPart1.setVisibility(View.GONE);
            mLlOtherPart2.setVisibility(View.GONE);
        }
        // With exactly seven entries, one optional slot is present and the seventh entry's
        // location decides which. For example, location 7 keeps row 1 and hides row 2, while any
        // other location, such as 8, hides row 1. Eight entries leave both rows visible.
        if (list.size() == 7) {
            //看最后一个的image_location是否为7
            if (list.get(6).image_location == 7) {
                //说明是其他部位1
                mLlOtherPart2.setVisibility(View.GONE);
            } else {
                //说明是其他部位2
                mLlOtherPart1.setVisibility(View.GONE);
            }
        }
        // Entries are matched by image_location rather than by position, so the order of the
        // returned list does not matter.
        for (int i = 0; i < list.size(); i++) {
            GetCheckMonthImgAndStateEntity.ListEntity listEntity = list.get(i);
            switch (listEntity.image_location) {
                //001车左前，002车右前，003车左后，004车右后，005前排，006后排，007其他部位1，008其他部位2
                case 1:
                    // Loads the server image into the slot view with Glide. The same load, store
                    // and status steps repeat for locations 2 to 8 with their own views and
                    // fields.
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvCarLeftFront);
                    leftFrontImage = listEntity.image;
                    //0表示通过 -1表示未通过
                    if (listEntity.status == 0) {
                        leftFrontOk = true;
                    } else {
                        // Status 0, and any status other than -1, counts as passed. Only -1 shows
                        // the not-passed marker and clears the flag, so a status of 1, for
                        // example, still lets the slot be previewed rather than retaken.
                        if (listEntity.status == -1) {
                            mIvCarLeftFrontNotPass.setVisibility(View.VISIBLE);
                            leftFrontOk = false;
                        } else {
                            leftFrontOk = true;
                        }
                    }
                    break;
                case 2:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvCarRightFront);
                    rightFrontImage = listEntity.image;
                    if (listEntity.status == 0) {
                        rightFrontOk = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvCarRightFrontNotPass.setVisibility(View.VISIBLE);
                            rightFrontOk = false;
                        } else {
                            rightFrontOk = true;
                        }
                    }
                    break;
                case 3:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvCarLeftRear);
                    leftRearImage = listEntity.image;
                    if (listEntity.status == 0) {
                        leftRearOk = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvLeftRearNotPass.setVisibility(View.VISIBLE);
                            leftRearOk = false;
                        } else {
                            leftRearOk = true;
                        }
                    }
                    break;
                case 4:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvCarRightRear);
                    rightRearImage = listEntity.image;
                    if (listEntity.status == 0) {
                        rightRearOk = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvRightRearNotPass.setVisibility(View.VISIBLE);
                            rightRearOk = false;
                        } else {
                            rightRearOk = true;
                        }
                    }
                    break;
                case 5:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvFrontRow);
                    frontRowImage = listEntity.image;
                    if (listEntity.status == 0) {
                        frontRowOk = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvFrontRowNotPass.setVisibility(View.VISIBLE);
                            frontRowOk = false;
                        } else {
                            frontRowOk = true;
                        }
                    }
                    break;
                case 6:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvBackRow);
                    backRowImage = listEntity.image;
                    if (listEntity.status == 0) {
                        backRowOk = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvBackRowNotPass.setVisibility(View.VISIBLE);
                            backRowOk = false;
                        } else {
                            backRowOk = true;
                        }
                    }
                    break;
                case 7:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvOtherPart1);
                    otherPart1Image = listEntity.image;
                    if (listEntity.status == 0) {
                        otherPart1Ok = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvOtherPart1NotPass.setVisibility(View.VISIBLE);
                            otherPart1Ok = false;
                        } else {
                            otherPart1Ok = true;
                        }
                    }
                    break;
                case 8:
                    Glide.with(mContext).load(listEntity.image).apply(new RequestOptions().m()).into(mIvOtherPart2);
                    otherPart2Image = listEntity.image;
                    if (listEntity.status == 0) {
                        otherPart2Ok = true;
                    } else {
                        if (listEntity.status == -1) {
                            mIvOtherPart2NotPass.setVisibility(View.VISIBLE);
                            otherPart2Ok = false;
                        } else {
                            otherPart2Ok = true;
                        }
                    }
                    break;
                // Unknown locations are ignored, so their images are not shown anywhere.
                default:
                    break;
            }
        }

    }

    /**
     * Handles taps on the eight photo slots and the commit button. Each slot either previews or
     * retakes its photo depending on its Ok flag.
     */
    @OnClick({R.id.iv_car_left_front, R.id.iv_car_right_front, R.id.iv_car_right_rear, R.id.iv_car_left_rear, R.id.iv_front_row,
            R.id.iv_back_row, R.id.iv_other_part_1, R.id.iv_other_part_2, R.id.btn_commit_month_check, 2131297269})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_car_left_front:
                // A passed slot is previewed. If its stored server image is empty, only a toast is
                // shown instead of an empty popup.
                if (leftFrontOk) {
                    if (TextUtils.isEmpty(leftFrontImage)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, leftFrontImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片
                    pendingPhotoType = 10;
                    // The slot code must be stored before openCamera, because the photo is only
                    // routed to a slot later, inside uploadPhoto.
                    openCamera();
                }
                break;
            case R.id.iv_car_right_front:
                if (rightFrontOk) {
                    if (TextUtils.isEmpty(rightFrontImage)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, rightFrontImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片
                    pendingPhotoType = 20;
                    openCamera();
                }
                break;
            case R.id.iv_car_right_rear:
                if (rightRearOk) {
                    if (TextUtils.isEmpty(rightRearImage)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, rightRearImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排
                    pendingPhotoType = 40;
                    openCamera();
                }
                break;
            case R.id.iv_car_left_rear:
                if (leftRearOk) {
                    if (TextUtils.isEmpty(leftRearImage)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, leftRearImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排
                    pendingPhotoType = 30;
                    openCamera();
                }
                break;
            case R.id.iv_front_row:
                if (frontRowOk) {
                    if (TextUtils.isEmpty(frontRowImage)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, frontRowImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排
                    pendingPhotoType = 50;
                    openCamera();
                }
                break;
            case R.id.iv_back_row:
                if (backRowOk) {
                    if (TextUtils.isEmpty(backRowImage)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, backRowImage);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排
                    pendingPhotoType = 60;
                    openCamera();
                }
                break;
            case R.id.iv_other_part_1:
                if (otherPart1Ok) {
                    if (TextUtils.isEmpty(otherPart1Image)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, otherPart1Image);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排  70:其他部位 1  80：其它部位2
                    pendingPhotoType = 70;
                    openCamera();
                }
                break;
            case R.id.iv_other_part_2:
                if (otherPart2Ok) {
                    if (TextUtils.isEmpty(otherPart2Image)) {
                        ToastUtils.show("你还未上传照片，无法查看");
                    } else {
                        photoPopWindow.setPhoto(mContext, otherPart2Image);
                        photoPopWindow.showAtLocation(mlLMonthCheckAc, Gravity.CENTER, 0, 0);
                    }
                } else {
                    //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排  70:其他部位 1  80：其它部位2
                    pendingPhotoType = 80;
                    openCamera();
                }
                break;
            // Does nothing for "pass_check", "wait_check" or any other state; initData hides the
            // button for the first two.
            case R.id.btn_commit_month_check:
                if (checkState.equals("join_check")) {//正常提交
                    submitMonthCheck();
                } else if (checkState.equals("not_pass_check")) {//未通过，重新提交
                    // A rejected check goes through the update call instead of the add call, with
                    // the same eight slot URLs.
                    resubmitMonthCheck();
                }
                break;
        }
    }

    /**
     * Sends the current Url fields to the update call. There is no six-photo check as in
     * submitMonthCheck and no loading indicator. Success toasts and closes the screen; a server
     * error shows its message.
     */
    private void resubmitMonthCheck() {
        // Arguments follow the service's parameter order, with front row placed before the rear
        // sides, so keep them aligned with that signature when changing slots.
        userInfoService.updateMonthCheckImg(listId, leftFrontUrl, rightFrontUrl, frontRowUrl, leftRearUrl, rightRearUrl, backRowUrl, otherPart1Url, otherPart2Url, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ServerModel<UpMonthCheckResultEntity>) o);
            }

            public void handleResult(ServerModel<UpMonthCheckResultEntity> serverModel) {
                super.onNext(serverModel);
                if (serverModel.isSuccess()) {
                    ToastUtils.show("重新上传成功");
                    finish();
                } else {
                    ToastUtils.show(serverModel.errorMsg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the base subscriber handles the error here; no message is shown to the
                // user.
                super.onError(throwable);

            }
        });
    }

    /**
     * 启动相机拍摄照
     */
    public void openCamera() {
        // Requests camera and external storage write permission together, and the subscriber
        // receives a Boolean grant result.
        new PermissionRequester(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean granted) {
                        super.onNext(granted);
                        // If permission is refused, nothing happens, and pendingPhotoType keeps
                        // the tapped slot until the next tap overwrites it.
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//set the action to capture image
                            // If no app can handle ACTION_IMAGE_CAPTURE, the capture is skipped,
                            // again without any message.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                // The current time in milliseconds, followed by the fixed suffix,
                                // gives each capture its own file name in the shared camera
                                // directory.
                                String name = System.currentTimeMillis() + "certificating.png";
                                LogUtil.debug("-->cameraPath is " + BasePersonalInfoFragment.cameraPath);
                                // The directory path comes from BasePersonalInfoFragment and is
                                // created on first use.
                                File cameraDir = new File(BasePersonalInfoFragment.cameraPath);
                                if (!cameraDir.exists()) {
                                    cameraDir.mkdirs();
                                }
                                cameraFile = new File(BasePersonalInfoFragment.cameraPath, name);
                                cameraFilePath = cameraFile.getAbsolutePath();
                                // The camera app writes into this URI. onActivityResult never
                                // reads image data from the result intent and works from the file
                                // instead.
                                photoUri = FileProviderUtils.getUriForFile(CommitMonthCheckActivity.this, cameraFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//set the image file name
                                // Request code 18 is the only one onActivityResult handles.
                                startActivityForResult(intent, 18);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures return here before anything is compressed, so no upload
        // starts and the slot keeps its previous image.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 18:
                try {
                    // Logs the raw capture size so it can be compared with the compressed file.
                    LogUtil.debug("-->before compress size is " + cameraFile.length());
                    compressedFile = null;
                    // On API level N and above, the URI path is prefixed with the external storage
                    // root to form a file path. Below N, the URI path is used as the file path
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        compressedFile = ImageCompressor.compress(this, Environment.getExternalStorageDirectory().getAbsolutePath() + photoUri.getPath());
                    } else {
                        compressedFile = ImageCompressor.compress(this, photoUri.getPath());
                    }
                    LogUtil.debug("-->path is " + photoUri.getPath());
                    // Every photo is uploaded under the "month_check" prefix whatever the slot;
                    // the slot is only resolved when the upload answers.
                    uploadPhoto("month_check", compressedFile);
                } catch (Exception e) {
                    // Any failure while compressing or starting the upload is logged and reported
                    // with the same upload-failed toast.
                    LogUtil.error("-->exception is " + e.getMessage());
                    ToastUtil.show(CommitMonthCheckActivity.this, "上传图片失败");
                }
                break;
        }
    }

    /**
     * Shows the loading indicator and uploads the file under the prefix plus the current time. On
     * success, the first returned URL is routed to the slot named by pendingPhotoType. Each
     * outcome path hides the indicator.
     */
    private void uploadPhoto(String fileNamePrefix, final File photoFile) {
        showLoading();
        new FileUploader()
                .upload(photoFile, fileNamePrefix + System.currentTimeMillis(), new ResultCallback2<UploadResult>() {
                    @Override
                    public void onSuccess(UploadResult uploadResult) {
                        LogUtil.debug("-->uploadResult is " + uploadResult);
                        // A success with a null or empty URL list changes nothing except hiding
                        // the loading indicator.
                        if (uploadResult.getUrl_list() != null && uploadResult.getUrl_list().size() > 0) {
                            uploadedUrl = uploadResult.getUrl_list().get(0);
                            // The preview is loaded from the local compressed file, so the new
                            // photo shows without fetching it back from the server.
                            final String path = photoFile.getAbsolutePath();
                            //10表示左前侧照片 20：表示右前侧照片  30：左后侧  40：右后侧  50：前排  60：后排   70:其他部位 1  80：其它部位2
                            switch (pendingPhotoType) {
                                // Each case stores the URL in the slot's Url field, shows the
                                // local image and, for a rejected check, hides that slot's
                                // not-passed marker. The slot's Ok flag is not changed, so a later
                                // tap retakes the photo again rather than previewing it.
                                case 10:
                                    leftFrontUrl = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvCarLeftFront);
                                    // Markers are hidden only when the state is "not_pass_check";
                                    // in any other state a visible marker stays after a retake.
                                    if (checkState.equals("not_pass_check")) {
                                        mIvCarLeftFrontNotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 20:
                                    rightFrontUrl = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvCarRightFront);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvCarRightFrontNotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 30:
                                    leftRearUrl = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvCarLeftRear);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvLeftRearNotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 40:
                                    rightRearUrl = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvCarRightRear);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvRightRearNotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 50:
                                    frontRowUrl = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvFrontRow);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvFrontRowNotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 60:
                                    backRowUrl = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvBackRow);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvBackRowNotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 70:
                                    otherPart1Url = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvOtherPart1);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvOtherPart1NotPass.setVisibility(View.GONE);
                                    }
                                    break;
                                case 80:
                                    otherPart2Url = uploadedUrl;
                                    Glide.with(mContext).load(path).apply(new RequestOptions().m()).into(mIvOtherPart2);
                                    if (checkState.equals("not_pass_check")) {
                                        mIvOtherPart2NotPass.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                        hideLoading();
                    }

                    // Transport errors and failure results both end with the same toast and hide
                    // the loading indicator, leaving the slot's fields unchanged.
                    @Override
                    protected void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.show(CommitMonthCheckActivity.this, "上传图片失败");
                        hideLoading();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtil.show(CommitMonthCheckActivity.this, "上传图片失败");
                        hideLoading();
                    }
                });
    }

    /**
     * Guards a first submission: each of the six fixed slots must hold an uploaded URL. They are
     * checked in the order left front, right front, left rear, right rear, front row, back row,
     * and the first missing one is named in a toast before returning.
     */
    public void submitMonthCheck() {
        if (TextUtils.isEmpty(leftFrontUrl)) {
            ToastUtils.show("请先上传车辆左前侧照片");
            return;
        }
        if (TextUtils.isEmpty(rightFrontUrl)) {
            ToastUtils.show("请先上传车辆右前侧照片");
            return;
        }
        if (TextUtils.isEmpty(leftRearUrl)) {
            ToastUtils.show("请先上传车辆左后侧照片");
            return;
        }
        if (TextUtils.isEmpty(rightRearUrl)) {
            ToastUtils.show("请先上传车辆右后侧照片");
            return;
        }
        if (TextUtils.isEmpty(frontRowUrl)) {
            ToastUtils.show("请先上传车辆前排照片");
            return;
        }
        if (TextUtils.isEmpty(backRowUrl)) {
            ToastUtils.show("请先上传车辆后排照片");
            return;
        }
        LogUtil.debug("month_check", "xxxx");
        // Loading is shown only after validation passes, so a missing photo never leaves the
        // indicator showing.
        showLoading();
        // Sends the same eight URLs as the resubmission, but to the add call. On success it toasts
        // that review is pending and finishes the screen.
        userInfoService.addMonthCheckImg(listId, leftFrontUrl, rightFrontUrl, frontRowUrl, leftRearUrl, rightRearUrl, backRowUrl, otherPart1Url, otherPart2Url, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ServerModel<UpMonthCheckResultEntity>) o);
            }

            public void handleResult(ServerModel<UpMonthCheckResultEntity> serverModel) {
                super.onNext(serverModel);
                if (serverModel.isSuccess()) {
                    ToastUtils.show("提交成功，请等待审核");
                    finish();
                } else {
                    ToastUtils.show(serverModel.errorMsg);
                }
                // Hidden after either outcome of the result; the error path below hides it too.
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
                LogUtil.debug("month_check", throwable.toString());
            }
        });

    }

    /**
     * After setting up the title bar, reads the intent extras that the rest of the screen depends
     * on and creates the preview popup.
     */
    @Override
    protected void initView() {
        super.initView();

        initTitleBar();
        setTitle("月检详情");
        initTitleBarActions();
        Intent intent = getIntent();
        // The id arrives as a string extra: "12" gives 12, while a missing or non-numeric value
        // makes Integer.parseInt throw.
        listId = Integer.parseInt(intent.getStringExtra("listId"));
        // Stored as received and compared by exact string equality everywhere, so the value must
        // match the expected state strings character for character.
        checkState = intent.getStringExtra("check_state");
        photoPopWindow = new ShowCheckMonthPhotoPopWindow(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick handler to this activity's views once the base
        // onCreate has run.
        ButterKnife.bind(this);
    }
}
