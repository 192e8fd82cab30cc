/*
 * Lists location suggestions in a RecyclerView and hands the tapped LocationBean to an
 * OnTipClickListener. setTips swaps in a new list and refreshes the view. Each bound row shows the
 * bean's title and snippet and gets a click handler that forwards that same bean.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.LocationBean;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;

import java.util.List;

/**
 * Description: 文本输入提示适配器
 *
 */

public class SearchTipAdapter extends RecyclerView.Adapter<SearchTipAdapter.TipViewHolder> {

    /**
     * Null until setTips is called; getItemCount then reports 0, so no row is bound.
     */
    List<LocationBean> tips;
    Context context;
    LayoutInflater inflater;
    OnTipClickListener clickListener;

    public SearchTipAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull TipViewHolder holder, int position) {
        final LocationBean tip = tips.get(position);
        holder.tvAddress.setText(tip.title);
        holder.tvAddressReal.setText(tip.snippet);
        // The row's bean is captured here, so a click reports the tip shown at bind time. With no
        // listener set, the click does nothing.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null)
                    clickListener.onTipClick(tip);
            }
        });
    }

    /**
     * Keeps the given list itself, not a copy, and rebinds every row. Passing null empties the
     * list.
     */
    public void setTips(List<LocationBean> data) {
        tips = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tips == null ? 0 : tips.size();
    }

    @NonNull
    @Override
    public TipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TipViewHolder(inflater.inflate(R.layout.layout_searchtip, parent, false));
    }


    public void setOnTipClickListener(OnTipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvAddressReal)
        TextView tvAddressReal;

        public TipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTipClickListener {
        void onTipClick(LocationBean tip);
    }
}
