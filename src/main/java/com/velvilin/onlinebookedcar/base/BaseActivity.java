/*
 * Common base for screens. onCreate wires in the shared application object, sets the subclass
 * layout, and creates a loading dialog and audio players. Later lifecycle callbacks record the
 * screen in the activity stack, report analytics sessions and release those resources. Helpers
 * cover toasts, action-log lines built from the driver's location and info, reading trimmed text,
 * styling buttons and fields, and starting other activities. Anything that reads app, context or
 * the dialog must run after onCreate, since they are only assigned there.
 */
package com.velvilin.onlinebookedcar.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.utils.ActivityStack;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.dialog.LoadingDialog;
import com.velvilin.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.x.m.r.audio.CachedAudioPlayer;
import com.x.m.r.audio.SpeechPlayer;

/**
 * Subclasses supply their layout through getLayoutId (or getLayoutRes), which onCreate passes to setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The Java screens override this; the Kotlin screens give their layout through getLayoutRes.
     */
    @LayoutRes
    public int getLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    protected int getLayoutRes() {
        // Reached only when a subclass overrides neither method; the message names the concrete
        // class, so it shows which screen has no layout.
        throw new IllegalStateException(getClass().getName() + " gives no layout");
    }

    /**
     * Returns true when any argument is null or zero-length. A string of spaces counts as filled,
     * and a call with no arguments returns false.
     */
    protected boolean isAnyEmpty(String... values) {
        for (String v : values)
            if (TextUtils.isEmpty(v))
                return true;
        return false;
    }

    @NonNull
    protected StringBuilder buildActionLogWithNewline(String trpName) {
        StringBuilder sb = new StringBuilder("4-");
        sb.append(trpName);
        double lat = app.getDriverLocation() == null ? 0.0 : app.getDriverLocation().latitude;
        double lng = app.getDriverLocation() == null ? 0.0 : app.getDriverLocation().longitude;
        final DriverInfo.Body driverBody = app.getDriverInfo() == null || app.getDriverInfo().result == null ? null : app.getDriverInfo().result;
        String phone = driverBody == null ? " " : driverBody.driverPhone;
        sb.append(":").append(DeviceInfoUtils.getMetaData(this, "UMENG_CHANNEL")).append(",")
                .append(phone).append(",").append(System.currentTimeMillis() / 1000).append(",")
                .append(lat).append(",").append(lng).append("\\n");
        LogUtils.logDebug("----actionLog is " + sb);
        return sb;
    }

    @NonNull
    protected StringBuilder buildActionLog(String trpName) {
        StringBuilder sb = new StringBuilder("4-");
        sb.append(trpName);
        double lat = app.getDriverLocation() == null ? 0.0 : app.getDriverLocation().latitude;
        double lng = app.getDriverLocation() == null ? 0.0 : app.getDriverLocation().longitude;
        final DriverInfo.Body driverBody = app.getDriverInfo() == null || app.getDriverInfo().result == null ? null : app.getDriverInfo().result;
        String phone = driverBody == null ? " " : driverBody.driverPhone;
        sb.append(":").append(DeviceInfoUtils.getMetaData(this, "UMENG_CHANNEL")).append(",")
                .append(phone).append(",").append(System.currentTimeMillis() / 1000).append(",")
                .append(lat).append(",").append(lng).append(",");
        LogUtils.logDebug("----actionLog is " + sb);
        return sb;
    }

    protected void showToast(@NonNull String tips) {
        ToastUtil.showToast(tips);
    }

    protected void showLongToast(@NonNull String tips) {
        ToastUtil.showLongToast(tips);
    }

    /**
     * Despite its name, this shows the long toast; showShortToastRes is the short one.
     */
    protected void showToastRes(@StringRes int tips) {
        ToastUtil.showLongToast(tips);
    }

    protected void showShortToastRes(@StringRes int tips) {
        ToastUtil.showShortToast(tips);
    }

    public AppApplication app;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a loading dialog that is showing is dismissed;
        // otherwise finish is called explicitly.
        if (loadingDialog != null && loadingDialog.isShowing())
            dismissLoading();
        else {
            finish();
        }
    }

    protected ActivityStack activityStack;
    public SpeechPlayer speechPlayer;
    protected LogFileManager logFileManager;
    protected CachedAudioPlayer audioPlayer;

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because the lifecycle logs and the status-bar and navigation-bar
        // helpers below cast or use it.
        context = this;
        LogUtils.print("tag_life", "BaseActivity onCreate");
        // app must be assigned before activityStack and speechPlayer, which are both taken from
        // it.
        app = AppApplication.getInstance();
        activityStack = app.getActivityStack();
        // getLayoutId falls back to getLayoutRes, which throws if neither is overridden.
        setContentView(getLayoutId());
        loadingDialog = new LoadingDialog(this);
        audioPlayer = new CachedAudioPlayer();
        speechPlayer = app.getSpeechPlayer();
        logFileManager = new LogFileManager();
        LogUtils.logError("--->生命周期 onCreate " + ((Activity) context).getLocalClassName());
        DeviceInfoUtils.setImmersiveStatusBar(context);
        DeviceInfoUtils.hideNavigationBar(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (logFileManager != null) {
            logFileManager.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        LogUtils.logError("--->生命周期 onDestroy " + ((Activity) context).getLocalClassName());
        // MediaPlayer.isPlaying and stop throw IllegalStateException in some player states. The
        // catch lets release still run, and the field is set to null afterwards so the player is
        // not released again.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();//stop播放音乐
                }
            } catch (IllegalStateException e) {
                LogUtils.logError("--e is " + e);
            }
            mediaPlayer.release();//mediaPlayer 关闭并释放
            mediaPlayer = null;
        }
        if (loadingDialog != null && !isFinishing())
            loadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with push in onResume, so activityStack holds this activity only between resume
        // and pause.
        activityStack.remove(this);
        //友盟
        MobclickAgent.onPause(this);
        LogUtils.logError("--->生命周期 onPause " + ((Activity) context).getLocalClassName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.logError("--->生命周期 onRestart " + ((Activity) context).getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityStack.push(this);
        // MobclickAgent.onResume here and onPause in onPause are called in matching callbacks, so
        // the analytics SDK can time each screen session.
        MobclickAgent.onResume(this);
        LogUtils.logError("--->生命周期 onResume " + ((Activity) context).getLocalClassName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The loading dialog is closed before state is saved, so it is not left showing while the
        // activity may be stopped or recreated.
        dismissLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logError("--->生命周期 onStart " + ((Activity) context).getLocalClassName());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void dismissLoading() {
        // Skipped once the activity is finishing; showLoading uses the same guard.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Holds this activity itself, kept as a Context field for helpers and subclasses.
     */
    public Context context;

    public String getStringById(int id) {
        return getResources().getString(id);
    }

    public MediaPlayer mediaPlayer = null;

    /**
     * Each call creates a new player from the raw resource and overwrites this field, so onDestroy
     * stops and releases only the player held last.
     */
    public void playSound(int soundResId) {
        //根据资源文件，创建MediaPlay实例
        mediaPlayer = MediaPlayer.create(context, soundResId);
        mediaPlayer.start();
    }

    /**
     * Removes every ASCII space, including inner ones, then trims any other whitespace at the
     * edges; for example, " ab c " becomes "abc".
     */
    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().replaceAll(" ", "").trim();
    }

    public String getTrimmedText(TextView textView) {
        return textView.getText().toString().replaceAll(" ", "").trim();
    }

    /**
     * Only the background changes with focus; the text colour is white in both cases.
     */
    public void setFocusStyle(TextView textView, boolean focus) {
        if (focus) {
            textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_focusfill));
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_unfocus));
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Swaps the background and toggles clickability; setEnabled is not called, so the button's
     * enabled state is left as it was.
     */
    public void setButtonEnabled(Button button, boolean enable) {
        if (enable) {
            button.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_orange_22));
        } else {
            button.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_grey_22));
        }
        button.setClickable(enable);
    }

    /**
     * Starts cls from the given context rather than from this activity.
     */
    protected void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    protected void openActivity(Context context, Class<?> cls, Bundle data) {
        // putExtras copies the bundle's entries into the new intent.
        context.startActivity(new Intent(context, cls).putExtras(data));
    }

    /**
     * Gives the same result as getTrimmedText for the same view.
     */
    public String getTrimmedText2(TextView textView) {
        return textView.getText().toString().replaceAll(" ", "").trim();
    }

    public String getTrimmedText2(EditText editText) {
        return editText.getText().toString().replaceAll(" ", "").trim();
    }
}
