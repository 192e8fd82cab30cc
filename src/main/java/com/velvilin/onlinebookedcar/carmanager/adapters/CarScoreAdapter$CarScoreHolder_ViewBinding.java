/*
 * Assigns a CarScoreHolder's check-time, score and score-change text views from a score row by ID,
 * and nulls them again on a one-time unbind.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarScoreAdapter$CarScoreHolder_ViewBinding implements Unbinder {
  private CarScoreAdapter.CarScoreHolder target;

  @UiThread
  public CarScoreAdapter$CarScoreHolder_ViewBinding(CarScoreAdapter.CarScoreHolder target,
      View source) {
    this.target = target;

    // Field names differ from the layout IDs; for example, scoreTv is found as itemCarScoreTv.
    // Renaming either side means changing this lookup.
    target.scoreCheckTimeTv = Utils.findRequiredViewAsType(source, R.id.itemCarScoreCheckTimeTv, "field 'scoreCheckTimeTv'", AppCompatTextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.itemCarScoreTv, "field 'scoreTv'", AppCompatTextView.class);
    target.scoreChangeTv = Utils.findRequiredViewAsType(source, R.id.itemCarScoreChangeTv, "field 'scoreChangeTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarScoreAdapter.CarScoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a repeated unbind into the exception above.
    this.target = null;

    target.scoreCheckTimeTv = null;
    target.scoreTv = null;
    target.scoreChangeTv = null;
  }
}
