/*
 * Shows a list of SendedOrder entries in a RecyclerView, using one of eight row types per order.
 * getItemViewType derives a type code from the order's state, creation mode, change-passenger flag
 * and client platform, and from whether the list holds more than one order. onCreateViewHolder
 * inflates the matching holder. onBindViewHolder recomputes the type, casts the holder and passes
 * it to bindBaseHolder, bindOnTravel, bindChangePsg or bindPhoneCall. Those helpers read
 * tripState, emptyAddressText and the listeners set through the setters, so the setters should run
 * before rows are bound. Taps open a number dialog through DensityUtils, report the order number
 * to OnMessageListener, and hand the order to itemClickMapper or, for Jiezhao rows, to
 * OnOrderItemClickListener.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * dataList, context, inflater and itemCount are inherited. dataList may be null until setData or
 * addData runs, and getItemCount treats null as empty.
 */
public class OrderTravelAdapter extends BaseAdapter<SendedOrder> {

    boolean compactMode;
    boolean expanded;
    private int mode;
    /**
     * 拼多个订单时，选中模式
     */
    private boolean selectMode;
    /**
     * 已开始行程
     */
    int tripState;

    /**
     * Must be set before a Jiezhao row is tapped, because that tap calls it directly.
     */
    OnOrderItemClickListener orderItemClickListener;
    /**
     * Optional. Each phone tap calls it with the order number after the dialog opens.
     */
    OnMessageListener messageListener;
    HashMap<String, Integer> typeMap = new HashMap<>();

    /**
     * getItemViewType returns these codes as literals, so changing a value here means changing the
     * matching literal there too.
     */
    private final static int TYPE_HELP_CALL = 3;
    private final static int TYPE_HELP_CALL_ON_TRAVEL = 6;
    private final static int TYPE_ON_TRAVEL = 4;
    private final static int TYPE_MAIN = 7;
    private final static int TYPE_PHONE_CALL = 8;
    private final static int TYPE_ON_TRAVEL_NO_AVATAR = 9;
    private final static int TYPE_SINGLE = 10;
    private final static int TYPE_JIEZHAO_ON_TRAVEL = 11;

    public void setTripState(int tripState) {
        this.tripState = tripState;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private String statusText;

    /**
     * Called with the tapped order by the row click handlers in the bind helpers. Any exception
     * from apply is printed and not rethrown.
     */
    io.reactivex.functions.Function<SendedOrder, Void> itemClickMapper;
    io.reactivex.functions.Function<SendedOrder, Void> secondaryMapper;
    io.reactivex.functions.Function3<SendedOrder, String, Integer, Void> actionMapper;
    /**
     * Text shown in place of a missing end address for creation modes 20 and 30. With the default
     * empty string, setTextOrHide hides the end view instead.
     */
    private String emptyAddressText = "";

    ImageView imageSelectView;

    public OrderTravelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        LogUtils.logDebug("----data size is " + (dataList == null ? 0 : dataList.size()));
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position indexes dataList directly, so dataList must still hold the rows RecyclerView
        // was told about.
        if (getItemCount() != 0) {
            final SendedOrder sendedOrder = dataList.get(position);
            LogUtils.logDebug("---order state is " + sendedOrder.getOrder_state());
            // order_state 1, or a list of more than one order, selects the on-travel family (6, 9,
            // 4, 11); only a single order in another state gets the plain family (3, 8, 7, 10).
            // Example: one order with state 2, mode 10, no passenger change and platform 40 gives
            // 8 (TYPE_PHONE_CALL); with a second order in the list, the same order gives 9.
            if (sendedOrder.getOrder_state() == 1 || dataList.size() > 1) {
                if (sendedOrder.getCreate_order_mode() == 10) {
                    // The change-passenger check comes before the platform check, so mode 10 with
                    // is_change_passenger 1 and platform 40 still gives 6.
                    if (sendedOrder.getIs_change_passenger() == 1) {
                        return 6;
                    }
                    if (sendedOrder.getClient_platform() == 40) {
                        return 9;
                    }
                    return 4;
                } else if (sendedOrder.getCreate_order_mode() == 20 || sendedOrder.getCreate_order_mode() == 30) {
                    // Modes 20 and 30 ignore the change-passenger and platform fields and share
                    // one type.
                    return 11;
                }
            } else {
                if (sendedOrder.getCreate_order_mode() == 10) {
                    if (sendedOrder.getIs_change_passenger() == 1) {
                        return 3;
                    }
                    if (sendedOrder.getClient_platform() == 40) {
                        return 8;
                    }
                    return 7;
                } else if (sendedOrder.getCreate_order_mode() == 20 || sendedOrder.getCreate_order_mode() == 30) {
                    return 10;
                }
            }

        }

        // Reached for an empty list or a creation mode other than 10, 20 or 30.
        return super.getItemViewType(position);
    }

