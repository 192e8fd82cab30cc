/*
 * Abstract RecyclerView adapter that holds a list of T and uses its size to choose what to show: a
 * single empty-state row, the data rows, or the data rows plus one footer row. The data setters
 * replace, append to or clear dataList and then call notifyDataSetChanged. getItemCount recomputes
 * itemCount, which getItemViewType then reads to pick a view type. An empty list gives a warning
 * row or a no-network row depending on connectivity; otherwise the position just past the data
 * becomes the no-more-data footer when load-more is enabled. Subclasses build and bind TYPE_ITEM
 * holders and pass the other types to this class's onCreateViewHolder.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.NetUtils;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * basic recycler adapter
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    /**
     * The type values only need to be distinct; TYPE_LAST_NO_DATA marks the footer row.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 0;
    protected static final int TYPE_LAST_NO_DATA = 5;
    public static final int TYPE_EMPTY_NET = 2;

    /**
     * Number of rows shown when the list is empty; a subclass that sets 0 shows nothing instead of
     * the empty view.
     */
    public int emptyCount = 1;
    protected LayoutInflater inflater;
    /**
     * getItemCount rewrites this on every call and getItemViewType reads it, so the type choice
     * reflects the last count taken.
     */
    public int itemCount;
    protected Context context;
    /**
     * footer number，0 means no ,1 means show
     */
    private int footerCount;

    /**
     * whether enabled loadmore,subclass override this to change value.
     *
     * @return
     */
    protected boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Read through isLoadMoreEnabled, so a subclass that overrides that method ignores this flag.
     */
    private boolean loadMoreEnabled = true;

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }


    /**
     * data list
     */
    protected List<T> dataList;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * construct
     *
     * @param context
     */
    public BaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * like the title ,end or other footer at the end of recyclerview.
     */
    public void showFooter() {
        // No notify is sent here, unlike hideFooter, so the extra row appears only once something
        // calls a notify method.
        footerCount = 1;
    }

    /**
     * hide footer
     */
    public void hideFooter() {
        footerCount = 0;
        notifyDataSetChanged();
    }

    /**
     * adapter data
     *
     * @param datas
     */
    public void refreshData(List<T> datas) {

        // The first call adopts the caller's list itself; later calls copy into the held list.
        // Passing the held list again skips the clear, which would otherwise empty it before
        // addAll.
        if (dataList == null) {
            dataList = datas;
        } else if (dataList != datas) {
            dataList.clear();
            dataList.addAll(datas);
        }
        if (dataList!=null)
        {
            itemCount=dataList.size();
        }
        LogUtils.logDebug("----refreshAndAddData is " + dataList);
        notifyDataSetChanged();
    }

    /**
     * replace the current data with a single item
     *
     * @param data
     */
    public void setSingleItem(T data) {
        // Whatever was held, the result is exactly [data] and itemCount 1.
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.add(data);
        } else {
            dataList.clear();
            dataList.add(data);
        }
        if (dataList!=null)
        {
            itemCount=dataList.size();
        }

        notifyDataSetChanged();
    }

    /**
     * 添加更多的时候调用
     *
     * @param datas
     */
    public void addDataList(List<T> datas) {
        // A page is appended only when a list is already held; before any setter it is dropped.
        // itemCount is recomputed by getItemCount after the notify.
        if (dataList != null) {
            dataList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换数据源
     *
     * @param data
     */
    public void replaceData(List<T> data) {
        // The caller's list is kept by reference, so the caller's later edits change what is
        // shown. On null, itemCount keeps its old value until getItemCount resets it to 0.
        dataList = data;
        if (dataList!=null)
        {
            itemCount=dataList.size();
        }
        notifyDataSetChanged();
    }

    /***
     * append data, then append a copy of it
     */
    public void setDataWithCopy(List<T> data) {
        // The incoming items end up appended twice: with 2 items passed and nothing held, data is
        // adopted and then its copy is added, giving 4. itemCount is set to the incoming size, 2,
        // until getItemCount recomputes it.
        if (dataList == null)
            dataList = data;
        else dataList.addAll(data);
        if (dataList!=null) {
            List<T> newDatas=new ArrayList<>();
            newDatas.addAll(data);
            dataList.addAll(newDatas);
            itemCount=data.size();
        }
        notifyDataSetChanged();
        LogUtils.logDebug("--after--setData size is " + dataList.size());
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with the footer shown give 11 rows, position 10 being the footer; 0
        // items give emptyCount rows whatever the footer count.
        itemCount = dataList == null ? 0 : dataList.size();
        if (itemCount == 0)   //if no data，then show empty view
        {
            return emptyCount;
        } else {
            LogUtils.logDebug("----dataSize is " + itemCount + "  footerCount is " + footerCount);
            return itemCount + footerCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list the network is checked on each call: TYPE_EMPTY_NET without a
        // connection, otherwise TYPE_EMPTY.
        if (itemCount == 0)  //show empty view or no netwrork
        {
            if (!NetUtils.hasNetwork(context)) {
                return TYPE_EMPTY_NET;
            }
            return TYPE_EMPTY;
        } else {
            // With 10 items, position 10 exists only when footerCount is 1, and it becomes the
            // footer only if load-more is enabled.
            if (position == dataList.size() && isLoadMoreEnabled()) {
                return TYPE_LAST_NO_DATA;
            }
            return TYPE_ITEM;
        }
    }

    /**
     * @return android device`s height pixels
     */
    public int getScreenHeight() {
        // Resources.getSystem reports the whole device display, not metrics from this adapter's
        // context.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * @return android device`s width pixels
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public void clearFooter() {
        footerCount = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // TYPE_ITEM is not built here; subclasses override this method, create their own item
        // holder and delegate the other types.
        if (viewType == TYPE_EMPTY) {
            LogUtils.logDebug("----onCreateViewHolder emptyViewHolder");
            // Both empty variants use the subclass's empty layout and differ only in text and top
            // icon.
            return new EmptyViewHolder(inflater.inflate(getEmptyLayoutId(), parent, false)).showWarning(getEmptyText());

        } else if (viewType == TYPE_EMPTY_NET) {
            return new EmptyViewHolder(inflater.inflate(getEmptyLayoutId(), parent, false)).showNoNetwork();
        } else if (viewType == TYPE_LAST_NO_DATA) {
            // The footer uses a fixed layout whose text comes from getNoMoreText.
            return new LastNoDataViewHolder(inflater.inflate(R.layout.layout_nodata_sign,parent,false)).setNoDataText(getNoMoreText());
        }
        return null;
    }

    /**
     * setdata
     *
     * @param datas
     */
    public void setData(List<T> datas) {

        // Replaces the held list with the caller's list; later pages go to addDataList.
        dataList = datas;
        if (dataList!=null) {
            itemCount= datas.size();
        }
        LogUtils.logDebug("--after--setData is " + dataList);
        notifyDataSetChanged();
    }

    /**
     * add single
     *
     * @param t
     */
    public void addItem(T t) {
        // The list is created on first use, so an item can be added before any setter is called.
        if (dataList != null) {
            dataList.add(t);
            itemCount = dataList.size();
            notifyDataSetChanged();
        } else {
            dataList = new ArrayList<>();
            dataList.add(t);
            itemCount = dataList.size();
            notifyDataSetChanged();
        }
    }

    public void removeItem(T t) {
        if (dataList != null) {
            dataList.remove(t);
            // List.remove drops only the first element equal to t. If none matches, the list is
            // unchanged but both notifications still go out.
            notifyItemRangeChanged(0, getItemCount());
            itemCount = dataList.size();
            notifyDataSetChanged();
        }
    }
    /**
     * remove the t if exists in dataList
     * @param t
     */
    public void removeItemIfExists(T t){
        // contains and remove both use equals, so an equal but different object is removed, and
        // only its first occurrence.
        if (dataList!=null&&dataList.contains(t))
        {
            dataList.remove(t);
            itemCount=dataList.size();
            notifyDataSetChanged();
            LogUtils.logDebug("-----rmoveItem ");
        }
        else
        {
            LogUtils.logDebug("----not contain ");
        }
    }
    /**
     * @return the dataList`s object
     */
    public List<T> getData() {
        // The held list itself is returned; changes made through it send no notify.
        return dataList;
    }

    /**
     * empty implemented view holder
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNoData)
        TextView tvNoData;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each setter puts its icon above the text and returns the holder, so onCreateViewHolder
         * can chain it onto the constructor.
         */
        public EmptyViewHolder showWarning(String warning) {
            tvNoData.setText(warning);
            tvNoData.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.icon_status_waring), null, null);
            return this;
        }
        public EmptyViewHolder showNoNetwork() {
            tvNoData.setText("亲，没网啊~");
            tvNoData.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.icon_status_network), null, null);

            return this;
        }
    }

    /**
     * Footer row holder; setNoDataText returns this for the same chaining.
     */
    class LastNoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNoDataSign)
        TextView tvNoDataSign;
        public LastNoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public LastNoDataViewHolder setNoDataText(String text)
        {
            tvNoDataSign.setText(text);
            return this;
        }
    }

    /**
     * start an activity
     *
     * @param context
     * @param class1
     */
    protected void startActivity(Context context, Class class1) {
        context.startActivity(new Intent(context, class1));
    }

    /**
     * start an activity with extras
     *
     * @param context
     * @param class1
     * @param bundle
     */
    protected void startActivityWithBundle(Context context, Class class1, Bundle bundle) {
        context.startActivity(new Intent(context, class1).putExtras(bundle));
    }

    /**
     * recyclerview clear data
     */
    public void clearData() {
        // The list is emptied in place, which also empties a caller's list adopted by setData or
        // replaceData. getItemCount then returns emptyCount, so the empty view shows.
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Subclasses override these hooks to change the empty-state text, the footer text and the
     * empty layout.
     */
    protected String getEmptyText() {
        return "暂无数据";
    }
    protected String getNoMoreText(){return "没有更多了";};

    protected int getEmptyLayoutId() {
        return R.layout.adapter_history_order_no_small;
    }


}
