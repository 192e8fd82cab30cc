/*
 * Shows how many passengers the current driver has recommended through the invite code and how
 * many of them completed a first order. As in the driver tab, onViewCreated calls
 * loadSharedConfig, which requests the figures from DriverInterfaceImplServiec only when the
 * application holds a driver. It fills two TextViews only from a successful, non-empty response.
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
import com.velvilin.onlinebookedcar.data.entity.SharedPassBean;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;

import io.reactivex.annotations.NonNull;

public class SharedPassenger_Fragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sharedpass_layout, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Called after binding because the success callback writes into idSharedpassNum and
        // idSharedpassCheck.
        loadSharedConfig();
    }

    @BindView(R.id.id_sharedpassNum)
    TextView idSharedpassNum;
    @BindView(R.id.id_sharedpassCheck)
    TextView idSharedpassCheck;

    private DriverInfo driverInfo;
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * Reads the driver, shows loading and sends the invite code; both callbacks hide loading and
     * only the success path updates the labels.
     */
    private void loadSharedConfig() {

        driverInfo = AppApplication.getInstance().getDriverInfo();

        // Without a driver no request is made and the labels are left unchanged.
        if (driverInfo != null) {
            showLoading();

            driverService.getSharedPassConfig(driverInfo.result.driver_invitecode, new Function<SharedPassBean, Void>() {
                @Override
                public Void apply(@NonNull SharedPassBean sharedPass_bean) throws Exception {

                    // Loading is hidden before the response is checked, so it disappears for both
                    // a successful and a rejected response.
                    dismissLoading();
                    if (sharedPass_bean.isSuccess()) {
                        // Labels are written only when the call succeeded and carried a result.
                        if (sharedPass_bean.result != null) {
                            SharedPassBean.SharedPass sharedPass = sharedPass_bean.result;
                            // For example allTotall 3 and orderOver 1 give 共推荐乘客3个 and 已完成首单1个.
                            idSharedpassNum.setText("共推荐乘客" + sharedPass.allTotall + "个");
                            idSharedpassCheck.setText("已完成首单" + sharedPass.orderOver + "个");
                        }
                    }

                    return null;
                }
            }, new Function<Throwable, Void>() {
                // On error only the loading indicator is hidden; no message is shown.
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
