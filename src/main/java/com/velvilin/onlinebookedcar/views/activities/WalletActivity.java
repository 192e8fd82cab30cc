/*
 * Shows the driver's wallet: the avatar, the remaining balance, and entries to the bank card
 * screen, LeftIncomeActivity and withdrawal history. The data is fetched again from
 * userInfoService on every onResume, so coming back from a child screen refreshes the balance. The
 * service is created in initData and released in onDestroy. The last loaded UserInfoResult is kept
 * in userInfo and handed to child screens as the parcelable accountInfo.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.views.activities.withmoney.BankCardInfoActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.WithDrawHistoryActivity;
import io.reactivex.functions.Function;
import com.ext.lib.repack.imageoptions.ImageLoadOptions;

import io.reactivex.annotations.NonNull;

public class WalletActivity extends BaseOrderActivity {

    @BindView(R.id.linearCardInfo)
    LinearLayout linearCardInfo;
    @BindView(R.id.linearWithDraw)
    LinearLayout linearWithDraw;
    @BindView(R.id.imageAvater)
    ImageView imageAvater;
    @BindView(R.id.tvLeftMoney)
    TextView tvLeftMoney;

    UserInfoInterfaceImplServiec userInfoService;

    /**
     * Latest result of loadUserInfo; it stays null until the first load returns, so a tap before
     * then passes a null accountInfo.
     */
    private UserInfoResult userInfo;

    /**
     * When this is non-null, the bank card and LeftIncomeActivity screens also receive
     * loadBankInfo=true.
     */
    public BankCardInfo bankCardInfo;

    private int loadState = 1;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onResume and onDestroy both use this service, so it must exist before the first
        // onResume.
        userInfoService = new UserInfoInterfaceImplServiec();
    }

    private void loadUserInfo() {
        // Both callbacks dismiss this indicator, whether the fetch succeeds or fails.
        showLoading();
        userInfoService.getDriverUserInfo(
                new Function<ServerModel<UserInfoResult>, Void>() {
                    @Override
                    public Void apply(@NonNull ServerModel<UserInfoResult> userInfoResultServerModel) throws Exception {
                        dismissLoading();
                        // The whole result is kept for the click handlers, not just the fields
                        // displayed here.
                        userInfo = userInfoResultServerModel.result;
                        Log.e("devlog", "userInfo: " + userInfoResultServerModel.result.user_info.toString());
                        // Glide.with(this activity) ties the avatar load to the activity lifecycle
                        // and applies the shared default image options.
                        Glide.with(WalletActivity.this)
                                .load(userInfoResultServerModel.result.user_info.getDriver_cover())
                                .apply(ImageLoadOptions.defaults())
                                .into(imageAvater);
                        // The balance is shown with 元 appended, so a total_remaining_balance of
                        // 12.5 is displayed as 12.5元.
                        tvLeftMoney.setText(userInfoResultServerModel.result.user_info.getWallet().getTotal_remaining_balance() + "元");
                        return null;
                    }
                },
                new Function<Throwable, Void>() {
                    @Override
                    public Void apply(@NonNull Throwable throwable) throws Exception {
                        // On failure the balance and avatar shown earlier stay on screen, and only
                        // a toast is added.
                        dismissLoading();
                        Log.e("devlog", "loadUserInfo failed", throwable);
                        Toast.makeText(WalletActivity.this, "获取账户信息失败", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                }

        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet;
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle("我的账户");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initData keeps the balance current after a withdrawal
        // or card change.
        loadUserInfo();
    }

    @OnClick({R.id.linearCardInfo, R.id.linearWithDraw, R.id.linearLeftDetail})
    public void onViewClicked(View view) {
        // The two account rows send the same bundle to different screens; the history row opens
        // its screen with no extras.
        switch (view.getId()) {
            case R.id.linearCardInfo:
                Bundle bundle = new Bundle();
                if (bankCardInfo != null) {
                    bundle.putBoolean("loadBankInfo", true);
                }
                bundle.putParcelable("accountInfo", userInfo);
                openActivity(this, BankCardInfoActivity.class, bundle);
                break;
            case R.id.linearWithDraw:
                bundle = new Bundle();
                if (bankCardInfo != null) {
                    bundle.putBoolean("loadBankInfo", true);
                }
                bundle.putParcelable("accountInfo", userInfo);
                openActivity(this, LeftIncomeActivity.class, bundle);
                break;
            case R.id.linearLeftDetail:
                openActivity(this, WithDrawHistoryActivity.class);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service created in initData.
        userInfoService.release();
    }

}
