/*
 * Stacks the header view, the bottom bar and the content vertically. Refresh steps and check
 * results go to the header only when it implements PtrUiHandler. autoRefresh sets the flag, tells
 * the PtrHandler to prepare, then runs the header's prepare, refresh and startCheck in that order.
 * refreshComplete clears the flag and tells the header. The header and the bar are added through
 * their setters.
 */
package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A refresh layout: the header (a PtrUiHandler) and the bottom bar above the content. A refresh is
 * started by autoRefresh and ended by refreshComplete; the header shows the check and its score.
 */
public class MyPtrLayout extends LinearLayout {
    private View headerView;
    private PtrUiHandler uiHandler;
    private PtrHeaderBottomView bottomView;
    private PtrHandler ptrHandler;
    private boolean refreshing;

    public MyPtrLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeaderView(View header) {
        headerView = header;
        // A header that is not a PtrUiHandler is still shown and coloured but gets no refresh or
        // score calls.
        uiHandler = header instanceof PtrUiHandler ? (PtrUiHandler) header : null;
        // Index 0 places the header above everything else.
        addView(header, 0);
    }

    public void setBottomView(PtrHeaderBottomView bottom) {
        bottomView = bottom;
        // Either call order ends with the header at 0 and the bar at 1, because a header set later
        // is inserted at 0 above the bar.
        addView(bottom, headerView == null ? 0 : 1);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh(boolean atOnce) {
        // The flag is set before any callback, so isRefreshing already returns true inside them.
        refreshing = true;
        if (ptrHandler != null) {
            ptrHandler.onRefreshPrepare(this);
        }
        if (uiHandler != null) {
            uiHandler.onUIRefreshPrepare(this);
            if (ptrHandler != null) {
                // onUIRefresh needs a handler, so it is skipped without one, while prepare and
                // startCheck still run.
                uiHandler.onUIRefresh(this, ptrHandler);
            }
            uiHandler.startCheck();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        if (uiHandler != null) {
            // ptrHandler may be null here.
            uiHandler.onUIRefreshComplete(this, ptrHandler);
        }
    }

    public void setStatusColor(int color) {
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }

    public void setScore(int duration, float score, String evaluation) {
        if (uiHandler != null) {
            uiHandler.setCheckResult(duration, score, evaluation);
        }
    }

    public void showScore(int duration, float score, String evaluation) {
        setScore(duration, score, evaluation);
    }

    public void setComment(String comment) {
        // Needs setBottomView first; with no bar set, this dereferences null.
        bottomView.messageText.setText(comment);
    }

    public void setSubtitle(String subtitle) {
        setComment(subtitle);
    }

    public void setResumeButtonVisible(boolean visible) {
        // GONE frees the button's space, so the message alone fills the bar.
        bottomView.reDetectButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
