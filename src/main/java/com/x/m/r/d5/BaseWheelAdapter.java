/*
 * Base adapter for a wheel picker that maps list rows to data items. In loop mode it repeats the
 * items without end; otherwise it adds hidden padding rows, visibleItems / 2 of them above the
 * items. Subclasses only build item views in createItemView, while the row count, padding,
 * visibility and the single enabled row are handled here. The setters refresh the list themselves,
 * because the public notify methods are final.
 */
package com.x.m.r.d5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.x.m.r.f5.ListUtils;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> items = null;
    protected boolean loop = false;
    protected int visibleItems = 3;
    protected boolean selectable = false;
    private int selectedPosition = -1;

    @Override
    public final int getCount() {
        // Loop mode reports Integer.MAX_VALUE rows; otherwise 5 items with visibleItems 3 give 7
        // rows, one hidden above the items and one below.
        if (loop) {
            return Integer.MAX_VALUE;
        } else if (!ListUtils.isEmpty(items)) {
            return items.size() + visibleItems - 1;
        }
        return 0;
    }

    @Override
    public final T getItem(int position) {
        T item = null;
        if (!ListUtils.isEmpty(items)) {
            // The position is wrapped by modulo without removing the top padding, so getItem(7) on
            // 5 items returns item 2.
            item = items.get(position % items.size());
        }
        return item;
    }

    @Override
    public final long getItemId(int position) {
        if (ListUtils.isEmpty(items)) {
            return position;
        }
        return position % items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int drawItemsPosition = -1;
        if (loop) {
            // Both branches read items.size(), so items must be set before any row is drawn.
            drawItemsPosition = position % items.size();
        } else if (position >= visibleItems / 2
                && position < visibleItems / 2 + items.size()) {
            // With 5 items and visibleItems 3, positions 1..5 map to items 0..4, and positions 0
            // and 6 stay at -1 as padding.
            drawItemsPosition = position - visibleItems / 2;
        }
        View itemView;
        if (drawItemsPosition == -1) {
            // A padding row still gets a view built from item 0; it is made INVISIBLE below, so it
            // keeps its space in the layout.
            itemView = createItemView(0, convertView, parent);
        } else {
            itemView = createItemView(drawItemsPosition, convertView, parent);
        }
        if (!loop) {
            if (drawItemsPosition == -1) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    /**
     * Create view for special item.
     *
     * @param position    the item position in the data, <code>0</code> for the hidden padding rows when not looping.
     * @param convertView {@link View}
     * @param parent      {@link ViewGroup}
     * @return {@link View}
     */
    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public boolean areAllItemsEnabled() {
        return !selectable;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = false;
        if (selectable) {
            if (loop) {
                // Only the selected row is enabled; without loop it is shifted by the top padding,
                // so selectedPosition 2 with visibleItems 3 enables position 3.
                isEnabled = position % items.size() == selectedPosition;
            } else if (position == selectedPosition + visibleItems / 2) {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

    /**
     * These methods are final so subclasses cannot override them; the setters below call the
     * superclass versions directly.
     */
    @Override
    @Deprecated
    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    @Override
    @Deprecated
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * setLoop and setSelectable refresh the list only when the value actually changes.
     */
    public final BaseWheelAdapter setLoop(boolean loop) {
        if (loop != this.loop) {
            this.loop = loop;
            super.notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter setSelectable(boolean selectable) {
        if (selectable != this.selectable) {
            this.selectable = selectable;
            super.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * This setter does not refresh the list; the new selection takes effect the next time
     * isEnabled is queried.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final BaseWheelAdapter setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        super.notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter setItems(List<T> items) {
        this.items = items;
        super.notifyDataSetChanged();
        return this;
    }
}
