package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.databinding.ItemSearchHistoryBinding
import com.obleria.base.model.UserInfo
import recycler.AnonymousRelationshipTable

/**
 * The search history list: a keyword or an account's name per row. A tap on the row or on its close
 * icon goes to the click listener, the entry as the view's tag.
 */
class CareGroupTable : RecyclerView.Adapter<CareGroupTable.Holder>() {

    private val items = mutableListOf<AnonymousRelationshipTable>()
    private var onItemClick: ((View) -> Unit)? = null

    class Holder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (View) -> Unit) {
        onItemClick = listener
    }

    fun addAll(list: List<AnonymousRelationshipTable>) {
        items.addAll(list)
    }

    fun removeItem(item: AnonymousRelationshipTable) {
        items.remove(item)
    }

    fun clear() {
        items.clear()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.text.text = (item.data as? UserInfo)?.nickName ?: item.data?.toString()
        for (view in listOf(holder.binding.root, holder.binding.ivClose)) {
            view.tag = item
            view.setOnClickListener { onItemClick?.invoke(it) }
        }
    }
}
