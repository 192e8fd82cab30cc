/*
 * A modal dialog with a title, a hint, an optional image and confirm/cancel buttons, whose content
 * animates in each time it starts. Each setter stores its value in a field and also applies it to
 * the views when they are already bound, so setters may be called before show(). onCreate inflates
 * the layout, binds the views and replays the stored values. Button taps reach onClick: cancel
 * dismisses and then runs its callback, while confirm only runs its callback.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;

/**
 * <pre>
 *     desc   : 信息显示的自定义对话框
 * </pre>
 */

public class SweetInfoDialog extends Dialog {
	
	@BindView(R.id.tv_dialog_title)
	TextView tvDialogTitle;
	@BindView(R.id.tv_dialog_hint)
	TextView tvDialogHint;
	@BindView(R.id.tv_dialog_cancel_btn)
	TextView tvDialogCancelBtn;
	@BindView(R.id.tv_dialog_confirm_btn)
	TextView tvDialogConfirmBtn;
	@BindView(R.id.tvDivider)
	TextView tvDivider;
	@BindView(R.id.img_dialog)
	ImageView imgDialog;
	
	/**
	 * Starts false, so the image stays hidden unless setImageVisible(true) is called.
	 */
	private boolean showImage = false;
	
	private String title;
	private String hint;
	private String confirmText;
	private String cancelText;
	
	boolean showCancelButton = true;
	
	private ClickCallback confirmListener;
	private ClickCallback cancelListener;
	
	private AnimationSet showAnim;
	private AnimationSet hideAnim;
	private Animation fadeAnim;
	/**
	 * Chooses whether the hide animation ends with cancel or dismiss; false means dismiss.
	 */
	private boolean dismissByCancel;
	
	/**
	 * The window's content frame, set in onCreate. onStart and the hide listener use it, so they
	 * depend on onCreate having run.
	 */
	private View contentView;
	
	private Context context;
	
	public interface ClickCallback {
		void onClick();
	}
	
