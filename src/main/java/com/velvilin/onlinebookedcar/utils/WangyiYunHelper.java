/*
 * Connects the NIM SDK to the app's ImClient interface through a lazily created singleton. init
 * starts the SDK with the saved account and token. registerObservers subscribes to incoming
 * messages, which are rebroadcast inside the app package, and to online status, where a status
 * that will not log in automatically forces a logout to the login screen. login issues an SDK
 * login and subscribes to the other-clients list. release unregisters the observers, logs out and
 * drops the singleton.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.x.m.r.account.AccountHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.receiver.EMMessageReceiver;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.utils.wangyiyun.ImClient;
import com.velvilin.onlinebookedcar.utils.wangyiyun.NIMInitManager;
import com.velvilin.onlinebookedcar.utils.wangyiyun.NimConfig;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity;
import com.velvilin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WangyiYunHelper implements ImClient<List<IMMessage>, List<OnlineClient>> {


    /**
     * Each observer is created once and reused while non-null. release passes these same instances
     * with false, which unregisters exactly what was registered.
     */
    private Observer<StatusCode> statusObserver;
    private Observer<List<IMMessage>> messageObserver;
    private Observer<List<OnlineClient>> onlineClientObserver;

    /**
     * Nulled by release, so the next getInstance builds a fresh helper with no observers attached.
     */
    static WangyiYunHelper instance;

    public static WangyiYunHelper getInstance() {

        if (instance == null) {
            instance = new WangyiYunHelper();
        }
        return instance;
    }

    /**
     * 获取最新存储的token和account
     */
    private LoginInfo getLoginInfo() {
        String account = SessionPrefs.getAccount();
        String token = SessionPrefs.getToken();
        // Returns null unless both values are non-empty. init passes the result to NIMClient.init,
        // and login passes it to AuthService.login.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Unregisters all three observers before logging out, then drops the singleton reference.
     */
    @Override
    public void release() {

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);

        logout((ImClient.LogoutCallback) null);

        instance = null;
        statusObserver = null;
        messageObserver = null;
    }

    /**
     * 账号注销,强制退出当前账号,清空本地登录信息
     */
    private void forceLogout() {
        // Clears the three stored tokens with "", finishes every tracked activity and opens
        // LoginActivity, then unbinds listeners and stops the three services.
        Context context = AppApplication.getInstance();
        //清楚本地token信息
        AccountHolder.AccessTokenProvider.save("", context);
        AccountHolder.UserTokenProvider.save("", context);
        AccountHolder.SecretTokenProvider.save("", context);
        //清楚数据
        AppApplication.getInstance().getActivityStack().finishAll();
        //跳转登录页面
        Intent intent = new Intent(context, LoginActivity.class);
        // The context is the application, not an activity, so NEW_TASK is needed to start an
        // activity; CLEAR_TASK leaves LoginActivity as the only one in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        //解绑已绑定的监听
        release();
        //停止定位和坐标采集服务
        context.stopService(new Intent(context, LocationService.class));
        context.stopService(new Intent(context, CoorService.class));
        context.stopService(new Intent(context, CoordinateCollectService.class));
    }

    @Override
    public void init(Context context) {

        LogUtils.logDebug("-----yunxin init");
        // Gives the SDK the saved credentials at start, or null when none are saved.
        NIMClient.init(context, getLoginInfo(), NimConfig.buildOptions(context));

        if (NIMUtil.isMainProcess(context)) {
            // 以下操作只在主进程中进行
            NIMInitManager.getInstance().init(true);
        }

    }

    /**
     * The null checks make repeated calls register each observer only once until release.
     */
    @Override
    public void registerObservers() {

        LogUtils.logDebug("---addReceiverMsg inconObserver is " + messageObserver);

        if (messageObserver == null) {
            messageObserver = new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> message) {
                    // handleMessages returns early when the list is null or empty.
                    handleMessages(message);
                    Log.v("onlinebookedcartest", "onEvent is " + message + "  size is " + message.size());
                    if (message != null && message.size() > 0) {
                        LogUtils.logDebug("---message   is " + message.get(0));
                        LogUtils.logDebug("---message content  is " + message.get(0).getContent());
                        LogUtils.logDebug("---message pushcontent  is " + message.get(0).getPushContent());
                        LogUtils.logDebug("---message attach  is " + message.get(0).getAttachment());

                    }

                }
            };
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        }

        //监听登录在线状态
        if (statusObserver == null) {

            statusObserver = new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode statusCode) {
                    Log.v("onlinebookedcarTest", "onEvent is " + statusCode.toString());
                    if (statusCode.wontAutoLogin()) {//账号在线被踢
                        ToastUtil.showToast("您的账号在其他设备登录。");
                        forceLogout();
                    }
                }
            };

            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        }

    }

    /**
     * Copies the messages into an ArrayList, which is Serializable and so can be put as an extra.
     * setPackage limits delivery to receivers in this app.
     */
    @Override
    public void handleMessages(List<IMMessage> message) {
        LogUtils.logDebug("----yunxinHandleMessage is " + message);
        if (message == null || message.size() == 0) {
            return;
        }
        //发送广播
        Intent intent = new Intent();
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.addAll(message);
        intent.setAction(EMMessageReceiver.ACTION_EM_MESSAGE);
        intent.setPackage(AppApplication.getInstance().getPackageName());
        intent.putExtra("message_body_yunxin", messages);
        AppApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The callback is invoked right after the SDK logout call, without waiting for any
     * confirmation.
     */
    @Override
    public void logout(final ImClient.LogoutCallback logoutCallback) {

        NIMClient.getService(AuthService.class).logout();

        if (logoutCallback != null) {
            logoutCallback.onSuccess();
        }

    }

    /**
     * Always returns false; the outcome arrives only through loginCallback. On success the
     * returned account and token are saved. A failure passes the SDK code with an empty message,
     * and an exception passes code 0. The other-clients observer is registered at the first call,
     * right after the request is issued, without waiting for its result.
     */
    @Override
    public boolean login(final ImClient.LoginCallback loginCallback) {

        NIMClient.getService(AuthService.class).login(getLoginInfo())
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.d("MainActivity", "登录成功 account is " + param.getAccount());
                        SessionPrefs.saveAccount(param.getAccount());
                        SessionPrefs.saveToken(param.getToken());

                        if(loginCallback!=null){
                            loginCallback.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("MainActivity", "onFailed, code:" + code);
                        if(loginCallback!=null){
                            loginCallback.onLoginFailed(code,"");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.d("MainActivity", "onException");
                        if(loginCallback!=null){
                            loginCallback.onLoginFailed(0,"");
                        }
                    }
                });

        if (onlineClientObserver == null) {
            onlineClientObserver = new Observer<List<OnlineClient>>() {
                @Override
                public void onEvent(List<OnlineClient> onlineClients) {
                    handleOnlineClients(onlineClients);
                }
            };
            NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientObserver, true);
        }

        return false;
    }

    /**
     * Only the first client is inspected, and only its type is logged.
     */
    @Override
    public void handleOnlineClients(List<OnlineClient> onlineClients) {
        if (onlineClients == null || onlineClients.size() == 0) {
            return;
        }
        OnlineClient client = onlineClients.get(0);
        LogUtils.logDebug("-----client type is " + client.getClientType());
        client.getClientType();
    }
}
