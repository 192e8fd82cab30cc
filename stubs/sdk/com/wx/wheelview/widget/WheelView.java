// Stand-in for com.wx.wheelview's WheelView (not served): shows the selected item as text; setSelection picks an item and tells the listener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends TextView {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int textSize;
        public int selectedTextSize;
        public int textColor;
        public int selectedTextColor;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final List<T> data = new ArrayList<T>();
    private int selection;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
    }

    public void setWheelAdapter(Object adapter) {
    }

    public void setWheelData(List<T> list) {
        data.clear();
        data.addAll(list);
        setSelection(Math.min(selection, Math.max(0, data.size() - 1)));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setSelection(int position) {
        selection = position;
        setText(position < data.size() ? String.valueOf(data.get(position)) : "");
        if (listener != null && position < data.size()) {
            listener.onItemSelected(position, data.get(position));
        }
    }

    public int getCurrentPosition() {
        return selection;
    }

    public T getSelectionItem() {
        return selection < data.size() ? data.get(selection) : null;
    }
}
