/*
 * Binds its own list of users to rows with name, description, picture and an unblock button. Each
 * button click goes to the one listener set from outside, which finds the row's user in the view's
 * tag. clear, addAll and removeItem change the list without notifying, so the caller must refresh
 * the RecyclerView itself.
 */
package b4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal_space.databinding.ItemBlockAccountBinding
import com.obleria.base.model.UserInfo
import com.vv51.imageloader.ImageLoader2

/** The blocked accounts, one row each; the row's unblock button carries its UserInfo as tag. */
class BlockAccountAdapter : RecyclerView.Adapter<BlockAccountAdapter.Holder>() {

    private val items = mutableListOf<UserInfo>()
    private var onUnblockClick: ((View) -> Unit)? = null

    fun setOnUnblockClickListener(listener: (View) -> Unit) {
        onUnblockClick = listener
    }

    fun clear() = items.clear()

    fun addAll(list: List<UserInfo>) = items.addAll(list)

    fun removeItem(userInfo: UserInfo) = items.remove(userInfo)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemBlockAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val userInfo = items[position]
        holder.binding.nameTv.text = userInfo.nickName
        holder.binding.descTv.text = userInfo.description
        ImageLoader2.loadImage(holder.binding.imageIv, userInfo.photo1)
        // Set on every bind because a recycled holder still carries the previous row's user, and
        // the click must report the user now shown.
        holder.binding.followTv.tag = userInfo
        holder.binding.followTv.setOnClickListener { onUnblockClick?.invoke(it) }
    }

    class Holder(val binding: ItemBlockAccountBinding) : RecyclerView.ViewHolder(binding.root)
}
