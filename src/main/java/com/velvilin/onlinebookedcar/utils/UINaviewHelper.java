/*
 * Drives the app's side navigation drawer. The constructor binds the drawer and navigation view
 * from the host activity, inflates the menu header, fills in the driver's name and photo, and
 * routes every header entry to onClick. onClick mostly starts the matching activity. The voice
 * entry toggles a stored preference, the car-manager entry checks the dashboard result that
 * loadDashBoard stores, and the payment-code entry fetches user info before choosing a screen. Two
 * entries also forward the click to an optional OnViewClickListener.
 */
package com.velvilin.onlinebookedcar.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.DashBoardInfo;
import com.velvilin.onlinebookedcar.carmanager.views.activities.CarManagerMainActivity;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.views.activities.car.MonthCheckActivity;
import com.velvilin.onlinebookedcar.views.activities.order.StrokeActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.HelpActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.SettingActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.ShareFragmentActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.views.activities.user.register.IdentityCheckActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.MyPerformanceNewActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.NewWalletActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode.MoneyCodeActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode.ShowMoneyCodeActivity;
import com.velvilin.utils.JsonUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.x.m.r.image.ImageOptions;
import com.x.m.r.permission.PermissionRequester;
import io.reactivex.functions.Function;
import com.x.m.r.account.AccountHolder;

/**
 * App侧滑菜单
 */
public class UINaviewHelper implements View.OnClickListener {

