/*
 * Supplies the invite share card, an invite-history link and a QR code for the invite screen.
 * getShareParams builds the card around the inherited inviteUrl field. onViewCreated calls
 * getShareParams again and draws that same URL as a QR bitmap into the inherited QrcodeImg view.
 * The QR code and the shared link therefore always carry the same address.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.x.m.r.account.AccountHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.ShareParams;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.utils.LogUtils;

public class InviteShareFragment extends ShareFragment {


    @Override
    protected String getShareUrl() {
        String accessToken = AccountHolder.AccessTokenProvider.get(AppApplication.getInstance());
        String secretToken = AccountHolder.SecretTokenProvider.get(AppApplication.getInstance());
        String userToken = AccountHolder.UserTokenProvider.get(AppApplication.getInstance());
        // Built the same way as the driver-history link, but with the path /Invitehistory and
        // type=0.
        String historyUrl = AppApplication.getInstance().getInviteUrl() + "/Invitehistory?accessToken=" + accessToken + "&secretToken=" + secretToken + "&userToken=" + userToken + "&id=" + AppApplication.getInstance().getDriverId() + "&type=0";
        return historyUrl;
    }


    @Override
    public ShareParams getShareParams() {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("您的好友邀请您使用星途约车");
        shareParams.setText("安全打车就用星途约车");
        shareParams.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        LogUtils.logDebug("---codeAddress is " + inviteUrl);
        shareParams.setUrl(inviteUrl);

        return shareParams;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class has handled the view before QrcodeImg
        // is written.
        ShareParams shareParams = getShareParams();
        // QR code image of the share url
        Bitmap bitmap = DeviceInfoUtils.createQrBitmap(shareParams.getUrl());
        LogUtils.logDebug("----bitmap is " + bitmap + "  shareParams is " + shareParams);
        QrcodeImg.setImageBitmap(bitmap);
    }


    @Override
    public String getShareContent() {
        // The share blurb is four lines joined with newlines. The third line ends in a newline
        // followed by a space, and that space stays in the text.
        return "平台·车辆·司机正规合法\n" +
                "重庆人自己的打车软件·安全可信赖\n" +
                "安全打车，就用星途约车\n " +
                "邀请好友乘车获大礼！";

    }


}
