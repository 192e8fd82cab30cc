/*
 * Shows text in a BasePopWindow built from a single-text layout, with tvContent injected by
 * ButterKnife.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;

public class TestPopWindow extends BasePopWindow {

    public TestPopWindow(Context context) {
        super(context);
        setupView(context);
    }

    public TestPopWindow(Context context, int width) {
        super(context, width);
        setupView(context);
    }

    /**
     * Filled by ButterKnife.bind in setupView, so it is set once any constructor returns.
     */
    @BindView(R.id.tvContent)
    TextView tvContent;

    public TestPopWindow(Context context, int width, int height) {
        super(context, width, height);
        setupView(context);
    }

    /**
     * Binding runs before setContentView, and setContentView adds BasePopWindow's back-key
     * handler.
     */
    private void setupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_test, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
    }

    /**
     * Relies on tvContent having been bound by the constructor.
     */
    public void showText(String text) {
        tvContent.setText(text);
    }
}
