/*
 * Lists the driver's reserved (appointment) trips. For each order row it shows the relative
 * booking day, the minutes left until departure, the last four digits of the passenger or
 * replacement phone, both addresses, and a styled distance and duration. The two buttons report
 * back through NotReceivedListener, which gets the order number, and ReceivedListener, which gets
 * the whole bean. The empty and no-network view types inflate the same empty layout with different
 * messages. Callers set the public timestamp before rows are bound, because the minute countdown
 * is computed from it.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.AppointmentEntity;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.utils.LogUtils;

/**
 * 预约行程 adapter
 */

public class AppointmentOrderAdapter extends BaseAdapter<AppointmentEntity.ListBean> {
    /**
     * Current time in seconds, set by the caller, which the countdown subtracts from toUnixSeconds
     * of the appointment time. If it is left at 0, the count runs from the epoch.
     */
    public int timestamp;
    public AppointmentOrderAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;

            // Reads the item at the position parameter passed to this bind.
            final AppointmentEntity.ListBean item = dataList.get(position);

            //设置订单日期
            String orderTime = item.getCreate_time();
            String dateStr = DateUtil.formatRelativeDay(orderTime);
            viewHolder.orderTimeName.setText("预约" + dateStr);
            //设置距离出发多少分钟
            long orderBeginTime = DateUtil.toUnixSeconds(item.getAppointment_time());
            // The int cast applies to the difference before dividing, and the division truncates.
            // For example, a departure 3630 s after timestamp shows 60 minutes. A past departure
            // gives a negative count.
            int minuteTime = (int) (orderBeginTime - timestamp) /60;
            viewHolder.idDistanceStart.setText("距出发:" + minuteTime + "分钟");
            LogUtils.logError("-----> AppointmentOrderAdapter  orderBeginTime " + orderBeginTime + "  timestamp " + timestamp);

            //未换乘客时显示乘客手机号的后四位，否则显示换乘客的尾号
            if (item.getIs_change_passenger() == 0) {
                String userPhone = item.getReal_passenger_phone();
                String phoneTail = userPhone.substring(userPhone.length() - 4, userPhone.length());
                viewHolder.tvPassengerPhone.setText("尾号" + phoneTail);
            } else {
                String changePhone = item.getReal_change_phone();
                String phoneTail = changePhone.substring(changePhone.length() - 4, changePhone.length());
                viewHolder.tvPassengerPhone.setText("尾号" + phoneTail);
            }

