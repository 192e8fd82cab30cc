/*
 * Shows a centered, cancelable dialog with a text line, an image and two buttons. The caller
 * supplies the text, image, OK label and the two callbacks through setters. onCreateView copies
 * those values into the views only once, so the setters must run before the dialog is shown. The
 * cancel button runs its callback and then dismisses the dialog. The OK button only runs its
 * callback. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.velvilin.onlinebookedcar.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvilin.onlinebookedcar.R;
import io.reactivex.functions.Function;

public class CancelOrderDialogFragment extends DialogFragment {

	@BindView(R.id.btn_ok)
	Button btnOk;
	@BindView(R.id.btn_off)
	Button btnOff;
	@BindView(R.id.iv_image)
	ImageView imageView;
	@BindView(R.id.tv_name_phone)
	TextView tvNamePhone;
	private String namePhone;
	Function<Void, Void> cancelCallback;
	Function<Void, Void> okCallback;
	private Unbinder unbinder;
	private int imageRes;
	/**
	 * Default OK label. setOkText replaces it before display, and showSingleButton overwrites it
	 * once the views exist.
	 */
	private String okText = "确定";

	@Nullable
	@Override
	public View onCreateView ( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.dialog_specail_in, container, false );
		unbinder = ButterKnife.bind( this, view );
		// Values are pushed into the views here and nowhere else, so a setter called after this
		// point does not change what is shown.
		tvNamePhone.setText( namePhone );
		btnOk.setText( okText );
		imageView.setImageResource( imageRes );
		setupDialog();
		return view;
	}

	/**
	 * Uses the bound views, so it only works after onCreateView has run. It hides the cancel
	 * button and relabels OK, replacing any okText.
	 */
	public void showSingleButton () {
		btnOff.setVisibility( View.GONE );
		btnOk.setText( "知道了" );
	}

	private void setupDialog () {
		Dialog dialog = getDialog();
		dialog.setCanceledOnTouchOutside( true );
		dialog.setCancelable( true );
		Window window = dialog.getWindow();
		// Padding is in pixels. With the MATCH_PARENT width set below, the content stops 50 px
		// short of each side of the window.
		window.getDecorView().setPadding( 50, 0, 50, 0 );
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.windowAnimations = R.style.BottomDialog_Animation;
		layoutParams.gravity = android.view.Gravity.CENTER;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes( layoutParams );
		btnOff.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick ( View v ) {
				if (cancelCallback != null) {
					try {
						// The callback takes Void, so null is the only possible argument. An
						// exception is printed and swallowed, and the dialog is dismissed either
						// way.
						cancelCallback.apply( null );
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				dismiss();
			}
		} );
		btnOk.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick ( View v ) {
				if (okCallback != null) {
					try {
						// There is no dismiss call in this listener, so the dialog stays open
						// after OK unless something else closes it.
						okCallback.apply( null );
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} );
	}

	@Override
	public void onCreate ( @Nullable Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// setStyle only takes effect if it is called before the dialog is created, and the dialog
		// is created after onCreate.
		setStyle( DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme );
	}

	@Override
	public void onDestroyView () {
		super.onDestroyView();
		unbinder.unbind();
	}

	public void setImageRes ( int imageRes ) { this.imageRes = imageRes; }

	public void setCancelCallback ( Function<Void, Void> cancelCallback ) {
		this.cancelCallback = cancelCallback;
	}

	public void setOkCallback ( Function<Void, Void> okCallback ) { this.okCallback = okCallback; }

	public void setNamePhone ( String namePhone ) {
		this.namePhone = namePhone;
	}

	public void setOkText ( String okText ) {
		this.okText = okText;
	}
}
