// Stand-in for the ChinaUMS unified app-pay plugin (WeChat and Alipay app pay): one pay request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public static final String CHANNEL_WEIXIN = "01";
    public static final String CHANNEL_ALIPAY = "02";

    /** CHANNEL_WEIXIN or CHANNEL_ALIPAY. */
    public String payChannel;
    /** The merchant server's pay data, as JSON. */
    public String payData;
}
