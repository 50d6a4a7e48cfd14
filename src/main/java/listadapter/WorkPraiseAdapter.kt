/*
 * Works like the post praise list, but over WorksPraiseBean, whose photo, nickname and relation it
 * reads directly. The page fills the list with clear and addAll and must notify the RecyclerView
 * itself, as neither call does. The row and its follow button carry the same bean as their tag, so
 * one listener handles both and tells them apart by the view it receives.
 */
package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.home.databinding.ItemPostPraiseBinding
import com.mirato.tg.home.page.element.Relation
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.R
import com.vv51.mvbox.repository.entities.WorksPraiseBean

/**
 * The users who liked a work, on the praise row: avatar, name and the follow button (the relation's
 * label). A tap on the row or the button hands the view, tagged with its WorksPraiseBean, to the
 * listener.
 */
class WorkPraiseAdapter : RecyclerView.Adapter<WorkPraiseAdapter.Holder>() {

    private val dataList = mutableListOf<WorksPraiseBean>()
    /**
     * Looked up on each tap, so setting it late still reaches rows already bound; while it is
     * null, taps are dropped.
     */
    private var listener: ((View) -> Unit)? = null

    class Holder(val binding: ItemPostPraiseBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemViewClickListener(listener: (View) -> Unit) {
        this.listener = listener
    }

    fun getDataList(): List<WorksPraiseBean> = dataList

    /**
     * Null on an empty list.
     */
    fun getLastItem(): WorksPraiseBean? = dataList.lastOrNull()

    fun clear() = dataList.clear()

    fun addAll(list: List<WorksPraiseBean>?) {
        // Null input adds nothing; otherwise entries are appended as given, with no check for
        // duplicates.
        list?.let { dataList.addAll(it) }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemPostPraiseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val work = dataList[position]
        with(holder.binding) {
            ImageLoader2.loadImage(imageIv, work.photo1)
            nameTv.text = work.nickname
            // Cleared on every bind, because the row layout is shared with the post praise list
            // and this adapter has no description to put in it.
            descTv.text = ""
            followTv.text = StringFormatUtil.getString(
                if (Relation.isFollowedOrFriend(work.relation)) R.string.i18n_Following else R.string.home_follow
            )
            root.tag = work
            followTv.tag = work
            root.setOnClickListener { listener?.invoke(it) }
            followTv.setOnClickListener { listener?.invoke(it) }
        }
    }
}