	public SweetInfoDialog(Context context) {
		super(context, R.style.alert_dialog);
		
		this.context = context;
		setCancelable(true);
		// The back key cancels the dialog, but touches outside it do not.
		setCanceledOnTouchOutside(false);
		
		// The casts require both animation resources to load as animation sets.
		showAnim = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
		hideAnim = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
		hideAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The content is hidden first. The close is then posted to the view's queue so it
				// runs after this callback returns, through the plain Dialog methods.
				contentView.setVisibility(View.GONE);
				contentView.post(new Runnable() {
					@Override
					public void run() {
						if (dismissByCancel) {
							SweetInfoDialog.super.cancel();
						} else {
							SweetInfoDialog.super.dismiss();
						}
					}
				});
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		
		// Fades the whole window by lowering its alpha from 1 to 0 over 120 ms; at half time the
		// alpha is 0.5.
		fadeAnim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f - interpolatedTime;
				getWindow().setAttributes(lp);
			}
		};
		
		fadeAnim.setDuration(120);
	}
	
	
	@OnClick({R.id.tv_dialog_cancel_btn, R.id.tv_dialog_confirm_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_dialog_cancel_btn:
				// The dialog closes before the cancel callback runs. Confirm does not close it, so
				// the confirm callback must do that if needed.
				dismiss();
				if (cancelListener != null) {
					cancelListener.onClick();
				}
				break;
			case R.id.tv_dialog_confirm_btn:
				if (confirmListener != null) {
					confirmListener.onClick();
				}
				break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		View rootView = LayoutInflater.from(context).inflate(R.layout.sweet_info_dialog, null);
		
		setContentView(rootView, params);
		// Binding must follow setContentView, because the binder searches the window's decor view
		// for the six ids.
		ButterKnife.bind(this);
		
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		
		// Setters called before this point only stored their values; now that the views exist,
		// those values are applied.
		setTitle(title);
		setHint(hint);
		setCancelVisible(showCancelButton);
		setCancelText(cancelText);
		setConfirmText(confirmText);
		setImageVisible(showImage);
	}
	
	@Override
	protected void onStart() {
		contentView.startAnimation(showAnim);
	}
	
	public void setCancelListener(ClickCallback cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	public void setConfirmListener(ClickCallback confirmListener) {
		this.confirmListener = confirmListener;
	}
	
	public SweetInfoDialog setHint(String hint) {
		this.hint = hint;
		// A null hint leaves the view untouched, while an empty hint hides it. For the title, both
		// null and empty hide it.
		if (tvDialogHint != null && this.hint != null) {
			if (!TextUtils.isEmpty(hint)) {
				tvDialogHint.setText(this.hint);
				tvDialogHint.setVisibility(View.VISIBLE);
			} else {
				tvDialogHint.setVisibility(View.GONE);
			}
		}
		return this;
	}
	
	public SweetInfoDialog setTitle(String title) {
		this.title = title;
		if (tvDialogTitle != null) {
			if (!TextUtils.isEmpty(title)) {
				tvDialogTitle.setVisibility(View.VISIBLE);
				tvDialogTitle.setText(this.title);
			} else {
				tvDialogTitle.setVisibility(View.GONE);
			}
		}
		
		return this;
	}
	
	public SweetInfoDialog setCancelVisible(boolean show) {
		// This only changes visibility and does not store the flag. setShowCancelButton stores it,
		// and onCreate applies the stored flag.
		if (show) {
			if (tvDialogCancelBtn != null) {
				tvDialogCancelBtn.setVisibility(View.VISIBLE);
			}
			if (tvDivider != null) {
				tvDivider.setVisibility(View.VISIBLE);
			}
		} else {
			if (tvDialogCancelBtn != null) {
				tvDialogCancelBtn.setVisibility(View.GONE);
			}
			if (tvDivider != null) {
				tvDivider.setVisibility(View.GONE);
			}
		}
		
		return this;
	}
	
	/**
	 * 设置信息，带有图标
	 *
	 * @param hint
	 * @param drawableId
	 */
	public SweetInfoDialog setHintWithIcon(String hint, int drawableId) {
		this.hint = hint;
		if (tvDialogHint != null && this.hint != null) {
			tvDialogHint.setText(this.hint);
			// Unlike setHint, this does not touch visibility, and it draws the icon at the start
			// of the text at its intrinsic size. Before onCreate only the text is kept, and
			// onCreate reapplies it through setHint, which does not add the icon.
			Drawable successDrawable = tvDialogHint.getContext().getResources().getDrawable(drawableId);
			tvDialogHint.setCompoundDrawablesWithIntrinsicBounds(successDrawable, null, null, null);
			tvDialogHint.invalidate();
		}
		return this;
	}
	
	public SweetInfoDialog setShowCancelButton(boolean showCancelButton) {
		// The flag is only stored here; it takes effect when onCreate calls setCancelVisible.
		this.showCancelButton = showCancelButton;
		return this;
	}
	
	/**
	 * 设置图标的可见性
	 *
	 * @param visible
	 */
	public SweetInfoDialog setImageVisible(boolean visible) {
		this.showImage = visible;
		if (this.showImage) {
			if (imgDialog != null) {
				imgDialog.setVisibility(View.VISIBLE);
			}
		} else {
			if (imgDialog != null) {
				imgDialog.setVisibility(View.GONE);
			}
		}
		
		return this;
	}
	
	/**
	 * 确定按钮的文本
	 *
	 * @param text
	 * @return
	 */
	public SweetInfoDialog setConfirmText(String text) {
		this.confirmText = text;
		// A null text leaves the button's layout text in place.
		if (tvDialogConfirmBtn != null && this.confirmText != null) {
			tvDialogConfirmBtn.setText(this.confirmText);
		}
		return this;
	}
	
	public SweetInfoDialog setCancelText(String text) {
		this.cancelText = text;
		if (tvDialogCancelBtn != null && this.cancelText != null) {
			tvDialogCancelBtn.setText(this.cancelText);
		}
		
		return this;
	}
	
	/**
	 * 设置按钮的文本，带颜色状态
	 *
	 * @param text
	 * @param colorId
	 * @return
	 */
	public SweetInfoDialog setButtonTextColor(String text, int colorId) {
		this.confirmText = text;
		if (tvDialogConfirmBtn != null && confirmText != null) {
			tvDialogConfirmBtn.setText(this.confirmText);
			// The text and the color both go to the confirm button.
			// colorId is resolved as a color resource id.
			tvDialogConfirmBtn.setTextColor(context.getResources().getColorStateList(colorId));
		}
		return this;
	}
	
	
}
