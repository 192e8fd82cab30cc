/*
 * Singleton bridge between the Hyphenate EMClient chat SDK and the app. init2 initializes the SDK
 * once and registers this object as connection and message listener; incoming messages are then
 * rebroadcast to the app as an Intent. loginIfNeeded and logout2 wrap SDK login and logout, and
 * login results are posted through mainHandler. A disconnect caused by a login on another device
 * clears the stored tokens and restarts the app at the login screen. init2 must run before the
 * other methods, because they use the context it stores.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.receiver.EMMessageReceiver;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.utils.wangyiyun.ImClient;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;
import com.x.m.r.prefs.account.AccessTokenProvider;
import com.x.m.r.prefs.account.SecretTokenProvider;
import com.x.m.r.prefs.account.UserTokenProvider;

import java.util.ArrayList;
import java.util.List;

public final class ImHelper implements EMConnectionListener, EMMessageListener, ImClient<List<EMMessage>, Integer> {

    private static ImHelper instance;

    private Context context;
    private float threshold = 5;

    /**
     * Created lazily under the class lock; each call returns the same instance.
     */
    public synchronized static ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper();
        }

        return instance;
    }

    AppApplication app;
    /**
     * Bound to the looper of the thread that first calls getInstance, so posted login results and
     * the disconnect handling run on that thread.
     */
    Handler mainHandler = new Handler(Looper.myLooper());

    private EMOptions createOptions() {
        LogUtils.logInfo("init HuanXin Options");
        EMOptions options = new EMOptions();
        // Asks the SDK for read and delivery acknowledgements and turns off auto-accepting
        // invitations.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        return options;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> arg0) {
        LogUtils.logInfo("======== onCmdMessageReceived ========");
    }

    @Override
    public void onConnected() {
        LogUtils.logInfo("======== 成功连接到Hyphenate IM服务器 ========");
    }

    @Override
    public void onDisconnected(int error) {
        handleDisconnect(error);
    }

    @Override
    public void onMessageChanged(EMMessage arg0, Object arg1) {
        LogUtils.logInfo("======== 消息发生改变 ========");
    }

    @Override
    public void onMessageReceived(List<EMMessage> emMessages) {
        handleMessages(emMessages);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> arg0) {
    }

    @Override
    public void onMessageRead(List<EMMessage> arg0) {

    }


    /**
     * Saving empty strings clears the three stored tokens. FLAG_ACTIVITY_NEW_TASK is needed
     * because context need not be an Activity, and CLEAR_TASK drops whatever task stack remains.
     * The location collection service is stopped before the login screen opens, and the user id is
     * then set to "no".
     */
    private void logoutAndRedirectToLogin() {
        UserTokenProvider.save("", context);
        SecretTokenProvider.save("", context);
        AccessTokenProvider.save("", context);
        AppApplication.getInstance().getActivityStack().finishAll();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent serviceIntent = new Intent(context, CoordinateCollectService.class);

        context.stopService(serviceIntent);
        context.startActivity(intent);

        AppApplication.getInstance().setUserId("no");
    }

    @Override
    public void init2(Context context) {
        // A non-null context means initialization already happened, so later calls are ignored,
        // even with a different context.
        if (this.context != null) {
            return;
        }
        LogUtils.logDebug("-----huanxin init");
        this.context = context;
        EMOptions options = createOptions();
        EMClient.getInstance().init(context, options);
        EMClient.getInstance().setDebugMode(false);

        EMClient.getInstance().addConnectionListener(this);

        EMClient.getInstance().chatManager().addMessageListener(this);

        app = AppApplication.getInstance();
    }

    private void loginIm(final LoginCallback callback) {
        String userId = PreferenceUtils.getString("userId", "");
        String userToken = "123456";
        EMClient.getInstance().login(userId, userToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // SDK callbacks are re-posted to mainHandler so that callers get onSuccess and
                // onError on the handler's thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtils.logDebug("===onProgess is " + i + "  s is " + s);
            }

            @Override
            public void onError(int errorCode, String s) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(errorCode, s);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void handleMessages(List<EMMessage> emMessages) {
        LogUtils.logDebug("-----easeMobHelper handleMessage is " + emMessages);
        if (emMessages != null) {

            LogUtils.logDebug("-->onMessageReceived is Thread is " + Thread.currentThread().getName());
            LogUtils.logDebug("环信收到消息 " + emMessages.toString());

            // The list is copied into an ArrayList so that putExtra takes the Serializable
            // overload for EMMessageReceiver to read back.
            Intent intent = new Intent();
            ArrayList<EMMessage> msgList = new ArrayList<>();
            msgList.addAll(emMessages);
            intent.setAction(EMMessageReceiver.ACTION_EM_MESSAGE);
            intent.putExtra("message_body", msgList);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void logout2(final LogoutCallback callback) {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Results are forwarded directly rather than through mainHandler, and the callback
                // has no null check, so callers must pass one.
                callback.onSuccess();
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int errorCode, String s) {
                callback.onError(errorCode, s);
            }
        });
    }

    @Override
    public boolean loginIfNeeded(LoginCallback callback) {
        // When a session from before exists, this calls onSuccess at once and returns true.
        // Otherwise it starts an asynchronous login and returns false, and the outcome arrives
        // later through the callback.
        if (EMClient.getInstance().isLoggedInBefore()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return true;
        } else {
            loginIm(callback);
            return false;
        }
    }

    @Override
    public void handleDisconnect(Integer error) {
        LogUtils.logError("======== Hyphenate IM服务器断开连接 ======== " + error + " =====");

        // Only a login from another device forces a logout; USER_REMOVED is ignored, and every
        // other code goes to the network check.
        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // show login screen
                    ToastUtil.showToast("您的账号在其他设备登录。");
                    // The SDK logout runs first; logoutAndRedirectToLogin then clears the local
                    // tokens and activities.
                    EMClient.getInstance().logout(true);

                    logoutAndRedirectToLogin();
                }
            });
        } else if (error != EMError.USER_REMOVED) {
            NetworkUtils.isNotConnected(context);
        }
    }

    LoginCallback loginCallback;

    @Override
    public void release() {

    }

    @Override
    public void onReady() {

    }
}
