/*
 * Shows a driver's referral figures for recommended drivers. Once the view is created, it reads
 * the cached driver info from AppApplication. If that info is present, it asks
 * DriverInterfaceImplServiec for figures keyed by the driver's invite code and shows a loading
 * indicator until one of two callbacks runs. The success callback writes five counts into the
 * bound TextViews, and the error callback shows a toast.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.SharedDriverBean;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;

import io.reactivex.annotations.NonNull;

public class SharedDriverFragment extends BaseFragment {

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
    private DriverInfo driverInfo;
    /**
     * One service instance is created with each fragment and reused for its request.
     */
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root view.
        View inflaterView = inflater.inflate(R.layout.shareddriver_layout, null);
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

        // Runs after binding, so the callbacks can write to the TextViews.
        loadSharedDriverData();
    }


    private void loadSharedDriverData() {
        driverInfo = AppApplication.getInstance().getDriverInfo();
        // With no cached driver info, no request is made, no indicator appears and the labels keep
        // their layout text.
        if (driverInfo != null) {
            showLoading();
            driverService.getSharedDriverConfig(driverInfo.result.driver_invitecode, new Function<SharedDriverBean, Void>() {
                        @Override
                        public Void apply(@NonNull SharedDriverBean sharedDriverBean) throws Exception {
                            // Both callbacks dismiss the indicator first, so it closes whether or
                            // not the response holds usable data.
                            dismissLoading();
                            // An unsuccessful response, or a null result, leaves the labels
                            // unchanged and shows nothing.
                            if (sharedDriverBean.isSuccess()) {
                                SharedDriverBean.SharedDriver sharedDriver = sharedDriverBean.result;
                                if (sharedDriver != null) {
                                    // Each label joins a fixed prefix, the count as returned and a
                                    // fixed suffix. Example: a total of 3 shows the prefix, then
                                    // 3, then the unit.
                                    idShareddriverNum.setText("共推荐司机" + sharedDriver.allTotall + "个");
                                    idShareddriverCheck.setText("待审核" + sharedDriver.waitATotall + "个");
                                    idShareddriverPass.setText("已通过" + sharedDriver.overTotall + "个");
                                    idShareddriverNotPass.setText("未通过" + sharedDriver.noTotall + "个");
                                    idShareddriverGetOrder.setText("已接单" + sharedDriver.orderOver + "个");
                                }
                            }
                            // Both callbacks return null to satisfy the Void result type.
                            return null;
                        }
                    }
                    , new Function<Throwable, Void>() {
                        @Override
                        public Void apply(@NonNull Throwable throwable) throws Exception {
                            dismissLoading();
                            // The fragment may be detached by the time the error arrives. In that
                            // case getActivity() is null and the toast is skipped.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "获取推荐司机数据失败", Toast.LENGTH_SHORT).show();
                            }
                            return null;
                        }
                    });
        }
    }
}
