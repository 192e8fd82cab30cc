/*
 * Shows BaseAdapter's list of strings as help rows, each with a label and a trailing icon, and
 * reports row taps to an optional OnItemClickListener with the tapped position.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;

public class HelpAdapter extends BaseAdapter<String> {
    private OnItemClickListener listener;

    public HelpAdapter(Context context) {
        super(context);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's params resolve.
        View inflate = inflater.inflate(R.layout.item_help, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        String item = getData().get(position);
        itemHolder.tvItem.setText(item);
        // Only a row whose text equals this exact literal gets the tel icon; every other row gets
        // icon_user_right.
        if (item.equals("客服热线")) {
            itemHolder.imagesign.setImageResource(R.mipmap.tel);
        } else {
            itemHolder.imagesign.setImageResource(R.mipmap.icon_user_right);
        }
        // The listener gets the position captured at this bind; anything it throws is caught and
        // only printed, so a failing handler does not crash the tap.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        listener.onItemClick(v, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItem)
        TextView tvItem;
        @BindView(R.id.imagesign)
        ImageView imagesign;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