    /**
     * Both bound fields are filled by ButterKnife.bind in the constructor and are null before it.
     * openDrawer and closeDrawer need both.
     */
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    FragmentActivity activity;
    ImageView driverHead;
    TextView driverName;
    /**
     * Voice-prompt toggle in the drawer header. Its checked state means prompts are on and mirrors
     * the key_voiceopen preference.
     */
    private final CheckedTextView menuButton;
    private DriverInfo driverInfo;
    /**
     * Comes from the system vibrator service. It gives the 500 ms buzz when prompts are switched
     * off, and cancelVibrate stops it.
     */
    private Vibrator vibrator;
    //清单车管家dashBoard信息
    private CarManagerModel<DashBoardInfo> dashBoard;
    /**
     * Created lazily by loadDashBoard, which also writes dashBoard. onClick only reads dashBoard,
     * so it stays null until a load succeeds.
     */
    private CarManagerInterfaceImplServieProvider carManagerService;
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and ids without a case are ignored.
        switch (v.getId()) {
            case R.id.id_menuBtn:
                // Checked means prompts are on, so this branch turns them off. It first asks for
                // the vibrate permission, and only when that is granted does it store 2 under
                // key_voiceopen, relabel the button, vibrate for 500 ms and uncheck it. A denied
                // permission leaves the preference and button unchanged and shows a toast.
                if (menuButton.isChecked()) {
                    new PermissionRequester(activity).request(Manifest.permission.VIBRATE).subscribeWith(
                        new ErrorHandlingObserver<Boolean>(){
                            @Override
                            public void onNext(Boolean bool) {
                                super.onNext(bool);
                                if (bool) {
                                    PreferenceUtils.putIntSync(activity, "key_voiceopen", 2);
                                    menuButton.setText("开启语音提示");
                                    vibrator.vibrate(500);
                                    menuButton.setChecked(false);
                                } else {
                                    ToastUtils.show(activity, "请去打开震动权限");
                                }
                            }
                        });
                } else {
                    // Turning prompts on needs no permission. It stores 1, which refreshVoiceState
                    // also reads as on, and checks the button.
                    PreferenceUtils.putIntSync(activity, "key_voiceopen", 1);
                    menuButton.setText("关闭语音提示");
                    menuButton.setChecked(true);
                }
                break;
            case R.id.driver_head:
                activity.startActivity(new Intent(activity,IdentityCheckActivity.class));
                break;
            case R.id.lay_carmanager:
                // A null dashBoard, meaning it was never loaded or has not returned yet, still
                // opens the car manager. Only a loaded result with status 501 blocks it and shows
                // the server's message instead.
                if (dashBoard != null) {
                    if (dashBoard.status == 501) {
                        ToastUtil.show(dashBoard.message);
                    } else {
                        activity.startActivity(new Intent(activity,CarManagerMainActivity.class));
                    }
                } else {
                    activity.startActivity(new Intent(activity,CarManagerMainActivity.class));
                }
                break;
            case R.id.lay_myjourney:
                activity.startActivity(new Intent(activity,StrokeActivity.class));
                break;
            case R.id.lay_myaccount:
                activity.startActivity(new Intent(activity,NewWalletActivity.class));
                // Unlike most entries, the account and settings entries also notify the optional
                // listener after starting their screen.
                if (clickListener != null) {
                    clickListener.onViewClick(v);
                }
                break;
            case R.id.lay_myinvite:
                activity.startActivity(new Intent(activity,ShareFragmentActivity.class));
                break;
            case R.id.lay_myset:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                if (clickListener != null) {
                    clickListener.onViewClick(v);
                }
                break;
            case R.id.lay_myhelp:
                activity.startActivity(new Intent(activity, HelpActivity.class));
                break;
            case R.id.lay_myperformance:
                //计件提成
                activity.startActivity(new Intent(activity, MyPerformanceNewActivity.class));
                break;
            case R.id.lay_month_check:
                activity.startActivity(new Intent(activity, MonthCheckActivity.class));
                break;
            case R.id.lay_train:
                String accessToken = AccountHolder.AccessTokenProvider.get(AppApplication.getInstance());
                String secretToken = AccountHolder.SecretTokenProvider.get(AppApplication.getInstance());
                String userToken = AccountHolder.UserTokenProvider.get(AppApplication.getInstance());

                // The three account tokens are appended as query parameters to the invite base URL
                // plus /traininglist, and the page opens in WebViewActivity with a title.
                String auditUrl = AppApplication.getInstance().getInviteUrl() + "/traininglist?accessToken="+accessToken+"&secretToken="+secretToken+"&userToken="+userToken;
                WebViewActivity.launcher.start(activity,"培训详情",auditUrl);
                break;
            case R.id.lay_offline_mode:
                // Failures of this request are shown as a toast by the error mapper.
                userInfoService.getDriverUserInfo(new Function<ServerModel<UserInfoResult>, Void>() {
                    @Override
                    public Void apply(ServerModel<UserInfoResult> mode) throws Exception {
                        Log.d("xxxxxx", JsonUtils.toJson(mode.result.user_info));
                        // Takes the first two money codes from the result, so the list needs at
                        // least two entries here.
                        UserInfo.MoneyCode moneyCode = mode.result.user_info.getMoneyCode().get(0);
                        UserInfo.MoneyCode moneyCode1 = mode.result.user_info.getMoneyCode().get(1);

                        Log.d("-->PreviewMoneyCode", moneyCode.getUrl() + "---" + moneyCode1.getUrl());
                        String wxCode = "";
                        String aliCode = "";
                        // The first code's type decides the pairing. If it is wxpay, the first
                        // code fills wxCode and the second fills aliCode; otherwise the roles
                        // swap. A code counts only when its state is 1. Example: a first code of
                        // type alipay with state 1 and url A, plus a second code with state 0,
                        // gives aliCode A and an empty wxCode.
                        if (moneyCode.getType().equals("wxpay")) {
                            if (moneyCode.getState() == 1) {
                                wxCode = moneyCode.getUrl();
                            }
                            if (moneyCode1.getState() == 1) {
                                aliCode = moneyCode1.getUrl();
                            }
                        } else {
                            if (moneyCode.getState() == 1) {
                                aliCode = moneyCode.getUrl();
                            }
                            if (moneyCode1.getState() == 1) {
                                wxCode = moneyCode1.getUrl();
                            }
                        }

                        // With neither code usable the driver is sent to MoneyCodeActivity.
                        // Otherwise both strings, even an empty one, go into a Bundle stored under
                        // the code-url extra for ShowMoneyCodeActivity. In the example above, that
                        // screen opens with aliCode A and an empty wxCode.
                        if (TextUtils.isEmpty(aliCode) && TextUtils.isEmpty(wxCode)) {
                            activity.startActivity(new Intent(activity, MoneyCodeActivity.class));
                        } else {
                            Intent intent = new Intent(activity, ShowMoneyCodeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(ShowMoneyCodeActivity.Companion.getWeChatCodeKey(), wxCode);
                            bundle.putString(ShowMoneyCodeActivity.Companion.getAliPayCodeKey(), aliCode);
                            intent.putExtra(ShowMoneyCodeActivity.Companion.getCodeUrlKey(), bundle);
                            activity.startActivity(intent);
                        }

                        return null;
                    }
                }, new Function<Throwable, Void>() {
                    @Override
                    public Void apply(Throwable error) throws Exception {
                        ToastUtil.show(error.getMessage());
                        return null;
                    }
                });
                break;
        }
    }
    /**
     * Created with the helper and used only by the payment-code entry.
     */
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    public void cancelVibrate() {
        // getSystemService can return null when the service is unavailable, so cancel is skipped
        // then.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void openDrawer() {
        // The drawer opens and closes by the nav view itself, so drawerLayout must contain
        // navView.
        drawerLayout.openDrawer(navView);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(navView);
    }

