/*
 * Lists the driver's licence plates, lets the adapter track which one is selected, and saves the
 * chosen plate to the server. initView creates the adapter that loadLicensePlates later fills.
 * Each request shows the loading indicator, and each of its success, failure and error callbacks
 * hides it again. Saving with nothing selected only shows a toast, and a successful save closes
 * the screen.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.ManagLicensePlateAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.LicencePlateInfo;
import com.velvilin.onlinebookedcar.data.entity.UpdateLicensePlate;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

public class ManageLicensePlateActivity extends BaseOrderActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_license_plate;
    }

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    private ManagLicensePlateAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        initToolbar();
        showBackButton();
        setTitle("车牌管理");
        // A vertical linear layout manager is set before the adapter so the list can lay out rows
        // as soon as data arrives.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManagLicensePlateAdapter(this);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadLicensePlates();
    }

    private void loadLicensePlates() {
        showLoading();
        // On success, the adapter gets both the whole response and its car_list, which becomes the
        // row data.
        driverService.getLicensePlateList(new ResultCallback2<LicencePlateInfo>() {
            @Override
            public void onSuccess(LicencePlateInfo result) {
                hideLoading();
                adapter.setPlateInfo(result);
                adapter.setNewData(result.car_list);
            }

            // Beyond the base handling, failures only hide the loading indicator, so the list
            // keeps its earlier contents.
            @Override
            protected void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
            }

            @Override
            protected void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Only btn_save is wired to this method, so the switch has a single case.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // TextUtils.isEmpty treats both null and "" as no selection, and then no request
                // is sent.
                String licencePlate = adapter.getSelectedPlate();
                if (TextUtils.isEmpty(licencePlate)) {
                    ToastUtils.show("请先选择车牌");
                } else {
                    updateLicensePlate(licencePlate);
                }
                break;
        }
    }

    /**
     * Sends the chosen plate to the server. On success it shows a toast and finishes, returning to
     * the previous screen. On failure or error it only hides the loading indicator and stays open,
     * so the user can try again.
     */
    private void updateLicensePlate(String licencePlate) {
        showLoading();
        driverService.updateLicensePlate(licencePlate, new ResultCallback2<UpdateLicensePlate>() {
            @Override
            public void onSuccess(UpdateLicensePlate result) {
                hideLoading();
                ToastUtils.show("保存成功");
                finish();
            }

            @Override
            protected void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                hideLoading();
            }

            @Override
            protected void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoading();
            }
        });
    }
}
