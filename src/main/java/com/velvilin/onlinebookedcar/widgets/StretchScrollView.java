/*
 * A scroll view that lets its single child be dragged past the top or bottom edge with damping,
 * then eases it back after the finger lifts. The touch-down position is recorded in
 * onInterceptTouchEvent. While this view sits at an edge, moves in onTouchEvent shift the child's
 * own scroll offset. On release, a Handler loop steps that offset back to zero every 20 ms. The
 * scrollingBack flag is shared by the drag and the loop, so a new stretching move stops a running
 * rebound.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * <pre>
 *     desc   : 可以伸缩的列表view
 * </pre>
 */
public class StretchScrollView extends ScrollView {
	/**
	 * 最大移动距离
	 */
	private static final int MAX_SCROLL_OFFSET = 700;
	/**
	 * 列表回到原位的message what
	 */
	private static final int MSG_SCROLL_BACK = 1;
	/**
	 * 手指拉动的比率
	 */
	private static final float PULL_RATIO = 0.4f;
	/**
	 * 用来标记是否正在回弹
	 */
	private boolean scrollingBack = false;
	/**
	 * 列表当前的偏移值
	 */
	private int scrollOffset = 0;
	/**
	 * 每次回弹的步长
	 */
	private int scrollStep = 0;
	/**
	 * 松手后逐步回到原位
	 */
	private Handler scrollHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (MSG_SCROLL_BACK == msg.what) {
				if (0 != scrollOffset && scrollingBack) {
					// Clamp to zero when a step overshoots. For example, offset 25 with step 2
					// goes 25, 23, down to 1, then -1, which is clamped to 0.
					scrollOffset -= scrollStep;
					if ((scrollStep < 0 && scrollOffset > 0)
							|| (scrollStep > 0 && scrollOffset < 0)) {
						scrollOffset = 0;
					}
					contentView.scrollTo(0, scrollOffset);
					// The loop reposts itself. It ends on the next message once the offset is zero
					// or a new drag has cleared scrollingBack.
					sendEmptyMessageDelayed(MSG_SCROLL_BACK, 20);
				}
			}
		}
	};
	/**
	 * Touch事件的上一帧的Y轴坐标。
	 */
	private float lastTouchY;
	/**
	 * ScrollView的唯一子元素
	 */
	private View contentView;
	
	public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public StretchScrollView(Context context) {
		super(context);
		initView();
	}
	
	@Override
	protected void onFinishInflate() {
		// Only the first child is used. With no children, contentView stays null and onTouchEvent
		// skips the stretch handling.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// The down event is caught here because the intercept pass sees it even when a child
			// consumes it, so the first move's delta starts from the real touch point.
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			handleTouch(ev);
		}
		// The normal ScrollView scrolling still runs for every event after the stretch handling.
		return super.onTouchEvent(ev);
	}
	
	private void initView() {
		// 设置超出范围时的效果
		this.setOverScrollMode(OVER_SCROLL_NEVER);
	}
	
	private boolean isAtEdge() {
		// 滚动到极限
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}
	
	private void handleTouch(MotionEvent ev) {
		int deltaY;
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				float newTouchY = ev.getY();
				// 手指上移为正
				deltaY = (int) (lastTouchY - newTouchY);
				
				lastTouchY = newTouchY;
				
				if (isAtEdge()) {
					// 只在最大偏移范围内继续拉伸
					int contentScrollY = contentView.getScrollY();
					if (contentScrollY < (MAX_SCROLL_OFFSET) &&
							contentScrollY > -MAX_SCROLL_OFFSET) {
						// Only 40% of the finger movement is applied: a 50 px move scrolls the
						// child by 20 px. The limit is checked before the move, so one step can
						// carry slightly past 700.
						contentView.scrollBy(0, (int) (deltaY * PULL_RATIO));
						scrollingBack = false;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				scrollOffset = contentView.getScrollY();
				
				if (0 != scrollOffset) {
					scrollingBack = true;
					// The step is about a tenth of the offset: -300 gives -30, so the return takes
					// about ten 20 ms ticks. Small offsets such as 7 would give 0, so they get a
					// step of 1 or -1.
					scrollStep = (int) (scrollOffset / 10.0f);
					if (0 == scrollStep) {
						scrollStep = scrollOffset > 0 ? 1 : -1;
					}
					scrollHandler.sendEmptyMessage(MSG_SCROLL_BACK);
				}
				break;
		}
	}
}
