package personalspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal.PostListUIElement
import com.mirato.tg.personal.listpage.BaseListAdapter
import com.mirato.tg.personal_space.databinding.ItemPhotoBinding
import com.mirato.tg.personal_space.databinding.ItemPostBinding
import com.mirato.tg.personal_space.databinding.PostFragmentBinding
import com.vv51.base.data.PostEntity
import com.vv51.base.data.PostType
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R
import space.PostItem
import space.PostType1Item

/**
 * A posts tab of the personal space: the "userId" user's posts of the "postType" type (0 all) on `post_fragment`, listed by
 * the first commit's [PostListUIElement] (placeholder cells until the first page answers; the own space ("mySpace") shows the
 * publish sample when it has no posts). Rows: [PostItem] on `item_post`, [PostType1Item] on `item_photo`, three a row.
 */
class SpacePostsFragment : HostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = PostFragmentBinding.inflate(inflater, container, false)
        val args = arguments ?: Bundle()
        val postRow = BaseListAdapter.BindEntry<PostItem, PostCellHolder>(
            PostItem::class.java, PostCellHolder::class.java, R.layout.item_post) { item, holder -> holder.bind(item.post) }
        val type1Row = BaseListAdapter.BindEntry<PostType1Item, PhotoCellHolder>(
            PostType1Item::class.java, PhotoCellHolder::class.java, R.layout.item_photo) { item, holder -> holder.bind(item.post) }
        page.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        addUiElement(PostListUIElement(listOf(postRow, type1Row), this, page.root, mapOf(
            "userId" to args.getLong("userId"),
            "postType" to args.getInt("postType"),
            "mySpace" to args.getBoolean("mySpace"))))
        return page.root
    }

    companion object {
        fun newInstance(userId: Long, postType: Int, mySpace: Boolean) = SpacePostsFragment().apply {
            arguments = Bundle().apply {
                putLong("userId", userId)
                putInt("postType", postType)
                putBoolean("mySpace", mySpace)
            }
        }
    }
}

/** A post's cell on `item_post`: its cover, the video mark for a video. */
class PostCellHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val cell = ItemPostBinding.bind(view)

    fun bind(post: PostEntity) {
        ImageLoader2.load(cell.icv, post.cover)
        cell.iv.visibility = if (post.isPostVideo()) View.VISIBLE else View.GONE
    }
}

/** A post's cell on `item_photo`: its cover. */
class PhotoCellHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val cell = ItemPhotoBinding.bind(view)

    fun bind(post: PostEntity) = ImageLoader2.load(cell.iv, post.cover)
}

/** The space's tabs under its header: the user's posts (all types). */
class SpacePostsPagerAdapter(fm: FragmentManager, private val userId: Long, private val mySpace: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 1

    override fun getItem(position: Int): Fragment = SpacePostsFragment.newInstance(userId, PostType.ALL.value, mySpace)

    override fun getPageTitle(position: Int): CharSequence = StringFormatUtil.getString(R.string.personal_posts)
}
