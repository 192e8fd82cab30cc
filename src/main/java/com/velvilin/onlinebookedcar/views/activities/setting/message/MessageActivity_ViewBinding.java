/*
 * Connects MessageActivity's swipeTarget and swipeToLoadLayout fields to views in its layout and
 * sets them back to null on unbind. unbind works once and throws if it is called again.
 */
package com.velvilin.onlinebookedcar.views.activities.setting.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches for both ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found or the view has
    // another type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above. The fields are nulled before
    // super.unbind clears the bindings held by the base class.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
