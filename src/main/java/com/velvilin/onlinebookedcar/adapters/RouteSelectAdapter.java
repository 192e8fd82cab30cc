/*
 * Shows planned navigation routes as items a third of the usable screen width wide and reports
 * which one is picked. setRoutes supplies the AMapNaviPath list and a parallel list of distances.
 * onBindViewHolder sizes each item, fills in the light count, length and duration, and highlights
 * the row at selectedIndex. A click moves selectedIndex, rebinds all rows, then passes that
 * route's entry from the distance list and its position to the OnRouteClickListener.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.model.AMapNaviPath;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

import java.util.List;

/**
 * Description: 路线规划页面适配器
 *
 */

public class RouteSelectAdapter extends RecyclerView.Adapter<RouteSelectAdapter.ItemViewHolder> {

    List<AMapNaviPath> routes;
    List<Integer> distances;
    Context context;
    LayoutInflater inflater;
    OnRouteClickListener clickListener;
    SparseArray<AMapNaviPath> routePaths;
    /**
     * Screen width minus 20 dp, computed once in the constructor; onBindViewHolder gives each item
     * a third of it.
     */
    int itemWidth;
    /**
     * Starts at 0, so the first route is highlighted until another is chosen.
     */
    private int selectedIndex;

    public RouteSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPixels(context, 20.0F);
    }

    /**
     * 格式化距离：不足1000米以米表示，否则以公里表示并保留一位小数
     *
     * @param distance 距离（米）
     * @return 格式化后的字符串
     */
    private String formatDistance(int distance) {
        // Example: 850 gives 850米, and 2500 becomes 2.5 and prints as 2.5公里. The output goes
        // through String.format with the default locale.
        if (distance < 1000) {
            return distance + "米";
        } else {
            float total = distance * 1.0f / 1000 * 1.0f;
            String format = String.format("%.1f", total);
            return format + "公里";
        }
    }

    /**
     * 格式化总路程时间：不足一小时以分钟表示，否则以小时和分表示
     *
     * @param time 时间（秒）
     * @return 格式化后的字符串
     */
    private String formatDuration(int time) {
        // Integer division truncates: 125 seconds gives 2分钟, 7200 gives 2小时, and 3725 gives 1小时2分
        // (3725 / 3600 = 1, 125 / 60 = 2). Anything under 60 seconds shows as 0分钟.
        if (time < 3600) {
            return time / 60 + "分钟";
        } else if (time > 0 && time % 3600 == 0) {
            return time / 3600 + "小时";
        } else {
            return time / 3600 + "小时" + time % 3600 / 60 + "分";
        }
    }

    /**
     * Only stores the index; the caller has to refresh the list for the highlight to move.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return routes == null ? 0 : routes.size();
    }

    /**
     * Does not notify the adapter, so the caller refreshes afterwards. distances is read at the
     * clicked position, so it needs at least as many entries as routes, in the same order.
     */
    public void setRoutes(List<AMapNaviPath> routes, List<Integer> distances) {
        this.routes = routes;
        this.distances = distances;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.layout_route, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Overrides the inflated width so three items fill the usable width.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = itemWidth / 3;
            holder.itemView.setLayoutParams(lp);

            AMapNaviPath aMapNaviPath = routes.get(position);
            LogUtils.logDebug("--aMapNaviPath is " + aMapNaviPath);
            // Shows how many entries getLightList returns for this route.
            holder.lightCount.setText(aMapNaviPath.getLightList().size() + "");

            holder.tvRouteDis.setText(formatDistance(aMapNaviPath.getAllLength()));
            holder.tvRouteTime.setText(formatDuration(aMapNaviPath.getAllTime()));
            // Only positions 0 to 2 get a title; later positions are not retitled.
            if (position == 0) {
                holder.tvRouteTitle.setText("推荐方案");
            } else if (position == 1) {
                holder.tvRouteTitle.setText("备选方案一");
            } else if (position == 2) {
                holder.tvRouteTitle.setText("备选方案二");
            }

            // All four texts and the light icon switch together between the selected and
            // unselected look. Both branches set every property because item views are reused.
            if (position == selectedIndex) {
                holder.tvRouteTitle.setTextColor(Color.parseColor("#186FE8"));
                holder.tvRouteTime.setTextColor(Color.parseColor("#186FE8"));
                holder.tvRouteDis.setTextColor(Color.parseColor("#186FE8"));
                holder.lightCount.setTextColor(Color.parseColor("#186FE8"));
                holder.lightCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.honglvdeng_weixuanze, 0, 0, 0);
            } else {
                holder.tvRouteTitle.setTextColor(Color.parseColor("#666666"));
                holder.tvRouteTime.setTextColor(Color.parseColor("#666666"));
                holder.tvRouteDis.setTextColor(Color.parseColor("#666666"));
                holder.lightCount.setTextColor(Color.parseColor("#666666"));
                holder.lightCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.honglvdenghuise, 0, 0, 0);
            }
            // Uses the position captured at bind time. notifyDataSetChanged rebinds all rows so
            // the old highlight is cleared, and the listener is told after that.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onRouteClick(distances.get(position), position);
                    }
                }
            });
        }
    }

    public void setClickListener(OnRouteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRouteTitle)
        TextView tvRouteTitle;
        @BindView(R.id.tvRouteTime)
        TextView tvRouteTime;
        @BindView(R.id.tvRouteDis)
        TextView tvRouteDis;
        @BindView(R.id.lightCount)
        TextView lightCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked route's entry from the distance list and its position.
     */
    public interface OnRouteClickListener {
        void onRouteClick(int distance, int clickIndex);
    }
}
