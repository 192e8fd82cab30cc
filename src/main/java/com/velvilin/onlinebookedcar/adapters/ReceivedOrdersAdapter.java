/*
 * Feeds order cards to a swipeable card stack and runs a per-card countdown after which the popup
 * moves on to the next order. getView fills a recycled item view from an AppointmentOrderEntity,
 * posts a countdown Runnable on the shared handler and wires the accept and reject buttons to the
 * swipe view's top card listener. Pending countdowns are tracked per order object in an identity
 * map, so binding the same order again replaces its earlier countdown. A countdown that expires
 * asks the OrderPopWindow for the next order. cancelCountdown and rejectCurrentOrder act on the
 * order and countdown of the latest getView call.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.widgets.RoundProgressBar;
import com.velvilin.onlinebookedcar.widgets.flingswipe.SwipeFlingAdapterView;
import com.velvilin.onlinebookedcar.widgets.popwindows.OrderPopWindow;
import com.velvilin.utils.LogUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 抢单拒单选填页面
 *
 */

public class ReceivedOrdersAdapter extends BaseAdapter {


    /**
     * Set to the order of the most recent getView call. cancelCountdown and rejectCurrentOrder
     * read this field; the countdown and both button handlers use the order they were created for.
     */
    private AppointmentOrderEntity currentOrder;


    /**
     * Stored as given, without a copy; getCount and getItem read it directly, so later changes
     * show on the next refresh.
     */
    private List<AppointmentOrderEntity> orders;

    private LayoutInflater inflater;

    private RoundProgressBar.ProgressCallback progressCallback;

    /**
     * Its top card listener carries out the accept and reject actions that the buttons and
     * rejectCurrentOrder trigger.
     */
    private SwipeFlingAdapterView swipeView;

    private OrderPopWindow orderPopup;

    private Context context;

    /**
     * Holds only the most recently created countdown, so cancelCountdown and rejectCurrentOrder
     * can remove only that one.
     */
    private Runnable countdownRunnable;

    /**
     * Pending countdown per order, keyed by object identity rather than equals, so two distinct
     * entity objects never share an entry. getView cancels a stored Runnable before storing its
     * new one; expiry and both buttons remove the entry.
     */
    private final Map<AppointmentOrderEntity, Runnable> countdowns = new IdentityHashMap<>();

    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    /**
     * Runs every countdown tick. getView and rejectCurrentOrder post to it without a null check,
     * so it must be set before the first getView.
     */
    public Handler handler;

    private RoundProgressBar progressBar;

