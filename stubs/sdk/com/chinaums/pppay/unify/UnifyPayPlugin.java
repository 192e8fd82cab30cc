// Stand-in for the ChinaUMS unified app-pay plugin (WeChat and Alipay app pay), a billing service that cannot run
// here: no pay client is installed, so every request answers "1003" and nothing is paid. Only a test's own call to
// setClientPays(true) makes the client pay: the billing service then tells the merchant (the backend replacement
// registers itself) which pay data was paid, and answers "0000".
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {

    /** The merchant server's side: told of each paid request. */
    public interface Merchant {
        void paid(String payChannel, String payData);
    }

    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static volatile boolean clientPays;
    private static volatile Merchant merchant;

    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    /** For tests only: whether the pay client is there and pays. */
    public static void setClientPays(boolean pays) {
        clientPays = pays;
    }

    public static void setMerchant(Merchant m) {
        merchant = m;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (!clientPays) {
            listener.onResult("1003", "pay client not installed");
            return;
        }
        if (merchant != null) {
            merchant.paid(request.payChannel, request.payData);
        }
        listener.onResult("0000", "paid");
    }
}
