package com.mirato.tg.personal.listpage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The personal space's list adapter: rows of any type, each drawn by the bind entry registered
 * for its class. An entry names the row's class, its holder's class (built from the row view by
 * its one-View constructor), the row layout (also the view type) and the function that binds a
 * row to its holder.
 */
class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class BindEntry<T, VH : RecyclerView.ViewHolder>(
        val itemClass: Class<*>,
        val holderClass: Class<*>,
        val layoutId: Int,
        val bind: (T, VH) -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        internal fun bindAny(item: Any, holder: RecyclerView.ViewHolder) = bind(item as T, holder as VH)
    }

    private val entries = ArrayList<BindEntry<*, *>>()

    /** The rows shown, in order. */
    val items: MutableList<Any> = ArrayList()

    fun addBindEntry(entry: BindEntry<*, *>) {
        entries.add(entry)
    }

    fun registerEntry(entry: BindEntry<*, *>) = addBindEntry(entry)

    private fun entryOf(item: Any): BindEntry<*, *> =
        entries.lastOrNull { it.itemClass.isInstance(item) }
            ?: throw IllegalStateException("no bind entry for " + item.javaClass.name)

    /** Replaces the rows. */
    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<Any>) = setData(list)

    fun submitList(list: List<Any>) = setData(list)

    fun updateList(list: List<Any>) = setData(list)

    fun addItems(list: List<Any>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addItem(item: Any) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun insertItem(pos: Int, item: Any) {
        val at = pos.coerceIn(0, items.size)
        items.add(at, item)
        notifyItemInserted(at)
    }

    fun removeItem(pos: Int) {
        if (pos < 0 || pos >= items.size) return
        items.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = entryOf(items[position]).layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val entry = entries.last { it.layoutId == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val constructor = entry.holderClass.getDeclaredConstructor(android.view.View::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(view) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        entryOf(item).bindAny(item, holder)
    }
}
