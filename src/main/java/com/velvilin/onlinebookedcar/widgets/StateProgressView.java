/*
 * Draws a three-step horizontal progress row: a line across the view, broken by three small
 * circles, each with a label 30dp below it. The circle matching currentStep is filled in the
 * highlight colour and the others are outlined. All positions are fixed in init from the screen
 * width and dp sizes, not from the view's measured size. setCurrentStep changes the step and
 * redraws, and SavedState carries the step through state save and restore.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

/**
 * 用户信息完善进度
 */
public class StateProgressView extends View {
	private Context context;
	/**
	 * 当前步骤，取值 1、2、3
	 */
	private int currentStep = 1;
	Paint linePaint, circlePaint, textPaint;
	private int screenWidth;
	/**
	 * Also the vertical centre of the circles; it is read from attribute index 0 of statusProgress
	 * and defaults to 50dp.
	 */
	private float lineY;//线的纵坐标
	Bitmap circleBitmap;
	int circleRadius;
	int stepSpacing;
	int startX;
	int lineHeight;
	float textWidth;

	public StateProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.circle);
		linePaint.setStrokeWidth(DensityUtils.dpToPixels(context, 1));
		linePaint.setColor(Color.parseColor("#e5e5e5"));

		// Copies linePaint after it is configured, so antialiasing and colour carry over;
		// textPaint in turn copies this paint.
		circlePaint = new Paint(linePaint);
		circlePaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.5f));

		textPaint = new TextPaint(circlePaint);
		textPaint.setTextSize(DensityUtils.dpToPixels(context, 17));

		screenWidth = DensityUtils.getScreenWidth(context);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.statusProgress);
		lineY = array.getDimensionPixelSize(0, DensityUtils.dpToPixels(context, 50));
		LogUtils.logDebug("-->startY is " + lineY);
		lineHeight = DensityUtils.dpToPixels(context, 1f);
		circleRadius = DensityUtils.dpToPixels(context, 4);
		// Three equal gaps from the screen width minus 126dp of margins and 24dp for three circles
		// of 4dp radius; on a 1080 px screen where those come to 378 and 72 px, each gap is 210
		// px.
		stepSpacing = (screenWidth - DensityUtils.dpToPixels(context, 63) * 2 - DensityUtils.dpToPixels(context, 24)) / 3;
		// The first circle's left edge sits 60dp plus half a gap in from the left.
		startX = DensityUtils.dpToPixels(context, 60) + stepSpacing / 2;
		// Measured once from the first label and used to centre all three labels.
		textWidth = textPaint.measureText("验证手机");
	}


	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The leading line runs from the left edge to the first circle.
		canvas.drawLine(0, lineY, startX, lineY + lineHeight, linePaint);
		//绘制第一个圆
		if (currentStep == 1) {
			circlePaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(Color.parseColor("#333333"));
			circlePaint.setColor(Color.parseColor("#D7000F"));
		} else {
			circlePaint.setStyle(Paint.Style.STROKE);
			textPaint.setColor(Color.parseColor("#999999"));
			circlePaint.setColor(Color.parseColor("#e5e5e5"));
		}
		// Circle i is centred at startX + circleRadius*(2i-1) + stepSpacing*(i-1), and each
		// connecting line spans one stepSpacing between the edges of neighbouring circles.
		canvas.drawCircle(startX + circleRadius, lineY, circleRadius, circlePaint);
		canvas.drawText("验证手机", startX + circleRadius - textWidth / 2, lineY + DensityUtils.dpToPixels(context, 30), textPaint);

		//绘制中间的线
		canvas.drawLine(startX + circleRadius * 2, lineY,
			startX + circleRadius * 2 + stepSpacing, lineY, linePaint);

		//绘制第二个圆
		if (currentStep == 2) {
			circlePaint.setStyle(Paint.Style.FILL);
			circlePaint.setColor(Color.parseColor("#D7000F"));
			textPaint.setColor(Color.parseColor("#333333"));
		} else {
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setColor(Color.parseColor("#e5e5e5"));
			textPaint.setColor(Color.parseColor("#999999"));
		}
		canvas.drawCircle(startX + circleRadius * 3 + stepSpacing, lineY, circleRadius, circlePaint);
		canvas.drawText("基本信息", startX + circleRadius * 3 + stepSpacing - textWidth / 2, lineY + DensityUtils.dpToPixels(context, 30), textPaint);

		//绘制中间的线
		canvas.drawLine(startX + circleRadius * 4 + stepSpacing, lineY,
			startX + circleRadius * 4 + stepSpacing * 2, lineY, linePaint);

		//绘制第三个圆
		if (currentStep == 3) {
			circlePaint.setStyle(Paint.Style.FILL);
			circlePaint.setColor(Color.parseColor("#D7000F"));
			textPaint.setColor(Color.parseColor("#333333"));
		} else {
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setColor(Color.parseColor("#e5e5e5"));
			textPaint.setColor(Color.parseColor("#999999"));
		}
		canvas.drawCircle(startX + circleRadius * 5 + stepSpacing * 2, lineY, circleRadius, circlePaint);
		canvas.drawText("证件信息", startX + circleRadius * 5 + stepSpacing * 2 - textWidth / 2, lineY + DensityUtils.dpToPixels(context, 30), textPaint);

		//绘制最后一条线
		canvas.drawLine(startX + circleRadius * 6 + stepSpacing * 2, lineY,
			screenWidth, lineY, linePaint);
	}

	/**
	 * Carries currentStep across save and restore; writeToParcel writes the superclass state and
	 * then the step, and the Parcel constructor reads them back in that order.
	 */
	static class SavedState extends BaseSavedState {
		int status;
		@Override public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(status);
		}
		SavedState(Parcelable superState) {
			super(superState);
		}
		private SavedState(Parcel in) {
			super(in);
			status = in.readInt();
		}
		public static final Parcelable.Creator<SavedState> CREATOR
			= new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}
			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Casts without a check, so the state passed in must be the SavedState built by
		// onSaveInstanceState.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		this.currentStep = savedState.status;
		LogUtils.logDebug("----this.status is " + this.currentStep);
	}

	@Nullable
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.status = this.currentStep;
		return savedState;
	}

	public StateProgressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public void setCurrentStep(int step) {
		// Any int is accepted; values other than 1, 2 or 3 leave every circle outlined. invalidate
		// must be called on the UI thread.
		this.currentStep = step;
		invalidate();
	}
}
