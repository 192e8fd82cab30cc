/*
 * Shows the driver's WeChat and Alipay payment QR codes as pages in a swipeable pager. Each
 * onResume calls loadUserInfo, which returns early unless a login token exists. Its success
 * callback keeps each code whose state is 1, reads the default code and calls refreshCodeViews.
 * refreshCodeViews rebuilds one page for each non-empty URL, puts the default code first, and
 * installs a new adapter. The inner adapter reads the shared codeViews list. The right button
 * opens PreviewMoneyCodeActivity and closes this screen, and a successful UploadSuccessEvent also
 * closes it.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity;
import com.velvilin.utils.LogUtil;
import com.x.m.r.session.TokenStore;
import com.x.m.r.events.UploadSuccessEvent;
import com.x.m.r.callback.ApiFunction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowMoneyCodeActivity extends BaseOffLineActivity {


    public static final String KEY_CODE_URL = "codeUrl";
    public static final String KEY_WECHAT_CODE = "weChatCode";
    public static final String KEY_ALIPAY_CODE = "aliPayCode";
    public static final String KEY_POSITION = "position";
    public static final String KEY_DEFAULT_CODE = "defaultCode";

    @BindView(R.id.showMoneyCodeBackBtn)
    AppCompatImageView showMoneyCodeBackBtn;
    @BindView(R.id.showMoneyCodeTitleTv)
    AppCompatTextView showMoneyCodeTitleTv;
    @BindView(R.id.showMoneyCodeRightBtn)
    AppCompatTextView showMoneyCodeRightBtn;
    @BindView(R.id.showMoneyCodeViewPager)
    ViewPager showMoneyCodeViewPager;

    /**
     * Set only from a code whose state is 1. A later load that reports another state leaves the
     * earlier value in place.
     */
    private String weChatCodeUrl;
    private String aliPayCodeUrl;
    /**
     * Filled in the same order as codeViews.
     */
    private List<String> codeUrls;
    private List<View> codeViews;


    private MoneyCodePagerAdapter adapter;
    /**
     * Any value other than 1 or 2 matches neither branch in refreshCodeViews, so both lists stay
     * empty and the pager shows no pages.
     */
    private int defaultCode = 2;//1: 支付宝 2：微信

    /**
     * The pager returns to this index after each rebuild. Nothing here changes it from 0, so the
     * page for the default code is the one shown.
     */
    private int currentPosition = 0;
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    /**
     * Index 0 is the WeChat page layout and index 1 the Alipay one. createCodeView takes this
     * index, not the page's place in the pager.
     */
    private int[] layoutIds = {
            R.layout.item_wechat_money_code_view,
            R.layout.item_alipay_money_code_view
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_money_code;
    }

    /**
     * The lists are created here, and refreshCodeViews needs them to exist when a load started in
     * onResume completes.
     */
    @Override
    protected void initRightClick() {
        super.initRightClick();
        codeUrls = new ArrayList<>();
        codeViews = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so codes changed on another screen appear when the user comes
        // back.
        loadUserInfo();
    }

    /**
     * Rebuilds the pages from scratch. With defaultCode 2 and both URLs present, page 0 is WeChat,
     * with a visible right arrow leading to page 1, and page 1 is Alipay. With defaultCode 1 the
     * order is reversed.
     */
    private void refreshCodeViews() {
        hideLoading();
        codeViews.clear();
        codeUrls.clear();
        LogUtil.debug("defaultCode ----> " + defaultCode);
        if (2 == defaultCode) {
            if (!TextUtils.isEmpty(weChatCodeUrl)) {
                codeUrls.add(weChatCodeUrl);
                View view = createCodeView(0);
                AppCompatImageView codeImageView = (AppCompatImageView) view.findViewById(R.id.itemWeChatCodeIv);
                AppCompatImageView rightBtn = (AppCompatImageView) view.findViewById(R.id.itemWeChatCodeRightBtn);
                // The arrow is hidden when there is no Alipay code, because there is then no
                // second page to go to.
                rightBtn.setVisibility(TextUtils.isEmpty(aliPayCodeUrl) ? View.GONE : View.VISIBLE);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this branch WeChat comes first, so the Alipay page is index 1.
                        showMoneyCodeViewPager.setCurrentItem(1);
                    }
                });
                Glide.with(this).load(weChatCodeUrl).into(codeImageView);
                codeViews.add(view);
            }
            if (!TextUtils.isEmpty(aliPayCodeUrl)) {
                codeUrls.add(aliPayCodeUrl);
                View view = createCodeView(1);
                AppCompatImageView codeImageView = (AppCompatImageView) view.findViewById(R.id.itemAliPayCodeIv);
                AppCompatImageView leftBtn = (AppCompatImageView) view.findViewById(R.id.itemAliPayCodeLeftBtn);
                // Shown only when a WeChat page exists to go back to.
                leftBtn.setVisibility(TextUtils.isEmpty(weChatCodeUrl) ? View.GONE : View.VISIBLE);
                leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoneyCodeViewPager.setCurrentItem(0);
                    }
                });
                Glide.with(this).load(aliPayCodeUrl).into(codeImageView);
                codeViews.add(view);
            }
        }
        // Alipay comes first here, so the arrow targets below are the reverse of the branch above.
        if (1 == defaultCode) {
            if (!TextUtils.isEmpty(aliPayCodeUrl)) {
                codeUrls.add(aliPayCodeUrl);
                View view = createCodeView(1);
                AppCompatImageView codeImageView = (AppCompatImageView) view.findViewById(R.id.itemAliPayCodeIv);
                AppCompatImageView leftBtn = (AppCompatImageView) view.findViewById(R.id.itemAliPayCodeLeftBtn);
                leftBtn.setVisibility(TextUtils.isEmpty(weChatCodeUrl) ? View.GONE : View.VISIBLE);
                leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WeChat page follows Alipay in this order, so it sits at index 1.
                        showMoneyCodeViewPager.setCurrentItem(1);
                    }
                });
                Glide.with(this).load(aliPayCodeUrl).into(codeImageView);
                codeViews.add(view);
            }
            if (!TextUtils.isEmpty(weChatCodeUrl)) {
                codeUrls.add(weChatCodeUrl);
                View view = createCodeView(0);
                AppCompatImageView codeImageView = (AppCompatImageView) view.findViewById(R.id.itemWeChatCodeIv);
                AppCompatImageView rightBtn = (AppCompatImageView) view.findViewById(R.id.itemWeChatCodeRightBtn);
                rightBtn.setVisibility(TextUtils.isEmpty(aliPayCodeUrl) ? View.GONE : View.VISIBLE);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Alipay is page 0 in this order.
                        showMoneyCodeViewPager.setCurrentItem(0);
                    }
                });
                Glide.with(this).load(weChatCodeUrl).into(codeImageView);
                codeViews.add(view);
            }
        }

        // A fresh adapter makes the pager drop the old pages and read the rebuilt codeViews.
        adapter = new MoneyCodePagerAdapter();
        showMoneyCodeViewPager.setAdapter(adapter);
        showMoneyCodeViewPager.setCurrentItem(currentPosition);
    }

    private View createCodeView(int position) {
        // Inflated with no parent, because the pager adapter attaches the view itself in
        // instantiateItem.
        return getLayoutInflater().inflate(layoutIds[position], null);
    }

    private void loadUserInfo() {
        // not logged in: nothing to load
        if (TextUtils.isEmpty(TokenStore.LoginSessionManager.getToken(context))) {
            return;
        }
        // Takes a success function and an error function. Each casts its argument and hands it to
        // a typed helper.
        userInfoService.getDriverUserInfo(new ApiFunction() {
            @Override
            public Object apply(Object o) throws Exception {
                return handleUserInfo((ServerModel) o);
            }

            public Void handleUserInfo(ServerModel<UserInfoResult> result) throws Exception {
                hideLoading();
                // Expects the money-code list to have at least two entries. Positions 0 and 1 are
                // read with no size check, and the variable names refer to position, not type.
                UserInfo.MoneyCode wxMoneyCode = result.result.user_info.getMoneyCode().get(0);
                UserInfo.MoneyCode alPayMoneyCode = result.result.user_info.getMoneyCode().get(1);
                // If entry 0 has type "wxpay", entry 0 is WeChat and entry 1 is Alipay. Otherwise
                // the roles swap, and entry 0 supplies the Alipay URL.
                if (wxMoneyCode.getType().equals("wxpay")){
                    if (wxMoneyCode.getState() == 1){
                        weChatCodeUrl = wxMoneyCode.getUrl();
                    }
                    if (alPayMoneyCode.getState() ==1){
                        aliPayCodeUrl = alPayMoneyCode .getUrl();
                    }
                }else {
                    if (wxMoneyCode.getState() == 1){
                        aliPayCodeUrl = wxMoneyCode.getUrl();
                    }
                    if (alPayMoneyCode.getState() ==1){
                        weChatCodeUrl = alPayMoneyCode .getUrl();
                    }
                }
                // The server's default code sets the page order used by the rebuild that follows.
                defaultCode = result.result.user_info.getDefault_money_code();
                refreshCodeViews();
                return null;
            }
        }, new ApiFunction() {
            @Override
            public Object apply(Object o) throws Exception {
                return handleUserInfoError((Throwable) o);
            }

            public Void handleUserInfoError(Throwable throwable) throws Exception {
                // On failure the existing pages are left unchanged, and the user only sees a
                // toast.
                hideLoading();
                LogUtil.debug("loadUserInfo error ----> " + throwable);
                Toast.makeText(ShowMoneyCodeActivity.this, "获取收款码失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return null;
            }
        });
    }

    @OnClick({R.id.showMoneyCodeBackBtn, R.id.showMoneyCodeRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.showMoneyCodeBackBtn:
                finish();
                break;
            case R.id.showMoneyCodeRightBtn:
                // Finishes after opening the preview, so Back from the preview does not return to
                // this screen.
                startActivity(new Intent(this,PreviewMoneyCodeActivity.class));
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread because finish() touches the UI; events whose isSuccess() is false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCodeEvent(UploadSuccessEvent event) {
        if (event.isSuccess()) {
            Log.d("--->showMoneyCode", "receive");
            finish();
        }
    }


    /**
     * Reads codeViews directly, so any change to that list needs a new adapter or a data-change
     * notification.
     */
    class MoneyCodePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports zero pages if the list does not exist yet.
            return codeViews == null ? 0 : codeViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page view is also the key object, and isViewFromObject matches it by identity.
            View view = codeViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes a data-change notification remove and recreate every
            // page instead of keeping stale ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
