/*
 * Supplies the link and share card for a driver-history share screen by overriding the hooks that
 * ShareFragment calls.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import com.x.m.r.account.AccountHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.ShareParams;

public class DriverHistoryShareFragment extends ShareFragment {

    @Override
    protected String getShareUrl() {
        String accessToken = AccountHolder.AccessTokenProvider.get(AppApplication.getInstance());
        String secretToken = AccountHolder.SecretTokenProvider.get(AppApplication.getInstance());
        String userToken = AccountHolder.UserTokenProvider.get(AppApplication.getInstance());
        // The link is the app's invite base URL, the path /driverhistory, then the access, secret
        // and user tokens from AccountHolder, the driver id and type=4. The values are read fresh
        // on each call and appended as they are.
        String historyUrl = AppApplication.getInstance().getInviteUrl() + "/driverhistory?accessToken=" + accessToken + "&secretToken=" + secretToken + "&userToken=" + userToken + "&id=" + AppApplication.getInstance().getDriverId() + "&type=4";
        return historyUrl;
    }

    @Override
    public ShareParams getShareParams() {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("您的好友邀请您成为星途约车司机");
        shareParams.setText("安全打车就用星途约车");
        shareParams.setImageUrl("http://download.example/orz/img/netcar_driver_launcher.png");
        // The card points at the inherited driverRequestUrl field, not at the history link that
        // getShareUrl builds.
        shareParams.setUrl(driverRequestUrl);
        return shareParams;
    }

    @Override
    public String getShareContent() {
        return "注册成为星途约车司机";
    }
}
