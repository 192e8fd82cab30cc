// Stand-in for the ChinaUMS unified app-pay plugin (WeChat and Alipay app pay): the result of a pay request.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    /** resultCode "0000" paid, "1003" the pay client is not installed. */
    void onResult(String resultCode, String resultInfo);
}
