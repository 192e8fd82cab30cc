/*
 * Hosts a WebView that loads a title and URL passed as intent extras by launcher.start, and shows
 * a loading dialog until the page finishes or fails. Back presses, from the title arrow or the
 * hardware key, go through finishViewAndActivity, which unwinds in a fixed order: loading dialog,
 * fullscreen video, web history, then the activity itself. Fullscreen video is driven by the
 * WebChromeClient. showCustomView puts the page's view into a black FullscreenHolder on the window
 * decor and forces landscape, and hideCustomView reverses this. A non-null customView is what
 * marks fullscreen mode.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.http.SslError
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import kotlinx.android.synthetic.main.activity_webview.*

/**
 * 内置浏览器 webView
 */
class WebViewActivity : BaseOrderActivity() {

    // Black holder that is attached to the window decor only while a video is fullscreen, and is
    // null otherwise.
    private var fullscreenContainer: FrameLayout? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    // Non-null only while fullscreen is shown; showCustomView and finishViewAndActivity both test
    // it.
    private var customView: View? = null

    /**
     * 返回时：先关闭加载框，再退出全屏视频，再网页后退，否则关闭页面
     */
    private fun finishViewAndActivity() {
        // The local copy lets Kotlin smart-cast the base class's nullable dialog for the isShowing
        // check.
        val loadingDialog = loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            dismissLoading()
        } else if (customView != null) {
            hideCustomView()
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * 退出视频播放全屏
     */
    private fun hideCustomView() {
        // Guards against repeated calls, for example from both onHideCustomView and a back press,
        // because the callback below is force-unwrapped.
        if (customView == null) {
            return
        }

        // Hide the custom view.
        setStatusBarVisibility(true)
        val decor = window.decorView as FrameLayout
        // Removing the holder also detaches the page's video view that it contains.
        decor.removeView(fullscreenContainer)
        fullscreenContainer = null
        customView = null
        // Tells the WebView that its fullscreen view was dismissed, so the page can leave its
        // fullscreen state.
        customViewCallback!!.onCustomViewHidden()
        // Show the content view.
        webView.visibility = View.VISIBLE
        // Returns to portrait, undoing the landscape orientation forced in showCustomView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /**
     * 显示或隐藏状态栏
     */
    private fun setStatusBarVisibility(visible: Boolean) {
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        // FLAG_FULLSCREEN is the mask, so a value of 0 clears the flag and shows the status bar,
        // while the flag itself hides it; other window flags are left untouched.
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 点击标题上的 ← 按钮
     */
    override fun onBackClick() {
        super.onBackClick()
        // initView sets finishOnBack to false, so closing the page is decided here by
        // finishViewAndActivity.
        finishViewAndActivity()
    }

    /**
     * 重写销毁方法，释放内存
     */
    override fun onDestroy() {
        super.onDestroy()
        // The clients are removed before destroy so that they no longer hold this activity's
        // callbacks.
        webView.webChromeClient = null
        webView.webViewClient = null
        if (webView != null) {
            webView.destroy()
        }
    }

    /**
     * 小键盘回退按钮点击事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("-->WebView-url", "KEYCODE_BACK")
            finishViewAndActivity()
            // The back key is consumed here and never reaches super, so the default finish does
            // not run; finishViewAndActivity alone decides what back means.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object launcher {
        /**
         * Shared match-parent layout params, used both for the video inside the holder and for the
         * holder on the decor.
         */
        val fullscreenParams: FrameLayout.LayoutParams
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            // The keys key_title and key_url must match the ones initView reads back.
            intent.putExtra("key_title", title)
            intent.putExtra("key_url", url)
            context.startActivity(intent)
        }

        init {
            fullscreenParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        showBackButton()
        // Keeps back presses from closing the page directly, so the WebView can first step back
        // through its history.
        finishOnBack = false

        hideRightViews()
        // Dismissed in onPageFinished or onReceivedError, or by a back press.
        showLoading()

        //获取意图传值过来的 标题
        val intent = intent
        val title = intent.getStringExtra("key_title")
        setTitle(title)

        //获取意图传值过来的 网址
        val targetUrl = intent.getStringExtra("key_url")

        //配置 webView 的信息
        val webSettings = webView.settings
        webSettings.setAppCacheEnabled(true)
        webSettings.setLightTouchEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.databaseEnabled = true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.javaScriptEnabled = true
        //支持缩放
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSettings.loadWithOverviewMode = true

        //启用地理定位
        webSettings.setGeolocationEnabled(true)

        //设置定位的数据库路径
        val dir = applicationContext.getDir("database", Context.MODE_PRIVATE)
        val geoPath = dir.path
        webSettings.setGeolocationDatabasePath(geoPath)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.d("->WebView-start", "finished")
                dismissLoading()

            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                Log.d("->WebView-error", request.toString() + error.toString())
                dismissLoading()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Log.d("->WebView-error", error.toString())
                // On any certificate error the load is cancelled rather than allowed to proceed.
                handler.cancel()
                webView.settings.javaScriptEnabled = true
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val requestUrl = request.url.toString()
                Log.d("->WebView-error", "request   " + requestUrl)
                // Every navigation is loaded into this same WebView, and returning true stops the
                // default handling, so links stay inside the activity.
                webView.loadUrl(requestUrl)
                //添加拦截
                return true
            }

            // Older string-based form of the same callback, handled the same way as the
            // request-based one.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("->WebView-error", url)
                webView.loadUrl(url)
                return true
            }
        }
        // 编写一个 WebChromeClient 实例。
        webView.webChromeClient = object : WebChromeClient() {

            override fun getVideoLoadingProgressView(): View? {
                // A blank full-size frame is shown while a video is loading.
                val frameLayout = FrameLayout(this@WebViewActivity)
                frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return frameLayout
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                //由用户决定是否允许该网页定位
                if (isFinishing) {
                    // No dialog can be shown on a finishing activity, so the request is denied at
                    // once. The last false means the answer is not remembered, so the page will
                    // ask again next time.
                    callback.invoke(origin, false, false)
                    return
                }
                AlertDialog.Builder(this@WebViewActivity)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                        .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                        .setOnCancelListener { callback.invoke(origin, false, false) }
                        .show()
            }

            /**
             * 退出视频播放全屏
             */
            override fun onHideCustomView() {
                hideCustomView()
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                showCustomView(view, callback)
            }
        }

        // 正常显示网页
        Log.d("-->WebView-url", targetUrl)
        webView.loadUrl(targetUrl)
    }

    /**
     * 视频播放全屏
     */
    private fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        // Add the custom view to its container.
        val decor = window.decorView as FrameLayout
        // The holder has a black background and swallows stray touches, so the page underneath
        // does not receive taps.
        fullscreenContainer = FullscreenHolder(this@WebViewActivity)
        fullscreenContainer!!.addView(view, fullscreenParams)
        // Adding it to the decor view rather than the content area lets it cover the whole window.
        decor.addView(fullscreenContainer, fullscreenParams)
        customView = view
        setStatusBarVisibility(false)
        customViewCallback = callback
        // The orientation stays landscape until hideCustomView switches back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_webview
    }

    internal class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            // Returning true consumes any touch that no child handled, so it cannot fall through
            // to the views beneath.
            return true
        }

        init {
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.black))
        }
    }
}
