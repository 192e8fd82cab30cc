/*
 * Keeps the image view square by measuring it normally and then forcing its height to equal the
 * measured width, overriding whatever height the layout asked for.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquaredImageView extends AppCompatImageView {

	public SquaredImageView(Context context) {
		super(context);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

	public SquaredImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
