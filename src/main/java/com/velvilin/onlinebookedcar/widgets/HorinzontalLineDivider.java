package com.velvilin.onlinebookedcar.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under each row, inset by the left and right margins.
 */
public class HorinzontalLineDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int leftMargin;
    private int rightMargin;
    private int height = 1;

    public HorinzontalLineDivider() {
        paint.setColor(Color.parseColor("#e5e5e5"));
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - rightMargin, child.getBottom() + height, paint);
        }
    }
}
