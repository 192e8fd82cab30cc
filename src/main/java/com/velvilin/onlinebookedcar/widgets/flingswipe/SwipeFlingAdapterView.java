/*
 * rebuildCards holds at most one child: the view for adapter item 0, together with that item.
 * Touch handling moves and tilts this card while it is dragged. On release past a quarter of the
 * width, or through TopCardListener, flingTopCard animates it off screen. onCardExited then
 * removes the card and notifies the listener. cardLeaving is set from the start of a fling until
 * onCardExited or rebuildCards; while it is set, touches, further flings and data-change rebuilds
 * are ignored. The next card only appears when a data change arrives after the exit, typically
 * from the adapter update done in onItemRemoved.
 */
package com.velvilin.onlinebookedcar.widgets.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows the adapter's first item as a card that can be flung off to the left or the right, by
 * dragging it or through getTopCardListener(). When a card has left, the listener is told to
 * remove the first item (onItemRemoved) and then which side the card left by, with that item.
 * The card for position 0 is built again each time the adapter reports a data change.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /** Called on the main thread while cards are dragged and after they leave. */
    public interface FlingListener {
        /** The top card has left; the first item should now be taken out of the adapter. */
        void onItemRemoved();

        /**
         * dataObject is adapter.getItem(0) as captured when the card was built, not the item at
         * position 0 now.
         */
        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /** Called after a data change while fewer than two items are left. */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** -1 (fully left) .. 0 (centre) .. 1 (fully right) while the card is dragged. */
        void onScroll(float scrollProgressPercent);
    }

    /** Flings the current top card off programmatically. */
    public class TopCardListener {
        /** Flings the top card off to the right. */
        public void acceptCard() {
            flingTopCard(true);
        }

        /** Flings the top card off to the left. */
        public void rejectCard() {
            flingTopCard(false);
        }
    }

    /**
     * Duration of the fling and snap-back animations, in milliseconds.
     */
    private static final int FLING_DURATION = 300;

    private Adapter adapter;
    private FlingListener flingListener;
    private final TopCardListener topCardListener = new TopCardListener();
    /**
     * Changes that arrive during a card's exit animation are dropped; only changes reported after
     * it cause a rebuild.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (!cardLeaving) {
                rebuildCards();
            }
        }

        @Override
        public void onInvalidated() {
            if (!cardLeaving) {
                rebuildCards();
            }
        }
    };

    private View topCard;
    private Object topCardData;
    /**
     * Also cleared by rebuildCards, so a setAdapter during a fling lets touches work again at
     * once.
     */
    private boolean cardLeaving;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter must stop rebuilding this view once it is replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // The view is rebuilt at once, so a null adapter clears the card.
        rebuildCards();
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public TopCardListener getTopCardListener() {
        return topCardListener;
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Views are removed and added in layout without a layout request each time; one requestLayout
     * at the end covers them all. getView gets no convert view, so each rebuild builds a fresh
     * card.
     */
    private void rebuildCards() {
        removeAllViewsInLayout();
        topCard = null;
        topCardData = null;
        cardLeaving = false;
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            View card = adapter.getView(0, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                // A card without layout params spans the width and wraps its height.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(card, -1, lp, true);
            topCard = card;
            topCardData = adapter.getItem(0);
        }
        // Runs for a count of 0 or 1, but never while no adapter is set.
        if (flingListener != null && adapter != null && count < 2) {
            flingListener.onAdapterAboutToEmpty(count);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view always takes the full spec sizes, whatever the mode. Children are measured
        // against those specs minus padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cards are centred in this view.
            int cl = (width - child.getMeasuredWidth()) / 2;
            int ct = (height - child.getMeasuredHeight()) / 2;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    private void flingTopCard(boolean toRight) {
        // A second accept or reject during the animation is ignored, so each card is reported
        // once.
        if (topCard == null || cardLeaving) {
            return;
        }
        cardLeaving = true;
        final View card = topCard;
        final Object data = topCardData;
        final boolean right = toRight;
        // For a 400 px view, the card travels 600 px: far enough to leave the screen even when it
        // is wider than the view.
        float distance = Math.max(getWidth(), card.getWidth()) * 1.5f;
        card.animate()
                .translationX(right ? distance : -distance)
                .rotation(right ? 20f : -20f)
                .setDuration(FLING_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The card's animator keeps its listener for later animations, so it is
                        // removed to stop a snap-back from firing this again.
                        card.animate().setListener(null);
                        onCardExited(card, data, right);
                    }
                });
    }

    private void onCardExited(View card, Object data, boolean right) {
        // If a rebuild has already replaced the card, the new top card is left alone, but the
        // listener is still told about the exit.
        if (card == topCard) {
            removeViewInLayout(card);
            topCard = null;
            topCardData = null;
            cardLeaving = false;
        }
        if (flingListener != null) {
            // onItemRemoved comes first; the exited item was captured at fling time, so it stays
            // valid after the adapter drops it.
            flingListener.onItemRemoved();
            if (right) {
                flingListener.onRightCardExit(data);
            } else {
                flingListener.onLeftCardExit(data);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No gesture is taken while there is no card or one is leaving.
        if (topCard == null || cardLeaving) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Same rule as the direct touch path: past the slop and more sideways than
                // vertical.
                if (Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || cardLeaving) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Returning true claims the gesture so the move events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This path checks only the sideways slop, not the vertical movement.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    float dx = ev.getX() - downX;
                    // The card follows the finger on both axes and tilts in proportion: dragging
                    // half the view's width turns it 10 degrees.
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(ev.getY() - downY);
                    topCard.setRotation(dx / Math.max(1, getWidth()) * 20f);
                    if (flingListener != null) {
                        flingListener.onScroll(progressOf(dx));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float dx = ev.getX() - downX;
                    // Dragged further than a quarter of the width: the card leaves on that side.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
                        flingTopCard(dx > 0);
                    } else {
                        // The null listener stops an earlier fling listener from running when the
                        // snap-back ends.
                        topCard.animate().translationX(0).translationY(0).rotation(0)
                                .setDuration(FLING_DURATION).setListener(null);
                        if (flingListener != null) {
                            flingListener.onScroll(0f);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private float progressOf(float dx) {
        // With a width of 400, dx 100 gives 0.5 and dx 300 is clamped to 1. The floor of 1 avoids
        // dividing by zero before the view has a width.
        float half = Math.max(1, getWidth() / 2f);
        return Math.max(-1f, Math.min(1f, dx / half));
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            // This keeps an enclosing scroller from taking over while the card is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used for cards whose layout params are missing: full width, wrapped height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
