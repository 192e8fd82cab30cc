/*
 * Lets the user pick an image, compresses it and uploads it as a payment code, then opens
 * PreviewMoneyCodeActivity. A click on moneyCodeAliPayBtn subscribes to ImagePicker. The
 * subscriber compresses the first picked item with ImageCompressor and then, on the UI thread,
 * passes the compressed path to uploadPayCode. uploadPayCode shows a loading state that each of
 * its three callbacks hides again. On success the activity starts the preview, passes an
 * UploadSuccessEvent to EventBus.getDefault().d and finishes itself.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.zy.picture.ImagePicker;
import com.altetro.zy.picture.bean.ImageItem;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.UploadResultNew;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.x.m.r.event.UploadSuccessEvent;
import com.x.m.r.compress.ImageCompressor;
import com.x.m.r.upload.FileUploader;
import com.x.m.r.rx.RxSchedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadAliPayCodeActivity extends BaseOffLineActivity {
    @BindView(R.id.moneyCodeAliPayBtn)
    LinearLayout moneyCodeAliPayBtn;

    @Override
    public int getLayoutId() {
        // The layout root must contain moneyCodeAliPayBtn, because the binding looks it up as a
        // required view.
        return R.layout.activity_upload_ali_pay_code;
    }

    @Override
    protected void initRightClick() {
        super.initRightClick();
        // The back arrow is shown, the right buttons are hidden and the title is set to the
        // payment-code label.
        showLeftBack();
        hideRightButtons();
        setTitle("收钱码");
    }

    @OnClick(R.id.moneyCodeAliPayBtn)
    public void onViewClicked() {
        ImagePicker.getInstance().with(this)
                .observeOn(RxSchedulers.mainThread()).subscribe(new BaseSubscriber() {

            @Override
            public void onNext(Object images) {
                // Unchecked cast: the picker must emit a List<ImageItem>, or this line throws
                // ClassCastException.
                handleSelectedImages((List<ImageItem>) images);
            }

            public void handleSelectedImages(List<ImageItem> url) {
                // BaseSubscriber.onNext runs before any of the work below.
                super.onNext(url);
                // Only the first picked item is used; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                String path = url.get(0).getPath();
                LogUtil.info("---path is " + path);
                // Compression runs on whichever thread delivered onNext; a null result is treated
                // as failure below.
                File compressedFile = ImageCompressor.compress(UploadAliPayCodeActivity.this, path);

                // Moves to the UI thread because uploadPayCode shows loading UI and the failure
                // branch shows a toast; runOnUiThread runs the task at once if already on that
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (compressedFile != null) {
                            LogUtil.info("--compressPath is " + compressedFile.getAbsolutePath());
                            uploadPayCode(compressedFile.getAbsolutePath());
                        } else {
                            ToastUtil.show(UploadAliPayCodeActivity.this, "图片压缩失败，请重试");
                        }
                    }
                });
            }
        });

    }

    private void uploadPayCode(String filePath) {
        showLoading();
        FileUploader fileUploader = new FileUploader();
        // The only difference from the WeChat screen's upload is this second argument, "1" here
        // and "2" there.
        fileUploader.upload(new File(filePath), String.valueOf(1),new ResultCallback2<UploadResultNew>(){
                    @Override
                    public void onSuccess(UploadResultNew t) {
                        LogUtil.debug("-----> UploadResultNew " + JsonUtils.toJson(t));
                        hideLoading();
                        ToastUtils.show("上传成功");
                        Intent intent = new Intent(UploadAliPayCodeActivity.this, PreviewMoneyCodeActivity.class);
                        startActivity(intent);
                        // Runs after the preview activity is started and before this one finishes,
                        // passing an UploadSuccessEvent built with true.
                        EventBus.getDefault().d(new UploadSuccessEvent(true));
                        finish();
                    }

                    @Override
                    protected void onError(Throwable e) {
                        // Base handling runs first and loading is hidden. Only a message
                        // containing the HTTP "413 Request Entity Too Large" text gets the
                        // file-too-large toast; a null message or any other error adds nothing
                        // here.
                        super.onError(e);
                        hideLoading();
                        if (e.getMessage() != null && e.getMessage().contains("413 Request Entity Too Large")) {
                            ToastUtils.show("上传失败，文件太大");
                        }
                    }

                    @Override
                    protected void onServerError(int errorCode, String errorInfo) {
                        // Server errors only hide the loading state here; the WeChat screen also
                        // shows a message at this point.
                        super.onServerError(errorCode, errorInfo);
                        hideLoading();
                    }
                });
    }
}
