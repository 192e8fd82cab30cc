/*
 * Lets the user pick an image, compresses it and uploads it as a payment code, then opens
 * PreviewMoneyCodeActivity. A click on moneyCodeWechatBtn subscribes to ImagePicker. The
 * subscriber compresses the first picked item and, on the UI thread, hands the compressed path to
 * uploadPayCode. The upload shows loading UI that each of its callbacks hides. On success the
 * activity starts the preview, passes an UploadSuccessEvent to EventBus.getDefault().d and
 * finishes; a server error also shows a network-error tip.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.zy.picture.ImagePicker;
import com.altetro.zy.picture.bean.ImageItem;
import com.altetro.zy.widget.MessageTip;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.UploadResultNew;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.x.m.r.event.UploadSuccessEvent;
import com.x.m.r.compress.ImageCompressor;
import com.x.m.r.upload.FileUploader;
import com.x.m.r.rx.RxSchedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadWechatCodeActivity extends BaseOffLineActivity {
    @BindView(R.id.moneyCodeWechatBtn)
    LinearLayout moneyCodeWechatBtn;

    @Override
    public int getLayoutId() {
        // The layout must contain moneyCodeWechatBtn, since the binding looks it up as a required
        // view.
        return R.layout.activity_upload_wechat_code;
    }

    @Override
    protected void initRightClick() {
        super.initRightClick();
        showLeftBack();
        hideRightButtons();
        setTitle("收钱码");
    }

    @OnClick(R.id.moneyCodeWechatBtn)
    public void onViewClicked() {
        ImagePicker.getInstance().with(this)
                .observeOn(RxSchedulers.mainThread()).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object images) {
                // Unchecked cast: a picker emission that is not a List<ImageItem> throws
                // ClassCastException here.
                handleSelectedImages((List<ImageItem>) images);
            }

            public void handleSelectedImages(List<ImageItem> url) {
                super.onNext(url);
                // Logs the current thread name, because compression below runs on whichever thread
                // delivered onNext.
                LogUtils.info("---thread is " + Thread.currentThread().getName());
                LogUtils.debug("-----> tupianxianze2" + url.get(0).getPath());
                // Only the first item is used; an empty list throws IndexOutOfBoundsException at
                // get(0), as it already does in the log call above.
                String path = url.get(0).getPath();
                LogUtils.info("---path is " + path);
                File compressedFile = ImageCompressor.compress(UploadWechatCodeActivity.this, path);

                // Upload and toast need the UI thread; runOnUiThread runs the task at once when
                // already on it, otherwise it posts the task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (compressedFile != null) {
                            LogUtils.info("--compressPath is " + compressedFile.getAbsolutePath());
                            uploadPayCode(compressedFile.getAbsolutePath());
                        } else {
                            ToastUtil.show(UploadWechatCodeActivity.this, "图片压缩失败，请重试");
                        }
                    }
                });

            }
        });
    }

    private void uploadPayCode(String filePath) {
        showLoading();
        FileUploader fileUploader = new FileUploader();
        // Sends "2" as the second argument, where the Alipay screen sends "1"; otherwise the two
        // uploads are built the same way.
        fileUploader.upload(new File(filePath), String.valueOf(2),new ResultCallback2<UploadResultNew>(){

            @Override
            public void onSuccess(UploadResultNew t) {
                hideLoading();
                ToastUtils.show("上传成功");
                Intent intent = new Intent(UploadWechatCodeActivity.this, PreviewMoneyCodeActivity.class);
                startActivity(intent);
                // Runs after the preview is started and before finish, passing an
                // UploadSuccessEvent built with true.
                EventBus.getDefault().d(new UploadSuccessEvent(true));
                finish();
            }

            @Override
            protected void onError(Throwable e) {
                // After the base handling and hiding loading, only a message containing "413
                // Request Entity Too Large" gets its own toast; a null message adds nothing.
                super.onError(e);
                hideLoading();
                if (e.getMessage() != null && e.getMessage().contains("413 Request Entity Too Large")) {
                    ToastUtils.show("上传失败，文件太大");
                }
            }

            @Override
            protected void onServerError(int errorCode, String errorInfo) {
                super.onServerError(errorCode, errorInfo);
                hideLoading();
                // Server errors show this network-error tip in addition to the base handling.
                MessageTip.show("网络错误");
            }
        });
    }
}
