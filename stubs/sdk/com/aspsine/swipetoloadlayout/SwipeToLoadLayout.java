// Stand-in for SwipeToLoadLayout (com.aspsine, not on Maven Central): a FrameLayout around the list
// (its child with id swipe_target) that asks for a refresh when the list, already at its top, is
// pulled down, and for more items when it is pushed up at its bottom. Its children after the list with
// the ids swipe_refresh_header and swipe_load_more_footer (the library's names) show only while the
// list is pulled that way, refreshing or loading more, and never while that direction is off.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float pulledY;
    private View header;
    private View footer;
    private final int pullDistance;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        footer = child("swipe_load_more_footer");
        showHeaders();
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void showHeaders() {
        if (header != null) {
            header.setVisibility(refreshEnabled && (refreshing || pulledY > pullDistance) ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.setVisibility(loadMoreEnabled && (loadingMore || pulledY < -pullDistance) ? VISIBLE : GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        showHeaders();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        showHeaders();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (and tells the listener), false ends the one in progress. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing && refreshEnabled;
        this.refreshing = refreshing && refreshEnabled;
        showHeaders();
        if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true starts loading more (and tells the listener), false ends the load in progress. */
    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !this.loadingMore && loadMoreEnabled;
        this.loadingMore = loadingMore && loadMoreEnabled;
        showHeaders();
        if (start && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private View target() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && target != null) {
            float dy = event.getY() - downY;
            return (dy > pullDistance && !target.canScrollVertically(-1) && refreshEnabled)
                    || (dy < -pullDistance && !target.canScrollVertically(1) && loadMoreEnabled);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulledY = event.getY() - downY;
            showHeaders();
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulledY = 0;
            showHeaders();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            pulledY = 0;
            if (dy > pullDistance) {
                setRefreshing(true);
            } else if (dy < -pullDistance) {
                setLoadingMore(true);
            }
            showHeaders();
        }
        return true;
    }
}
