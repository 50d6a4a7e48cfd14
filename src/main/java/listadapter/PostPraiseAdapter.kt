/*
 * Keeps its own list of praises, which the page fills with clear and addAll. Neither call notifies
 * the RecyclerView, so the page must notify after it changes the list. Binding reads each praise's
 * user and tags both the row and its follow button with the same praise. One listener therefore
 * serves both taps and tells them apart by the view it receives.
 */
package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.home.databinding.ItemPostPraiseBinding
import com.mirato.tg.home.page.element.Relation
import com.obleria.base.model.Praise
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.R

/**
 * The users who liked a post: avatar, name, description and the follow button (the relation's
 * label). A tap on the row or the button hands the view, tagged with its Praise, to the listener.
 */
class PostPraiseAdapter : RecyclerView.Adapter<PostPraiseAdapter.Holder>() {

    private val dataList = mutableListOf<Praise>()
    /**
     * Read at tap time, so a listener set after rows are bound still hears their taps; while it is
     * null, taps do nothing.
     */
    private var listener: ((View) -> Unit)? = null

    class Holder(val binding: ItemPostPraiseBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemViewClickListener(listener: (View) -> Unit) {
        this.listener = listener
    }

    fun getDataList(): List<Praise> = dataList

    /**
     * Null when the list is empty.
     */
    fun getLastItem(): Praise? = dataList.lastOrNull()

    fun clear() = dataList.clear()

    fun addAll(list: List<Praise>?) {
        // A null list is ignored; otherwise items are appended after the existing ones, with no
        // check for duplicates.
        list?.let { dataList.addAll(it) }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemPostPraiseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val praise = dataList[position]
        val user = praise.userInfo
        with(holder.binding) {
            ImageLoader2.loadImage(imageIv, user.photo1)
            nameTv.text = user.nickName
            // A null description is shown as empty, so a recycled row never keeps the previous
            // user's text.
            descTv.text = user.description ?: ""
            followTv.text = StringFormatUtil.getString(
                if (Relation.isFollowedOrFriend(user.relation)) R.string.i18n_Following else R.string.home_follow
            )
            root.tag = praise
            followTv.tag = praise
            root.setOnClickListener { listener?.invoke(it) }
            followTv.setOnClickListener { listener?.invoke(it) }
        }
    }
}
