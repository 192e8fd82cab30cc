// Stand-in for ShareSDK: the name of the Alipay share platform, for ShareSDK.getPlatform.
package cn.sharesdk.alipay.friends;

public class Alipay {
    public static final String NAME = "Alipay";
}
