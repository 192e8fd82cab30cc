// Stand-in for the NetEase NIM server side (no class of the real SDK): the far end that the NIM
// stand-in (NIMClient, AuthService, AuthServiceObserver, MsgServiceObserve) talks to. It keeps the
// logged-in account, the observers that the app registered, and the messages waiting for an account
// that is not logged in.
//
// HOOK for the backend replacement or a test. Public static, callable from any thread. The app's
// observers and callbacks run on the main looper (as with the SDK), so under Robolectric idle the
// main looper after a call (shadowOf(Looper.getMainLooper()).idle()).
//   deliver(toAccount, message)     an incoming message. toAccount null = whoever is logged in (dropped
//                                   if nobody is). Another account keeps it until that account logs in.
//                                   Returns true when it was sent on to the observers now.
//   deliverText(toAccount, fromAccount, content)
//                                   the same for a text message (new uuid); content is the JSON that
//                                   the app parses, e.g. {"type":2001,...}.
//   kickOut()                       the account logged in on another device: status KICKOUT goes to
//                                   the online-status observers and the account is logged out.
//   setStatus(code)                 any other status change (NET_BROKEN, KICK_BY_OTHER_CLIENT ...);
//                                   a status for which wontAutoLogin() is true, or UNLOGIN, logs out.
//   reportOtherClients(clients)     other devices of the account, to the observeOtherClients observers.
//   getLoggedInAccount()            the account logged in now, or null.
//   reset()                         forgets account, observers and waiting messages (between tests).
// Login succeeds for any non-empty account and token; otherwise it fails with LOGIN_REFUSED.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class NimStandInServer {
    /** Failure code of a login without account or token. */
    public static final int LOGIN_REFUSED = 302;

    private static Handler main;
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<OnlineClient>>> clientObservers = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private static final Map<String, List<IMMessage>> waiting = new HashMap<>();

    private NimStandInServer() {
    }

    // ---- hook ----

    public static synchronized boolean deliver(String toAccount, IMMessage message) {
        String target = toAccount == null ? account : toAccount;
        if (target == null) {
            return false;
        }
        if (target.equals(account)) {
            tell(messageObservers, Collections.singletonList(message));
            return true;
        }
        List<IMMessage> list = waiting.get(target);
        if (list == null) {
            list = new ArrayList<>();
            waiting.put(target, list);
        }
        list.add(message);
        return false;
    }

    public static boolean deliverText(String toAccount, String fromAccount, String content) {
        return deliver(toAccount, new IMMessage(UUID.randomUUID().toString(), fromAccount, content, null, null));
    }

    public static void kickOut() {
        setStatus(StatusCode.KICKOUT);
    }

    public static synchronized void setStatus(StatusCode code) {
        if (code == StatusCode.UNLOGIN || code.wontAutoLogin()) {
            account = null;
        }
        status = code;
        tell(statusObservers, code);
    }

    public static synchronized void reportOtherClients(List<OnlineClient> clients) {
        tell(clientObservers, new ArrayList<>(clients));
    }

    public static synchronized String getLoggedInAccount() {
        return account;
    }

    public static synchronized void reset() {
        account = null;
        status = StatusCode.UNLOGIN;
        statusObservers.clear();
        clientObservers.clear();
        messageObservers.clear();
        waiting.clear();
    }

    // ---- used by the SDK stand-in classes ----

    public static synchronized void login(LoginInfo info, InvocationFuture<LoginInfo> future) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            future.answer(false, null, LOGIN_REFUSED);
            return;
        }
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        future.answer(true, info, 0);
        final List<IMMessage> held = waiting.remove(account);
        if (held != null) {
            // One hop later, so that the login answer (its callback is set after login returns) comes first.
            post(new Runnable() {
                @Override
                public void run() {
                    tell(messageObservers, held);
                }
            });
        }
    }

    public static synchronized void logout() {
        if (account != null || status != StatusCode.UNLOGIN) {
            setStatus(StatusCode.UNLOGIN);
        }
    }

    public static synchronized void observeStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    public static synchronized void observeClients(Observer<List<OnlineClient>> observer, boolean register) {
        observe(clientObservers, observer, register);
    }

    public static synchronized void observeMessages(Observer<List<IMMessage>> observer, boolean register) {
        observe(messageObservers, observer, register);
    }

    public static synchronized void post(Runnable runnable) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(runnable);
    }

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) return;
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Sends the event to the observers registered when it runs on the main looper. */
    private static <T> void tell(final List<Observer<T>> list, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> now;
                synchronized (NimStandInServer.class) {
                    now = new ArrayList<>(list);
                }
                for (Observer<T> observer : now) {
                    observer.onEvent(event);
                }
            }
        });
    }
}
