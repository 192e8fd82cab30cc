/*
 * Connects a BookedOrderPopWindow to its inflated layout: the constructor looks up each of the
 * thirteen views by id and stores it in the matching field, and unbind sets them all back to null.
 * A binding can be unbound only once, and the target reference doubles as the still-bound flag.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class BookedOrderPopWindow_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private BookedOrderPopWindow target;

  @UiThread
  public BookedOrderPopWindow_ViewBinding(BookedOrderPopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source layout or the view is not
    // of the given class, so a layout edit that drops or retypes any of these views fails here at
    // construction.
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    // Looked up without a type because the viewline field is a plain View.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    target.idManImg = Utils.findRequiredViewAsType(source, R.id.id_manImg, "field 'idManImg'", ImageView.class);
    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idStartImg = Utils.findRequiredViewAsType(source, R.id.id_startImg, "field 'idStartImg'", ImageView.class);
    target.idPassStartText = Utils.findRequiredViewAsType(source, R.id.id_passStartText, "field 'idPassStartText'", TextView.class);
    target.idEndImg = Utils.findRequiredViewAsType(source, R.id.id_endImg, "field 'idEndImg'", ImageView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
    target.btnIknown = Utils.findRequiredViewAsType(source, R.id.btnIknown, "field 'btnIknown'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookedOrderPopWindow target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call is caught by the check above.
    this.target = null;

    target.tvOrderTitle = null;
    target.viewline = null;
    target.idPhoneBtn = null;
    target.idManImg = null;
    target.idPassNickname = null;
    target.idStartImg = null;
    target.idPassStartText = null;
    target.idEndImg = null;
    target.idPassEndText = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.linearOrderItem = null;
    target.btnIknown = null;
  }
}
