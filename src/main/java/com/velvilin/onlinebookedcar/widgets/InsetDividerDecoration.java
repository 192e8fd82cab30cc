package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvilin.onlinebookedcar.R;

/**
 * The divider drawable under every row, starting the given inset (px) from the list's left edge
 * and ending the right margin (px) before its right edge.
 */
public class InsetDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private int inset;
    private int rightMargin;
    private int height;

    public InsetDividerDecoration(Context context, Drawable divider, int inset) {
        this.divider = divider;
        this.inset = inset;
        this.height = Math.max(divider.getIntrinsicHeight(), 1);
    }

    /** A line of the divider colour, the given height (px), across the whole row. */
    public InsetDividerDecoration(Context context, int height) {
        this.divider = new ColorDrawable(ContextCompat.getColor(context, R.color.divider));
        this.inset = 0;
        this.height = height;
    }

    /** A light grey line, 1 px high, across the whole row until the setters change it. */
    public InsetDividerDecoration() {
        this.divider = new ColorDrawable(Color.parseColor("#e5e5e5"));
        this.height = 1;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void setLeftMargin(int leftMargin) {
        this.inset = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftMargin(float leftMargin) {
        setLeftMargin((int) leftMargin);
    }

    public void setRightMargin(float rightMargin) {
        setRightMargin((int) rightMargin);
    }

    public void setHeight(float height) {
        setHeight((int) height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight() - rightMargin, child.getBottom() + height);
            divider.draw(c);
        }
    }
}
