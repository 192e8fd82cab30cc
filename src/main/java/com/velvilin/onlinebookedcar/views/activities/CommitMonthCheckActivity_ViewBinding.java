/*
 * Binds the month-check activity's views to its fields and sends clicks on ten of them to the
 * activity's single onViewClicked(View) handler. The constructor looks up each id under a root
 * view and stores the typed view in the target's field. For each clickable view it also keeps the
 * raw view here and attaches a debouncing listener. unbind() undoes this: it nulls the target's
 * fields, detaches every listener it attached, then hands over to the base binding. The
 * constructor must run before unbind(), and unbind() may run only once per binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class CommitMonthCheckActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Bound activity. It is non-null from construction until unbind(), whose null check on it
   * rejects a second unbind with IllegalStateException.
   */
  private CommitMonthCheckActivity target;

  /**
   * These ten views are kept only so unbind() can detach their click listeners. tvRight has no
   * field on the activity, so the reference below is the only one this class holds to it.
   */
  private View btnCommitMonthCheckView;
  private View ivCarLeftFrontView;
  private View ivCarRightFrontView;
  private View ivCarLeftRearView;
  private View ivCarRightRearView;
  private View ivFrontRowView;
  private View ivBackRowView;
  private View ivOtherPart1View;
  private View ivOtherPart2View;
  private View tvRightView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched for across the
   * whole window content.
   */
  @UiThread
  public CommitMonthCheckActivity_ViewBinding(CommitMonthCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitMonthCheckActivity_ViewBinding(final CommitMonthCheckActivity target,
      View source) {
    // The base binding runs first, so its views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast for the field, then given a
    // listener.
    View view;
    // findRequiredView throws IllegalStateException, using this description, if the layout has no
    // such id. Binding then stops partway, and the views after this one stay unbound.
    view = Utils.findRequiredView(source, R.id.btn_commit_month_check, "field 'mBtnCommitMonthCheck' and method 'onViewClicked'");
    // castView fails with IllegalStateException if the view found is not a Button.
    target.mBtnCommitMonthCheck = Utils.castView(view, R.id.btn_commit_month_check, "field 'mBtnCommitMonthCheck'", Button.class);
    btnCommitMonthCheckView = view;
    // All clickable views forward to the same onViewClicked(View), so the activity tells them
    // apart by the view passed in, for example by its id. DebouncingOnClickListener drops further
    // clicks on any debounced view until the main thread has run the re-enable step it posts after
    // the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight car-part images follow the same pattern as the button. Each gets a required
    // lookup, a cast to ImageView, a reference kept for unbind, and debounced click forwarding.
    view = Utils.findRequiredView(source, R.id.iv_car_left_front, "field 'mIvCarLeftFront' and method 'onViewClicked'");
    target.mIvCarLeftFront = Utils.castView(view, R.id.iv_car_left_front, "field 'mIvCarLeftFront'", ImageView.class);
    ivCarLeftFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_right_front, "field 'mIvCarRightFront' and method 'onViewClicked'");
    target.mIvCarRightFront = Utils.castView(view, R.id.iv_car_right_front, "field 'mIvCarRightFront'", ImageView.class);
    ivCarRightFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_left_rear, "field 'mIvCarLeftRear' and method 'onViewClicked'");
    target.mIvCarLeftRear = Utils.castView(view, R.id.iv_car_left_rear, "field 'mIvCarLeftRear'", ImageView.class);
    ivCarLeftRearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_right_rear, "field 'mIvCarRightRear' and method 'onViewClicked'");
    target.mIvCarRightRear = Utils.castView(view, R.id.iv_car_right_rear, "field 'mIvCarRightRear'", ImageView.class);
    ivCarRightRearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front_row, "field 'mIvFrontRow' and method 'onViewClicked'");
    target.mIvFrontRow = Utils.castView(view, R.id.iv_front_row, "field 'mIvFrontRow'", ImageView.class);
    ivFrontRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_row, "field 'mIvBackRow' and method 'onViewClicked'");
    target.mIvBackRow = Utils.castView(view, R.id.iv_back_row, "field 'mIvBackRow'", ImageView.class);
    ivBackRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_part_1, "field 'mIvOtherPart1' and method 'onViewClicked'");
    target.mIvOtherPart1 = Utils.castView(view, R.id.iv_other_part_1, "field 'mIvOtherPart1'", ImageView.class);
    ivOtherPart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_part_2, "field 'mIvOtherPart2' and method 'onViewClicked'");
    target.mIvOtherPart2 = Utils.castView(view, R.id.iv_other_part_2, "field 'mIvOtherPart2'", ImageView.class);
    ivOtherPart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The not-pass markers, status texts, tip text and containers are bound as fields only, with
    // no listener. No view reference is kept for them here because there is nothing to detach.
    target.mIvCarLeftFrontNotPass = Utils.findRequiredViewAsType(source, R.id.iv_car_left_front_not_pass, "field 'mIvCarLeftFrontNotPass'", ImageView.class);
    target.mIvCarRightFrontNotPass = Utils.findRequiredViewAsType(source, R.id.iv_car_right_front_not_pass, "field 'mIvCarRightFrontNotPass'", ImageView.class);
    target.mIvLeftRearNotPass = Utils.findRequiredViewAsType(source, R.id.iv_left_rear_not_pass, "field 'mIvLeftRearNotPass'", ImageView.class);
    target.mIvRightRearNotPass = Utils.findRequiredViewAsType(source, R.id.iv_right_rear_not_pass, "field 'mIvRightRearNotPass'", ImageView.class);
    target.mIvFrontRowNotPass = Utils.findRequiredViewAsType(source, R.id.iv_front_row_not_pass, "field 'mIvFrontRowNotPass'", ImageView.class);
    target.mIvBackRowNotPass = Utils.findRequiredViewAsType(source, R.id.iv_back_row_not_pass, "field 'mIvBackRowNotPass'", ImageView.class);
    target.mIvOtherPart1NotPass = Utils.findRequiredViewAsType(source, R.id.iv_other_part_1_not_pass, "field 'mIvOtherPart1NotPass'", ImageView.class);
    target.mIvOtherPart2NotPass = Utils.findRequiredViewAsType(source, R.id.iv_other_part_2_not_pass, "field 'mIvOtherPart2NotPass'", ImageView.class);
    target.mTvMonthCheckPass = Utils.findRequiredViewAsType(source, R.id.tv_month_check_pass, "field 'mTvMonthCheckPass'", TextView.class);
    target.mTvMonthCheckWait = Utils.findRequiredViewAsType(source, R.id.tv_month_check_wait, "field 'mTvMonthCheckWait'", TextView.class);
    target.mLlOtherPart1 = Utils.findRequiredViewAsType(source, R.id.ll_other_part_1, "field 'mLlOtherPart1'", LinearLayout.class);
    target.mLlOtherPart2 = Utils.findRequiredViewAsType(source, R.id.ll_other_part_2, "field 'mLlOtherPart2'", LinearLayout.class);
    target.mTvMonthCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_month_check_tips, "field 'mTvMonthCheckTips'", TextView.class);
    target.mlLMonthCheckAc = Utils.findRequiredViewAsType(source, R.id.ll_month_check_ac, "field 'mlLMonthCheckAc'", LinearLayout.class);
    // tvRight is looked up only for its click. No cast is done, since no field receives it.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears what the constructor set up. Afterwards the activity's bound fields are null, so code
   * that reads them must not run after unbind.
   */
  @Override
  public void unbind() {
    CommitMonthCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so a repeated call fails at the check above even
    // if a later step throws.
    this.target = null;

    target.mBtnCommitMonthCheck = null;
    target.mIvCarLeftFront = null;
    target.mIvCarRightFront = null;
    target.mIvCarLeftRear = null;
    target.mIvCarRightRear = null;
    target.mIvFrontRow = null;
    target.mIvBackRow = null;
    target.mIvOtherPart1 = null;
    target.mIvOtherPart2 = null;
    target.mIvCarLeftFrontNotPass = null;
    target.mIvCarRightFrontNotPass = null;
    target.mIvLeftRearNotPass = null;
    target.mIvRightRearNotPass = null;
    target.mIvFrontRowNotPass = null;
    target.mIvBackRowNotPass = null;
    target.mIvOtherPart1NotPass = null;
    target.mIvOtherPart2NotPass = null;
    target.mTvMonthCheckPass = null;
    target.mTvMonthCheckWait = null;
    target.mLlOtherPart1 = null;
    target.mLlOtherPart2 = null;
    target.mTvMonthCheckTips = null;
    target.mlLMonthCheckAc = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // captures a reference to the activity.
    btnCommitMonthCheckView.setOnClickListener(null);
    btnCommitMonthCheckView = null;
    ivCarLeftFrontView.setOnClickListener(null);
    ivCarLeftFrontView = null;
    ivCarRightFrontView.setOnClickListener(null);
    ivCarRightFrontView = null;
    ivCarLeftRearView.setOnClickListener(null);
    ivCarLeftRearView = null;
    ivCarRightRearView.setOnClickListener(null);
    ivCarRightRearView = null;
    ivFrontRowView.setOnClickListener(null);
    ivFrontRowView = null;
    ivBackRowView.setOnClickListener(null);
    ivBackRowView = null;
    ivOtherPart1View.setOnClickListener(null);
    ivOtherPart1View = null;
    ivOtherPart2View.setOnClickListener(null);
    ivOtherPart2View = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base binding is released last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
