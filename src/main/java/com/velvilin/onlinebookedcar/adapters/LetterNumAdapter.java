/*
 * Lists address entries in a RecyclerView. setAddressList supplies the rows, and each row shows
 * its entry's address name. Tapping a city row passes that name and the entry's address id to a
 * BiFunction callback. Every position reports TYPE_CITY, so onCreateViewHolder inflates
 * layout_item_city and onBindViewHolder takes the CityViewHolder branch. setAddressList only
 * stores the reference, so a new list appears only after the caller also notifies the adapter.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.CityList;

import java.util.List;
import java.util.Map;

public class LetterNumAdapter extends RecyclerView.Adapter {

    static final int TYPE_CITY = 1;
    static final int TYPE_NUMBER = 2;
    LayoutInflater inflater;
    List<CityList.AddressListBean> addressList;
    Map<String, String> letterMap;
    /**
     * Called with (address name, address id); its Void result is ignored, and any exception it
     * throws is caught and printed.
     */
    private io.reactivex.functions.BiFunction<String, String, Void> clickListener;

    public LetterNumAdapter(Context context) {
        // Only the inflater is kept from the context; rows are inflated against the RecyclerView
        // parent without attaching.
        this.inflater = LayoutInflater.from(context);
    }

    public void setAddressList(List<CityList.AddressListBean> addressList) {
        this.addressList = addressList;
    }

    @Override
    public int getItemCount() {

        // A null list, before setAddressList runs, counts as empty, so the RecyclerView draws no
        // rows.
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NumberViewHolder) {
            NumberViewHolder numberHolder = (NumberViewHolder) holder;
            CityList.AddressListBean addressListBean = addressList.get(position);
            numberHolder.tvNumber.setText(addressListBean.getAddress_name());
        } else if (holder instanceof CityViewHolder) {
            CityViewHolder cityHolder = (CityViewHolder) holder;
            final CityList.AddressListBean addressListBean = addressList.get(position);
            // The entry and its name are final so the click listener, rebuilt on each bind,
            // reports the entry this row currently shows.
            final String name = addressListBean.getAddress_name();
            cityHolder.tvCity.setText(name);
            cityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        try {
                            clickListener.apply(name, addressListBean.getAddress_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CITY) {
            View inflate = inflater.inflate(R.layout.layout_item_city, parent, false);
            return new CityViewHolder(inflate);
        } else {
            return null;
        }
    }

    public void setLetterMap(Map<String, String> letterMap) {
        this.letterMap = letterMap;
    }

    public void setClickListener(io.reactivex.functions.BiFunction<String, String, Void> clickListener) {
        this.clickListener = clickListener;
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNumber)
        TextView tvNumber;

        NumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCity)
        TextView tvCity;

        CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns TYPE_CITY for every position, the one type onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_CITY;
    }

}
