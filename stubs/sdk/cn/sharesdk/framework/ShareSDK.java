// Stand-in for ShareSDK: hands out the share platform for a name (Wechat.NAME, QQ.NAME ...), bound to
// the context given to MobSDK.init.
package cn.sharesdk.framework;

import com.mob.MobSDK;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name, MobSDK.getContext());
    }
}
