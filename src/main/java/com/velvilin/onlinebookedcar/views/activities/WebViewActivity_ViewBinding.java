/*
 * Binds the WebView of a WebViewActivity on top of the base toolbar bindings, and clears that
 * binding on unbind. The constructor must run first; unbind may run only once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WebViewActivity boundActivity;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    // The window's decor view serves as the root searched for views.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
    super(activity, view);
    this.boundActivity = activity;

    // Throws if the view is missing or not a WebView.
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity activity = this.boundActivity;
    // A second unbind reaches this because the reference is nulled next.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    activity.webView = null;

    // Lets the parent clear its own bindings after this field.
    super.unbind();
  }
}
