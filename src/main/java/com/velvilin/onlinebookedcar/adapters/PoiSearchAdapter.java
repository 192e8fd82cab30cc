/*
 * Lists HistoryLocation entries as tappable rows and reports the tapped entry to one registered
 * listener. onCreateViewHolder returns a transparent, unbound row for TYPE_EMPTY and a location
 * row for every other type. onBindViewHolder writes the city and district, writes the address, and
 * attaches a click handler that passes that row's HistoryLocation to the listener. Call
 * setOnItemClickListener before any row can be tapped, because the click handler calls the
 * listener with no null check.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.dao.HistoryLocation;

public class PoiSearchAdapter extends BaseAdapter<HistoryLocation> {
    /**
     * There is one listener for the whole adapter, and it is replaced, not added to, on each set.
     */
    private OnItemClickListener itemClickListener;

    public PoiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PoiSearchholder) {
            PoiSearchholder poiSearchholder = (PoiSearchholder) holder;
            final HistoryLocation historyLocation = dataList.get(position);
            String city = historyLocation.getCity();
            String district = historyLocation.getDistrict();
            // City and district are joined with no separator, so "A" and "B" display as "AB".
            poiSearchholder.tvCity.setText(city + district);
            poiSearchholder.tvAddress.setText(historyLocation.getAddress());
            // A new handler is attached on every bind, so a recycled row always reports the
            // location it was most recently bound to.
            poiSearchholder.llitempoi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(historyLocation);
                }
            });


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY gives a transparent row with no bound data; every other type is a location
        // row.
        if (viewType == TYPE_EMPTY) {
            return new TransparentViewHolder(inflater.inflate(R.layout.item_transparent,
                    parent, false));
        } else {
            return new PoiSearchholder(inflater.inflate(R.layout.item_poiinfo, parent, false));
        }
    }


    class PoiSearchholder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.ll_item_poi)
        LinearLayout llitempoi;

        public PoiSearchholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Shows the transparent layout only. The bind call finds no annotated fields here, and
     * onBindViewHolder never fills this holder.
     */
    class TransparentViewHolder extends RecyclerView.ViewHolder {
        public TransparentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener, and later clicks go only to the new one.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryLocation historyLocation);
    }

}
