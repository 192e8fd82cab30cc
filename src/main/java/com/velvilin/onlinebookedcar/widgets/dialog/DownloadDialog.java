/*
 * Shows a non-cancelable update dialog whose content is sized to 80% of the screen width. The
 * constructor inflates the layout and caches its views, the two setters store a cancel listener
 * and an optional extra view, and onCreate applies all of these when the dialog is first created.
 * Because onCreate reads listener and customView, both setters must be called before the dialog is
 * first shown.
 */
package com.velvilin.onlinebookedcar.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;

public class DownloadDialog extends Dialog {
    /**
     * Title and cancel label applied in onCreate; only the one-argument constructor gives them
     * defaults.
     */
    private String updatingText;
    private String cancelText;
    private OnCancelClickListener listener;
    private TextView titleView;
    private TextView cancelButton;
    private LinearLayout container;
    private Context context;
    private View customView;

    public DownloadDialog(Context context) {
        super(context, R.style.alert_dialog);
        updatingText = "正在更新中...";
        cancelText = "取消";
        // Neither Back nor an outside touch closes the dialog, so it stays up until code dismisses
        // it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(updatingText);
        // An empty or null cancelText leaves the label the layout already has.
        if (!TextUtils.isEmpty(cancelText)){
            cancelButton.setText(cancelText);
        }
        // The extra view is appended to the container when the dialog is created; a view that
        // already has a parent cannot be added there.
        if (customView != null){
            container.addView(customView);
        }
        // The cancel button only reacts if a listener was set before creation, and a click just
        // calls onCancel without dismissing the dialog.
        if (listener != null){
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCancel();
                }
            });
        }
    }

    private void initView(Context context) {
        // Cast truncates, e.g. a 1080 px wide screen gives 864 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_download, null), params);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        cancelButton = (TextView) this.findViewById(R.id.btn_cancel);
        container = (LinearLayout) this.findViewById(R.id.container);
    }

    /**
     * Unlike the one-argument constructor, this leaves cancelable flags at their defaults and the
     * texts null, so the cancel label keeps the layout's text.
     */
    public DownloadDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public DownloadDialog setOnCancelClickListener(OnCancelClickListener listener){
        this.listener = listener;
        return this;
    }

    public DownloadDialog setCustomView(View view){
        this.customView = view;
        return this;
    }

    public interface OnCancelClickListener{
        void onCancel();
    }
}
