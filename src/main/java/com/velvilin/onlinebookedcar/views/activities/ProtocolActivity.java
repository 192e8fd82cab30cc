/*
 * Shows a web page inside the screen: after the toolbar and title bar are set up, initialize reads
 * the address passed under EXTRA_URL in the starting intent and loads it into the bound WebView,
 * with JavaScript on and zoom and form saving off.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;

public class ProtocolActivity extends BaseToolbarActivity {
    /**
     * Intent extra key that callers must set to the page address; when it is absent,
     * getStringExtra returns null and that null is passed on to loadUrl unchecked.
     */
    public static final String EXTRA_URL = "url";

    @BindView(R.id.web_content)
    WebView webView;

    private String url = "";

    @Override
    protected void initialize() {
        super.initialize();
        initToolbar();
        initTitleBar();

        loadUrlFromIntent();
    }

    private void loadUrlFromIntent() {
        url = getIntent().getStringExtra(EXTRA_URL);
        loadWebPage(url);
    }

    private void loadWebPage(String url) {
        webView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setSavePassword(false);
        mWebSettings.setSupportZoom(false);
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_protocol;
    }
}
