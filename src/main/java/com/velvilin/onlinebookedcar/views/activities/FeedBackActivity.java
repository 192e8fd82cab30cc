/*
 * Feedback screen: a text box with a live length counter of the form n/500, a submit button and a
 * service-phone link. Every text change updates the counter and enables submit only when the text
 * is non-empty. Submit sends the text through the user-info service; success shows a toast, closes
 * the screen and writes log entry "31". Tapping the service phone dials and logs "32". The service
 * is released in onDestroy.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.FeedBackResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DensityUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseOrderActivity {

    @BindView(R.id.edit_feedback)
    EditText mFeedBack;
    @BindView(R.id.t_number)
    TextView mWatcher;
    @BindView(R.id.id_helphone)
    LinearLayout idHelphone;
    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;

    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    @Override
    protected void initData() {
        super.initData();
        setTitle("意见反馈");
        initToolbar();
        initContent();
        // The counter starts at "0/500" before the watcher is attached, because the watcher fires
        // only on later edits.
        mWatcher.setText("0" + "/500");
        mFeedBack.addTextChangedListener(textWatcher);
    }

    /**
     * Only afterTextChanged does any work; it passes the full current length to updateWordCount.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().length();
            updateWordCount(length);
        }
    };

    /**
     * Typing "hi" shows "2/500" and enables submit. Deleting back to empty disables it again.
     */
    private void updateWordCount(int length) {
        mWatcher.setText(length + "/500");
        if(length > 0){
            setSubmitEnabled(feedbackSubmit, true);
        }else{
            setSubmitEnabled(feedbackSubmit, false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @OnClick({R.id.feedback_submit, R.id.tvServePhone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvServePhone:
                DensityUtil.callPhone(this);
                AppLogger.log(buildLogParams("32").toString());
                break;
            case R.id.feedback_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        showLoading();
        // Every one of the three callbacks hides the loading indicator, so it clears whether the
        // request succeeds, errors or is rejected.
        userInfoService.requestFeedback(getInputText(mFeedBack),
                new ResultCallback2<FeedBackResult>() {
                    @Override
                    public void onSuccess(FeedBackResult result) {
                        hideLoading();
                        showToast("反馈成功");
                        // The success log is written after finish(), which only schedules closing
                        // the screen.
                        finish();
                        AppLogger.log(buildLogParams("31").toString());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                        showToast("反馈失败");
                    }

                    @Override
                    protected void onFailure(int status, String errorMsg) {
                        super.onFailure(status, errorMsg);
                        hideLoading();
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service when the screen goes away.
        userInfoService.release();
    }
}
