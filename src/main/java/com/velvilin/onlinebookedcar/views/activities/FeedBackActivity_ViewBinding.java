/*
 * Generated ButterKnife binder for FeedBackActivity. It fills the four annotated fields by id and
 * sends taps on the submit button and the service-phone view to onClick. The service-phone view
 * has no field and is only kept for unbinding. unbind clears the fields, detaches both listeners
 * and then calls the base unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FeedBackActivity target;

  private View feedbackSubmitView;

  private View servePhoneView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'mFeedBack'", EditText.class);
    target.mWatcher = Utils.findRequiredViewAsType(source, R.id.t_number, "field 'mWatcher'", TextView.class);
    target.idHelphone = Utils.findRequiredViewAsType(source, R.id.id_helphone, "field 'idHelphone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onClick'");
    target.feedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", Button.class);
    feedbackSubmitView = view;
    // The debouncing listener ignores repeat taps until the first has been handled, which limits
    // duplicate feedback submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServePhone, "method 'onClick'");
    servePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedBack = null;
    target.mWatcher = null;
    target.idHelphone = null;
    target.feedbackSubmit = null;

    feedbackSubmitView.setOnClickListener(null);
    feedbackSubmitView = null;
    servePhoneView.setOnClickListener(null);
    servePhoneView = null;

    super.unbind();
  }
}
