/*
 * Shows the remaining order and coupon balances from the driver's wallet and opens
 * WithDrawActivity for either one. Every onResume shows a loading indicator and requests the
 * driver's user info. The success callback stores the result in userInfo and writes both balances.
 * The error callback only hides the indicator. The two withdraw buttons pass the stored userInfo
 * and a type string to WithDrawActivity. onDestroy releases the service.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.views.activities.withmoney.WithDrawActivity;
import io.reactivex.functions.Function;

import io.reactivex.annotations.NonNull;

public class LeftIncomeActivity extends BaseOrderActivity {

    @BindView(R.id.tvOrderIncom)
    TextView tvOrderIncom;
    @BindView(R.id.tvCouponIncom)
    TextView tvCouponIncom;

    private UserInfoResult userInfo;
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    @BindView(R.id.tvWithDrawOrder)
    TextView tvWithDrawOrder;
    @BindView(R.id.tvWithDrawCoupon)
    TextView tvWithDrawCoupon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle("提现明细");
        hideRightViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate fetches the balances again each time the screen
        // returns to the foreground, for example after WithDrawActivity closes.
        loadUserInfo();
    }

    private void loadUserInfo() {
        showLoading();
        userInfoService.getDriverUserInfo(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return handleUserInfo((ServerModel) o);
            }

            public Void handleUserInfo(@NonNull ServerModel<UserInfoResult> o) throws Exception {
                userInfo = o.result;
                // Each balance is shown with the 元 unit appended, so a remaining amount of 12.5
                // appears as "12.5元".
                tvOrderIncom.setText(o.result.user_info.getWallet().getRemaining_order() + "元");
                tvCouponIncom.setText(o.result.user_info.getWallet().getRemaining_coupon() + "元");
                dismissLoading();
                return null;
            }
        }, new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return handleError((Throwable) o);
            }

            public Void handleError(@NonNull Throwable throwable) throws Exception {
                dismissLoading();
                return null;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_leftincome;
    }


    @OnClick({R.id.tvWithDrawCoupon, R.id.tvWithDrawOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWithDrawCoupon: {
                Bundle bundle = new Bundle();
                // userInfo holds whatever the latest successful load stored, so the withdraw
                // screen receives the last fetched balances.
                bundle.putParcelable("userInfo", userInfo);
                // Only the type string differs between the two branches: "20" for the coupon
                // button and "10" for the order button.
                bundle.putString("type", "20");
                openActivity(this, WithDrawActivity.class, bundle);
                break;
            }
            case R.id.tvWithDrawOrder: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("userInfo", userInfo);
                bundle.putString("type", "10");
                openActivity(this, WithDrawActivity.class, bundle);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoService != null) {
            userInfoService.release();
        }
    }
}
