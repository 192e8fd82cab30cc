/*
 * Lists sent orders from dataList. Each bound row shows the passenger name, start and end
 * addresses, and predicted distance and time. The phone icon dials the passenger through
 * DeviceInfoUtils, the navigation icon shows a toast with the start and end points, and a row tap
 * passes the order to the callback from setListener. onCreateViewHolder builds only the
 * empty-history placeholder, for TYPE_EMPTY.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import io.reactivex.functions.Function;

public class OrderShowAdapter extends BaseAdapter<SendedOrder> {
    
    /**
     * Receives the tapped order. While it is null, row taps do nothing, and its Void result is
     * discarded.
     */
    Function<SendedOrder, Void> listener;
    
    public OrderShowAdapter(Context context) {
        super(context);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        // Rows are filled only when BaseAdapter's itemCount is positive, and the holder is then
        // cast to OrderViewHolder.
        if (itemCount > 0) {
            OrderViewHolder orderHolder = (OrderViewHolder) holder;
            
            final SendedOrder order = dataList.get(position);
            // A null order leaves the row's texts and click handlers as they were.
            if (order != null) {
                orderHolder.idPassNickname.setText(order.getPassenger_name());
                orderHolder.idPassStartText.setText(order.getStart_address());
                orderHolder.idPassEndText.setText(order.getEnd_address());
                orderHolder.idPassDistance.setText(order.getPre_distance());
                orderHolder.idPassTime.setText(order.getPre_time());
                
                orderHolder.idPhoneBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // context is cast to Activity on each tap, so this adapter must be created
                        // with an Activity.
                        DeviceInfoUtils.callPhone((Activity) context, order.getPassenger_phone());
                    }
                });
                
                orderHolder.idNaviBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // The toast text embeds the order's start and end points.
                        ToastUtil.showToast("跳转到导航 起点：" + order.getStart_point() + " 终点 " + order.getEnd_point());
                    }
                });
                
                orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time into a local, and an exception thrown
                        // by apply is printed rather than propagated.
                        Function<SendedOrder, Void> currentListener = listener;
                        if (currentListener != null) {
                            try {
                                currentListener.apply(order);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        // TYPE_EMPTY is the empty-history placeholder row.
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false));
        }
        // Any view type other than TYPE_EMPTY yields null here.
        return null;
    }
    
    /**
     * Holds one order row's views, bound in the constructor. The fields are package-private so
     * that the binding class can set and clear them.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.id_manImg)
        ImageView idManImg;
        @BindView(R.id.id_passNickname)
        TextView idPassNickname;
        @BindView(R.id.id_startImg)
        ImageView idStartImg;
        @BindView(R.id.id_passStartText)
        TextView idPassStartText;
        @BindView(R.id.id_endImg)
        ImageView idEndImg;
        @BindView(R.id.id_passEndText)
        TextView idPassEndText;
        @BindView(R.id.id_PhoneBtn)
        ImageView idPhoneBtn;
        @BindView(R.id.id_NaviBtn)
        ImageView idNaviBtn;
        @BindView(R.id.id_passDistance)
        TextView idPassDistance;
        @BindView(R.id.id_passTime)
        TextView idPassTime;
        @BindView(R.id.id_passChangeTypeBtn)
        Button idPassChangeTypeBtn;
        @BindView(R.id.linearOrderItem)
        LinearLayout linearOrderItem;
        
        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    /**
     * Replaces the row-tap callback, and the change also applies to rows already bound.
     */
    public void setListener(Function<SendedOrder, Void> listener) {
        this.listener = listener;
    }
}
