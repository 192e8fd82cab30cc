/*
 * Lets the user submit feedback made of a type chosen in a spinner, free text with a live
 * character count, and one optional picture. Feedback types are fetched once from initData. Until
 * that fetch succeeds, commit only shows a prompt, because the spinner's selected index is used to
 * look up the type id in typeEntities. Picking a picture compresses it, uploads it and stores the
 * returned URL in feedbackImagePath, and the delete button empties that field again. Commit sends
 * the text, that path and the type id, and closes the screen on success.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.altetro.zy.picture.PictureSelector;
import com.altetro.zy.picture.bean.ImageItem;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.FeedBackCommitEntity;
import com.velvilin.onlinebookedcar.data.entity.FeedBackListEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UploadResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.x.m.r.compress.ImageCompressor;
import com.x.m.r.d4.UploadRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class FeedBackNewActivity extends BaseOrderActivity {

    @BindView(R.id.nice_spinner)
    NiceSpinner mNiceSpinner;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.iv_add_feedback_image)
    ImageView mIvAddFeedbackImage;
    @BindView(R.id.tv_words)
    TextView mTvWords;
    @BindView(R.id.iv_feedback_delete)
    ImageView ivDelete;

    UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    private String feedbackImagePath;//反馈图片地址

    /**
     * typeEntities and typeNames are filled together in the same order, so spinner row i, labelled
     * from typeNames, maps to the entity at index i here.
     */
    private List<FeedBackListEntity.TypeEntity> typeEntities = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_new;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("意见反馈");
        showBackButton();

        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the current length against 500; for example, 12 characters display as
                // "12/500". The count is refreshed after every edit, including deletions.
                mTvWords.setText(length + "/" + 500);
            }
        });

    }

    @Override
    protected void initData(android.os.Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Type loading starts after the base data setup, and the spinner is filled later, when the
        // response arrives.
        loadFeedbackTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        typeEntities.clear();
        typeNames.clear();
    }

    @OnClick({R.id.iv_add_feedback_image, R.id.iv_feedback_delete, R.id.btn_commit})
    public void onThisClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feedback_delete:
                // After a delete, commit sends an empty string for the picture. Before any picture
                // is chosen, the field is still null.
                feedbackImagePath = "";
                mIvAddFeedbackImage.setImageResource(R.mipmap.icon_feedback_add_image);
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_add_feedback_image:
                PictureSelector.create().select(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {

                            @Override
                            public void onNext(Object o) {
                                List<ImageItem> images = (List<ImageItem>) o;
                                super.onNext(images);
                                ImageItem imageItem = images.get(0);
                                String path = imageItem.getPath();
                                LogUtils.logDebug("---path is " + path);
                                // Compression returns null on failure, and that case is reported
                                // to the user instead of starting an upload.
                                final File compressedFile = ImageCompressor.compress(FeedBackNewActivity.this, path);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (compressedFile != null) {
                                            LogUtils.logDebug("--compressPath is " + compressedFile.getAbsolutePath());
                                            uploadImage(compressedFile.getAbsolutePath());
                                        } else {
                                            ToastUtil.show(FeedBackNewActivity.this, "图片压缩失败，请重试");
                                        }
                                    }
                                });

                            }
                        });

                break;
            case R.id.btn_commit:
                // An empty type list means the types have not loaded or the load failed, so commit
                // stops here before the spinner index is read.
                if (typeEntities.size() == 0) {
                    ToastUtils.show("请选择意见类型");
                    return;
                }

                int selectedIndex = mNiceSpinner.getSelectedIndex();
                // This index is valid because the spinner was given typeNames, which was built
                // from the same list in the same order.
                FeedBackListEntity.TypeEntity typeEntity = typeEntities.get(selectedIndex);
                int type = typeEntity.id;
                String feedBackContent = mEtFeedback.getText().toString();
                // The type check runs first, so a missing type is reported before missing text.
                // Whitespace-only text passes, because only null or zero length counts as empty.
                if (TextUtils.isEmpty(feedBackContent)) {
                    ToastUtils.show("请输入意见内容");
                    return;
                }
                showLoading();
                userInfoService.commitFeedback(feedBackContent, feedbackImagePath, type,
                        new ResponseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                ServerModel<FeedBackCommitEntity> result = (ServerModel<FeedBackCommitEntity>) o;
                                super.onNext(result);
                                dismissLoading();
                                // The screen closes only when the server reports success. A failed
                                // result keeps the entered text and picture so the user can send
                                // again.
                                if (result.isSuccess()) {
                                    ToastUtils.show("反馈成功");
                                    finish();
                                } else {
                                    ToastUtils.show("反馈失败");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                dismissLoading();
                                ToastUtils.show("反馈失败");
                            }
                        });
                break;

        }
    }

    private void loadFeedbackTypes() {
        showLoading();
        // On success, the server's type list is appended to typeEntities and each type's text
        // label to typeNames.
        userInfoService.getFeedbackList("feedback", "all", new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                ServerModel<FeedBackListEntity> result = (ServerModel<FeedBackListEntity>) o;
                super.onNext(result);
                dismissLoading();
                if (result.isSuccess()) {
                    List<FeedBackListEntity.TypeEntity> typeList = result.result.type;
                    // This appends rather than replaces; the shown code calls this method only
                    // from initData.
                    typeEntities.addAll(typeList);
                    for (FeedBackListEntity.TypeEntity typeEntity : typeList) {
                        typeNames.add(typeEntity.text);
                    }

                    mNiceSpinner.attachDataSource(typeNames);
                    // Preselects the first type, so a commit without touching the spinner uses
                    // index 0.
                    mNiceSpinner.setSelectedIndex(0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoading();
                // After an error both lists stay empty, so commit keeps showing the choose-type
                // prompt.
                ToastUtils.show("未能获取到意见类型");
            }
        });
    }

    /**
     * On success, the first URL in the upload result becomes feedbackImagePath, the picture is
     * loaded into the add-image view, and the delete button appears.
     */
    private void uploadImage(String mAbsolutePath) {
        showLoading();
        UploadRepository uploader = new UploadRepository();
        uploader.uploadPicture(new File(mAbsolutePath), String.valueOf(1),
                new ServerModelObserver<UploadResult>() {
                    @Override
                    public void onSuccess(UploadResult uploaded) {
                        String url = uploaded.getUrl_list().get(0);
                        LogUtils.logInfo("-----> UploadResult " + JsonUtils.toJson(uploaded));
                        dismissLoading();
                        ToastUtils.show("上传成功");
                        feedbackImagePath = url;

                        Glide.with(FeedBackNewActivity.this)
                                .load(url)
                                .into(mIvAddFeedbackImage);
                        ivDelete.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onRequestError(Throwable t) {
                        super.onRequestError(t);
                        dismissLoading();
                        // Only a message containing the 413 status text gets a toast. Other
                        // request errors only run the base handling and dismiss the loading
                        // indicator.
                        if (t.getMessage() != null && t.getMessage().contains("413 Request Entity Too Large")) {
                            ToastUtils.show("上传失败，文件太大");
                        }
                    }

                    @Override
                    protected void onServerError(int code, String msg) {
                        // Server errors run the base handling and then dismiss the loading
                        // indicator, with no extra toast here.
                        super.onServerError(code, msg);
                        dismissLoading();
                    }
                });
    }
}
