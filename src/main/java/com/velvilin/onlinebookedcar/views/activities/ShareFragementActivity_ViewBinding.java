/*
 * Looks up ShareFragementActivity's two tab text views and its ViewPager by id, searching from a
 * source view. The default source is the window's decor view. Each lookup throws if the view is
 * missing or has the wrong type. unbind nulls the three fields and throws if it is called a second
 * time.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class ShareFragementActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShareFragementActivity target;

  @UiThread
  public ShareFragementActivity_ViewBinding(ShareFragementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFragementActivity_ViewBinding(ShareFragementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvInviteDriver = Utils.findRequiredViewAsType(source, R.id.tvInviteDriver, "field 'tvInviteDriver'", TextView.class);
    target.tvInvitePsg = Utils.findRequiredViewAsType(source, R.id.tvInvitePsg, "field 'tvInvitePsg'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShareFragementActivity target = this.target;
    // A null target marks bindings that were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvInviteDriver = null;
    target.tvInvitePsg = null;
    target.viewPager = null;

    super.unbind();
  }
}
