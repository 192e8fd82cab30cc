/*
 * Assigns tvContent of a TestPopWindow from a source view and clears it on unbind.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class TestPopWindow_ViewBinding implements Unbinder {
  private TestPopWindow target;

  /**
   * findRequiredViewAsType throws if tvContent is missing or is not a TextView.
   */
  @UiThread
  public TestPopWindow_ViewBinding(TestPopWindow target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
