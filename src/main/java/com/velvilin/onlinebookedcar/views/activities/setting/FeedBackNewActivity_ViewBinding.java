/*
 * Binds the feedback screen's five views to the activity's fields and routes clicks on the
 * add-image, delete and commit views to onThisClick. It keeps a reference to each clicked view so
 * unbind can remove its listener. Unbind clears the fields and detaches the listeners before the
 * base binding unbinds its own views.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class FeedBackNewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FeedBackNewActivity target;

  /**
   * Held so unbind can detach the listener. The commit button has no field on the activity, so
   * viewCommit is the only reference to it here.
   */
  private View viewAddFeedbackImage;

  private View viewFeedbackDelete;

  private View viewCommit;

  @UiThread
  public FeedBackNewActivity_ViewBinding(FeedBackNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackNewActivity_ViewBinding(FeedBackNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'mNiceSpinner'", NiceSpinner.class);
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    // The view is found once and then cast, so the same view serves as both the bound field and
    // the click source. The description string is used in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_add_feedback_image, "field 'mIvAddFeedbackImage' and method 'onThisClick'");
    target.mIvAddFeedbackImage = Utils.castView(view, R.id.iv_add_feedback_image, "field 'mIvAddFeedbackImage'", ImageView.class);
    viewAddFeedbackImage = view;
    // Butter Knife's debouncing listener drops a click that arrives in quick succession after
    // another click on any debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
    target.mTvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'mTvWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_delete, "field 'ivDelete' and method 'onThisClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_feedback_delete, "field 'ivDelete'", ImageView.class);
    viewFeedbackDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onThisClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackNewActivity target = this.target;
    // Calling unbind a second time fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceSpinner = null;
    target.mEtFeedback = null;
    target.mIvAddFeedbackImage = null;
    target.mTvWords = null;
    target.ivDelete = null;

    viewAddFeedbackImage.setOnClickListener(null);
    viewAddFeedbackImage = null;
    viewFeedbackDelete.setOnClickListener(null);
    viewFeedbackDelete = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    super.unbind();
  }
}