    /**
     * Leaves handler null; a caller of this constructor has to assign the public handler field
     * before any card is bound.
     */
    public ReceivedOrdersAdapter(OrderPopWindow popWindow, Context context, List<AppointmentOrderEntity> orders, RoundProgressBar.ProgressCallback progressCallback, SwipeFlingAdapterView swipeView) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
        this.progressCallback = progressCallback;
        this.swipeView = swipeView;
        this.orderPopup = popWindow;
    }

    public ReceivedOrdersAdapter(OrderPopWindow popWindow, Context context, List<AppointmentOrderEntity> orders, RoundProgressBar.ProgressCallback progressCallback, SwipeFlingAdapterView swipeView, Handler handler) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
        this.progressCallback = progressCallback;
        this.swipeView = swipeView;
        this.orderPopup = popWindow;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recorded in the field before binding so cancelCountdown and rejectCurrentOrder target
        // the card bound last.
        currentOrder = (AppointmentOrderEntity) getItem(position);

        // Inflates and creates a holder only when there is no view to reuse; otherwise the holder
        // stored in the view's tag is taken back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_pop_item_third, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (currentOrder != null) {
            // Each bind restarts the count at 20. The final local copy lets the Runnable and both
            // click handlers keep this order after currentOrder moves on to another card.
            currentOrder.time = 20;
            final AppointmentOrderEntity order = currentOrder;

            // Counts down once per second; when it runs out the popup moves on to the next order
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("#time", order.time + "");

                    // Shows the value before decrementing. Starting at 20, the label reads 20s,
                    // 19s, down to 0s; after 0s the value drops to -1 and the countdown ends. That
                    // is 21 ticks, the first after 50 ms and the rest 1000 ms apart, about 20
                    // seconds in all.
                    holder.idReceived.setText(order.time + "s");
                    order.time--;
                    if (order.time < 0) {
                        handler.removeCallbacks(this);
                        countdowns.remove(order);
                        // Put back to 20 so the order starts a full count if it is shown again.
                        order.time = 20;
                        orderPopup.showNextOrder();
                    } else {
                        handler.postDelayed(this, 1000);
                        // Each running tick enables the accept button and gives it the active
                        // background, undoing the disabled gray state getView leaves it in.
                        holder.hintText.setVisibility(View.GONE);
                        holder.idReceivedLayout.setEnabled(true);
                        holder.idReceivedLayout.setBackgroundResource(R.drawable.cycle_bg);
                    }

                }
            };

            final Runnable countdown = countdownRunnable;
            // Cancels a countdown still pending for this same order object from an earlier bind
            // before registering the new one, so one order never has two Runnables ticking its
            // time field.
            handler.removeCallbacks(countdowns.get(order));
            countdowns.put(order, countdown);
            // The first tick comes almost at once; later ticks repost themselves.
            handler.postDelayed(countdownRunnable, 50);

            holder.startOrder.setText(currentOrder.getStart_address());
            holder.endOrder.setText(currentOrder.getEnd_address());

            // Zero and negative start distances both display as 0.0.
            if (currentOrder.getDistanceStart() > 0) {
                holder.idDistanceStart.setText(currentOrder.getDistanceStart() + "");
            } else {
                holder.idDistanceStart.setText("0.0");
            }

            // getPre_distance and getPre_time must hold numeric strings; otherwise parseFloat or
            // parseInt throws NumberFormatException out of getView.
            if (Float.parseFloat(currentOrder.getPre_distance()) > 0) {
                holder.idDistanceAll.setVisibility(View.VISIBLE);
                holder.idDistanceAll.setText(DensityUtils.formatOneDecimal(currentOrder.getPre_distance()));
            } else {
                holder.idDistanceAll.setText("0.00");
            }

            if (Integer.parseInt(currentOrder.getPre_time()) > 0) {
                holder.idDurationAll.setText(currentOrder.getPre_time());
            } else {
                holder.idDurationAll.setText("0");
            }
            // The ivMeiTuan icon shows only when getClient_platform returns 70. Both branches set
            // visibility because the view may be recycled.
            if (currentOrder.getClient_platform() == 70) {
                holder.ivMeiTuan.setVisibility(View.VISIBLE);
            } else {
                holder.ivMeiTuan.setVisibility(View.GONE);
            }


            // The formatted day is split at spaces: the first part plus 天 goes to orderTimeDay and
            // the second part to orderTimeName. The length checks skip a missing part, leaving
            // that view with the text from its previous binding.
            String timeDay = DateUtil.formatRelativeDay(currentOrder.getAppointment_time());
            String strTimes[] = timeDay.split(" ");
            LogUtils.logInfo("---------" + timeDay);
            if (strTimes.length > 0) {
                holder.orderTimeDay.setText(strTimes[0] + "天");
            }
            if (strTimes.length > 1) {
                holder.orderTimeName.setText(strTimes[1]);
            }

            // Uses the raw pre_time string, without the zero fallback applied to idDurationAll.
            holder.idUseTime.setText(currentOrder.getPre_time() + "分钟");

            holder.tvTitle.setText("预约单");

            holder.idToleft.setVisibility(View.GONE);
            holder.tvRight.setVisibility(View.GONE);
            holder.idRightImg.setVisibility(View.GONE);

            // Accept starts disabled, with the gray background set further down; the first
            // countdown tick, 50 ms later, enables it.
            holder.idReceivedLayout.setEnabled(false);

            holder.idReceivedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling first blocks a second tap. The countdown is then cancelled and
                    // dropped from the map before the card is accepted, so no later tick can call
                    // showNextOrder for an order already handled.
                    holder.idReceivedLayout.setEnabled(false);
                    order.time = 20;
                    handler.removeCallbacks(countdown);
                    countdowns.remove(order);
                    swipeView.getTopCardListener().acceptCard();
                }
            });

            // Same sequence as accept, ending in rejectCard instead.
            holder.idNotReceived.setOnClickListener(v -> {
                holder.idNotReceived.setEnabled(false);
                order.time = 20;
                handler.removeCallbacks(countdown);
                countdowns.remove(order);
                swipeView.getTopCardListener().rejectCard();
            });

            holder.idReceivedLayout.setBackgroundResource(R.drawable.cycle_bg_gray);

        }

        return convertView;

    }

    /**
     * Removes only the Runnable held in countdownRunnable, the one from the latest getView, and
     * resets that order's time to 20. A null handler skips the removal.
     */
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        if (currentOrder != null) {
            currentOrder.time = 20;
        }
    }

    /**
     * Rejects the top card from code, as the reject button does, but acts on the currentOrder and
     * countdownRunnable from the latest getView. currentOrder, handler and swipeView must all be
     * non-null.
     */
    public void rejectCurrentOrder() {
        currentOrder.time = 20;
        handler.removeCallbacks(countdownRunnable);
        swipeView.getTopCardListener().rejectCard();
    }

    /**
     * ButterKnife.bind in the constructor fills each annotated field from the given item view,
     * looking it up by the id in its annotation.
     */
    public static class ViewHolder {

        @BindView(R.id.order_time_day)
        TextView orderTimeDay;
        @BindView(R.id.order_time_name)
        TextView orderTimeName;


        @BindView(R.id.id_distanceStart)
        TextView idDistanceStart;
        @BindView(R.id.start_order)
        TextView startOrder;
        @BindView(R.id.imgEnd)
        ImageView imgEnd;

        @BindView(R.id.end_order)
        TextView endOrder;

        @BindView(R.id.id_distanceAll)
        TextView idDistanceAll;
        @BindView(R.id.id_durationAll)
        TextView idDurationAll;

        @BindView(R.id.id_useTime)
        TextView idUseTime;
        @BindView(R.id.id_notReceived)
        TextView idNotReceived;
        @BindView(R.id.id_Received)
        TextView idReceived;


        @BindView(com.velvilin.utils.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.id_toleft)
        ImageView idToleft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.id_rightImg)
        RelativeLayout idRightImg;


        @BindView(R.id.id_ReceivedLayout)
        LinearLayoutCompat idReceivedLayout;
        @BindView(R.id.ivMeiTuan)
        AppCompatImageView ivMeiTuan;
        @BindView(R.id.hint_text)
        AppCompatTextView hintText;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
