/*
 * Fills a RecyclerView with one row per day, and each row shows a date with its online and offline
 * times taken from the day entries in dataList. onCreateViewHolder picks a holder by view type and
 * inflates the matching layout. The empty, no-network and end-of-list holders get their text when
 * they are created. onBindViewHolder fills only data rows and leaves the other holders as they
 * were built.
 */
package com.velvilin.onlinebookedcar.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.MonthOnlineTimeEntity
import com.velvilin.utils.LogUtils

class OnlineTimesListAdapter(context: Context) : BaseAdapter<MonthOnlineTimeEntity.DayOnlineTimeEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only data rows read dataList, so for them position is used directly as an index into
        // dataList.
        if (holder is MyOnlineTimeViewHolder) {
            dataList[position].apply {
                holder.timeView.text = date
                holder.offlineTimeView.text = offline
                holder.onlineTimeView.text = online
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        // Any type other than TYPE_EMPTY, TYPE_EMPTY_NET and TYPE_LAST_NO_DATA is a data row
        when (viewType) {
            TYPE_EMPTY -> {
                LogUtils.logDebug("----onCreateViewHolder emptyViewHolder")
                // TYPE_EMPTY and TYPE_EMPTY_NET share emptyLayoutId and differ only in the
                // message they show.
                viewHolder = EmptyViewHolder(inflater.inflate(emptyLayoutId, parent, false)).showWarning(emptyText)
            }
            TYPE_EMPTY_NET -> viewHolder = EmptyViewHolder(inflater.inflate(emptyLayoutId, parent, false)).showNoNetwork()
            TYPE_LAST_NO_DATA -> viewHolder = LastNoDataViewHolder(inflater.inflate(R.layout.layout_nodata_sign, parent, false)).setNoDataText(noMoreText)
            else -> viewHolder = MyOnlineTimeViewHolder(inflater.inflate(R.layout.item_online_time, parent, false))
        }
        return viewHolder
    }

    /**
     * Looks up the three text views once when the row is inflated, so each later bind only sets
     * their text.
     */
    inner class MyOnlineTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var timeView: TextView = itemView.findViewById(R.id.tv_time) as TextView
        var onlineTimeView: TextView = itemView.findViewById(R.id.tv_online_time) as TextView
        var offlineTimeView: TextView = itemView.findViewById(R.id.tv_offline_time) as TextView
    }
}
