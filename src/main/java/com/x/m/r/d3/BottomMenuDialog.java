/*
 * Bottom-anchored dialog that lists menu rows and reports each tap to a listener together with the
 * row's position. Items added before onCreate are only stored, and onCreate builds their views
 * once the container exists; calls made later add views at once. The rounded flag picks the
 * background, and through updateWidth it decides whether the content view spans the screen or is
 * inset with a bottom margin.
 */
package com.x.m.r.d3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altetro.zy.R;
import com.altetro.zy.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private LinearLayout container;
    /**
     * Holds the last item passed to addItem; onCreate appends it as a row after the list rows.
     */
    private MenuItem item;
    private List<MenuItem> items;
    private boolean rounded;
    private OnItemClickListener listener;

    public BottomMenuDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_content_normal);
        container = (LinearLayout) findViewById(R.id.container);
        // addItems below calls addItem for each list entry, which overwrites item, so the single
        // item is saved first and appended after the list.
        MenuItem single = item;
        addItems(items);
        addItem(single);
        setRounded(rounded);
        updateWidth();
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BottomMenuDialog addItem(final MenuItem menuItem) {
        item = menuItem;
        if (item != null && container != null) {
            final View itemView = inflater.inflate(R.layout.ic_bottom_dialog_item_layout, null, false);
            LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.menu_item_btn);
            TextView nameText = (TextView) itemView.findViewById(R.id.menu_name_tv);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.menu_icon_iv);
            nameText.setText(menuItem.title);
            // A positive resource id sets the icon, and a non-empty URL is then loaded by Glide
            // over it, with the placeholder shown until the image arrives.
            if (item.iconRes > 0) {
                iconView.setImageResource(item.iconRes);
            }
            if (!TextUtils.isEmpty(item.iconUrl)) {
                Glide.with(context).load(item.iconUrl)
                        .placeholder(R.drawable.ic_android).into(iconView);
            }
            // The tag is the child count before this row is added, which is this row's index in
            // the container; the click handler reports it as the position.
            itemView.setTag(container.getChildCount());
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setListener may be called after the
                    // rows are added.
                    if (listener != null) {
                        listener.onItemClick(menuItem, (int)itemView.getTag());
                    }
                }
            });
            container.addView(itemView);
        }
        return this;
    }

    public BottomMenuDialog addItems(@NonNull List<MenuItem> list) {
        // The list is copied in only while items is empty; later calls rebuild the views from the
        // stored items and ignore the argument.
        if (items.size() == 0) {
            items.addAll(list);
        }
        if (container != null) {
            // Clearing the container also drops any row that was added earlier through addItem
            // alone.
            container.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                addItem(items.get(i));
            }
        }
        return this;
    }

    public BottomMenuDialog setRounded(boolean rounded) {
        // Before onCreate the container is null, so the flag is only stored for onCreate to apply.
        this.rounded = rounded;
        if (container != null) {
            container.setBackgroundResource(rounded ?
                    R.drawable.shape_bottom_dialog_circle : R.color.white);
        }
        return this;
    }

    /**
     * setRounded does not call this, so after onCreate it has to be called again for a flag change
     * to affect the width.
     */
    public void updateWidth() {
        if (rounded) {
            // The cast to MarginLayoutParams allows the bottom margin to be set; e.g. on a 1080 px
            // screen where 16 dp converts to 48 px, the width becomes 1032 px.
            ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            layoutParams.width = context.getResources()
                    .getDisplayMetrics().widthPixels - DisplayUtils.dp2px(16.0F);
            layoutParams.bottomMargin = DisplayUtils.dp2px(8.0F);
            contentView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = context.getResources()
                    .getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
        }
    }
}
