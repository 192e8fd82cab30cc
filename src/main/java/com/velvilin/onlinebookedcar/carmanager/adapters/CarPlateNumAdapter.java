/*
 * Lists cars by plate number and narrows that list as text is typed. Rows come from the dataList
 * of the project's BaseAdapter. The filter reads the list given at construction, matches plates
 * against the typed text and passes the matches to refreshData. View types 0 and 2 become a
 * warning row and a no-network row, and only real plate rows get bound and made clickable.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.BaseAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarListInfo;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌号搜索适配器
 */

public class CarPlateNumAdapter extends BaseAdapter<CarListInfo.DataBean> implements Filterable {

    /**
     * Holds the full unfiltered list. The filter keeps this reference as its source, so later
     * filtering sees changes made to this list object.
     */
    private List<CarListInfo.DataBean> plateNumList;
    private PlateNumFilter filter;

    private OnItemClickListener itemClickListener;

    public CarPlateNumAdapter(Context context, List<CarListInfo.DataBean> plateNumList) {
        super(context);
        this.plateNumList = plateNumList;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and reused, so it always filters the list passed
        // to the constructor.
        if (filter == null) {
            filter = new PlateNumFilter(plateNumList);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Placeholder holders from onCreateViewHolder are not PlateNumViewHolders, so nothing is
        // bound to them.
        if (holder instanceof PlateNumViewHolder) {
            final PlateNumViewHolder viewHolder = (PlateNumViewHolder) holder;
            CarListInfo.DataBean bean = dataList.get(i);
            if (bean != null) {
                viewHolder.itemName.setText(bean.getCar_lincense());
                // The listener is attached only if one is set when the row binds.
                // setItemClickListener must therefore be called before rows are shown, or existing
                // rows stay unclickable until they are rebound.
                if (itemClickListener != null) {
                    viewHolder.linearOrderItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than captured at bind, so
                            // it matches the row's current place even after items shift.
                            int layoutPosition = viewHolder.getLayoutPosition();
                            itemClickListener.onItemClick(viewHolder.itemView, layoutPosition);
                        }
                    });
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int TYPE) {
        if (TYPE == 0) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false))
                    .showWarning("暂未添加车辆");
        }
        if (TYPE == 2) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false))
                    .showNoNetwork();
        }
        return new PlateNumViewHolder(inflater.inflate(R.layout.item_carplate, parent, false));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class PlateNumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.linearOrderItem)
        RelativeLayout linearOrderItem;

        public PlateNumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class PlateNumFilter extends Filter {

        private List<CarListInfo.DataBean> beans;

        public PlateNumFilter(List<CarListInfo.DataBean> beans) {
            this.beans = beans;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query restores the whole source list. This method runs on a worker
            // thread, apart from publishResults.
            if (constraint == null || constraint.length() == 0) {
                results.values = beans;
                results.count = beans.size();
            } else {
                List<String> allPlateNum = new ArrayList<String>();
                for (CarListInfo.DataBean bean : beans) {
                    allPlateNum.add(bean.getCar_lincense());
                }

                // If matchPlateInput rejects the query against all known plates, the result is an
                // empty list rather than a partial match.
                boolean isCanFilter = DeviceInfoUtils.matchPlateInput(constraint.toString(), allPlateNum);
                List<CarListInfo.DataBean> tempDataList = new ArrayList<>();
                if (isCanFilter) {
                    /**
                     * 此字段不为空，查找符合的数据
                     */
                    for (CarListInfo.DataBean bean : beans) {
                        // This is a case-insensitive substring match. For example, query ab1 keeps
                        // plate AB123 because AB1 occurs in it.
                        if (bean.getCar_lincense().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            tempDataList.add(bean);
                        }
                    }

                }
                results.values = tempDataList;
                results.count = tempDataList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after filtering and hands the chosen list to refreshData.
            CarPlateNumAdapter.this.refreshData((List<CarListInfo.DataBean>) results.values);
        }
    }
}
