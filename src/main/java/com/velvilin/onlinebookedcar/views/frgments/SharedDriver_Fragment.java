/*
 * Shows counts of the drivers recommended through the current driver's invite code. After the view
 * is created, loadSharedConfig reads the driver from the application, asks
 * DriverInterfaceImplServiec for the shared-driver figures and writes five labelled counts into
 * the bound TextViews. A failed call only hides the loading indicator.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.SharedDriverBean;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;

import io.reactivex.annotations.NonNull;

public class SharedDriver_Fragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shareddriver_layout, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Called after binding because the success callback writes into the bound TextViews.
        loadSharedConfig();
    }

    @BindView(R.id.id_shareddriverNum)
    TextView idShareddriverNum;
    @BindView(R.id.id_shareddriverCheck)
    TextView idShareddriverCheck;
    @BindView(R.id.id_shareddriverPass)
    TextView idShareddriverPass;
    @BindView(R.id.id_shareddriverNotPass)
    TextView idShareddriverNotPass;
    @BindView(R.id.id_shareddriverGetOrder)
    TextView idShareddriverGetOrder;

    /**
     * Driver read from the application on each load; its result supplies the invite code sent with
     * the request.
     */
    private DriverInfo driverInfo;

    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * 加载接口请求数据
     */
    private void loadSharedConfig() {

        driverInfo = AppApplication.getInstance().getDriverInfo();

        // Without a driver no request is made and the labels are left unchanged.
        if (driverInfo != null) {
            showLoading();

            driverService.getSharedDriverConfig(driverInfo.result.driver_invitecode, new Function<SharedDriverBean, Void>() {
                @Override
                public Void apply(@NonNull SharedDriverBean sharedDriver_bean) throws Exception {

                    // Loading is hidden before the response is checked, so it disappears for both
                    // a successful and a rejected response.
                    dismissLoading();
                    if (sharedDriver_bean.isSuccess()) {
                        // Counts are written only when the call succeeded and carried a result;
                        // otherwise the labels keep their previous text.
                        if (sharedDriver_bean.result != null) {

                            SharedDriverBean.SharedDriver driver_bean = sharedDriver_bean.result;

                            // Each label joins a fixed prefix, the count and a unit suffix; for
                            // example allTotall 5 gives 共推荐司机5个.
                            idShareddriverNum.setText("共推荐司机" + driver_bean.allTotall + "个");
                            idShareddriverCheck.setText("待审核" + driver_bean.waitATotall + "个");
                            idShareddriverPass.setText("已通过" + driver_bean.overTotall + "个");
                            idShareddriverNotPass.setText("未通过" + driver_bean.noTotall + "个");
                            idShareddriverGetOrder.setText("已接单" + driver_bean.orderOver + "个");

                        }


                    }

                    return null;
                }
            }, new Function<Throwable, Void>() {
                // On error only the loading indicator is hidden; no message is shown and the
                // labels stay unchanged.
                @Override
                public Void apply(@NonNull Throwable throwable) throws Exception {

                    dismissLoading();
                    return null;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
