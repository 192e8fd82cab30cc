/*
 * Binds the QR activity's views and clicks. The constructor looks up each required view in the
 * source tree, fills siCode and linearPlayWelcome, and sends clicks on four views to onThisClick
 * through debouncing listeners. unbind detaches those listeners and clears the fields in reverse.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

public class OfflineCallCarNewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null between construction and unbind. A second unbind finds null and throws.
   */
  private OfflineCallCarNewActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View viewPlayWelcome;

  private View viewExitOfflineMode;

  private View viewImageLeft;

  private View viewStartTravel;

  @UiThread
  public OfflineCallCarNewActivity_ViewBinding(OfflineCallCarNewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCallCarNewActivity_ViewBinding(final OfflineCallCarNewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.siCode = Utils.findRequiredViewAsType(source, R.id.si_code, "field 'siCode'", SquaredImageView.class);
    // Throws if the view is missing. The description names both the field and the click method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_playwelcome, "field 'linearPlayWelcome' and method 'onThisClick'");
    target.linearPlayWelcome = Utils.castView(view, R.id.ll_playwelcome, "field 'linearPlayWelcome'", LinearLayout.class);
    viewPlayWelcome = view;
    // All four listeners forward to the same onThisClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageLeft, "method 'onThisClick'");
    viewImageLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_offline_mode, "method 'onThisClick'");
    viewExitOfflineMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_travel, "method 'onThisClick'");
    viewStartTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineCallCarNewActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siCode = null;
    target.linearPlayWelcome = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // finished activity.
    viewPlayWelcome.setOnClickListener(null);
    viewPlayWelcome = null;
    viewImageLeft.setOnClickListener(null);
    viewImageLeft = null;
    viewExitOfflineMode.setOnClickListener(null);
    viewExitOfflineMode = null;
    viewStartTravel.setOnClickListener(null);
    viewStartTravel = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
