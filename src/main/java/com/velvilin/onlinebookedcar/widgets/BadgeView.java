/*
 * A TextView styled in code as a white count on a red rounded background, sized from
 * density-independent units. setBadgeCount both sets the text and shows or hides the view.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red badge that shows a count in white; it is hidden while the count is 0 or less.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the normal TextView defaults when inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // 4dp becomes pixels by screen density, for example 8px at density 2, and is applied only
        // left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A 9dp corner radius rounds the ends of the red background.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        setBackground(background);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // The text is set even when hidden, so a count of 0 or -3 still writes "0" or "-3" before
        // the view is hidden.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
