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
        // Only data rows are bound here, since the empty, no-network and no-more holders get their
        // text when they are created.
        if (holder is MyOnlineTimeViewHolder) {
            // Data rows are assumed to map one to one onto dataList positions.
            dataList[position].apply {
                holder.timeView.text = date
                holder.offlineTimeView.text = offline
                holder.onlineTimeView.text = online
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        // 0: empty list, 2: no network, 5: no more data, anything else: a data row
        when (viewType) {
            0 -> {
                LogUtils.logDebug("----onCreateViewHolder emptyViewHolder")
                // Types 0 and 2 share emptyLayoutId and differ only in the message they show.
                viewHolder = EmptyViewHolder(inflater.inflate(emptyLayoutId, parent, false)).showWarning(emptyText)
            }
            2 -> viewHolder = EmptyViewHolder(inflater.inflate(emptyLayoutId, parent, false)).showNoNetwork()
            5 -> viewHolder = LastNoDataViewHolder(inflater.inflate(R.layout.layout_nodata_sign, parent, false)).setNoDataText(noMoreText)
            else -> viewHolder = MyOnlineTimeViewHolder(inflater.inflate(R.layout.item_online_time, parent, false))
        }
        return viewHolder
    }

    inner class MyOnlineTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item_online_time layout must contain all three ids, or these casts throw.
         */
        var timeView: TextView = itemView.findViewById(R.id.tv_time) as TextView
        var onlineTimeView: TextView = itemView.findViewById(R.id.tv_online_time) as TextView
        var offlineTimeView: TextView = itemView.findViewById(R.id.tv_offline_time) as TextView
    }
}
