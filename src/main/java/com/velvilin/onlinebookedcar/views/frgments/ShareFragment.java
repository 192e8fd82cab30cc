/*
 * Base screen for sharing: it inflates a shared layout, shows a QR code and text for the content,
 * and sends each share button to a platform through the share helper. Subclasses supply the
 * parameters, text and invite-record address. onViewCreated first fills inviteUrl and
 * driverRequestUrl from the app's invite base and driver id, then builds the helper and calls
 * getShareParams, so implementations can build on those URLs. onDestroyView releases the bindings
 * made in onCreateView.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.ShareParams;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.utils.LogUtils;

import java.util.HashMap;

/**
 * 分享页面基类
 */

public abstract class ShareFragment extends BaseFragment {

    /**
     * Kept from bind in onCreateView and released in onDestroyView, so the views are dropped when
     * the view is destroyed even if the fragment lives on.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * 二维码展示
     */
    @BindView(R.id.id_Qrcodeimg)
    ImageView QrcodeImg;

    //分享内容
    @BindView(R.id.edit_sharedTitle2)
    TextView tvShareContent;


    /**
     * Created in onViewCreated; share clicks rely on it being set by then.
     */
    private com.share.module.helper.v3.ShareHelper shareHelper;
    //分享的Url
    protected String inviteUrl;
    /**
     * Both URLs are recomputed each time the view is created; for driver id 42 the invite URL is
     * the invite base plus "/invite?id=42&type=0".
     */
    protected String driverRequestUrl;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.shared_layout, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    //邀请记录页面的地址
    protected abstract String getShareUrl();

    /**
     * 获取内容
     */
    public abstract String getShareContent();

    /**
     * 获取分享参数
     */
    public abstract ShareParams getShareParams();


    @OnClick({R.id.share_wechat_friend_btn, R.id.share_wechat_btn, R.id.share_qq_btn,
            R.id.share_sina_btn, R.id.share_alipay_btn, R.id.tvInviteLog})
    public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.share_wechat_friend_btn:
                    // getShareParams is called again on every click, so shares follow any change
                    // in the subclass; the first argument picks the platform by key.
                    shareHelper.share("wechat_circle", getShareParams());
                    break;
                case R.id.share_wechat_btn:
                    shareHelper.share("wechat", getShareParams());
                    break;
                case R.id.share_qq_btn:
                    shareHelper.share("qq", getShareParams());
                    break;
                case R.id.share_sina_btn:
                    shareHelper.share("sina", getShareParams());
                    break;
                case R.id.share_alipay_btn:
                    shareHelper.share("ali", getShareParams());
                    break;
                case R.id.tvInviteLog:
                    LogUtils.logDebug("url is "+getShareUrl());
                    // The invite-record page opens in WebViewActivity titled "邀请记录" (invite
                    // records) with the subclass's URL.
                    WebViewActivity.launcher.start(getContext(), "邀请记录", getShareUrl());
                    break;
                default:
                    break;
            }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inviteUrl = AppApplication.getInstance().getInviteUrl() + "/invite?id=" + AppApplication.getInstance().getDriverId() + "&type=0";
        DriverInfo cacheDriverInfo = AppApplication.getInstance().getDriverInfo();
        // With no cached driver info the name is empty, so the request URL ends in "&name=";
        // otherwise driverSurname and driverName are joined with no space.
        String driverName = ((cacheDriverInfo != null) ? cacheDriverInfo.result.driverSurname + cacheDriverInfo.result.driverName : "");
        // For example, driver id 42 gives "<invite base>/driverrequest?id=42&type=4&name="
        // followed by the URL-encoded name.
        driverRequestUrl = AppApplication.getInstance().getInviteUrl() + "/driverrequest?id=" + AppApplication.getInstance().getDriverId() + "&type=4&name=" + Uri.encode(driverName);

        shareHelper = new com.share.module.helper.v3.ShareHelper(getContext());
        // Each outcome only shows a toast: cancelled, succeeded or failed.
        shareHelper.setShareListener(new com.share.module.helper.v3.ShareHelper.ShareListener() {

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.showColoredToast("分享取消");
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> data) {
                ToastUtil.showColoredToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable data) {
                ToastUtil.showColoredToast("分享失败");
            }
        });
        //生成二维码
        final ShareParams shareParams = getShareParams();
        // The QR code encodes the share URL from getShareParams, which must not return null here.
        Bitmap bitmap = DeviceInfoUtils.createQrBitmap(shareParams.getUrl());
        LogUtils.logDebug("----bitmap is "+bitmap+"  shareParams is "+shareParams);
        QrcodeImg.setImageBitmap(bitmap);
        tvShareContent.setText(getShareContent());
    }
}
