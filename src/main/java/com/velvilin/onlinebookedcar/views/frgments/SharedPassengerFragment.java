/*
 * Shows a driver's referral figures for recommended passengers: how many were referred and how
 * many completed a first order. After the view is created, it reads the cached driver info. If
 * present, it requests the figures from DriverInterfaceImplServiec by the driver's invite code
 * while a loading indicator shows. Success fills the two bound labels, and failure only hides the
 * indicator, with no message to the user.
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

public class SharedPassengerFragment extends BaseFragment {

    @BindView(R.id.id_sharedpassNum)
    TextView idSharedpassNum;
    @BindView(R.id.id_sharedpassCheck)
    TextView idSharedpassCheck;
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
    private DriverInfo driverInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, and the returned view becomes the fragment's root.
        View inflaterView = inflater.inflate(R.layout.sharedpass_layout, null);
        ButterKnife.bind(this, inflaterView);
        return inflaterView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loadSharedPassengerData();
    }

    private void loadSharedPassengerData() {
        driverInfo = AppApplication.getInstance().getDriverInfo();
        // Without cached driver info, no request is made and the labels keep their layout text.
        if (driverInfo != null) {
            showLoading();
            driverService.getSharedPassConfig(driverInfo.result.driver_invitecode, new Function<SharedPassBean, Void>() {
                        @Override
                        public Void apply(@NonNull SharedPassBean sharedPassBean) throws Exception {
                            dismissLoading();
                            // Only a successful response with a non-null result updates the
                            // labels. Otherwise they stay as they were.
                            if (sharedPassBean.isSuccess()) {
                                SharedPassBean.SharedPass sharedPass = sharedPassBean.result;
                                if (sharedPass != null) {
                                    // Each label joins a fixed prefix, the count as returned and a
                                    // fixed suffix.
                                    idSharedpassNum.setText("共推荐乘客" + sharedPass.allTotall + "个");
                                    idSharedpassCheck.setText("已完成首单" + sharedPass.orderOver + "个");
                                }
                            }
                            return null;
                        }
                    }
                    , new Function<Throwable, Void>() {
                        @Override
                        public Void apply(@NonNull Throwable throwable) throws Exception {
                            // Errors end here once the indicator closes, and null is returned for
                            // the Void result.
                            dismissLoading();
                            return null;
                        }
                    });
        }


    }
}
