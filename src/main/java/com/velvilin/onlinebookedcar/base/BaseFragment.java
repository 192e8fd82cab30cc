/*
 * Fragment base that manages a loading dialog, toasts, activity navigation and action-log records
 * for the driver app's screens. onAttach stores the host as a BaseActivity, and onViewCreated
 * creates the LoadingDialog and fetches the AppApplication instance, so the loading and log
 * helpers are usable only after onViewCreated has run. The two log builders assemble one
 * comma-separated record from the driver's last location, the driver's phone and the current time
 * in seconds. onDestroy dismisses any open loading dialog.
 */
package com.velvilin.onlinebookedcar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.dialog.LoadingDialog;
import com.velvilin.utils.LogUtils;

public class BaseFragment extends Fragment {

    /**
     * Created in onViewCreated and null before it, which is why showLoading and dismissLoading
     * check it first.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Set in onAttach and typed as BaseActivity for subclasses that need the base activity's
     * helpers.
     */
    protected BaseActivity activity;

    @NonNull
    protected StringBuilder buildActionLog(String action) {
        StringBuilder builder = new StringBuilder();
        builder.append("4-");
        builder.append(action);
        double driverLatitude = 0;
        // A missing location leaves both coordinates at 0.
        if (app.getDriverLocation() != null) {
            driverLatitude = app.getDriverLocation().latitude;
        }
        double driverLongitude = 0;
        if (app.getDriverLocation() != null) {
            driverLongitude = app.getDriverLocation().longitude;
        }
        // Stays a single space when there is no driver info or no result.
        String driverPhone = " ";
        DriverInfo driverInfo = app.getDriverInfo();
        if (driverInfo != null && driverInfo.result != null) {
            driverPhone = driverInfo.result.driverPhone;
        }
        builder.append(":");
        builder.append(DeviceInfoUtils.getMetaData(getActivity(), "UMENG_CHANNEL"));
        builder.append(",");
        builder.append(driverPhone);
        builder.append(",");
        // Whole seconds; for example 1234567 ms becomes 1234.
        builder.append(System.currentTimeMillis() / 1000);
        builder.append(",");
        builder.append(driverLatitude);
        builder.append(",");
        builder.append(driverLongitude);
        builder.append("\\n");
        LogUtils.logDebug("----actionLog is " + builder);
        return builder;
    }

    @NonNull
    protected StringBuilder buildTrailingActionLog(String action) {
        StringBuilder builder = new StringBuilder();
        builder.append("4-");
        builder.append(action);
        double driverLatitude = 0;
        if (app.getDriverLocation() != null) {
            driverLatitude = app.getDriverLocation().latitude;
        }
        double driverLongitude = 0;
        if (app.getDriverLocation() != null) {
            driverLongitude = app.getDriverLocation().longitude;
        }
        String driverPhone = " ";
        DriverInfo driverInfo = app.getDriverInfo();
        if (driverInfo != null && driverInfo.result != null) {
            driverPhone = driverInfo.result.driverPhone;
        }
        builder.append(":");
        builder.append(DeviceInfoUtils.getMetaData(getActivity(), "UMENG_CHANNEL"));
        builder.append(",");
        builder.append(driverPhone);
        builder.append(",");
        builder.append(System.currentTimeMillis() / 1000);
        builder.append(",");
        builder.append(driverLatitude);
        builder.append(",");
        builder.append(driverLongitude);
        builder.append(",");
        LogUtils.logDebug("----actionLog is " + builder);
        return builder;
    }

    protected void showToast(@NonNull String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Shows a long toast from a string resource, whereas showToast shows a message string through
     * ToastUtil.showToast.
     */
    protected void showToastRes(@StringRes int resId) {
        ToastUtil.showLongToast(resId);
    }

    protected void dismissLoading() {
        // Skipped when the fragment is detached. loadingDialog is also
        // null before onViewCreated.
        if (loadingDialog != null && getActivity() != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoading() {
        // Also skipped while the activity is finishing, so no dialog is shown on a window that is
        // going away.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog so it does not stay on screen after the fragment is destroyed.
        dismissLoading();
    }
    protected <T> void navigateTo(Class<T> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * Package-private and set in onViewCreated; null before that, so the log builders would throw
     * if called earlier.
     */
    AppApplication app;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        app = AppApplication.getInstance();
    }
}
