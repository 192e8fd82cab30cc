/*
 * Connects a ReceivedOrderPopWindow to the views inside its inflated layout. The constructor looks
 * up each required view by id, assigns it to the matching window field, and routes clicks on the
 * refuse and receive buttons to onViewClicked. The two button views are kept only in this binding
 * so that unbind can detach their listeners later. unbind clears every assignment and listener and
 * may run once; a second call throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ReceivedOrderPopWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a repeated call.
   */
  private ReceivedOrderPopWindow target;

  private View viewBtnRefused;

  private View viewBtnReceived;

  @UiThread
  public ReceivedOrderPopWindow_ViewBinding(final ReceivedOrderPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and the description string names the field in that error.
    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idPassStartText = Utils.findRequiredViewAsType(source, R.id.id_passStartText, "field 'idPassStartText'", TextView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    target.btnRefuseText = Utils.findRequiredViewAsType(source, R.id.btnRefuseText, "field 'btnRefuseText'", TextView.class);
    target.btnRefuseTime = Utils.findRequiredViewAsType(source, R.id.btnRefuseTime, "field 'btnRefuseTime'", TextView.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    // Both buttons send clicks to the same target method, which tells them apart by view id;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled.
    view = Utils.findRequiredView(source, R.id.btnRefused, "method 'onViewClicked'");
    viewBtnRefused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReceived, "method 'onViewClicked'");
    viewBtnReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedOrderPopWindow target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // window's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPassNickname = null;
    target.idPassStartText = null;
    target.idPassEndText = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.btnRefuseText = null;
    target.btnRefuseTime = null;
    target.linearOrderItem = null;
    target.tvOrderTitle = null;
    target.viewline = null;
    target.idPhoneBtn = null;

    // Listeners are removed before the references are dropped, so the button views no longer call
    // back into the released window.
    viewBtnRefused.setOnClickListener(null);
    viewBtnRefused = null;
    viewBtnReceived.setOnClickListener(null);
    viewBtnReceived = null;
  }
}
