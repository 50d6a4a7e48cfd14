/*
 * Displays a mutable list of drawer entries, filling each row's title and loading its icon from
 * iconUrl with Glide. Taps are forwarded to whatever listener is set at tap time.
 */
package com.valviza.unblock.free.accelerator.top.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valviza.unblock.free.accelerator.top.R

/** The navigation drawer's entries: each row shows its icon and title; a tap goes to the listener. */
class DrawerMenuAdapter : RecyclerView.Adapter<DrawerMenuAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(item: DrawerMenu)
    }

    /**
     * Changing this list does not notify the RecyclerView, so callers must call a notify method
     * afterwards.
     */
    val items = mutableListOf<DrawerMenu>()

    var onItemClickListener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_drawer_menu_icon)
        val title: TextView = view.findViewById(R.id.tv_drawer_menu_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_menu, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        Glide.with(holder.icon).load(item.iconUrl).into(holder.icon)
        // The listener is read when the row is tapped, so one set after binding still receives
        // taps, and a null listener ignores them.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(item) }
    }
}
