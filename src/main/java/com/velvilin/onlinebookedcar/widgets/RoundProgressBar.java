/*
 * Draws a circular countdown: a disc in the circle colour, an arc whose sweep follows the seconds
 * left, and, optionally, those seconds as mm:ss in the centre. setEndTime starts a tick that
 * reruns itself on the Handler at each whole second, recomputes remainingSeconds from the wall
 * clock and passes it to setProgress. setProgress clamps the value to max, asks for a redraw and
 * reports to the ProgressCallback. onDraw reads the static remainingSeconds, not progress.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.velvilin.onlinebookedcar.R;

/**
 * 圆形倒计时进度条
 */
public class RoundProgressBar extends View {

	/**
	 * 当前进度
	 */
	private long progress;
	/**
	 * 最大进度
	 */
	private long max;
	/**
	 * 圆环的颜色
	 */
	private int circleColor;
	/**
	 * 圆环进度的颜色
	 */
	private int circleProgressColor;
	/**
	 * 中间文字的颜色
	 */
	private int textColor;
	/**
	 * 中间文字的字体大小
	 */
	private float textSize;
	/**
	 * 圆环的宽度
	 */
	private float roundWidth;
	/**
	 * 进度圆弧的画笔宽度
	 */
	private final float strokeWidth;
	/**
	 * 圆心内是否显示文字
	 */
	private final boolean showText;
	/**
	 * 文字显示模式，只有 STYLE_FILL 时显示剩余时间
	 */
	public static final int STYLE_FILL = 0;
	public static final int STYLE_RING = 1;
	private final int textMode;
	private final Paint paint = new Paint();

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view, so later
	 * ticks run on that thread.
	 */
	private Handler handler = new Handler();
	private boolean finished;
	private Runnable tickRunnable;
	/**
	 * Cleared on the first tick and never reset, so only this instance's first countdown sets max;
	 * later setEndTime calls keep that max.
	 */
	private boolean firstRun = true;
	private long endTime;
	private long currentTimeMillis;
	/**
	 * Static, so one value is shared by every instance; each tick overwrites it with the whole
	 * seconds left, and it goes negative once endTime has passed.
	 */
	public static long remainingSeconds;
	private ProgressCallback callBackListener;

	public interface ProgressCallback {
		void onTick(boolean isStart);

