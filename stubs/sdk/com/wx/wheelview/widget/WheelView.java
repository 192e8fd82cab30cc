// Stand-in for WheelView of com.wx.wheelview (JCenter only, not served): a list of the adapter's rows;
// tapping a row or setSelection picks that item and tells the listener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.view.View;
import android.widget.ListView;

import com.x.m.r.d5.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin { Common, Holo, None }

    public static class WheelViewStyle {
        public int selectedTextSize;
        public int textSize;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> wheelData;
    private OnWheelItemSelectedListener<T> onWheelItemSelectedListener;
    private int selection;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                // the adapter's three visible rows put one blank row above the first item
                setSelection(row - 1);
            }
        });
    }

    /**
     * The wheel adapters enable no row (the library's wheel picks by scrolling), so the list passes
     * no tap on to the item listener; a tap that does not scroll picks its row here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            int row = pointToPosition((int) event.getX(), (int) event.getY());
            if (row != INVALID_POSITION && !getAdapter().isEnabled(row)) {
                setSelection(row - 1);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        if (wheelData != null) {
            adapter.setItems(wheelData);
        }
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        wheelData = data;
        if (wheelAdapter != null) {
            wheelAdapter.setItems(data);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        onWheelItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        selection = position;
        if (onWheelItemSelectedListener != null && wheelData != null && position >= 0 && position < wheelData.size()) {
            onWheelItemSelectedListener.onItemSelected(position, wheelData.get(position));
        }
    }

    public int getCurrentPosition() {
        return selection;
    }

    public T getSelectionItem() {
        return wheelData != null && selection >= 0 && selection < wheelData.size() ? wheelData.get(selection) : null;
    }
}
