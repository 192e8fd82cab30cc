/*
 * Binds the activity's single WebView field to the webview id under the window's decor view, on
 * top of the base toolbar bindings, and clears that field on unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class ComonQTActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ComonQTActivity target;

  @UiThread
  public ComonQTActivity_ViewBinding(ComonQTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComonQTActivity_ViewBinding(ComonQTActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ComonQTActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
