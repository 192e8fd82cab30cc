package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under each row, indented on the left by the inset.
 */
public class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private int inset;

    public InsetDividerDecoration(Context context, int height) {
        this.height = height;
        paint.setColor(0xFFE5E5E5);
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(inset, child.getBottom(), parent.getWidth(), child.getBottom() + height, paint);
        }
    }
}
