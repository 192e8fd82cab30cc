/*
 * Lists month-check entries, showing each entry's name, its begin and end times joined by a dash,
 * and a colored status badge. onBindViewHolder maps the numeric status to the badge background,
 * label, text color and click behavior. Statuses -1, 0, 1 and 3 open CommitMonthCheckActivity with
 * the entry id and a check_state string; statuses 2 and 4 only display. Because holders are
 * recycled, each handled status sets all four properties again. Empty, no-network and no-more-data
 * rows use the base adapter's holders.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MonthCheckEntity;
import com.velvilin.onlinebookedcar.views.activities.car.CommitMonthCheckActivity;
import com.velvilin.utils.LogUtils;

public class MonthCheckListAdapter extends BaseAdapter<MonthCheckEntity.ListEntity> {

    public MonthCheckListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MonthCheckItemViewHolder) {
            // The entry is final so that the click listeners below read the same entry this row
            // was bound with.
            final MonthCheckEntity.ListEntity monthCheckInfo = dataList.get(position);
            ((MonthCheckItemViewHolder) holder).tvMonthCheckTitle.setText(monthCheckInfo.name);
            ((MonthCheckItemViewHolder) holder).tvMonthCheckTime.setText(monthCheckInfo.begin_time
                    + "-" + monthCheckInfo.over_time);
            // Example: status 0 gives the orange background, the label 待审核 and text color #333333.
            // A tap then starts CommitMonthCheckActivity with listId set to the entry id and
            // check_state set to wait_check. A status outside -1 to 4 reaches default and changes
            // nothing, so the row keeps the badge and listener from its previous bind.
            switch (monthCheckInfo.status) {
                case -1:
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setBackgroundResource(R.drawable.bg_check_month_red);
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setText("审核未通过");
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setTextColor(((MonthCheckItemViewHolder) holder).defaultStateTextColors);
                    ((MonthCheckItemViewHolder) holder).rlMonthCheckItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every tappable status sends the same listId extra and differs only
                            // in check_state: not_pass_check here, wait_check for 0, pass_check
                            // for 1 and join_check for 3.
                            Intent intent = new Intent(context, CommitMonthCheckActivity.class);
                            intent.putExtra("listId", monthCheckInfo.id);
                            intent.putExtra("check_state", "not_pass_check");
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 0:
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setBackgroundResource(R.drawable.bg_check_month_orange);
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setText("待审核");
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setTextColor(Color.parseColor("#333333"));
                    ((MonthCheckItemViewHolder) holder).rlMonthCheckItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommitMonthCheckActivity.class);
                            intent.putExtra("listId", monthCheckInfo.id);
                            intent.putExtra("check_state", "wait_check");
                            context.startActivity(intent);
                        }
                    });

                    break;
                case 1:
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setBackgroundResource(R.drawable.bg_check_month_green);
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setText("审核通过");
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setTextColor(((MonthCheckItemViewHolder) holder).defaultStateTextColors);
                    ((MonthCheckItemViewHolder) holder).rlMonthCheckItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommitMonthCheckActivity.class);
                            intent.putExtra("listId", monthCheckInfo.id);
                            intent.putExtra("check_state", "pass_check");
                            context.startActivity(intent);
                        }
                    });

                    break;
                // Statuses 2 and 4 only set the badge. They clear any click listener here.
                case 2:
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setBackgroundResource(R.drawable.bg_check_month_gray);
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setText("未开始");
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setTextColor(((MonthCheckItemViewHolder) holder).defaultStateTextColors);
                    ((MonthCheckItemViewHolder) holder).rlMonthCheckItem.setOnClickListener(null);
                    break;
                case 3:
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setBackgroundResource(R.drawable.bg_check_month_orange);
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setText("参加月检");
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setTextColor(Color.parseColor("#333333"));
                    ((MonthCheckItemViewHolder) holder).rlMonthCheckItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommitMonthCheckActivity.class);
                            intent.putExtra("listId", monthCheckInfo.id);
                            intent.putExtra("check_state", "join_check");
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 4:
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setBackgroundResource(R.drawable.bg_check_month_gray);
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setText("已过期");
                    ((MonthCheckItemViewHolder) holder).tvMonthCheckState.setTextColor(((MonthCheckItemViewHolder) holder).defaultStateTextColors);
                    ((MonthCheckItemViewHolder) holder).rlMonthCheckItem.setOnClickListener(null);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY, TYPE_EMPTY_NET and TYPE_LAST_NO_DATA get the empty-warning, no-network and
        // no-more-data holders. Any other type is a month-check row.
        if (viewType == TYPE_EMPTY) {
            // Debug log written each time an empty-state holder is created.
            LogUtils.logDebug("----onCreateViewHolder emptyViewHolder");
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

        View view = inflater.inflate(R.layout.item_check_month, parent, false);
        return new MonthCheckItemViewHolder(view);

    }

    class MonthCheckItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month_check_title)
        TextView tvMonthCheckTitle;
        @BindView(R.id.tv_month_check_time)
        TextView tvMonthCheckTime;
        @BindView(R.id.tv_month_check_state)
        TextView tvMonthCheckState;
        @BindView(R.id.rl_month_check_item)
        RelativeLayout rlMonthCheckItem;
        /**
         * Text colors of the state label as inflated from the layout. Statuses -1, 1, 2 and 4
         * reapply them, because 0 or 3 may have set #333333 on a recycled holder.
         */
        ColorStateList defaultStateTextColors;

        public MonthCheckItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding and before any setTextColor call, so it captures the
            // layout's own colors.
            defaultStateTextColors = tvMonthCheckState.getTextColors();

        }
    }
}
