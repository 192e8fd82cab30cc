/*
 * Shows contacts as swipeable rows with name, phone and a delete button. Every position reports
 * view type 1, so each row gets a ContactViewHolder, and binding resets its swipe state, fills it
 * and wires delete to the callback set through setOnDelListener.
 */
package com.velvilin.onlinebookedcar.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.Contact
import com.velvilin.onlinebookedcar.widgets.SwipeLayout

class ContactAdapter(context: Context) : BaseAdapter<Contact>(context) {

    override fun getItemViewType(position: Int): Int = 1
    override fun getEmptyText(): String = "还没有紧急联系人喔，为了您的安全，\n请至少添加一位紧急联系人"

    /**
     * A null data list counts as zero rows instead of throwing.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            // Rows are recycled, so a view left swiped open for an earlier contact is closed
            // before it is reused.
            holder.view.findViewById<SwipeLayout>(R.id.swipelayout).close()
            holder.bindContact(data[position])
            holder.view.findViewById<TextView>(R.id.tvDel).setOnClickListener {
                // Reads data at click time with the position captured at bind, so it passes
                // whichever contact then sits at that index.
                listener(data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_contact, parent, false)
        return when (viewType) {
            1 -> {
                ContactViewHolder(view)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    private var listener: (Contact) -> Unit = { }

    fun setOnDelListener(listener: (Contact) -> Unit) {
        this.listener = listener
    }

    class ContactViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindContact(contact: Contact) {
            view.findViewById<TextView>(R.id.tvContactName).text = contact.name
            view.findViewById<TextView>(R.id.tvContactPhone).text = contact.phone
        }
    }
}
