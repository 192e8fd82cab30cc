/*
 * A text view that recolors its text each time its drawable state changes, choosing one of two
 * fixed colors from its pressed and selected flags. All three constructors pass straight to the
 * parent.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.velvilin.utils.LogUtils;

public class StatusTextView extends AppCompatTextView {
	
	public StatusTextView(Context context) {
		super(context);
	}
	
	public StatusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void drawableStateChanged() {
		// The parent runs first so drawables refresh before the text color is set. Each change
		// then sets a plain color, which replaces any text color state list given in XML.
		super.drawableStateChanged();
		LogUtils.logDebug("----drawableStatueChanged");
		
		// The color follows the state: grey at rest, dark while pressed or selected.
		if (!isPressed() && !isSelected()) {
			setTextColor(Color.parseColor("#A0A0A0"));
			
		} else {
			setTextColor(Color.parseColor("#1b1b1b"));
		}
		
	}
}
