/*
 * getItemOffsets leaves a gap below every row except the adapter's last one, and onDraw paints a
 * divider-coloured rectangle into that gap within the list's horizontal padding. Both methods
 * recognise the last row the same way, by comparing its adapter position to the state's item count
 * minus one.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvilin.onlinebookedcar.R;

/**
 * A divider of the given height (px) under every row but the last.
 */
public class SkipLastDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final float height;

    public SkipLastDividerDecoration(Context context, float height) {
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        // The reserved space is rounded up, so a fractional height such as 0.5 px still gets 1 px
        // of room, while the drawn rectangle keeps the exact float height.
        outRect.set(0, 0, 0, last ? 0 : (int) Math.ceil(height));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The last row gets no divider, matching the zero offset it was given.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
