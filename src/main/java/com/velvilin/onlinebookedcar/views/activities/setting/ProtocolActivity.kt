/*
 * Displays a web page whose address is passed in the intent under the URL key. initView calls
 * initData, which reads the extra and hands it to setWebView. setWebView enables JavaScript, turns
 * off zoom, form saving and password saving, and then loads the page.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity

class ProtocolActivity : BaseToolbarActivity() {
    private var type: String = ""
    override fun initView() {
        super.initView()
        showBackButton()
        /*隐藏右边*/
        hideRightViews()
        initData()
    }

    private fun initData() {
        // Callers must put a string under URL. A missing extra comes back as null, and assigning
        // it to the non-null String throws.
        type = intent.getStringExtra(URL)
        setWebView(type)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(url: String) {
        // Colour 0 is fully transparent, so the layout behind the WebView shows through.
        findViewById<WebView>(R.id.webView).setBackgroundColor(0)
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true// 支持js
        webSettings.builtInZoomControls = false//不显示webview缩放按钮
        webSettings.saveFormData = false//不保存填写数据信息
        webSettings.savePassword = false//不保存密码账号信息
        webSettings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).loadUrl(url)
        findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_protocol;
    }

    companion object {
        /**
         * Intent extra key that callers use to pass the page address.
         */
        const val URL = "url"
    }
}
