/*
 * Feeds an ExpandableListView from two parallel string lists: groupItems gives each group's title,
 * and childItems, read at the same group position, gives that group's one child text. Group and
 * child rows are inflated once and then reused through a holder kept in each view's tag. Taps on a
 * group's title or sign image go to the optional OnGroupClickListener. The listener gets the
 * expansion state and position recorded when that row was last bound, so the caller decides
 * whether to expand or collapse.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Read by group position, so it must hold at least as many entries as groupItems; group 3
     * shows childItems.get(3).
     */
    List<String> childItems;
    List<String> groupItems;
    Context context;

    public ExpandableAdapter(Context context, List<String> childItems, List<String> groupItems) {
        this.childItems = childItems;
        this.groupItems = groupItems;
        this.context = context;
    }

    /**
     * Optional; while it is null, taps on group rows do nothing.
     */
    OnGroupClickListener listener;

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, whose text is childItems at the group's index;
        // childPosition is never used to pick data.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means layout params declared on item_parent's root are
            // not applied.
            convertView = View.inflate(context, R.layout.item_parent, null);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(groupItems.get(groupPosition));
        // A fresh listener is attached on every bind so it carries this row's current isExpanded
        // and groupPosition; without this, a reused view would report the group it showed before.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupClick(isExpanded, groupPosition);
                }
            }
        });
        holder.imageSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupClick(isExpanded, groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(childItems.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list delivers no child click events.
        return false;
    }


    public interface OnGroupClickListener {
        void onGroupClick(boolean isExpanded, int groupPosition);
    }

    /**
     * Holds the group row's views, filled by ButterKnife from the root passed in; one is created
     * per inflated row and kept as that row's tag.
     */
    static class ParentViewHolder {
        /**
         * tvTitle's id comes from the com.velvilin.utils R class and imageSign's from this app's R.
         * Both views must exist in item_parent.
         */
        @BindView(com.velvilin.utils.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.imageSign)
        ImageView imageSign;
        View rootView;

        public ParentViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.tvChildContent)
        TextView tvContent;
        View rootView;

        public ChildViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

}
