package com.share.module.helper.v3;

import android.content.Context;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velvilin.onlinebookedcar.data.entity.ShareParams;

/**
 * Shares a web page (title, text, thumbnail URL, link) to one ShareSDK platform, named by a short key:
 * "wechat", "wechat_circle", "qq", "sina" or "ali". The result goes to the share listener.
 */
public class ShareHelper {

    /** The ShareSDK result of a share. */
    public interface ShareListener extends PlatformActionListener {
    }

    private ShareListener shareListener;

    /** The platforms share through the context given to MobSDK.init. */
    public ShareHelper(Context context) {
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void share(String platform, ShareParams params) {
        Platform target = ShareSDK.getPlatform(platformName(platform));
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(params.getTitle());
        sp.setTitleUrl(params.getUrl());
        sp.setText(params.getText());
        sp.setImageUrl(params.getImageUrl());
        sp.setUrl(params.getUrl());
        target.setPlatformActionListener(shareListener);
        target.share(sp);
    }

    private static String platformName(String platform) {
        switch (platform) {
            case "wechat":
                return Wechat.NAME;
            case "wechat_circle":
                return WechatMoments.NAME;
            case "qq":
                return QQ.NAME;
            case "sina":
                return SinaWeibo.NAME;
            case "ali":
                return Alipay.NAME;
            default:
                return platform;
        }
    }
}
