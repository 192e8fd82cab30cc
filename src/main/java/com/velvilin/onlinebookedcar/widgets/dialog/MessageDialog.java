/*
 * Builds a message dialog with two buttons at 80% of screen width. The Builder collects title,
 * message, button labels, click listeners and an optional custom view, and create constructs a
 * non-cancelable MessageDialog and writes them straight into its cached views. Because create
 * copies the values at call time, Builder calls made afterwards don't affect a dialog already
 * built. The constructors inflate the layout and look up the views that create then fills.
 */
package com.velvilin.onlinebookedcar.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;

public class MessageDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout container;

    /**
     * Used by Builder.create; Back and outside touches cannot close this dialog.
     */
    public MessageDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initView(context);
    }

    private void initView(Context context) {
        // Cast truncates, e.g. a 1080 px wide screen gives an 864 px content width.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_base, null), params);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        messageView = (TextView) this.findViewById(R.id.tv_message);
        confirmButton = (TextView) this.findViewById(R.id.btn_insure);
        cancelButton = (TextView) this.findViewById(R.id.btn_cancel);
        container = (LinearLayout) this.findViewById(R.id.container);
    }

    /**
     * Leaves the cancelable flags at their defaults, unlike the one-argument constructor.
     */
    public MessageDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    /**
     * Unset texts default to empty strings: title and message are then shown empty, while empty
     * button labels keep the layout's text.
     */
    public static class Builder {
        private String title;
        private String message;
        private View customView;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private Context context;

        public Builder(Context context){
            this.context = context;
            title = "";
            message = "";
            positiveText = "";
            negativeText = "";
        }

        public MessageDialog create(){
            // The views already exist because the constructor ran initView, so they can be filled
            // before the dialog is shown.
            final MessageDialog dialog = new MessageDialog(context);
            dialog.titleView.setText(title);
            dialog.messageView.setText(message);
            if (!TextUtils.isEmpty(positiveText)){
                dialog.confirmButton.setText(positiveText);
            }
            if (!TextUtils.isEmpty(negativeText)){
                dialog.cancelButton.setText(negativeText);
            }
            // A custom view replaces the message: the message text is hidden and the view is
            // appended to the container, so it must not already have a parent.
            if (customView != null){
                dialog.messageView.setVisibility(View.GONE);
                dialog.container.addView(customView);
            }
            // A button without a listener does nothing on click; a listener receives the dialog
            // and BUTTON_POSITIVE or BUTTON_NEGATIVE and must dismiss the dialog itself if needed.
            if (positiveListener != null){
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (negativeListener != null){
                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            return dialog;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId){
            // The resource is resolved immediately through the builder's context.
            this.title = context.getString(resId);
            return this;
        }

        // 添加确定按钮
        public Builder setPositiveListener(OnClickListener listener){
            this.positiveListener = listener;
            return this;
        }

        /**
         * Sets label and listener together; an empty label keeps the layout text, and a null
         * listener leaves the button inert.
         */
        public Builder setPositiveButton(String positive, OnClickListener listener){
            this.positiveText = positive;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, OnClickListener listener){
            this.positiveText = context.getString(resId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setMessage(String message){
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId){
            this.message = context.getString(messageId);
            return this;
        }

        // 添加关闭按钮
        public Builder setNegativeListener(OnClickListener listener){
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negative, OnClickListener listener){
            this.negativeText = negative;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, OnClickListener listener){
            this.negativeText = context.getString(resId);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Shown in place of the message text when create runs.
         */
        public Builder setCustomView(View view){
            this.customView = view;
            return this;
        }
    }


}
