/*
 * Hosts the image grid once read-storage permission is held. initData checks the permission. If it
 * is granted, ImageGridFragment is shown at once. Otherwise it is requested, and
 * onRequestPermissionsResult either shows the grid or shows a toast and closes the activity.
 */
package com.altetro.zy.picture.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.altetro.zy.R;
import com.altetro.zy.base.ZYActivity;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.shared.module.core.picker.ImageGridFragment;

/**
 * 图片选择Activity
 */

public class ZYPickerActivity extends ZYActivity {
    /**
     * Matched in onRequestPermissionsResult; results with other codes go only to super.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picker;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestStoragePermission();
    }

    @Override
    public void initView() {

    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        int checked = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (checked != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        } else {
            showPickerFragment();
        }
    }

    /**
     * 跳转媒体列表页
     */
    private void showPickerFragment() {
        // The tag lookup keeps a grid that is already present instead of adding a second one into
        // the container.
        ImageGridFragment fragment = (ImageGridFragment) getFragmentManager().findFragmentByTag(ImageGridFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = ImageGridFragment.newInstance();
            // commitAllowingStateLoss lets the transaction run even after state has been saved,
            // for example when this runs from the permission callback. The cost is that the change
            // can be lost if the activity is later restored.
            getFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, ImageGridFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // An empty results array, as on a cancelled request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPickerFragment();
            } else {
                ToastUtils.e("获取读取相册权限失败");
                this.finish();
            }
        }
    }
}
