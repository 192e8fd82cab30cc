// Stand-in for ShareSDK: one share target (WeChat, QQ, Weibo, Alipay). share() hands the text and
// link to the platform's own app with an ACTION_SEND intent, as no Mob server is reachable; the
// listener hears onComplete once the app was started, onError when the app is not installed, is
// unknown, or MobSDK.init was not called. Results come on the main looper.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final Context context;
    private PlatformActionListener listener;

    Platform(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        String pkg = clientPackage(name);
        Throwable error = null;
        if (context == null) {
            error = new IllegalStateException("MobSDK.init was not called");
        } else if (pkg == null) {
            error = new IllegalArgumentException("unknown share platform " + name);
        } else if (!installed(pkg)) {
            error = new IllegalStateException(name + " client (" + pkg + ") is not installed");
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.setPackage(pkg);
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
            send.putExtra(Intent.EXTRA_TEXT, params.body());
            try {
                context.startActivity(send);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        }
        report(error);
    }

    private boolean installed(String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void report(final Throwable error) {
        final PlatformActionListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    // onCancel is never called here, so backing out of the target app still counts
                    // as a completed share, while ShareSDK reports that through onCancel.
                    target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    target.onError(Platform.this, ACTION_SHARE, error);
                }
            }
        });
    }

    /** The Android package of each platform's app. */
    static String clientPackage(String name) {
        if ("Wechat".equals(name) || "WechatMoments".equals(name)) return "com.tencent.mm";
        if ("QQ".equals(name)) return "com.tencent.mobileqq";
        if ("SinaWeibo".equals(name)) return "com.sina.weibo";
        if ("Alipay".equals(name)) return "com.eg.android.AlipayGphone";
        return null;
    }

    /** What to share: the text goes out with the link appended; images are not sent. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        String body() {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(text)) sb.append(text);
            String link = !TextUtils.isEmpty(url) ? url : titleUrl;
            // The link goes only with SHARE_WEBPAGE and only as plain text after the body, where
            // ShareSDK sends a web page card. For example, the text "Hi" with a url gives "Hi", a
            // space, then the url.
            if (shareType == SHARE_WEBPAGE && !TextUtils.isEmpty(link)) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(link);
            }
            return sb.toString();
        }
    }
}
