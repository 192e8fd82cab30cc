/*
 * Lists a driver's orders in a RecyclerView, with one swipeable row per OrderListBean and
 * placeholder rows for an empty list or no network. onBindViewHolder fills the row from its bean
 * and installs swipe callbacks that write the open state back into dataList through
 * updateOpenState. It also installs delete and row-click handlers. orderMode, set through
 * setOrderMode before binding, picks the behaviour: 0 starts order-detail flows, including server
 * queries, while other values open payment, evaluation or cancellation screens, and only 1 allows
 * swiping. Clicks are reported to the listeners registered through setDeleteListener and
 * setActionListener.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.DriverDailyInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.OrderListBean;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.order.EvaluateActivity;
import com.velvilin.onlinebookedcar.views.activities.order.OrderCanceledShowActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflinePayActivity;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import com.velvilin.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class OrderTypeAdapter extends BaseAdapter<OrderListBean> {
    public static final int TYPE_ORDER = 1;
    /**
     * Called after every row click with the bean and a flag, false when orderMode is 0 and true
     * otherwise.
     */
    BiFunction<OrderListBean, Boolean, Void> actionCallback;
    /**
     * Called only when the delete button is tapped on an order whose state allows deletion.
     */
    Function<OrderListBean, Void> deleteCallback;
    private boolean pendingFlag;
    /**
     * 0 selects the detail-and-travel flow. 1 enables swipe-to-delete. Any nonzero value uses the
     * payment, evaluation or cancellation flow.
     */
    int orderMode;

    public OrderTypeAdapter(Context context) {
        super(context);
    }

    // True when more than one order is listed and one of them is a realtime order
    private boolean hasRealtimeOrder() {
        // Zero or one item returns false before any scan, so a single realtime order still gives
        // false. For example, types "2","1" give true and a lone "1" gives false.
        if (itemCount == 0 || itemCount == 1) {
            return false;
        }

        if(itemCount > 1) {
            for(OrderListBean orderListBean : dataList) {
                // Calling equals on the literal means a null order type does not match instead of
                // throwing.
                if("1".equals(orderListBean.getOrder_type())) {
                 return true;
                }
            }
        }
        return false;
    }

    public void setDeleteListener(Function<OrderListBean, Void> deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            final OrderViewHolder viewHolder = (OrderViewHolder) holder;
            final int adapterPosition = position;
            final OrderListBean bean =
                    dataList.get(adapterPosition);

            LogUtils.logDebug("-->orderInfo is " + bean
                    + " swipeLayoutTag is " + viewHolder.swipeLayout);

            // The callbacks capture this bean, not the position, so updateOpenState finds the bean
            // by indexOf even if rows have shifted since binding.
            viewHolder.swipeLayout.setAnimCloseFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void value) throws Exception {
                    updateOpenState(bean,false);
                    return null;
                }
            });

            viewHolder.swipeLayout.setAnimOpenFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void value) throws Exception {
                    updateOpenState(bean,true);
                    return null;
                }
            });

            // Holders are recycled, so the swipe state is restored from the bean on each bind.
            // Without this, a row would keep the open or closed look of the item it last showed.
            if(bean.isOpen()) {
                viewHolder.swipeLayout.open();
            } else {
                viewHolder.swipeLayout.close();
            }

            if (orderMode == 1) {
                viewHolder.swipeLayout.setCanSwipe(true);
            } else {
                viewHolder.swipeLayout.setCanSwipe(false);
            }

            viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String order_state = bean.getOrder_state();
                    // Only states "0", "3", "4" and "6" can be deleted. Any other state closes the
                    // row, shows a "cannot delete" toast and records the row as closed. An
                    // exception from the callback is printed and swallowed.
                    if ("0".equals(order_state)
                            || "3".equals(order_state)
                            || "4".equals(order_state)
                            || "6".equals(order_state)) {
                        if (deleteCallback != null) {
                            try {
                                deleteCallback.apply(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewHolder.swipeLayout.animateClose();
                        ToastUtil.showColoredToast("该订单不可删除");
                        updateOpenState(bean,false);
                    }
                }
            });

            viewHolder.linearOrderItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderMode == 0) {
                        // State "0" shows the cancelled-order screen with the bean and its state
                        // and sends no request.
                        if (bean.getOrder_state().equals("0")) {
                            context.startActivity(new Intent(context, OrderCanceledShowActivity.class).putExtra("key_orderinfo_mytravel", bean).putExtra("key_orderstatus", bean.getOrder_state()));
                        } else {
                            // A new service instance is created on each click. Its callbacks open
                            // TravelActivity when the server answers.
                            DriverInterfaceImplServiec driverInterfaceImplServiec = new DriverInterfaceImplServiec();

                            // For a realtime order, the driver's daily info is queried with the
                            // current location as "longitude,latitude", or an empty string when no
                            // location is known. Every unfinished realtime order in the reply is
                            // collected. For example, three unfinished orders of which two are
                            // type "1" give a list of two, and the multi-order flag is true.
                            if("1".equals(bean.getOrder_type())) {
                                String location = "";
                                if(AppApplication.getInstance().getDriverLocation() != null) {
                                    location = new StringBuffer().append(AppApplication.getInstance().getDriverLocation().longitude).append(",").append(AppApplication.getInstance().getDriverLocation().latitude).toString();
                                }
                                driverInterfaceImplServiec.getuserbyQuery(location, new Function<ServerModel<DriverDailyInfo>, Void>() {
                                    @Override
                                    public Void apply(@NonNull ServerModel<DriverDailyInfo> value) throws Exception {
                                        // Nothing is opened when the call fails or returns no
                                        // result or no unfinished-order data.
                                        if(value.isSuccess()) {
                                            if(value.result == null) {
                                                return null;
                                            }
                                            DriverDailyInfo info = value.result;
                                            if(info != null) {
                                                if(info.getUn_finish_order() != null) {
                                                    ArrayList<SendedOrder> orderList = new ArrayList<>();
                                                    // 找到实时单,并且跳转到相应的处理界面
                                                    orderList.clear();
                                                    for(FullOrderInfo unFinishOrderInfo : info.getUn_finish_order().getList()) {
                                                        if("1".equals(unFinishOrderInfo.getOrder_info().getOrder_type())) {
                                                            orderList.add(unFinishOrderInfo.getOrder_info());
                                                        }
                                                    }

                                                    TravelActivity.start(context,orderList, orderList.size() > 1);
                                                }
                                            }
                                        }
                                        return null;
                                    }
                                }, new Function<Throwable, Void>() {
                                    @Override
                                    public Void apply(@NonNull Throwable value) throws Exception {
                                        // A failed query is logged and reported with a
                                        // network-error toast, and no screen opens.
                                        LogUtils.logError("-->online error is " + value.getMessage());
                                        ToastUtil.showColoredToast("网络异常，请稍后重试");
                                        return null;
                                    }
                                }, new Function<Void, Void>() {
                                    @Override
                                    public Void apply(Void value) throws Exception {

                                        return null;
                                    }
                                });
                            } else {
                                // Any other order type fetches the full order by number and type.
                                // Every branch below opens TravelActivity with that single order
                                // and the multi-order flag false.
                                driverInterfaceImplServiec.getOrderInfo(bean.getOrder_num(), bean.getOrder_type(), new ServerModelSubscriber<FullOrderInfo>() {
                                    @Override
                                    protected void onSuccess(FullOrderInfo info) {
                                        if ("1".equals(info.getOrder_info().getOrder_state())){
                                            ArrayList<SendedOrder> list = new ArrayList<>();
                                            list.add(info.getOrder_info());
                                            TravelActivity.start(context, list,false);
                                        } else {
                                            if (itemCount == 1) {
                                                ArrayList<SendedOrder> list = new ArrayList<>();
                                                list.add(info.getOrder_info());
                                                TravelActivity.start(context, list,false);
                                            } else {
                                                ArrayList<SendedOrder> list = new ArrayList<>();
                                                list.add(info.getOrder_info());
                                                TravelActivity.start(context, list,false);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        // This runs on every mode-0 click, including state "0", right after the
                        // branch above has run, and passes false.
                        if(actionCallback != null) {
                            try {
                                actionCallback.apply(bean, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String order_state = bean.getOrder_state();
                        // A state "2" order paid online goes to evaluation. Any other pay method
                        // opens offline payment, with the type and number passed as extras.
                        if (order_state.equals("2")) {
                            if ("online".equals(bean.getPay_method())) {
                                context.startActivity(new Intent(context, EvaluateActivity.class).putExtra("key_frommytravel", true).putExtra("key_orderinfo_mytravel", bean));
                            } else {
                                Intent intent = new Intent(context, OfflinePayActivity.class);
                                intent.putExtra("orderType", bean.getOrder_type());
                                intent.putExtra("orderNum", bean.getOrder_num());
                                context.startActivity(intent);
                            }
                        } else if (order_state.equals("4") || order_state.equals("2")) {
                            context.startActivity(new Intent(context, EvaluateActivity.class).putExtra("key_frommytravel", true).putExtra("key_orderinfo_mytravel", bean));
                        } else if (order_state.equals("0") || order_state.equals("6")) {
                            context.startActivity(new Intent(context, OrderCanceledShowActivity.class).putExtra("key_orderinfo_mytravel", bean).putExtra("key_orderstatus", order_state));
                        }

                        if (actionCallback != null) {
                            try {
                                actionCallback.apply(bean, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            if (bean != null) {
                if (orderMode == 0) {
                    // Mode 0 formats create_time and then drops the last three characters. For
                    // example, "10:15:30" becomes "10:15".
                    String timeM = DateUtil.formatTime(bean.getCreate_time());
                    viewHolder.idOrdertime.setText(timeM.substring(0, timeM.length() - 3));
                    // Only types "1" and "2" set the label. Any other type leaves it empty.
                    viewHolder.idOrderType.setText("");
                    if (bean.getOrder_type().equals("1")) {
                        viewHolder.idOrderType.setText("实时");
                    } else if (bean.getOrder_type().equals("2")) {
                        viewHolder.idOrderType.setText("预约");
                    }
                    bindOrderTimeIcon(viewHolder, bean);
                } else {
                    // 初始化订单类型
                    if (bean.getOrder_type().equals("2")) {
                        viewHolder.idOrderType.setText("预约");
                        viewHolder.idOrderType.setVisibility(View.VISIBLE);
                    }

                    if (bean.getOrder_type().equals("1")) {
                        viewHolder.idOrderType.setVisibility(View.GONE);
                    }
                    viewHolder.idOrdertime.setText(bean.getCreate_time().substring(0, bean.getCreate_time().length() - 3));
                    bindOrderTimeIcon(viewHolder, bean);
                }

                viewHolder.idPassStartText.setText(bean.getStart_address());
                viewHolder.idPassEndText.setText(bean.getEnd_address());

                // INVISIBLE hides the price and its unit texts but keeps their space, so the row
                // layout does not shift.
                if (bean.getOrder_state_zh().equals("已取消") || bean.getOrder_state_zh().equals("已过期")) {
                    viewHolder.idUseMoney.setVisibility(View.INVISIBLE);
                    viewHolder.idYue.setVisibility(View.INVISIBLE);
                    viewHolder.idYuan.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.idUseMoney.setVisibility(View.VISIBLE);
                    viewHolder.idYue.setVisibility(View.VISIBLE);
                    viewHolder.idYuan.setVisibility(View.VISIBLE);
                }

                // State "4" with comment_state 0 shows the "awaiting evaluation" label in dark
                // grey. State "2" shows the server's state text in red. Every other state shows
                // that text in dark grey.
                if (bean.getComment_state() == 0 && bean.getOrder_state().equals("4")) {
                    viewHolder.idOrderState.setText("待评价");
                    viewHolder.idOrderState.setTextColor(Color.parseColor("#333333"));
                } else if (bean.getOrder_state().equals("2")) {
                    viewHolder.idOrderState.setText(bean.getOrder_state_zh());
                    viewHolder.idOrderState.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    viewHolder.idOrderState.setText(bean.getOrder_state_zh());
                    viewHolder.idOrderState.setTextColor(Color.parseColor("#333333"));
                }

                // Query state "0" shows the estimated price with idYue visible, and "1" shows the
                // actual price with idYue hidden. This overrides the idYue visibility set above,
                // even for cancelled or expired orders.
                if (bean.getQuery_state().equals("0")) {
                    viewHolder.idUseMoney.setText(bean.getPre_price());
                    viewHolder.idYue.setVisibility(View.VISIBLE);
                }
                if (bean.getQuery_state().equals("1")) {
                    viewHolder.idUseMoney.setText(bean.getFact_price());
                    viewHolder.idYue.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * TYPE_EMPTY gives the empty-list warning, TYPE_EMPTY_NET the no-network view, and anything
     * else an order row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false))
                    .showWarning("暂无行程");
        } else if(viewType == TYPE_EMPTY_NET) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false))
                    .showNoNetwork();
        } else {
            return new OrderViewHolder(inflater.inflate(R.layout.layout_swipe, parent, false));
        }
    }

    public void setActionListener(BiFunction<OrderListBean, Boolean, Void> actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    /**
     * The constructor's ButterKnife.bind fills these fields through the matching _ViewBinding
     * class, so every id must exist in layout_swipe.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_Ordertime)
        TextView idOrdertime;
        @BindView(R.id.id_OrderType)
        TextView idOrderType;
        @BindView(R.id.id_orderState)
        TextView idOrderState;
        @BindView(R.id.id_passStartText)
        TextView idPassStartText;
        @BindView(R.id.id_useMoney)
        TextView idUseMoney;
        @BindView(R.id.id_passEndText)
        TextView idPassEndText;
        @BindView(R.id.id_Yue)
        TextView idYue;
        @BindView(R.id.id_Yuan)
        TextView idYuan;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.id_Ordertime_Img)
        ImageView idOrderTimeImg;

        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(R.id.linearOrderItem)
        RelativeLayout linearOrderItem;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindOrderTimeIcon(OrderViewHolder viewHolder, OrderListBean orderListBean) {
        // Marker icon chosen by how the order was created or by its client platform
        if (orderListBean.getCreate_order_mode() == 20) {
            viewHolder.idOrderTimeImg.setVisibility(View.VISIBLE);
            viewHolder.idOrderTimeImg.setImageResource(R.mipmap.icon_hint_gray);
        } else if (orderListBean.getCreate_order_mode() == 30) {
            viewHolder.idOrderTimeImg.setVisibility(View.VISIBLE);
            viewHolder.idOrderTimeImg.setImageResource(R.mipmap.icon_hint_yellow);
        } else if (orderListBean.getClient_platform() == 40) {
            viewHolder.idOrderTimeImg.setVisibility(View.VISIBLE);
            viewHolder.idOrderTimeImg.setImageResource(R.mipmap.icon_hint_green);
        } else if (orderListBean.getClient_platform() == 70) {
            viewHolder.idOrderTimeImg.setVisibility(View.GONE);
            viewHolder.idOrdertime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.meituan, 0);
        } else {
            viewHolder.idOrderTimeImg.setVisibility(View.GONE);
            viewHolder.idOrdertime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void updateOpenState(OrderListBean bean,boolean open) {
        // Uses the bean's equals to find its slot. If the bean is no longer in dataList, indexOf
        // returns -1 and set throws.
        int index = dataList.indexOf(bean);
        LogUtils.logDebug("-->replaceItem index is " + index + " isOpen is " + open);
        bean.setOpen(open);
        dataList.set(index, bean);
    }


}