    public interface OnViewClickListener {
        void onViewClick(View v);
    }
    /**
     * Optional. When it is null, the account and settings clicks just start their screens.
     */
    OnViewClickListener clickListener;
    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public UINaviewHelper(FragmentActivity activity, DriverInfo driverInfo) {
        this.activity = activity;
        this.driverInfo = driverInfo;

        // ButterKnife.bind builds UINaviewHelper_ViewBinding over the activity's decor view to
        // fill navView and drawerLayout. It must run before navView is used below.
        ButterKnife.bind(this, activity);
        // The menu entries live in this inflated header, so every later lookup searches the header
        // view, not the activity.
        View view = navView.inflateHeaderView(R.layout.nav_header_main);
        driverHead = view.findViewById(R.id.driver_head);
        driverName = view.findViewById(R.id.driver_nickName);

        vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);

        // Without driver info the header keeps its layout defaults. Otherwise the name shown is
        // driverSurname directly followed by driverName, and the photo loads through Glide with
        // the head image options.
        if (driverInfo != null) {
            driverName.setText(driverInfo.result.driverSurname + driverInfo.result.driverName);
            Glide.with(activity)
                    .load(driverInfo.result.driverCover)
                    .apply(ImageOptions.headOptions())
                    .into(driverHead);
        }
        // Tapping the photo opens identity check through the driver_head case in onClick.
        driverHead.setOnClickListener(this);

        view.findViewById(R.id.lay_myjourney).setOnClickListener(this);
        view.findViewById(R.id.lay_myaccount).setOnClickListener(this);
        view.findViewById(R.id.lay_myinvite).setOnClickListener(this);
        view.findViewById(R.id.lay_myset).setOnClickListener(this);
        view.findViewById(R.id.lay_myhelp).setOnClickListener(this);
        view.findViewById(R.id.lay_carmanager).setOnClickListener(this);
        //计件提成
        view.findViewById(R.id.lay_myperformance).setOnClickListener(this);
        view.findViewById(R.id.lay_offline_mode).setOnClickListener(this);
        //月检
        view.findViewById(R.id.lay_month_check).setOnClickListener(this);
        view.findViewById(R.id.lay_train).setOnClickListener(this);
        // menuButton is final and is assigned only here. refreshVoiceState reads it, so that call
        // must come after this line.
        menuButton = view.findViewById(R.id.id_menuBtn);

        refreshVoiceState(activity);

        menuButton.setOnClickListener(this);
    }


    /**
     * Syncs the toggle with the stored key_voiceopen value. A value of -1 or 1 shows prompts as on
     * and checked. Any other value, such as the 2 written when prompts are turned off, shows them
     * as off. Because it is public, the host can call it again to resync the button.
     */
    public void refreshVoiceState(Activity activity) {
        int voiceState = PreferenceUtils.getInt(activity, "key_voiceopen");
        if (voiceState == -1 || voiceState == 1) {
            menuButton.setText("关闭语音提示");
            menuButton.setChecked(true);
        } else {
            menuButton.setText("开启语音提示");
            menuButton.setChecked(false);
        }
    }

    /**
     * Fetches the dashboard with the given id and stores the result in dashBoard for the
     * car-manager click. On failure, dashBoard keeps its previous value and the error message is
     * shown as a toast.
     */
    private void loadDashBoard(String dashBoardId){
        if (carManagerService == null) {
            carManagerService = new CarManagerInterfaceImplServieProvider();
        }
        carManagerService.getDashBoard(dashBoardId, new ResponseSubscriber<CarManagerModel<DashBoardInfo>>() {
            @Override
            public void onNext(CarManagerModel<DashBoardInfo> carManagerModel) {
                super.onNext(carManagerModel);
                dashBoard = carManagerModel;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(e.getMessage());
            }
        });
    }

}
