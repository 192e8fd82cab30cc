/*
 * Connects SweetInfoDialog's annotated fields to views in its window and routes clicks on its two
 * buttons to the dialog's onClick, and unbind undoes all of it. The one-argument constructor
 * searches the dialog's decor view. Every lookup is required, so a layout lacking any of the six
 * ids fails at bind time. Both buttons get debouncing listeners that pass the clicked view
 * through, so onClick tells the buttons apart by id.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SweetInfoDialog_ViewBinding implements Unbinder {
	private SweetInfoDialog target;

	/**
	 * The button views are kept so unbind can detach their listeners after the dialog's fields are
	 * cleared.
	 */
	private View cancelButtonView;
	private View confirmButtonView;

	@UiThread
	public SweetInfoDialog_ViewBinding(SweetInfoDialog sweetInfoDialog) {
		// Reading the decor view needs the dialog's window. The dialog binds only after
		// setContentView, so the layout's views are already in it.
		this(sweetInfoDialog, sweetInfoDialog.getWindow().getDecorView());
	}

	@UiThread
	public SweetInfoDialog_ViewBinding(final SweetInfoDialog target, View source) {
		this.target = target;

		target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
		target.tvDialogHint = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint, "field 'tvDialogHint'", TextView.class);
		// The lookup and the cast are separate steps because the untyped view is also needed for
		// the listener and for unbind.
		View view = Utils.findRequiredView(source, R.id.tv_dialog_cancel_btn, "field 'tvDialogCancelBtn' and method 'onClick'");
		target.tvDialogCancelBtn = Utils.castView(view, R.id.tv_dialog_cancel_btn, "field 'tvDialogCancelBtn'", TextView.class);
		cancelButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_dialog_confirm_btn, "field 'tvDialogConfirmBtn' and method 'onClick'");
		target.tvDialogConfirmBtn = Utils.castView(view, R.id.tv_dialog_confirm_btn, "field 'tvDialogConfirmBtn'", TextView.class);
		confirmButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});

		target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tvDivider, "field 'tvDivider'", TextView.class);
		target.imgDialog = Utils.findRequiredViewAsType(source, R.id.img_dialog, "field 'imgDialog'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SweetInfoDialog target = this.target;
		// A second unbind throws, because the target reference is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDialogTitle = null;
		target.tvDialogHint = null;
		target.tvDialogCancelBtn = null;
		target.tvDialogConfirmBtn = null;
		target.tvDivider = null;
		target.imgDialog = null;

		cancelButtonView.setOnClickListener(null);
		cancelButtonView = null;
		confirmButtonView.setOnClickListener(null);
		confirmButtonView = null;
	}
}
