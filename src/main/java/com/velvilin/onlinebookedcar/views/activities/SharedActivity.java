/*
 * Invite screen. initView builds an invite URL from the application's base URL and the driver id,
 * draws it as a QR code, and wires the right toolbar text to open an invite-history page in
 * WebViewActivity. Each share button calls a helper that first checks whether a client package is
 * installed and shows a warning if not. Otherwise the helper sends the same invite URL as a
 * webpage share through ShareSDK. The activity listens to those shares, but its callbacks are
 * empty, and onDestroy recycles the QR bitmap.
 */
package com.velvilin.onlinebookedcar.views.activities;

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

import com.shared.module.core.token.TokenStore;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.PackageUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.utils.LogUtil;

import java.util.HashMap;

public class SharedActivity extends BaseOrderActivity implements PlatformActionListener{



    /**
     * Each field is assigned by its share helper just before use, and is only read inside that
     * same call.
     */
    private Platform wechatMomentsPlatform,wechatPlatform,qqPlatform,sinaWeiboPlatform,alipayPlatform;


    /**
     * Filled in by initView, and every share button passes shareUrl to its helper.
     */
    private String appUrl = null;
    private String shareUrl = null;
    @BindView(R.id.id_Qrcodeimg)
    ImageView QrcodeImg;
    /**
     * Kept so onDestroy can recycle the bitmap's pixel memory.
     */
    private Bitmap qrBitmap = null;


    @Override
    protected void initView() {
        appUrl = AppApplication.getInstance().getAppUrl();
        // Example: with base "<base>" and driver id "42", this gives "<base>/invite?id=42&type=0".
        shareUrl = appUrl + "/invite?id=" + AppApplication.getInstance().getDriverId() + "&type=0";

        initToolbar();
        setTitle("邀请好友");
        showRightText();
        tvRight.getPaint().setFlags (Paint. UNDERLINE_TEXT_FLAG );
        tvRight.setText("邀请记录");

        String accessToken = TokenStore.AccessToken.get(AppApplication.getInstance());
        String secretToken = TokenStore.SecretToken.get(AppApplication.getInstance());
        String userToken = TokenStore.LoginSessionManager.get(AppApplication.getInstance());
        // final because the click listener below captures it. The three tokens are read once here,
        // so the URL keeps those values for as long as this screen lives.
        final String historyUrl = appUrl + "/Invitehistory?accessToken="+accessToken+"&secretToken="+secretToken+"&userToken="+userToken+"&id=" + AppApplication.getInstance().getDriverId() + "&type=0";

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.launch(SharedActivity.this,"邀请记录",historyUrl);
            }
        });

        // The QR image encodes the same shareUrl that the share buttons send.
        qrBitmap = DeviceUtils.createQrBitmap(shareUrl);

        QrcodeImg.setImageBitmap(qrBitmap);

        LogUtil.log("psgShareAddress " + shareUrl);


}

    @Override
    public int getLayoutId() {
        return R.layout.shared_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each button maps to one share helper, and all of them pass the same shareUrl.
     */
    @OnClick({R.id.share_qq_btn, R.id.share_wechat_btn,
            R.id.share_wechat_friend_btn, R.id.share_alipay_btn, R.id.share_sina_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.share_qq_btn://QQ
                shareQq(shareUrl);
                break;
            case R.id.share_wechat_btn://微信朋友圈
                shareWechatMoments(shareUrl);
                break;
            case R.id.share_wechat_friend_btn://微信好友
                shareWechat(shareUrl);
                break;
            case R.id.share_alipay_btn://支付宝
                shareAlipay(shareUrl);
                break;
            case R.id.share_sina_btn://新浪微博
                shareSinaWeibo(shareUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only when present and not already recycled, which frees the bitmap's pixel
        // memory when the screen is destroyed.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }


    /**
     *   微信朋友圈 分享
     * @param url: 链接地址
     */
    private void shareWechatMoments(String url){
        // Without the client package this shows a warning and returns before any ShareSDK call.
        if (!PackageUtils.isInstalled(this, "com.tencent.mm")) {
            ToastUtils.showWarning("请先安装微信客户端");
            return;
        }
        wechatMomentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);

        Platform.ShareParams sp = new Platform.ShareParams();
        // A webpage share sends a link with a title, text and thumbnail image URL, and setUrl
        // gives the link target.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用示例约车");
        sp.setText("安全打车就用示例约车");
        sp.setImageUrl("http://images.example/orz/img/netcar_driver_launcher.png");
        // The local image path is cleared, so the remote image URL is the only image source.
        sp.setImagePath(null);
        sp.setUrl(url);

        // Results come back to this activity's onComplete, onError and onCancel methods.
        wechatMomentsPlatform.setPlatformActionListener(this); // 设置分享事件回调
        wechatMomentsPlatform.share(sp);
    }

    /**
     * 微信 分享
     * @param url: 链接地址
     */
    private void shareWechat(String url){
        if (!PackageUtils.isInstalled(this, "com.tencent.mm")) {
            ToastUtils.showWarning("请先安装微信客户端");
            return;
        }
        wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用示例约车");
        sp.setText("安全打车就用示例约车");
        // Raw image data is also cleared in this helper, so only the image URL remains.
        sp.setImageData(null);
        sp.setImageUrl("http://images.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);

        wechatPlatform.setPlatformActionListener(this); // 设置分享事件回调
        wechatPlatform.share(sp);
    }

    /**
     * QQ 分享
     * @param url: 链接地址
     */
    private void shareQq(String url){
        if (!PackageUtils.isInstalled(this, "com.tencent.mobileqq")) {
            ToastUtils.showWarning("请先安装QQ客户端");
            return;
        }

        qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用示例约车");
        // The title also links to the invite URL, in addition to the page URL set below.
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText("安全打车就用示例约车");
        sp.setImageUrl("http://images.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);

        qqPlatform.setPlatformActionListener(this); // 设置分享事件回调
        qqPlatform.share(sp);
    }

    /**
     * 支付宝 分享
     * @param url: 链接地址
     */
    private void shareAlipay(String url){
        if (!PackageUtils.isInstalled(this, "com.eg.android.AlipayGphone")) {
            ToastUtils.showWarning("请先安装支付宝客户端");
            return;
        }
        alipayPlatform = ShareSDK.getPlatform(Alipay.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用示例约车");
        sp.setText("安全打车就用示例约车");
        sp.setImageUrl("http://images.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);

        alipayPlatform.setPlatformActionListener(this); // 设置分享事件回调
        alipayPlatform.share(sp);
    }
    /**
     * 新浪 分享
     * @param url: 链接地址
     */
    private void shareSinaWeibo(String url){
        if (!PackageUtils.isInstalled(this, "com.tencent.mm")) {
            ToastUtils.showWarning("请先安装微信客户端");
            return;
        }
        sinaWeiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("您的好友邀请您使用示例约车");
        sp.setText("安全打车就用示例约车");
        sp.setImageUrl("http://images.example/orz/img/netcar_driver_launcher.png");
        sp.setImagePath(null);
        sp.setUrl(url);

        sinaWeiboPlatform.setPlatformActionListener(this); // 设置分享事件回调
        sinaWeiboPlatform.share(sp);
    }

    /**
     * All three PlatformActionListener callbacks are empty, so a completed, failed or cancelled
     * share produces no feedback on this screen.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

}
