/*
 * Builds an invite link from the application's invite base URL and the driver id, shows it as a QR
 * code, and lets the user send the same link to one of five apps through ShareSDK. initViews is
 * where shareUrl, the invite-history link and the QR bitmap are assigned, so the share buttons
 * routed through onViewClicked pass whatever shareUrl holds at tap time. Each share method checks
 * an app package first, then fills a webpage-type ShareParams and registers this activity as the
 * platform's listener. The bitmap made in initViews is recycled in onDestroy.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.x.m.r.account.AccountHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.ShareUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;

import java.util.HashMap;

public class SharedActivity extends BaseOrderActivity implements PlatformActionListener {

    /**
     * Filled by SharedActivity_ViewBinding; displays the QR code generated in initViews.
     */
    @BindView(R.id.id_Qrcodeimg)
    ImageView QrcodeImg;

    /**
     * Both URLs stay null until initViews assigns them.
     */
    private String baseUrl = null;
    private String shareUrl = null;
    /**
     * Kept as a field only so onDestroy can recycle the bitmap it created.
     */
    private Bitmap qrBitmap = null;
    /**
     * Each share method overwrites its platform field with a fresh ShareSDK lookup on every tap.
     */
    private Platform wechatPlatform;
    private Platform wechatMomentsPlatform;
    private Platform qqPlatform;
    private Platform weiboPlatform;
    private Platform alipayPlatform;

    @Override
    public int getLayoutId() {
        return R.layout.shared_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs SharedActivity_ViewBinding, which finds the QR image and the five share buttons and
        // wires their clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the call if initViews never produced a bitmap or it was already recycled.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }

    @OnClick({R.id.share_wechat_friend_btn, R.id.share_wechat_btn, R.id.share_qq_btn, R.id.share_sina_btn, R.id.share_alipay_btn})
    public void onViewClicked(View view) {
        // Every branch passes the same shareUrl; an id outside these five cases does nothing.
        switch (view.getId()) {
            case R.id.share_wechat_friend_btn://微信
                shareWechat(shareUrl);
                break;
            case R.id.share_wechat_btn://朋友圈
                shareWechatMoments(shareUrl);
                break;
            case R.id.share_qq_btn://QQ
                shareQq(shareUrl);
                break;
            case R.id.share_sina_btn://新浪微博
                shareWeibo(shareUrl);
                break;
            case R.id.share_alipay_btn://支付宝
                shareAlipay(shareUrl);
                break;
        }
    }

    @Override
    protected void initViews() {
        baseUrl = AppApplication.getInstance().getInviteUrl();
        // With base "B" and driver id 42 this gives "B/invite?id=42&type=0"; parts are joined
        // without encoding, and a null base becomes the text "null".
        shareUrl = baseUrl + "/invite?id=" + AppApplication.getInstance().getDriverId() + "&type=0";
        showBackButton();
        setTitle("邀请好友");
        showRightText();
        // setFlags replaces the paint's whole flag set instead of adding to it, so only the
        // underline flag stays set.
        tvRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRight.setText("邀请记录");
        // Tokens are read once here and baked into historyUrl, so the history page keeps these
        // values until initViews runs again.
        final String accessToken = AccountHolder.AccessTokenProvider.get(AppApplication.getInstance());
        final String secretToken = AccountHolder.SecretTokenProvider.get(AppApplication.getInstance());
        final String userToken = AccountHolder.UserTokenProvider.get(AppApplication.getInstance());
        final String historyUrl = baseUrl
                + "/Invitehistory?accessToken=" + accessToken + "&secretToken=" + secretToken + "&userToken=" + userToken
                + "&id=" + AppApplication.getInstance().getDriverId() + "&type=0";
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity titled with the same label as the right-hand text, loading
                // the history URL built above.
                WebViewActivity.launcher.start(SharedActivity.this, "邀请记录", historyUrl);
            }
        });
        // The QR code and every share button carry the same shareUrl, so scanning and sharing lead
        // to one link.
        qrBitmap = DeviceInfoUtils.createQrBitmap(shareUrl);
        QrcodeImg.setImageBitmap(qrBitmap);
        LogUtils.logError("psgShareAddress " + shareUrl);
    }

    //微信朋友
    private void shareWechat(String url) {
        // A missing package ends the method with a toast, before ShareSDK is touched.
        boolean isAppInstalled = ShareUtils.isPackageInstalled(this, "com.tencent.mm");
        if (!isAppInstalled) {
            ToastUtil.showColoredToast("请先安装微信客户端");
            return;
        }

        wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用畅途约车");
        sp.setText("安全打车就用畅途约车");
        // Only the image URL is supplied; image data and path are set to null.
        sp.setImageData(null);
        sp.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);
        // The listener is registered before share so the result callbacks reach this activity.
        wechatPlatform.setPlatformActionListener(this);
        wechatPlatform.share(sp);
    }

    //微信朋友圈
    private void shareWechatMoments(String url) {
        boolean isAppInstalled = ShareUtils.isPackageInstalled(this, "com.tencent.mm");
        if (!isAppInstalled) {
            ToastUtil.showColoredToast("请先安装微信客户端");
            return;
        }

        wechatMomentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用畅途约车");
        sp.setText("安全打车就用畅途约车");
        sp.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);
        wechatMomentsPlatform.setPlatformActionListener(this);
        wechatMomentsPlatform.share(sp);
    }

    //QQ
    private void shareQq(String url) {
        boolean isAppInstalled = ShareUtils.isPackageInstalled(this, "com.tencent.mobileqq");
        if (!isAppInstalled) {
            ToastUtil.showColoredToast("请先安装QQ客户端");
            return;
        }

        qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用畅途约车");
        // Unlike the other methods, QQ also gets the link as its title URL.
        sp.setTitleUrl(url);
        sp.setText("安全打车就用畅途约车");
        sp.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);
        qqPlatform.setPlatformActionListener(this);
        qqPlatform.share(sp);
    }

    //新浪微博
    private void shareWeibo(String url) {
        boolean isAppInstalled = ShareUtils.isPackageInstalled(this, "com.tencent.mm");
        if (!isAppInstalled) {
            ToastUtil.showColoredToast("请先安装微信客户端");
            return;
        }

        weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用畅途约车");
        sp.setText("安全打车就用畅途约车");
        sp.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);
        weiboPlatform.setPlatformActionListener(this);
        weiboPlatform.share(sp);
    }

    //支付宝
    private void shareAlipay(String url) {
        // Alipay is checked by its own package name before the platform is fetched.
        boolean isAppInstalled = ShareUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone");
        if (!isAppInstalled) {
            ToastUtil.showColoredToast("请先安装支付宝客户端");
            return;
        }

        alipayPlatform = ShareSDK.getPlatform(Alipay.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用畅途约车");
        sp.setText("安全打车就用畅途约车");
        sp.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);
        alipayPlatform.setPlatformActionListener(this);
        alipayPlatform.share(sp);
    }

    /**
     * Callbacks from all five platforms arrive at these three methods; the platform argument
     * identifies which share finished.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
