/*
 * Extends the lettered city list with an empty state. When addressList is null or empty, the list
 * shows a single item from layout_empty instead of the inherited rows.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvilin.onlinebookedcar.R;

public class CityListAdapter extends LetterNumAdapter {

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public CityListAdapter(Context context) {
        super(context);
    }

    //无数据时只显示一个空布局
    @Override
    public int getItemCount() {
        return addressList == null || addressList.size() == 0 ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the empty item. With data, the superclass decides the types, and
        // onCreateViewHolder would give the empty layout to any inherited type equal to 0.
        return addressList == null || addressList.size() == 0 ? 0 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            return new EmptyViewHolder(inflater.inflate(R.layout.layout_empty, parent, false));
        }else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty holder has nothing to bind, so only real rows reach the superclass.
        if(!(holder instanceof EmptyViewHolder)) {
            super.onBindViewHolder(holder, position);
        }
    }
}
