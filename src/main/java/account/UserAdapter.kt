package account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.search.databinding.ItemSearchAccountBinding
import com.obleria.base.model.UserInfo
import com.vv51.imageloader.PictureSizeFormatUtil

/**
 * The account results of the search: avatar, name and description per row; the live mark shows
 * for a user in a room. A tap on the row or on the live mark goes to the click listener, the user
 * as the view's tag.
 */
class UserAdapter : RecyclerView.Adapter<UserAdapter.Holder>() {

    private val dataList = mutableListOf<UserInfo>()
    private var onItemClick: ((View) -> Unit)? = null

    class Holder(val binding: ItemSearchAccountBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (View) -> Unit) {
        onItemClick = listener
    }

    fun getDataList(): List<UserInfo> = dataList

    fun addAll(list: List<UserInfo>?) {
        list?.let { dataList.addAll(it) }
    }

    fun clear() {
        dataList.clear()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSearchAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = dataList[position]
        with(holder.binding) {
            imageIv.setNetworkImageResources(user.userId.toString(), user.photo1,
                PictureSizeFormatUtil.PictureResolution.SMALL_IMG)
            nameTv.text = user.nickName
            descTv.text = user.description
            llLive.visibility = if ((user.roomID ?: 0L) > 0) View.VISIBLE else View.GONE
            ivClose.visibility = View.GONE
            for (view in listOf(root, llLive)) {
                view.tag = user
                view.setOnClickListener { onItemClick?.invoke(it) }
            }
        }
    }
}
