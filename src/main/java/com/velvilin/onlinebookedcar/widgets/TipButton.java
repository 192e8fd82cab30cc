/*
 * A radio button that can draw a small filled red dot near its top-right corner on top of its
 * normal rendering. The dot's size and offsets are computed once from screen density when the
 * button is built. setTipOn toggles the dot and requests a redraw.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RadioButton;

/**
 * <pre>
 *     desc   : 带红点提示的button
 * </pre>
 */

public class TipButton extends RadioButton {

	private TipStyle tipStyle;

	private boolean tipOn = false;

	public TipButton(Context context) {
		super(context);
		initTipStyle();
	}

	public TipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTipStyle();
	}

	public TipButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTipStyle();
	}

	private void initTipStyle() {
		tipStyle = new TipStyle();
	}

	private class TipStyle {
		int radius;
		int rightOffset;
		int topOffset;
		int color;

		TipStyle() {
			DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
			// At density 2 the radius is 10 px, and both offsets are 6 px.
			radius = (int) (5 * displayMetrics.density);
			topOffset = (int) (3 * displayMetrics.density);
			rightOffset = topOffset;
			color = Color.RED;
		}
	}

	public boolean isTipOn() {
		return this.tipOn;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (tipOn){
			int width = getWidth();
			// The default position is the top-right corner: with width 200, offset 6 and radius
			// 10, the center is at (184, 16).
			float textX = width - tipStyle.rightOffset - tipStyle.radius;
			float textY = tipStyle.topOffset + tipStyle.radius;
			Drawable top = getCompoundDrawables()[1];
			if (null != top) {
				int dw = top.getIntrinsicWidth();
				if (dw > 0) {
					// With a top icon, the dot sits just right of it. Width 200 and an icon 48
					// wide give x = 100 + 24 + 10 = 134.
					textX = getWidth() / 2 + dw / 2 + tipStyle.radius;
				}
			}

			Paint paint = getPaint();
			// This paint is the one used for the text, so its color is restored afterwards; its
			// style is left as FILL.
			int oldColor = paint.getColor();
			paint.setColor(Color.parseColor("#fff44336"));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(textX, textY, tipStyle.radius, paint);
			paint.setColor(oldColor);
		}

	}


	public void setTipOn(boolean tipOn) {
		this.tipOn = tipOn;
		invalidate();
	}
}
