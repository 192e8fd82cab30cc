/*
 * Connects fifteen view fields of PreviewMoneyCodeActivity to views in its layout. Clicks on six
 * of them (the two frames, the two delete buttons and the two buttons) are all sent to the
 * activity's single onViewClicked method. It implements Unbinder directly, with no base binding
 * class. The six clickable views are also kept in private fields so that unbind can remove their
 * listeners after it nulls the activity's fields.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import butterknife.Unbinder;

public class PreviewMoneyCodeActivity_ViewBinding implements Unbinder {
  private PreviewMoneyCodeActivity target;

  /**
   * Each of these six fields holds one clickable view, so unbind can still reach it and clear its
   * listener after the activity's own field has been set to null.
   */
  private View firstFrameView;

  private View firstDeleteBtnView;

  private View secondFrameView;

  private View secondDeleteBtnView;

  private View firstBtnView;

  private View secondBtnView;

  @UiThread
  public PreviewMoneyCodeActivity_ViewBinding(PreviewMoneyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewMoneyCodeActivity_ViewBinding(final PreviewMoneyCodeActivity target, View source) {
    this.target = target;

    // Holder reused for each clickable view: it is found by id, cast, stored and then given a
    // listener.
    View view;
    target.previewFirstCodeIv = Utils.findRequiredViewAsType(source, R.id.previewFirstCodeIv, "field 'previewFirstCodeIv'", AppCompatImageView.class);
    target.previewFirstAddIv = Utils.findRequiredViewAsType(source, R.id.previewFirstAddIv, "field 'previewFirstAddIv'", AppCompatImageView.class);
    // findRequiredView throws when the id is absent. The description string names both the field
    // and the onViewClicked method, so the error message shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.previewFirstFrame, "field 'previewFirstFrame' and method 'onViewClicked'");
    // castView checks the view's type and throws if it is not a FrameLayout.
    target.previewFirstFrame = Utils.castView(view, R.id.previewFirstFrame, "field 'previewFirstFrame'", FrameLayout.class);
    firstFrameView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.previewFirstNameTv = Utils.findRequiredViewAsType(source, R.id.previewFirstNameTv, "field 'previewFirstNameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.previewFirstDeleteBtn, "field 'previewFirstDeleteBtn' and method 'onViewClicked'");
    target.previewFirstDeleteBtn = Utils.castView(view, R.id.previewFirstDeleteBtn, "field 'previewFirstDeleteBtn'", AppCompatTextView.class);
    firstDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.previewSecondCodeIv = Utils.findRequiredViewAsType(source, R.id.previewSecondCodeIv, "field 'previewSecondCodeIv'", AppCompatImageView.class);
    target.previewSecondAddIv = Utils.findRequiredViewAsType(source, R.id.previewSecondAddIv, "field 'previewSecondAddIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.previewSecondFrame, "field 'previewSecondFrame' and method 'onViewClicked'");
    target.previewSecondFrame = Utils.castView(view, R.id.previewSecondFrame, "field 'previewSecondFrame'", FrameLayout.class);
    secondFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.previewSecondNameTv = Utils.findRequiredViewAsType(source, R.id.previewSecondNameTv, "field 'previewSecondNameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.previewSecondDeleteBtn, "field 'previewSecondDeleteBtn' and method 'onViewClicked'");
    target.previewSecondDeleteBtn = Utils.castView(view, R.id.previewSecondDeleteBtn, "field 'previewSecondDeleteBtn'", AppCompatTextView.class);
    secondDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.previewMoneyCodeContainer = Utils.findRequiredViewAsType(source, R.id.previewMoneyCodeContainer, "field 'previewMoneyCodeContainer'", LinearLayout.class);
    target.previewFirstCheckBox = Utils.findRequiredViewAsType(source, R.id.previewFirstCheckBox, "field 'previewFirstCheckBox'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.previewFirstBtn, "field 'previewFirstBtn' and method 'onViewClicked'");
    target.previewFirstBtn = Utils.castView(view, R.id.previewFirstBtn, "field 'previewFirstBtn'", LinearLayout.class);
    firstBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.previewSecondCheckBox = Utils.findRequiredViewAsType(source, R.id.previewSecondCheckBox, "field 'previewSecondCheckBox'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.previewSecondBtn, "field 'previewSecondBtn' and method 'onViewClicked'");
    target.previewSecondBtn = Utils.castView(view, R.id.previewSecondBtn, "field 'previewSecondBtn'", LinearLayout.class);
    secondBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewMoneyCodeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewFirstCodeIv = null;
    target.previewFirstAddIv = null;
    target.previewFirstFrame = null;
    target.previewFirstNameTv = null;
    target.previewFirstDeleteBtn = null;
    target.previewSecondCodeIv = null;
    target.previewSecondAddIv = null;
    target.previewSecondFrame = null;
    target.previewSecondNameTv = null;
    target.previewSecondDeleteBtn = null;
    target.previewMoneyCodeContainer = null;
    target.previewFirstCheckBox = null;
    target.previewFirstBtn = null;
    target.previewSecondCheckBox = null;
    target.previewSecondBtn = null;

    // Listeners are removed only from the six views that were given one.
    firstFrameView.setOnClickListener(null);
    firstFrameView = null;
    firstDeleteBtnView.setOnClickListener(null);
    firstDeleteBtnView = null;
    secondFrameView.setOnClickListener(null);
    secondFrameView = null;
    secondDeleteBtnView.setOnClickListener(null);
    secondDeleteBtnView = null;
    firstBtnView.setOnClickListener(null);
    firstBtnView = null;
    secondBtnView.setOnClickListener(null);
    secondBtnView = null;

  }
}
