// Stand-in for the android-pickers WheelView (com.altetro.picker.widget, not served): shows the current item as text; setCurrentItem picks an item and tells the listener.
package com.altetro.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.altetro.picker.common.LineConfig;
import com.x.m.r.d2.ItemSource;
import com.x.m.r.e2.OnItemPickListener;

/**
 * Unlike the library's scrolling wheel, this shows only the current item, as text; canLoop, the
 * unselected colour and the divider type change nothing here.
 */
public class WheelView extends TextView {

    private ItemSource adapter;
    private int currentItem;
    private boolean canLoop = true;
    private int selectedTextColor;
    private int unSelectedTextColor;
    private OnItemPickListener<Object> onItemPickListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSource getAdapter() {
        return adapter;
    }

    public void setAdapter(ItemSource adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        setText(adapter == null ? "" : String.valueOf(adapter.getItem(index)));
        if (onItemPickListener != null && adapter != null) {
            onItemPickListener.onItemPicked(index, adapter.getItem(index));
        }
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        setTextColor(color);
    }

    public int getUnSelectedTextColor() {
        return unSelectedTextColor;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setDividerType(LineConfig.DividerType type) {
    }

    public OnItemPickListener<Object> getOnItemPickListener() {
        return onItemPickListener;
    }

    public void setOnItemPickListener(OnItemPickListener<Object> listener) {
        onItemPickListener = listener;
    }
}
