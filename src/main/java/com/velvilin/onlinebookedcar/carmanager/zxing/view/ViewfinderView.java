/*
 * Draws the scan overlay as four translucent dark bands around a centred square, plus a green
 * outline of that square; drawViewfinder only requests a redraw.
 */
package com.velvilin.onlinebookedcar.carmanager.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: darkens all but the centred square the code is to be held in.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is three fifths of the shorter side. For example, a 1080x1920 view gives side
        // 648, left 216 and top 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        paint.setColor(0x60000000);
        // Together the four bands cover the top strip, the areas left and right of the square, and
        // the bottom strip, so the square itself stays undimmed.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + side, top + side, paint);
        // The paint is shared across draws, so its style is reset to FILL to keep the next draw's
        // bands filled.
        paint.setStyle(Paint.Style.FILL);
    }
}
