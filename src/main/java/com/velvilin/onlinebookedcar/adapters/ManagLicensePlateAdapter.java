/*
 * Renders a user's license plates as selectable rows on top of BaseAdapter, which supplies
 * dataList, the inflater, the context and the empty, no-network and end-of-list row types. One
 * plate counts as chosen at a time. On first display the row matching carInfo.default_car is shown
 * checked and its bind_id stored. Once the user taps a row, that row's position and bind_id take
 * over. getBindId exposes the current choice, and payment button taps go to OnPaymentClickListener
 * with the row position.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.LicencePlateInfo;

public class ManagLicensePlateAdapter extends BaseAdapter<LicencePlateInfo.CarListEntity> {
    /**
     * Must be set through setCarInfo before any plate row is bound, since onBindViewHolder reads
     * default_car from it.
     */
    private LicencePlateInfo carInfo;
    private String bindId;
    /**
     * True until the user taps a plate; while true, binding the default car's row checks it and
     * overwrites bindId.
     */
    private boolean autoSelect = true;
    /**
     * Position of the row the user tapped, or -1 while no row has been tapped.
     */
    private int selectedPosition = -1;
    private OnPaymentClickListener paymentListener;

    public ManagLicensePlateAdapter(Context context) {
        super(context);
    }

    public String getBindId() {
        return bindId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY is the empty row, TYPE_EMPTY_NET the no-network row and TYPE_LAST_NO_DATA the
        // end-of-list row. Any other type is a plate row.
        if (viewType == TYPE_EMPTY) {
            View root = inflater.inflate(getEmptyLayoutId(), parent, false);
            return new EmptyViewHolder(root).showWarning(getEmptyText());
        } else if (viewType == TYPE_EMPTY_NET) {
            View root = inflater.inflate(getEmptyLayoutId(), parent, false);
            return new EmptyViewHolder(root).showNoNetwork();
        } else if (viewType == TYPE_LAST_NO_DATA) {
            View root = inflater.inflate(R.layout.layout_nodata_sign, parent, false);
            return new LastNoDataViewHolder(root).setNoDataText(getNoMoreText());
        }
        View view = inflater.inflate(R.layout.adapter_license_plate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final LicencePlateInfo.CarListEntity entity = dataList.get(position);
            MyViewHolder myHolder = ((MyViewHolder) holder);
            myHolder.mTvLicensePlate.setText(entity.number_plate);
            myHolder.mTvDayTime.setText(entity.today);
            myHolder.mTvMonthTime.setText(entity.month);
            myHolder.mLlLicensePlate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebinding every row moves the check mark. For example, with the default car
                    // at row 2, tapping row 0 sets selectedPosition to 0 and autoSelect to false,
                    // so the rebind checks only row 0 and bindId keeps row 0's value.
                    setBindId(entity.bind_id);
                    selectedPosition = position;
                    autoSelect = false;
                    notifyDataSetChanged();
                }
            });
            if (selectedPosition == position) {
                myHolder.mIvIsChecked.setImageResource(R.mipmap.icon_license_plate_checked);
            } else {
                myHolder.mIvIsChecked.setImageResource(R.mipmap.icon_license_plate_un_checked);
            }
            // Before the first tap selectedPosition is -1, so only this rule checks a row. bindId
            // is set as a side effect of binding, so it stays null until the default car's row is
            // bound, and stays null if no plate equals default_car.
            if (carInfo.default_car.equals(entity.number_plate) && autoSelect) {
                myHolder.mIvIsChecked.setImageResource(R.mipmap.icon_license_plate_checked);
                setBindId(entity.bind_id);
            }
            // Plate payment validity date
            myHolder.platePaymentValidityDateTv.setText(TextUtils.isEmpty(entity.service_validate) ? "" : entity.service_validate);
            // An is_expire of 1 colors the date red; any other value uses black.
            myHolder.platePaymentValidityDateTv.setTextColor(ContextCompat.getColor(context, entity.is_expire == 1 ? R.color.red : R.color.black));
            // Plate payment btn
            myHolder.platePaymentBtn.setVisibility(entity.is_charge == 0 ? View.GONE : View.VISIBLE);
            // Like the button above, the payment layout is hidden when is_charge is 0 and shown
            // for any other value.
            myHolder.platePaymentLayout.setVisibility(entity.is_charge == 0 ? View.GONE : View.VISIBLE);
            // Click event
            myHolder.platePaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (paymentListener != null) {
                        // Reports the position captured at bind time, not the entity itself.
                        paymentListener.onPaymentClick(position);
                    }
                }
            });
        }
    }

    public void setPaymentListener(OnPaymentClickListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setCarInfo(LicencePlateInfo carInfo) {
        this.carInfo = carInfo;
    }

    public interface OnPaymentClickListener {
        void onPaymentClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_is_checked)
        ImageView mIvIsChecked;
        @BindView(R.id.tv_license_plate)
        TextView mTvLicensePlate;
        @BindView(R.id.ll_license_plate)
        LinearLayout mLlLicensePlate;
        @BindView(R.id.tv_day_time)
        TextView mTvDayTime;
        @BindView(R.id.tv_month_time)
        TextView mTvMonthTime;
        @BindView(R.id.platePaymentValidityDateTv)
        AppCompatTextView platePaymentValidityDateTv;
        @BindView(R.id.platePaymentBtn)
        AppCompatButton platePaymentBtn;
        @BindView(R.id.platePaymentLayout)
        LinearLayoutCompat platePaymentLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
