/*
 * Shows a dialog with an optional title, a hint text and an image and no buttons, playing an entry
 * animation when it starts. The setters can be called before or after creation: they always store
 * the value but apply it only once the views are bound, and onCreate inflates and binds the layout
 * and then replays all three stored values. Back closes it; touching outside does not.
 */
package com.velvilin.onlinebookedcar.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.AnimationLoader;

public class NotButtonDialog extends Dialog {

    private String title;
    private String hint;
    private int imageResId;


    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_hint)
    TextView tvDialogHint;
    @BindView(R.id.tv_dialog_Img)
    ImageView tvDialogImg;

    public NotButtonDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // Animations are loaded from the context here, before any view exists; onStart plays
        // showAnimation.
        showAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        hideAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelOnExit) {
                            NotButtonDialog.super.cancel();
                        } else {
                            NotButtonDialog.super.dismiss();
                        }
                    }
                });
            }
        });

        fadeAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(lp);
            }
        };
        fadeAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notbutton_info_dialog);
        ButterKnife.bind(this);

        // The window's content frame, which onStart animates; it must be found here because
        // onCreate runs before onStart.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Replays values stored by setter calls made before creation, now that the views exist.
        setTitle(title);//设置标题

        setHint(hint);//设置显示内容

        setImage(imageResId);

    }

    @Override
    protected void onStart() {
        // 播放加载动画
        contentView.startAnimation(showAnimation);
    }


    /**
     * 设置显示内容
     *
     * @param hint
     */
    public NotButtonDialog setHint(String hint) {

        this.hint = hint;
        // A null hint leaves the layout's text in place.
        if(this.tvDialogHint != null && this.hint != null){
            tvDialogHint.setText(this.hint);
        }
        return this;
    }

    /**
     * 设置弹窗标题
     *
     * @param title
     */
    public NotButtonDialog setTitle(String title) {

        this.title = title;
        // An empty title hides the view; a later non-empty title sets the text without restoring
        // visibility.
        if (tvDialogTitle != null ) {
            if (!TextUtils.isEmpty(title)) {
                tvDialogTitle.setText(this.title);
            } else {
                tvDialogTitle.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置弹窗中间的图片
     *
     * @param imageResId
     */
    public NotButtonDialog setImage(int imageResId) {
        this.imageResId = imageResId;
        // A resource id of 0 leaves the layout's image in place.
        if(this.tvDialogImg != null && this.imageResId != 0){
            tvDialogImg.setImageResource(imageResId);
        }
        return this;
    }

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private Animation fadeAnimation;
    private boolean cancelOnExit;
    /**
     * Set in onCreate; null before the dialog is created.
     */
    private View contentView;
}