		void onProgress(long leftTime);
	}

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public int getCricleColor() {
		return circleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public synchronized long getMax() {
		return max;
	}

	public synchronized long getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; //获取圆心的x坐标
		// Insets by half the arc stroke, or by half roundWidth when strokeWidth is 0; a 200 px
		// wide view with strokeWidth 2 gives centre 100 and radius 99.
		int radius = (int) (centre - (strokeWidth == 0 ? roundWidth : strokeWidth) / 2); //圆环的半径
		paint.setColor(circleColor); //设置圆环的颜色
		paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置填充并描边
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环

		/***
		 *  画秒刷新时间
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		if (showText && textMode == STYLE_FILL) {
			String referString = "0";
			if (remainingSeconds != 0 && remainingSeconds >= 0) {
				referString = formatTime(remainingSeconds);
			}
			float referWidth = paint.measureText(referString);
			canvas.drawText(referString, centre - referWidth / 2, centre + textSize / 2, paint); //画出剩余时间
		}
		/**
		 * 画圆弧 ，画圆环的进度
		 */
		paint.setStrokeWidth(strokeWidth); //设置圆弧的宽度
		paint.setColor(circleProgressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
		paint.setStyle(Paint.Style.STROKE);
		// The long integer arithmetic runs before the float conversion: max 120 with 30 seconds
		// left gives 30 * 360 / 120 = 90 degrees, drawn from -30 degrees; max 0 gives no sweep.
		float sweepAngle = max == 0 ? 0 : remainingSeconds * 360L / max;
		canvas.drawArc(oval, -30, sweepAngle, false, paint);  //根据进度画圆弧

	}

	public void setCallBackListener(ProgressCallback listener) {
		callBackListener = listener;
	}

	public void setCricleColor(int cricleColor) {
		circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		circleProgressColor = cricleProgressColor;
	}

	/**
	 * endTime is compared with System.currentTimeMillis, so it is in epoch milliseconds; setting
	 * it restarts the countdown at once.
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
		startCountDown();
	}

	public synchronized void setMax(long max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * Negative input throws, so the tick calls this only while time remains; values above max are
	 * cut to max before the redraw and the onProgress call.
	 */
	public synchronized void setProgress(long progress) {

		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
		if (callBackListener != null) {
			callBackListener.onProgress(progress);
		}
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Unset attributes fall back to a transparent circle, green progress and text, 15 px text,
		// widths of 5 and 2 px, max 100, text shown and STYLE_FILL.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		//获取自定义属性和默认值
		circleColor = mTypedArray.getColor(1, 0);
		circleProgressColor = mTypedArray.getColor(2, Color.GREEN);
		textColor = mTypedArray.getColor(6, Color.GREEN);
		textSize = mTypedArray.getDimension(8, 15);
		roundWidth = mTypedArray.getDimension(4, 5);
		strokeWidth = mTypedArray.getDimension(3, 2);
		max = mTypedArray.getInteger(0, 100);
		showText = mTypedArray.getBoolean(7, true);
		textMode = mTypedArray.getInt(5, STYLE_FILL);
		mTypedArray.recycle();
	}

	private void startCountDown() {
		handler.removeCallbacks(tickRunnable);
		finished = false;
		tickRunnable = new Runnable() {

			@Override
			public void run() {
				if (finished) {
					return;
				}
				currentTimeMillis = System.currentTimeMillis();
				// Division truncates toward zero: 1500 ms left gives 1 and -500 ms gives 0, so the
				// countdown ends only once the gap reaches -1000 ms.
				remainingSeconds = endTime - currentTimeMillis;
				remainingSeconds = remainingSeconds / 1000;
				if (firstRun) {
					firstRun = false;
					// Clamped because setMax rejects negative values, as happens when endTime is
					// already past.
					setMax(Math.max(0, remainingSeconds));
				}
				// 对齐到下一个整秒再执行
				long start = SystemClock.uptimeMillis();
				// Aligns to the next whole second of uptime: from 12345 ms the next tick is at
				// 13000, while 13000 itself waits until 14000.
				long next = start + (1000L - start % 1000L);
				// Posted before the remaining-time check, so the else branch must remove it to end
				// the chain.
				handler.postAtTime(tickRunnable, next);
				if (remainingSeconds >= 0) {
					if (callBackListener != null) {
						callBackListener.onTick(true);
					}
					setProgress(remainingSeconds);
				} else {
					finished = true;
					handler.removeCallbacks(this);
				}
			}
		};
		// The first tick runs synchronously on the caller's thread.
		tickRunnable.run();
	}
	public void stop() {
		handler.removeCallbacks(tickRunnable);
		finished = true;
		setProgress(0);
	}

	/**
	 * 格式化为 分:秒 的时间字符串
	 */
	public static String formatTime(long time) {
		StringBuffer builder = new StringBuffer();

		// Days and hours are dropped: 3725 seconds leaves 125, shown as 02:05.
		long seconds = time % (60 * 60 * 24) % 3600;
		long minutes = seconds / 60;
		long secs = seconds % 60;
		String minuteText = padTwoDigits(String.valueOf(minutes));
		String secondText = padTwoDigits(String.valueOf(secs));
		builder.append(minuteText).append(":").append(secondText);
		return builder.toString();
	}
	/**
	 * 补充为两位数字符串
	 */
	private static String padTwoDigits(String num) {
		if (num.length() == 1) {
			num = "0" + num;
		}
		return num;
	}
}
