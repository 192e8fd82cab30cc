/*
 * Shows a web page whose title and URL come from the Intent extras set by launch. initViews
 * configures the WebView, including JavaScript, DOM storage, zoom and geolocation with an
 * app-private database path. It keeps every navigation inside the same WebView, hides the loader
 * when a page finishes or an error arrives, and asks the user before granting a page's location
 * request. Full-screen video from the page goes into a black container over the decor view in
 * landscape and is removed on hide. Back goes through goBackOrExit, which dismisses the loader
 * first, then the video, then WebView history, and finishes only after that.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;

public class WebViewActivity extends BaseOrderActivity {
    @BindView(R.id.webview)
    WebView webView;
    /**
     * customView, its container and its callback are set together in showCustomView and cleared
     * together in hideCustomView; customView != null means video is full screen.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared by the video view inside the container and by the container inside the decor, so both
     * fill the window.
     */
    protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void initViews() {
        super.initViews();
        setupToolbar();
        hasTitleBar = false;
        setupStatusBar();

        // The loader stays up until onPageFinished or onReceivedError hides it, or until Back
        // dismisses it.
        showLoading();

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("key_title"));
        String url = intent.getStringExtra("key_url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // With a wide viewport and overview mode, the page is laid out at its own viewport width
        // and zoomed out to fit the screen.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        // Location permissions that pages are granted are stored in the app-private "database"
        // directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);

        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded into this same WebView and true is returned, so links
                // never leave the activity. Newer platforms call this overload and older ones call
                // the String overload below, which behaves the same.
                String url = String.valueOf(request.getUrl());
                Log.d("->WebView-error", "request   " + url);
                webView.loadUrl(url);
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("->WebView-error", url);
                webView.loadUrl(url);
                return true;
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d("->WebView-error", error.toString());
                // A certificate error cancels the load, so the page with the bad certificate is
                // not shown.
                handler.cancel(); //证书错误时取消加载
                //设置WebView属性，能够执行Javascript脚本
                webView.getSettings().setJavaScriptEnabled(true);  //设置WebView属性,运行执行js脚本
            }

            @SuppressLint("NewApi")
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This fires for failed subresources as well as the main page, and each time it
                // hides the loader.
                super.onReceivedError(view, request, error);
                Log.d("->WebView-error", request.toString() + error.toString());
                hideLoading();
            }

            @SuppressLint("NewApi")
            @TargetApi(android.os.Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("->WebView-start", "start");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("->WebView-start", "finished");
                // Covers the normal path; the loader shown in initViews is hidden here once the
                // page is done.
                hideLoading();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Ask the user before granting permission
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The third argument false means the choice is not remembered, so
                                // the dialog appears again on the next request from that origin.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Nullable
            @Override
            public View getVideoLoadingProgressView() {
                // A blank full-size FrameLayout is displayed while a video is loading.
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        Log.d("-->WebView-url", url);

        webView.loadUrl(url);
    }

    //监听返回键处理浏览内容
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for Back, so the activity's default back handling does not run and
        // goBackOrExit decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("-->WebView-url", "KEYCODE_BACK");
            goBackOrExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
        goBackOrExit();
    }

    /**
     * Priority order: a visible loader is dismissed first, then full-screen video, then WebView
     * history, and the activity finishes only when none of these apply.
     */
    public void goBackOrExit() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            hideLoading();
        } else if (customView != null) {
            hideCustomView();
        } else if (webView != null && webView.canGoBack()) {
            //WebView状态
            webView.goBack();
        } else {
            finish();
        }

    }

    /**
     * Entry point for other screens; the key_title and key_url extras must match what initViews
     * reads.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaching both clients first keeps late WebView callbacks from reaching this activity
        // before the WebView is destroyed.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();

        // The decor view is cast to FrameLayout, and the container added to it covers the whole
        // window above the normal layout.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new VideoContainerLayout(WebViewActivity.this);
        customViewContainer.addView(view, fullScreenParams);
        decor.addView(customViewContainer, fullScreenParams);

        customView = view;
        // Entering video hides the status bar and forces landscape; hideCustomView reverses both
        // and returns to portrait rather than to the earlier orientation.
        setFullscreen(false);
        customViewCallback = callback;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setFullscreen(true);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;

        customView = null;
        // The callback runs only after the container is removed and the fields are cleared, so a
        // nested hide call sees customView null and returns early.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // true clears FLAG_FULLSCREEN, false sets it
    private void setFullscreen(boolean enabled) {
        int flags = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The mask limits the change to FLAG_FULLSCREEN: false gives flags=FLAG_FULLSCREEN and
        // sets the bit, true gives 0 and clears it, and no other window flag is touched.
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for full-screen video; onTouchEvent returns true, which swallows touches that
     * no child handles so they do not reach the page underneath.
     */
    static class VideoContainerLayout extends FrameLayout {
        public VideoContainerLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
