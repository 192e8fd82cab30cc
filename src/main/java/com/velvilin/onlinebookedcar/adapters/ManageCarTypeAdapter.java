/*
 * Lists car types in a RecyclerView with a single-choice check mark per row, and reports the
 * chosen id through getSelectedCarTypeId. onBindViewHolder fills each row from dataList and picks
 * the check icon from two sources. The first is selectedPosition, set when a row is tapped. The
 * second is carTypeId, which preselects the matching row while autoSelect stays true. A tap stores
 * the id, records the position, turns auto-selection off for good and redraws every row.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.CarTypeBean;

public class ManageCarTypeAdapter extends BaseAdapter<CarTypeBean.CarTypeListBean> {

    /**
     * Stays true until the first tap. While it is true, binding the row whose id equals carTypeId
     * checks that row and records its id as the selection.
     */
    private boolean autoSelect = true;
    private String carTypeId;
    private String selectedCarTypeId;

    public ManageCarTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Adapter position of the tapped row. It is -1 until a tap, so no row matches it before then.
     */
    private int selectedPosition = -1;//选中的项

    /**
     * Must be set before any row binds, because onBindViewHolder calls equals on this value.
     */
    public void setCarTypeId(String carTypeId){
        this.carTypeId = carTypeId;
    }

    public void setSelectedCarTypeId(String selectedCarTypeId) {
        this.selectedCarTypeId = selectedCarTypeId;
    }

    /**
     * Holds whichever came last: the id from a tap, the id from binding the preselected row, or a
     * direct setSelectedCarTypeId call.
     */
    public String getSelectedCarTypeId() {
        return selectedCarTypeId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final CarTypeBean.CarTypeListBean carType = dataList.get(position);
            ((MyViewHolder) holder).mTvLicensePlate.setText(carType.getCar_type_name());
            ((MyViewHolder) holder).mTvDayTime.setText("服务标准: "+carType.getCharge_title());
            ((MyViewHolder) holder).mTvMonthTime.setText("计价规则: "+carType.getCharge_price());
            ((MyViewHolder) holder).mLlLicensePlate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedCarTypeId(carType.getCar_type_id());
                    selectedPosition = position;
                    autoSelect = false;
                    // A full refresh is needed so that the previously checked row also rebinds and
                    // shows the unchecked icon.
                    notifyDataSetChanged();
                }
            });
            // The position check runs first and the auto-select check second. Example: rows A, B
            // and C with carTypeId equal to B's id. Before any tap only B is checked. After
            // tapping C, selectedPosition is 2 and autoSelect is false, so only C is checked.
            if (selectedPosition == position) {
                ((MyViewHolder) holder).mIvIsChecked.setImageResource(R.mipmap.icon_license_plate_checked);
            } else {
                ((MyViewHolder) holder).mIvIsChecked.setImageResource(R.mipmap.icon_license_plate_un_checked);
            }
            // Preselect the current car type until the user taps an item
            if (carTypeId.equals(carType.getCar_type_id())&&autoSelect){
                ((MyViewHolder) holder).mIvIsChecked.setImageResource(R.mipmap.icon_license_plate_checked);
                // The selection is written during binding, so the preselected id is reported only
                // after its row has been bound at least once.
                setSelectedCarTypeId(carType.getCar_type_id());
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY, TYPE_EMPTY_NET and TYPE_LAST_NO_DATA get the empty-warning, no-network and
        // no-more-data holders. Any other type is a car type row.
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(getEmptyLayoutId(), parent, false)).
                    showWarning(getEmptyText());
        } else if (viewType == TYPE_EMPTY_NET) {
            return new EmptyViewHolder(inflater.inflate(getEmptyLayoutId(), parent, false)).
                    showNoNetwork();
        } else if (viewType == TYPE_LAST_NO_DATA) {
            return new LastNoDataViewHolder(inflater.
                    inflate(R.layout.layout_nodata_sign, parent, false)).
                    setNoDataText(getNoMoreText());
        }

        View view = inflater.inflate(R.layout.adapter_car_type, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_is_checked)
        ImageView mIvIsChecked;
        @BindView(R.id.tv_car_type)
        TextView mTvLicensePlate;
        @BindView(R.id.ll_license_plate)
        LinearLayout mLlLicensePlate;
        @BindView(R.id.tv_service_standard)
        TextView mTvDayTime;
        @BindView(R.id.tv_pricing_rule)
        TextView mTvMonthTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
