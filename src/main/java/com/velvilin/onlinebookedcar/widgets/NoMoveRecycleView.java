/*
 * RecyclerView that changes whether its parent may intercept touches at three points: before
 * dispatch, in onInterceptTouchEvent and in onTouchEvent. At each point it asks the parent not to
 * intercept on down, up and cancel, allows interception again on move, and then passes the event
 * to RecyclerView unchanged. A parent that intercepts moves can therefore take over a drag, while
 * the down reaches the list.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class NoMoveRecycleView extends RecyclerView {
    public NoMoveRecycleView(Context context) {
        super(context);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Secondary-pointer actions such as ACTION_POINTER_DOWN match no case and leave the
        // parent's flag as it was.
        int action = ev.getAction();
        // Assumes the view is attached to a ViewGroup parent; with no parent, the calls below
        // throw.
        ViewGroup parent = (ViewGroup) getParent();

        switch( action ) {
            case MotionEvent.ACTION_DOWN:
                // Blocks parent interception at the start of a gesture.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Clearing the flag lets the parent's onInterceptTouchEvent see this move and take
                // over the gesture.
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(true);
                break;



        }


        // Dispatch itself is left to RecyclerView; only the parent's flag is changed.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Repeats the dispatch rules for the same event, so the parent receives the same request
     * again.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        ViewGroup parent = (ViewGroup) getParent();

        switch( action ) {
            case MotionEvent.ACTION_DOWN:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(true);
                break;



        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Applies the same rules a third time for events that RecyclerView handles itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        ViewGroup parent = (ViewGroup) getParent();

        switch( action ) {
            case MotionEvent.ACTION_DOWN:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(true);
                break;



        }
        return super.onTouchEvent(ev);
    }

    public NoMoveRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMoveRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
