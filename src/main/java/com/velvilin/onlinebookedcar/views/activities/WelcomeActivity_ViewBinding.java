/*
 * Binds WelcomeActivity's three view fields to views found by id, each required to exist with its
 * expected type, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field in its message, if the id is missing
    // or the view has another type.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.imageAdBg = Utils.findRequiredViewAsType(source, R.id.imageAdBg, "field 'imageAdBg'", ImageView.class);
    target.relaAd = Utils.findRequiredViewAsType(source, R.id.relaAd, "field 'relaAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.imageAdBg = null;
    target.relaAd = null;
  }
}