            // The call button dials getPassenger_phone, not the real or replacement phone whose
            // tail is shown above.
            viewHolder.imgCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts context to Activity, so the adapter must be created with an Activity
                    // or this tap throws ClassCastException.
                    DeviceInfoUtils.callPhone(((Activity) context), item.getPassenger_phone());//乘客的手机号
                }
            });

            viewHolder.startOrder.setText(item.getStart_address());
            viewHolder.endOrder.setText(item.getEnd_address());
            // A prefix length of 1 keeps "约" in normal size; the number and unit go large, with
            // the unit then styled normal again.
            viewHolder.idDistanceAll.setText(formatDistance("约" + DensityUtils.toKilometers(item.getPre_distance()) + "公里", 1));//设置预约全程多少公里
            viewHolder.idUseTime.setText(formatMinutes(item.getPre_time()));
            //美团打单 改变图标
            if (item.getClient_platform() == 70) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.meituandingdan);
                viewHolder.tvPassengerPhone.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                viewHolder.tvPassengerPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            viewHolder.idNotReceived.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are optional; a tap does nothing while the matching one is unset.
                    if (notReceivedListener != null)
                        notReceivedListener.onNotReceived(item.getOrder_num());
                }
            });

            viewHolder.idReceived.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (receivedListener != null)
                        receivedListener.onReceived(item);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY (no data) and TYPE_EMPTY_NET (no network) both use the same empty layout.
        // Every other type is an order row.
        if (viewType == TYPE_EMPTY) {//数据为空
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false)).showWarning("暂无行程");
        } else if (viewType == TYPE_EMPTY_NET) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false)).showNoNetwork();
        } else {
            return new OrderViewHolder(inflater.inflate(R.layout.appointorder_item, parent, false));
        }
    }


    public interface NotReceivedListener {
        void onNotReceived(String order_num);
    }

    public interface ReceivedListener {
        void onReceived(AppointmentEntity.ListBean bean);
    }

    private NotReceivedListener notReceivedListener;

    private ReceivedListener receivedListener;

    public void setNotReceivedListener(NotReceivedListener listener) {
        this.notReceivedListener = listener;
    }

    public void setReceivedListener(ReceivedListener listener) {
        this.receivedListener = listener;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_time_name)      //预约时间
                TextView orderTimeName;
        @BindView(R.id.order_time1)
        LinearLayout orderTime1;
        @BindView(R.id.id_distanceStart)
                TextView idDistanceStart;
        @BindView(R.id.iv_close_order)
                ImageView ivCloseOrder;
        @BindView(R.id.rl_top)
                RelativeLayout rlTop;
        @BindView(R.id.tvPassengerPhone)
        TextView tvPassengerPhone;
        @BindView(R.id.imgCallPhone)
        ImageView imgCallPhone;
        @BindView(R.id.imgStart)
        ImageView imgStart;
        @BindView(R.id.start_order)
        TextView startOrder;
        @BindView(R.id.imgEnd)
        ImageView imgEnd;
        @BindView(R.id.end_order)
        TextView endOrder;
        @BindView(R.id.id_distanceAll)
        TextView idDistanceAll;
        @BindView(R.id.id_useTime)
        TextView idUseTime;
        @BindView(R.id.id_notReceived)
        TextView idNotReceived;
        @BindView(R.id.id_Received)
        TextView idReceived;
        @BindView(R.id.linearOrderItem)
        LinearLayout linearOrderItem;


        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Appends "分钟" and shows everything before those two characters in the large style and the
     * unit in the normal style. For example, "25" becomes "25分钟", with large on positions 0–2 and
     * normal on 2–4. Null or empty input gives a single space.
     */
    public SpannableString formatMinutes(String content) {

        if (TextUtils.isEmpty(content))
            return new SpannableString(" ");

        content += "分钟";

        SpannableString stringBuilder = new SpannableString(content);

        TextAppearanceSpan bigSize = new TextAppearanceSpan(context, R.style.showBig);
        TextAppearanceSpan normalSize = new TextAppearanceSpan(context, R.style.showNormal);

        stringBuilder.setSpan(bigSize, 0, content.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(normalSize, content.length() - 2, stringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;

    }

    /**
     * The first normalPrefixLength characters use the normal style and the rest the large style.
     * The last two characters (the unit) also get a normal span. For example, "约12.5公里" with
     * normalPrefixLength = 1 gives normal "约", large "12.5公里", and normal again on "公里". The
     * content must be at least max(normalPrefixLength, 2) characters long.
     */
    public SpannableString formatDistance(String content, int normalPrefixLength) {


        // Null or empty input returns a single space, so the TextView still gets a non-empty
        // value.
        if (TextUtils.isEmpty(content))
            return new SpannableString(" ");

        //SpannableString 支持设置不同风格字体
        SpannableString spannable = new SpannableString(content);

        LogUtils.logDebug("-->stringBuilder length is " + spannable.length() + "  content length is " + content.length());
        TextAppearanceSpan normalSize = new TextAppearanceSpan(context, R.style.showNormal);
        TextAppearanceSpan bigSize = new TextAppearanceSpan(context, R.style.showBig);

        spannable.setSpan(normalSize, 0, normalPrefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // INCLUSIVE_INCLUSIVE also applies the large style to text inserted at either edge of this
        // range.
        spannable.setSpan(bigSize, normalPrefixLength, content.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new TextAppearanceSpan(context, R.style.showNormal), spannable.length() - 2, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;

    }
}
