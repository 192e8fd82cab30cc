/*
 * Fetches a remote XML version manifest on a background thread and, if its version number beats
 * the installed one, offers an update dialog, downloads the APK to the external Download folder
 * and opens the system installer. Worker threads never touch views; they send messages to the
 * handler field, which runs on the thread that built this object and drives the dialogs, progress
 * bar and install. versionInfo, filled by checkVersion, feeds every later step, while downloadDir,
 * progress and cancelled are shared between the download thread and the UI. The "updating"
 * preference is set true when the dialog opens and false on finish, cancel or failure.
 */
package com.x.m.r.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.ixsavo.api.ServerUrls;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.SweetInfoDialog;
import com.velvilin.onlinebookedcar.widgets.dialog.DownloadDialog;
import com.velvilin.utils.LogUtils;
import com.x.m.r.prefs.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {

    // 更新服务器地址 (ServerUrls.SERVER_PROPERTY points it at another server)
    private static final String UPDATE_HOST = "https://h5.updates.example/";
    private static final String UPDATE_PATH = "android/netcar_syj_driver_version.xml";

    /**
     * Manifest values keyed by names such as version, sdkversion, url, name, info and flag; while
     * null, checkVersion sends no message.
     */
    HashMap<String, String> versionInfo;
    /* 下载保存路径 */
    private String downloadDir;
    /* 记录进度条数量 */
    private int progress;
    private static final String TAG = "UpdateManager";
    /**
     * Message codes for handler: 1 and 2 come from checkVersion, 101 and 102 from the download
     * thread.
     */
    private static final int MSG_START_UPDATE = 1;
    private static final int MSG_ALREADY_LATEST = 2;
    private static final int MSG_PROGRESS = 101;
    private static final int MSG_FINISHED = 102;

    private Context context;
    private SweetInfoDialog infoDialog;
    private ProgressBar progressBar;
    private DownloadDialog progressDialog;
    private int state = 1;
    /**
     * Set by the progress dialog's cancel button and checked by the download loop after each chunk
     * is written.
     */
    private boolean cancelled = false;
    String downloadUrl;

    public UpdateManager(Context context) {
        this.context = context;
        this.infoDialog = new SweetInfoDialog(context);
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread constructing
     * UpdateManager, so that thread needs a looper, normally the main one, since these cases
     * update views and show toasts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_UPDATE:
                    PrefsHelper.getInstance(context).put("updating", true);
                    // obj holds the boxed updateType that checkVersion attached to the message.
                    int updateType = (int) msg.obj;
                    showUpdateDialog(updateType);
                    break;
                case MSG_PROGRESS:
                    // progress is written by the download thread; each message shows whatever
                    // value it holds when handled, so queued messages may repeat a number.
                    progressBar.setProgress(progress);
                    LogUtils.logError("progress 展示进度： " + progress);
                    break;
                case MSG_FINISHED:
                    PrefsHelper.getInstance(context).put("updating", false);
                    installApk();
                    break;
                case MSG_ALREADY_LATEST:
                    ToastUtil.showColoredToast("已经是最新版本");
                    break;
                default:
                    break;
            }
        }
    };

    private void startDownload() {
        new DownloadThread().start();
    }

    private void installApk() {
        // Keeps only the last path segment of the manifest name, e.g. "dir/app.apk" gives
        // Download/app.apk, matching where DownloadThread wrote it; downloadDir is set only by
        // that thread.
        File apkFile = new File(downloadDir, new File(versionInfo.get("name")).getName());

        // No file means nothing was downloaded, e.g. storage was not mounted, so no installer
        // opens.
        if (!apkFile.exists())
            return;

        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.velvilin.onlinebookedcar.fileProvider", apkFile);
            LogUtils.logError("-----> APK " + apkUri.toString());
            // setFlags replaces all flags, so it comes before addFlags; NEW_TASK is needed because
            // context may not be an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        }
        context.startActivity(i);
    }

    /**
     * progressBar must be assigned before startDownload, because MSG_PROGRESS writes to it.
     */
    private void showProgressDialog() {
        progressDialog = new DownloadDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);

        progressDialog.setCustomView(view);
        // Cancel only sets the flag; the thread stops after its current chunk and never sends
        // MSG_FINISHED, so no install starts.
        progressDialog.setOnCancelClickListener(() -> {
            cancelled = true;
            PrefsHelper.getInstance(context).put("updating", false);
            LogUtils.logError("progress 点击取消按钮： " + progress);
            progressDialog.dismiss();
        });
        progressDialog.show();
        startDownload();
    }

    public int getState() {
        return state;
    }

    /**
     * Runs on the worker thread from checkUpdate. getVersionCode returns 0 for a missing package,
     * so any positive server version counts as newer. Fetch or parse failures are only printed and
     * leave versionInfo as it was.
     */
    private void checkVersion(int updateType, String packageName) {
        int localVersion = getVersionCode(context, packageName);
        try {
            URL url = new URL(System.getProperty(ServerUrls.SERVER_PROPERTY, UPDATE_HOST) + UPDATE_PATH);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try (InputStream is = conn.getInputStream()) {
                versionInfo = new XmlParser().parse(is);
            } finally {
                // Runs in finally so the connection closes even when parsing throws.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (versionInfo != null) {
            // A missing or non-numeric version makes Integer.valueOf throw outside the try, ending
            // the worker thread with no message sent.
            int serviceVersion = Integer.valueOf(versionInfo.get("version"));

            // Defaults to 12 when absent; the update applies only when the device API level is
            // strictly above it, e.g. device 30 passes, device 12 does not.
            int sdkVersion = Integer.valueOf(versionInfo.get("sdkversion") == null ? "12" : versionInfo.get("sdkversion"));

            downloadUrl = versionInfo.get("url");
            // Type 1 is silent: it posts MSG_START_UPDATE only when an update applies and sends
            // nothing otherwise.
            if (updateType == 1) {
                if (serviceVersion > localVersion && sdkVersion < Build.VERSION.SDK_INT) {
                    // 如果手机服务器更新版本大于本地版本
                    // 发送显示更新的消息
                    Message message = new Message();
                    message.what = MSG_START_UPDATE;
                    message.obj = updateType;
                    handler.sendMessage(message);
                }
            }

            // Type 2 always answers: an applicable update opens the dialog, while an equal or
            // lower server version, or a device at or below sdkversion, shows the already-latest
            // toast.
            if (updateType == 2) {
                if (serviceVersion > localVersion) {
                    if (sdkVersion < Build.VERSION.SDK_INT) {
                        // 如果手机服务器更新版本大于本地版本
                        // 发送显示更新的消息
                        Message message = new Message();
                        message.what = MSG_START_UPDATE;
                        message.obj = updateType;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = MSG_ALREADY_LATEST;
                        message.obj = updateType;
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = MSG_ALREADY_LATEST;
                    message.obj = updateType;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Returns at once, keeping network work off the calling thread; results arrive through
     * handler.
     */
    public void checkUpdate(int updateType, String packageName) {
        new Thread() {
            public void run() {
                checkVersion(updateType, packageName);
            }
        }.start();
    }

    public void dismissDialog() {
        infoDialog.dismiss();
    }

    /**
     * 取得当前版本号
     *
     * @return versionCode
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            // Flags 0 requests no extra package details, just the basic info holding versionCode.
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays 0 when the package is not installed.
        return versionCode;
    }

    private void showUpdateDialog(int updateType) {
        // Repeats checkVersion's sdkversion test with the same default of 12, so the dialog shows
        // only when that test passes.
        int serviceSdkVersion = Integer.valueOf(versionInfo.get("sdkversion") == null ? "12" : versionInfo.get("sdkversion"));
        if (serviceSdkVersion < Build.VERSION.SDK_INT) {
            infoDialog.setTitle("软件更新")
                    .setHint(versionInfo.get("info"))
                    .setCancelText("取消")
                    .setConfirmText("确定");
            infoDialog.setCancelListener(new SweetInfoDialog.ClickCallback() {
                @Override
                public void onClick() {
                    // With flag 1 and updateType 1, cancel finishes the host, so context must then
                    // be an Activity or the cast throws; otherwise cancel just closes the dialog.
                    // parseInt throws if flag is missing.
                    if (Integer.parseInt(versionInfo.get("flag")) == 1) {
                        //完全强制更新
                        if (updateType == 1) {
                            ((Activity) context).finish();
                        } else {
                            infoDialog.dismiss();
                        }
                    } else {
                        infoDialog.dismiss();
                    }
                }
            });
            infoDialog.setConfirmListener(new SweetInfoDialog.ClickCallback() {
                @Override
                public void onClick() {
                    infoDialog.dismiss();
                    // Opening the progress dialog also starts the download thread.
                    showProgressDialog();
                }
            });
            infoDialog.show();
        }


    }

    /**
     * Downloads only when external storage is mounted, writing the APK in 1024-byte chunks and
     * posting progress and completion to handler.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {

            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    // installApk rebuilds the same file path from this shared value.
                    downloadDir = sdpath + "Download/";
                    URL url = new URL(versionInfo.get("url"));
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // -1 when the server sends no length; progress then keeps its last value.
                    int length = conn.getContentLength();

                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        // mkdir creates only the last directory level, and its result is ignored.
                        file.mkdir();
                    }
                    File apkFile = new File(downloadDir,
                            new File(versionInfo.get("name")).getName());
                    try (InputStream is = conn.getInputStream();
                         FileOutputStream fos = new FileOutputStream(apkFile)) {
                        int count = 0;
                        byte buf[] = new byte[1024];
                        while (true) {
                            int numread = is.read(buf);
                            count += numread;
                            if (length > 0) {
                                // Float division then truncation: 512000 of 1024000 bytes gives
                                // 50.
                                progress = (int) (((float) count / length) * 100);
                            }
                            // 下载进度
                            handler.sendEmptyMessage(MSG_PROGRESS);
                            // read returns -1 at end of stream; MSG_FINISHED then makes handler
                            // run installApk.
                            if (numread <= 0) {
                                // 下载完成
                                handler.sendEmptyMessage(MSG_FINISHED);
                                break;
                            }
                            fos.write(buf, 0, numread);
                            // Checked after the write, so a cancel still saves the current chunk
                            // before the loop exits without MSG_FINISHED.
                            if (cancelled) {
                                break;
                            }
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                notifyFailed();
            } catch (IOException e) {
                e.printStackTrace();
                notifyFailed();
            }

            // Reached after success, cancel, failure or unmounted storage; progressDialog was set
            // before this thread started.
            progressDialog.dismiss();
        }

        /**
         * Posts to handler so the preference reset and toast run on its looper thread instead of
         * this worker.
         */
        private void notifyFailed() {
            handler.post(() -> {
                PrefsHelper.getInstance(context).put("updating", false);
                ToastUtil.showColoredToast("下载失败");
            });
        }
    }
}
