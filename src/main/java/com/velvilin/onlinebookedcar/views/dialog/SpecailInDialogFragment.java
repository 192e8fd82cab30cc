/*
 * A centered, full-width dialog with a name and phone line, an image, an OK button and an off
 * button. The caller sets the text, image resource and both callbacks before the view is created,
 * since onCreateView copies the text and image once and setupWindow attaches both listeners. Back
 * or a touch outside cancels the dialog. OK only runs its callback, so closing after OK is up to
 * the caller. showConfirmOnly turns the dialog into a single-button notice.
 */
package com.velvilin.onlinebookedcar.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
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

import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.R;

public class SpecailInDialogFragment extends DialogFragment {
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_off)
    Button btnOff;
    /**
     * Both callbacks are applied with null. Their exceptions are printed and swallowed, so a
     * failing callback does not break the click.
     */
    Function<Void, Void> okCallback;
    Function<Void, Void> offCallback;
    @BindView(R.id.iv_image)
    ImageView imageView;
    private Unbinder unbinder;
    private String namePhone;
    /**
     * Read once in onCreateView, so it must be set beforehand.
     */
    private int imageResId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_specail_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvNamePhone.setText(namePhone);
        imageView.setImageResource(imageResId);
        // Requires the fragment to be shown as a dialog, because setupWindow uses getDialog.
        setupWindow();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置显示风格
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }


    private void setupWindow() {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        View dView = window.getDecorView();
        // A side padding of 50 px insets the MATCH_PARENT width from the screen edges.
        dView.setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.BottomDialog_Animation;
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The off button runs offCallback, then dismisses the dialog.
                if (offCallback != null) {
                    try {
                        offCallback.apply(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Dismissal still happens when offCallback throws, because the exception is caught
                // above.
                dismiss();
            }
        });

        // Unlike the off button, OK leaves the dialog open after its callback.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    try {
                        okCallback.apply(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void setOkCallback(Function<Void, Void> okCallback) {
        this.okCallback = okCallback;
    }

    public void setOffCallback(Function<Void, Void> offCallback) {
        this.offCallback = offCallback;
    }

    public void setNamePhone(String namePhone) {
        this.namePhone = namePhone;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * Uses the bound buttons directly, so it must be called after onCreateView; before that both
     * fields are null. It hides the off button with GONE and gives OK a fixed label.
     */
    public void showConfirmOnly() {
        btnOff.setVisibility(View.GONE);
        btnOk.setText("知道了");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views so they are not held past onDestroyView.
        unbinder.unbind();
    }
}
