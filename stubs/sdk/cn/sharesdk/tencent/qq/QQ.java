// Stand-in for ShareSDK: the name of the QQ share platform, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