    /**
     * Appends a batch. The first call keeps the caller's list itself as dataList, so later appends
     * change that same list. itemCount ends up as the size of this batch, not of the whole list,
     * and getItemCount does not read it. No notify call is made here.
     */
    public void addData(List<SendedOrder> data) {
        if (dataList == null) {
            dataList = data;
        } else {
            dataList.addAll(data);
        }
        if (dataList != null) {
            itemCount = data.size();
        }
        LogUtils.logDebug("--after--setData is " + dataList);
    }

    public String getStatusText() {
        return statusText;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the same order, so it matches the holder onCreateViewHolder
        // built, as long as dataList has not changed in between.
        final SendedOrder model = dataList.get(position);
        LogUtils.logDebug("-->OrderTravelAdapter sendOrder is " + model);
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_MAIN) {
            OrderMainViewHolder mainHolder = (OrderMainViewHolder) holder;
            // Restores the nickname icons captured when this holder was created. A reused holder
            // may still carry the platform 70 icon that bindBaseHolder set for an earlier order.
            Drawable[] d = mainHolder.defaultNicknameDrawables;
            mainHolder.idPassNickname.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            bindBaseHolder(mainHolder, model, false);
            return;
        }
        if (itemViewType == TYPE_ON_TRAVEL) {
            OrderOnTravelViewHolder onTravelHolder = (OrderOnTravelViewHolder) holder;
            // Clears icons left by a previous binding; bindOnTravel sets one again only for
            // platform 70.
            onTravelHolder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            bindOnTravel(onTravelHolder, model, false);
            return;
        }
        if (itemViewType == TYPE_HELP_CALL) {
            OrderPassengerHelpHolder orderPassengerHelpHolder = (OrderPassengerHelpHolder) holder;
            orderPassengerHelpHolder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            bindBaseHolder(orderPassengerHelpHolder, model, true);
            // The real passenger's name and the phone for this icon come from the change-passenger
            // fields, while the base phone button still dials getPassenger_phone.
            orderPassengerHelpHolder.tvRelPassangerNickName.setText(model.getChange_passenger_name());
            orderPassengerHelpHolder.imageRelPsgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is cast to Activity, so the adapter must be built with an Activity
                    // for phone taps to work.
                    DensityUtils.showVirtualNumberDialog((Activity) context, model.getChange_passenger_phone());
                    if (messageListener != null) {
                        messageListener.onMessageClick(model.getOrder_num());
                    }
                }
            });
            return;
        }
        if (itemViewType == TYPE_HELP_CALL_ON_TRAVEL) {
            //顯示的是電話代叫行程
            ChangePsgOnTravelViewHolder onTravelHolder = (ChangePsgOnTravelViewHolder) holder;
            bindChangePsg(onTravelHolder, model, false);
            //根據真實姓名和電話展示 ，
            onTravelHolder.tvRealPsg.setText(model.getChange_passenger_name());
            // Unlike the TYPE_HELP_CALL branch, this handler goes through DebouncedClickListener.
            onTravelHolder.imageRelPassengerPhone.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    DensityUtils.showVirtualNumberDialog((Activity) context, model.getChange_passenger_phone());
                    if (messageListener != null) {
                        messageListener.onMessageClick(model.getOrder_num());
                    }
                }
            });
            return;
        }

        if (itemViewType == TYPE_PHONE_CALL) {
            //电话代叫显示
            PhoneCallViewHolder phoneCallViewHolder = (PhoneCallViewHolder) holder;
            phoneCallViewHolder.idPassNickname
                    .setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
            bindPhoneCall(phoneCallViewHolder, model);
            return;
        }
        if (itemViewType == TYPE_ON_TRAVEL_NO_AVATAR) {
            // Same holder class and layout as TYPE_ON_TRAVEL; the avatar is hidden and the person
            // icon is shown on the nickname instead.
            OrderOnTravelViewHolder onTravelHolder = (OrderOnTravelNoAvatarViewHolder) holder;
            onTravelHolder.imageAvater.setVisibility(View.GONE);
            onTravelHolder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
            bindOnTravel(onTravelHolder, model, false);
            return;
        }
        if (itemViewType == TYPE_SINGLE) {
            //街招单个订单
            LogUtils.logError("======getEnd_address is " + "街招单个订单");
            OrderSingleViewHolder holderSingle = (OrderSingleViewHolder) holder;
            holderSingle.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
            bindBaseHolder(holderSingle, model, false);
            return;
        }
        if (itemViewType == TYPE_JIEZHAO_ON_TRAVEL) {
            //街招多个订单
            LogUtils.logError("======getEnd_address is " + "街招多个订单");
            JiezhaoOnTravelViewHolder onTravelHolder = (JiezhaoOnTravelViewHolder) holder;
            onTravelHolder.imageAvater.setVisibility(View.GONE);
            // Only modes 20 and 30 reach this type, and both set the same person icon.
            if (model.getCreate_order_mode() == 30) {
                onTravelHolder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
            } else if (model.getCreate_order_mode() == 20) {
                onTravelHolder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
            }
            // bindOnTravel attaches an itemView click listener, and the one set below replaces it.
            // These rows therefore report taps to orderItemClickListener, not itemClickMapper.
            bindOnTravel(onTravelHolder, model, false);

            // Visibility and icon are set on every bind because holders are reused across orders.
            if (selectMode) {
                onTravelHolder.imageSelect.setVisibility(View.VISIBLE);
            } else {
                onTravelHolder.imageSelect.setVisibility(View.GONE);
            }
            if (model.isChooseFlag()) {
                onTravelHolder.imageSelect.setImageResource(R.mipmap.xuanzhong_y);
            } else {
                onTravelHolder.imageSelect.setImageResource(R.mipmap.xuanze);
            }

            // A tap clears every order's flag, including this one, so the check below always
            // selects this order and at most one order stays chosen. With more than one order,
            // select mode turns on. notifyDataSetChanged rebinds all rows so their check icons
            // match the flags.
            onTravelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("OrderTravelAdapter 下标： " + position);
                    for (SendedOrder order : dataList) {
                        order.setChooseFlag(false);
                    }
                    if (model.isChooseFlag()) {
                        model.setChooseFlag(false);
                    } else {
                        model.setChooseFlag(true);
                    }
                    if (dataList.size() > 1) {
                        selectMode = true;
                    }
                    notifyDataSetChanged();
                    if (imageSelectView != null) {
                        ImageView imageSelect = onTravelHolder.imageSelect;
                    }
                    orderItemClickListener.onOrderClick(model);
                }
            });
            return;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code maps to one holder and layout. TYPE_ON_TRAVEL and
        // TYPE_ON_TRAVEL_NO_AVATAR share layout_item_travelled. TYPE_PHONE_CALL and TYPE_SINGLE
        // share item_order_phonecall but use different holder classes.
        if (viewType == TYPE_MAIN) {
            return new OrderMainViewHolder(inflater.inflate(R.layout.item_order_main, parent, false));
        } else if (viewType == TYPE_ON_TRAVEL) {
            return new OrderOnTravelViewHolder(inflater.inflate(R.layout.layout_item_travelled, parent, false));
        } else if (viewType == TYPE_HELP_CALL) {
            //显示的是第三人代叫行程
            return new OrderPassengerHelpHolder(inflater.inflate(R.layout.item_order_help_call, parent, false));
        } else if (viewType == TYPE_HELP_CALL_ON_TRAVEL) {
            //显示的是第三人代叫行程--已经开始
            return new ChangePsgOnTravelViewHolder(inflater.inflate(R.layout.item_order_help_call_ontravel, parent, false));
        } else if (viewType == TYPE_PHONE_CALL) {
            //转换为单个订单显示
            return new PhoneCallViewHolder(inflater.inflate(R.layout.item_order_phonecall, parent, false));
        } else if (viewType == TYPE_ON_TRAVEL_NO_AVATAR) {
            return new OrderOnTravelNoAvatarViewHolder(inflater.inflate(R.layout.layout_item_travelled, parent, false));
        } else if (viewType == TYPE_SINGLE) {
            //街招单个订单
            return new OrderSingleViewHolder(inflater.inflate(R.layout.item_order_phonecall, parent, false));
        } else if (viewType == TYPE_JIEZHAO_ON_TRAVEL) {
            //街招多个订单
            LogUtils.logDebug("----onCreate jiezhao onTravel");
            return new JiezhaoOnTravelViewHolder(inflater.inflate(R.layout.layout_item_jiezhaotravelling, parent, false));
        }
        return null;
    }

    public void setTypeMap(HashMap<String, Integer> typeMap) {
        this.typeMap = typeMap;
    }

    public void setItemClickMapper(io.reactivex.functions.Function<SendedOrder, Void> itemClickMapper) {
        this.itemClickMapper = itemClickMapper;
    }

    public void setSecondaryMapper(io.reactivex.functions.Function<SendedOrder, Void> secondaryMapper) {
        this.secondaryMapper = secondaryMapper;
    }

    public void setActionMapper(io.reactivex.functions.Function3<SendedOrder, String, Integer, Void> actionMapper) {
        this.actionMapper = actionMapper;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Rebinds every row so rows already shown pick up the new placeholder.
     */
    public void setEmptyAddressText(String text) {
        this.emptyAddressText = text;
        notifyDataSetChanged();
    }

    public void setCompactMode(boolean compact) {
        this.compactMode = compact;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Styles a distance text with three spans: showNormal on the first interValue characters,
     * showBig from there to the end, then showNormal again on the last two characters. Example: if
     * formatOneDecimal gives 12.5, then 已行驶12.5公里 has length 9 with interValue 3, giving normal
     * [0,3), big [3,9) and normal [7,9). interValue must not exceed the length, and the text needs
     * at least two characters. Empty or null input yields a single space.
     */
    public SpannableString buildSpannable(String content, int interValue) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString(" ");
        }

        final SpannableString spannable = new SpannableString(content);
        LogUtils.logDebug("-->stringBuilder length is " + spannable.length() + "  content length is " + content.length());
        spannable.setSpan(new TextAppearanceSpan(context, R.style.showNormal), 0, interValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, R.style.showBig), interValue, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Added after the big span and covering the same last two characters, the unit 公里.
        spannable.setSpan(new TextAppearanceSpan(context, R.style.showNormal), spannable.length() - 2, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Appends the minutes unit, styling the number big and the two-character unit normal. Example:
     * 15 becomes 15分钟, with big [0,2) and normal [2,4). Null or empty input gives a single space.
     */
    public SpannableString buildMinutesSpannable(String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString(" ");
        }
        SpannableString spannable = new SpannableString(content + "分钟");
        spannable.setSpan(new TextAppearanceSpan(context, R.style.showBig), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, R.style.showNormal), content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setOrderItemClickListener(OnOrderItemClickListener orderItemClickListener) {
        this.orderItemClickListener = orderItemClickListener;
    }

    /**
     * ButterKnife.bind in the constructor fills all ten fields. OrderSingleViewHolder and
     * OrderMainViewHolder add no bound views and rely on this call alone.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_passNickname)
        TextView idPassNickname;
        @BindView(R.id.id_passStartText)
        TextView idPassStartText;
        @BindView(R.id.id_passEndText)
        TextView idPassEndText;
        @BindView(R.id.linearOrderItem)
        LinearLayout linearOrderItem;
        @BindView(R.id.id_PhoneBtn)
        ImageView idPhoneBtn;
        @BindView(R.id.id_passDistance)
        TextView idPassDistance;
        @BindView(R.id.id_passTime)
        TextView idPassTime;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.viewline)
        View viewLine;
        @BindView(R.id.linearCouple)
        LinearLayout linearCouple;


        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * JiezhaoOnTravelViewHolder declares imageSelect but makes no bind call of its own, so that
     * field is filled only by this constructor's ButterKnife.bind, which receives the subclass
     * instance.
     */
    class OrderOnTravelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_passEndText)
        TextView idPassEndText;
        @BindView(R.id.id_PhoneBtn)
        ImageView idPhoneBtn;
        @BindView(R.id.id_passNickname)
        TextView idPassNickname;
        @BindView(R.id.id_passDistance)
        TextView idPassDistance;
        @BindView(R.id.id_passTime)
        TextView idPassTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.imageAvater)
        ImageView imageAvater;

        public OrderOnTravelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Has no fields of its own; onBindViewHolder hides its avatar and sets the person icon.
     */
    class OrderOnTravelNoAvatarViewHolder extends OrderOnTravelViewHolder {

        public OrderOnTravelNoAvatarViewHolder(View itemView) {
            super(itemView);
        }

    }

    class JiezhaoOnTravelViewHolder extends OrderOnTravelViewHolder {

        @BindView(R.id.imageSelect)
        ImageView imageSelect;

        public JiezhaoOnTravelViewHolder(View itemView) {
            super(itemView);
        }

    }

    class OrderSingleViewHolder extends BaseViewHolder {

        public OrderSingleViewHolder(View itemView) {
            super(itemView);
        }

    }

    class PhoneCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_passNickname)
        TextView idPassNickname;
        @BindView(R.id.id_passStartText)
        TextView idPassStartText;
        @BindView(R.id.id_passEndText)
        TextView idPassEndText;
        @BindView(R.id.linearOrderItem)
        LinearLayout linearOrderItem;
        @BindView(R.id.id_PhoneBtn)
        ImageView idPhoneBtn;
        @BindView(R.id.id_passDistance)
        TextView idPassDistance;
        @BindView(R.id.id_passTime)
        TextView idPassTime;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.viewline)
        View viewline;
        @BindView(R.id.linearCouple)
        LinearLayout linearCouple;

        public PhoneCallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class OrderPassengerHelpHolder extends BaseViewHolder {

        @BindView(R.id.imageRelPassengerPhone)
        ImageView imageRelPsgPhone;
        @BindView(R.id.tvRealPsg)
        TextView tvRelPassangerNickName;

        public OrderPassengerHelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class OrderMainViewHolder extends BaseViewHolder {

        Drawable[] defaultNicknameDrawables;

        public OrderMainViewHolder(View itemView) {
            super(itemView);
            // Taken after super has bound idPassNickname, so it holds the layout's original left,
            // top, right and bottom drawables for onBindViewHolder to restore.
            defaultNicknameDrawables = idPassNickname.getCompoundDrawables();
        }

    }

    class ChangePsgOnTravelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_passNickname)
        TextView idPassNickname;
        @BindView(R.id.id_PhoneBtn)
        ImageView idPhoneBtn;
        @BindView(R.id.tvRealPsg)
        TextView tvRealPsg;
        @BindView(R.id.imageRelPassengerPhone)
        ImageView imageRelPassengerPhone;
        @BindView(R.id.id_passEndText)
        TextView idPassEndText;
        @BindView(R.id.id_passDistance)
        TextView idPassDistance;
        @BindView(R.id.id_passTime)
        TextView idPassTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.linearOrderItem)
        LinearLayout linearOrderItem;

        public ChangePsgOnTravelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Binds a TYPE_PHONE_CALL row. A null model leaves the holder as it was, old listeners
     * included.
     */
    private void bindPhoneCall(PhoneCallViewHolder holder, final SendedOrder model) {
        if (model != null) {
            String real_passenger_phone = model.getReal_passenger_phone();
            // Shows the last four digits after the 尾号 prefix. The phone needs at least four
            // characters or substring throws. A null or empty phone leaves the previous text in
            // place.
            if (real_passenger_phone != null && real_passenger_phone.length() > 0) {
                holder.idPassNickname.setText("尾号" + real_passenger_phone.substring(real_passenger_phone.length() - 4, real_passenger_phone.length()));
            }
            holder.idPassStartText.setText(model.getStart_address());

            // A tripState of 1 shows the driven distance with interValue 3, the length of 已行驶.
            // Otherwise the estimate is shown with interValue 2, the length of 预估.
            if (tripState == 1) {
                holder.tvOrderStatus.setVisibility(View.GONE);
                holder.viewline.setVisibility(View.GONE);
                holder.idPassDistance.setText(buildSpannable("已行驶" + DensityUtils.formatOneDecimal(model.getFact_distance()) + "公里", 3), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getFact_time()), TextView.BufferType.SPANNABLE);
            } else {
                // getOrder_type must not be null here. For type 2 the appointment text is written,
                // but the status view is still hidden, as in the other branch.
                if (model.getOrder_type().equals("2")) {
                    holder.tvOrderStatus.setText("预约  " + DensityUtils.formatRelativeDate(model.getAppointment_time()));
                    holder.tvOrderStatus.setVisibility(View.GONE);
                    holder.viewline.setVisibility(View.GONE);
                } else {
                    holder.tvOrderStatus.setVisibility(View.GONE);
                    holder.viewline.setVisibility(View.GONE);
                }
                holder.idPassDistance.setText(buildSpannable("预估" + DensityUtils.formatOneDecimal(model.getPre_distance()) + "公里", 2), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getPre_time()), TextView.BufferType.SPANNABLE);
            }

            // Both order types show the phone button and nickname, and show the end address only
            // when it is non-empty.
            if (model.getOrder_type().equals("1")) {
                holder.idPhoneBtn.setVisibility(View.VISIBLE);
                holder.idPassNickname.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getEnd_address())) {
                    holder.idPassEndText.setVisibility(View.GONE);
                } else {
                    holder.idPassEndText.setVisibility(View.VISIBLE);
                    holder.idPassEndText.setText(model.getEnd_address());
                }
            } else {
                holder.idPhoneBtn.setVisibility(View.VISIBLE);
                holder.idPassNickname.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(model.getEnd_address())) {
                    holder.idPassEndText.setVisibility(View.GONE);
                } else {
                    holder.idPassEndText.setVisibility(View.VISIBLE);
                    holder.idPassEndText.setText(model.getEnd_address());
                }
            }
            // The dialog gets getPassenger_phone; messageListener, if set, then receives the order
            // number.
            holder.idPhoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtils.showVirtualNumberDialog((Activity) context, model.getPassenger_phone());
                    if (messageListener != null) {
                        messageListener.onMessageClick(model.getOrder_num());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickMapper != null) {
                        try {
                            itemClickMapper.apply(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds the shared views of TYPE_MAIN, TYPE_HELP_CALL and TYPE_SINGLE rows. It sets text and
     * visibility from the generic fields first, then overrides them by order type, then creation
     * mode, then client platform. Because of that order, the platform 70 icon replaces the person
     * icon.
     */
    private void bindBaseHolder(BaseViewHolder holder, final SendedOrder model, boolean isPhoneCall) {
        if (model != null) {
            //获取乘车人的手机号码，取尾号四位
            String real_passenger_phone = model.getReal_passenger_phone();
            if (real_passenger_phone != null && real_passenger_phone.length() > 0) {
                holder.idPassNickname.setText("尾号" + real_passenger_phone.substring(real_passenger_phone.length() - 4, real_passenger_phone.length()));
            }

            holder.idPassStartText.setText(model.getStart_address());
            if (tripState == 1) {
                holder.idPassDistance.setText(buildSpannable("已行驶" + DensityUtils.formatOneDecimal(model.getFact_distance()) + "公里", 3), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getFact_time()), TextView.BufferType.SPANNABLE);
            } else {
                holder.idPassDistance.setText(buildSpannable("预估" + DensityUtils.formatOneDecimal(model.getPre_distance()) + "公里", 2), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getPre_time()), TextView.BufferType.SPANNABLE);
            }
            // Made visible every time, so a reused row hidden by setTextOrHide shows again; mode
            // 20 and 30 rows may hide it again below.
            holder.idPassEndText.setText(model.getEnd_address());
            holder.idPassEndText.setVisibility(View.VISIBLE);
            if (model.getOrder_type().equals("1")) {
                holder.tvOrderStatus.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
                holder.idPhoneBtn.setVisibility(View.VISIBLE);
                holder.idPassNickname.setVisibility(View.VISIBLE);
                // The phone button shows only when there is a passenger phone to dial.
                if (TextUtils.isEmpty(model.getPassenger_phone())) {
                    holder.idPhoneBtn.setVisibility(View.GONE);
                } else {
                    holder.idPhoneBtn.setVisibility(View.VISIBLE);
                }
                // Modes other than 10 get the person icon and the emptyAddressText fallback. Mode
                // 10 always shows the raw end address, even when it is empty.
                if (model.getCreate_order_mode() != 10) {
                    if (model.getCreate_order_mode() == 30) {
                        holder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
                    } else if (model.getCreate_order_mode() == 20) {
                        holder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.geren), null, null, null);
                    }
                    LogUtils.logDebug("======getEnd_address is " + model.getEnd_address());
                    if (TextUtils.isEmpty(model.getEnd_address())) {
                        setTextOrHide(holder.idPassEndText, emptyAddressText);
                    } else {
                        holder.idPassEndText.setText(model.getEnd_address());
                    }
                } else {
                    holder.idPassEndText.setText(model.getEnd_address());
                }

            } else {
                // Order types other than 1 set the appointment status text and then hide it
                // together with the divider.
                LogUtils.logDebug("======time is " + model.getAppointment_time());
                holder.tvOrderStatus.setText("预约  " + DensityUtils.formatRelativeDate(model.getAppointment_time()));
                holder.tvOrderStatus.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
            }
            // Checked last, so it replaces any icon set above.
            if (model.getClient_platform() == 70) {
                holder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.meituandingdan), null, null, null);
                holder.idPassNickname.setVisibility(View.VISIBLE);
            }
            holder.idPhoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtils.showVirtualNumberDialog((Activity) context, model.getPassenger_phone());
                    if (messageListener != null) {
                        messageListener.onMessageClick(model.getOrder_num());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickMapper != null) {
                        try {
                            itemClickMapper.apply(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds a TYPE_HELP_CALL_ON_TRAVEL row. Unlike bindOnTravel, it loads no avatar and never
     * hides the end text. For modes 20 and 30 with no end address, emptyAddressText is used as it
     * is. Every other case gets the 终点: prefix.
     */
    private void bindChangePsg(ChangePsgOnTravelViewHolder holder, final SendedOrder model, boolean isPhoneCall) {
        if (model != null) {

            //获取乘车人的手机号码，取尾号四位
            String real_passenger_phone = model.getReal_passenger_phone();
            if (real_passenger_phone != null && real_passenger_phone.length() > 0) {
                holder.idPassNickname.setText("尾号" + real_passenger_phone.substring(real_passenger_phone.length() - 4, real_passenger_phone.length()));
            }

            if (tripState == 1) {
                holder.idPassDistance.setText(buildSpannable("已行驶" + DensityUtils.formatOneDecimal(model.getFact_distance()) + "公里", 3), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getFact_time()), TextView.BufferType.SPANNABLE);
            } else {
                holder.idPassDistance.setText(buildSpannable("预估" + DensityUtils.formatOneDecimal(model.getPre_distance()) + "公里", 2), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getPre_time()), TextView.BufferType.SPANNABLE);
            }
            if (model.getCreate_order_mode() == 20 || model.getCreate_order_mode() == 30) {
                if (TextUtils.isEmpty(model.getEnd_address())) {
                    holder.idPassEndText.setText(emptyAddressText);
                } else {
                    holder.idPassEndText.setText("终点:" + model.getEnd_address());
                }
            } else {
                holder.idPassEndText.setText("终点:" + model.getEnd_address());
            }

            holder.idPhoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtils.showVirtualNumberDialog((Activity) context, model.getPassenger_phone());
                    if (messageListener != null) {
                        messageListener.onMessageClick(model.getOrder_num());
                    }
                }
            });

            // An empty cost clears the text, so a reused row does not keep another order's amount.
            // Example: a cost of 23.5 shows ¥23.5元.
            if (!TextUtils.isEmpty(model.getOrderCost())) {
                holder.tvMoney.setText("¥" + model.getOrderCost() + "元");
            } else {
                holder.tvMoney.setText("");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickMapper != null) {
                    try {
                        itemClickMapper.apply(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Binds TYPE_ON_TRAVEL, TYPE_ON_TRAVEL_NO_AVATAR and TYPE_JIEZHAO_ON_TRAVEL rows. Modes 20 and
     * 30 always show the actual distance and time, whatever tripState holds. Other modes follow
     * tripState like the other helpers.
     */
    private void bindOnTravel(OrderOnTravelViewHolder holder, final SendedOrder model, boolean isPhoneCall) {
        if (model != null) {
            //获取乘车人的手机号码，取尾号四位
            String real_passenger_phone = model.getReal_passenger_phone();
            if (real_passenger_phone != null && real_passenger_phone.length() > 0) {
                holder.idPassNickname.setText("尾号" + real_passenger_phone.substring(real_passenger_phone.length() - 4, real_passenger_phone.length()));
            }

            if (model.getCreate_order_mode() == 30 || model.getCreate_order_mode() == 20) {
                //根据 订单模式显示多个不同的行程信息
                holder.idPassDistance.setText(buildSpannable("已行驶" + DensityUtils.formatOneDecimal(model.getFact_distance()) + "公里", 3), TextView.BufferType.SPANNABLE);
                holder.idPassTime.setText(buildMinutesSpannable(model.getFact_time()), TextView.BufferType.SPANNABLE);
            } else {
                if (tripState == 1) {
                    holder.idPassDistance.setText(buildSpannable("已行驶" + DensityUtils.formatOneDecimal(model.getFact_distance()) + "公里", 3), TextView.BufferType.SPANNABLE);
                    holder.idPassTime.setText(buildMinutesSpannable(model.getFact_time()), TextView.BufferType.SPANNABLE);
                } else {
                    holder.idPassDistance.setText(buildSpannable("预估" + DensityUtils.formatOneDecimal(model.getPre_distance()) + "公里", 2), TextView.BufferType.SPANNABLE);
                    holder.idPassTime.setText(buildMinutesSpannable(model.getPre_time()), TextView.BufferType.SPANNABLE);
                }
            }
            //显示乘车人头像
            com.bumptech.glide.Glide.with(context).load(model.getPassenger_cover()).apply(com.ext.lib.repack.imageoptions.ImageLoadOptions.avatarOptions()).into(holder.imageAvater);
            // The end text goes through setTextOrHide. For modes 20 and 30 with no end address, an
            // empty emptyAddressText hides the view.
            if (model.getCreate_order_mode() == 20 || model.getCreate_order_mode() == 30) {
                if (TextUtils.isEmpty(model.getEnd_address())) {
                    setTextOrHide(holder.idPassEndText, emptyAddressText);
                } else {
                    setTextOrHide(holder.idPassEndText, "终点:" + model.getEnd_address());
                }
            } else {
                setTextOrHide(holder.idPassEndText, "终点:" + model.getEnd_address());
            }
            // For platform 70, replaces whatever nickname icon onBindViewHolder set before this
            // call.
            if (model.getClient_platform() == 70) {
                holder.idPassNickname.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.meituandingdan), null, null, null);
                holder.idPassNickname.setVisibility(View.VISIBLE);
            }
            holder.idPhoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtils.showVirtualNumberDialog((Activity) context, model.getPassenger_phone());
                    if (messageListener != null) {
                        messageListener.onMessageClick(model.getOrder_num());
                    }
                }
            });
            if (!TextUtils.isEmpty(model.getOrderCost())) {
                holder.tvMoney.setText("¥" + model.getOrderCost() + "元");
            } else {
                holder.tvMoney.setText("");
            }
        }
        // Set even when model is null. For Jiezhao rows, onBindViewHolder replaces this listener
        // right after this method returns.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickMapper != null) {
                    try {
                        itemClickMapper.apply(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Null or empty content hides the view. Otherwise the view is made visible again, which
     * matters for reused rows hidden earlier.
     */
    private void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    /**
     * The first call adopts the given list itself. Later calls empty the current list and copy the
     * new items into it, so any other holder of that first list sees the change. No notify call is
     * made here.
     */
    @Override
    public void setData(List<SendedOrder> data) {
        if (dataList == null) {
            dataList = data;
        } else {
            dataList.clear();
            dataList.addAll(data);
        }
    }

    /**
     * Maps states 5, 7, 8 and 1 to status keys; any other state gives an empty string.
     */
    private String getStatusKey(int state) {
        switch (state) {
            case 5:
                return "going_to_start";
            case 7:
                return "arrive_start";
            case 8:
                return "going_to_end";
            case 1:
                return "arrive_end";
            default:
                return "";
        }
    }

    /**
     * Receives getOrder_num after a phone dialog has opened.
     */
    public interface OnMessageListener {
        void onMessageClick(String orderId);
    }

    /**
     * Receives the tapped order from Jiezhao rows, after the selection flags change and
     * notifyDataSetChanged is called.
     */
    public interface OnOrderItemClickListener {
        void onOrderClick(SendedOrder model);
    }
}
