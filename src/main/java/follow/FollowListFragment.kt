package follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal.PersonalSpaceHelper
import com.mirato.tg.personal.PersonalSpaceHelper.FollowPageType
import com.mirato.tg.personal.followlist.FollowListResult
import com.mirato.tg.personal.followlist.FollowingListItem
import com.mirato.tg.personal.listpage.BaseListAdapter
import com.mirato.tg.personal.listpage.CommonListPageUIElement
import com.mirato.tg.personal_space.databinding.FollowingFragmentBinding
import com.mirato.tg.personal_space.databinding.FollowlistMainPageBinding
import com.mirato.tg.personal_space.databinding.ItemFollowingBinding
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R
import network.ServiceLocator
import paging.PagingResult
import y2.AppUtil

/**
 * A user's follow lists (route `/personal/followlist_fragment`): on `followlist_main_page` the title bar (back leaves the
 * page) and the followers and following tabs ([FollowPageType]), each a [FollowPageFragment]. Arguments: "userId" (a string,
 * as the space pages are handed it), "type" (the tab to open first, a [FollowPageType] value; followers when absent) and
 * "nickName" (the user's name, the title; [FollowPageParams.toArguments]).
 */
class FollowListFragment : Fragment() {

    private val types = FollowPageType.values()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = FollowlistMainPageBinding.inflate(inflater, container, false)
        val userId = arguments?.getString("userId") ?: ""
        page.titleBar.setStartViewClickListener { activity?.onBackPressed() }
        arguments?.getString("nickName")?.let { page.titleBar.setTitle(it) }
        page.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = types.size
            override fun getItem(position: Int): Fragment = FollowPageFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                    putInt("type", types[position].value)
                }
            }
            override fun getPageTitle(position: Int): CharSequence = getString(
                if (types[position] == FollowPageType.FOLLOWER) R.string.personal_followers else R.string.personal_following)
        }
        page.tabLayout.setupWithViewPager(page.viewPager)
        val first = types.indexOfFirst { it.value == arguments?.getInt("type", FollowPageType.FOLLOWER.value) }
        page.viewPager.currentItem = if (first < 0) 0 else first
        return page.root
    }
}

/**
 * One follow list ("userId", "type" arguments): on `following_fragment`, the personal space's list page
 * ([CommonListPageUIElement] on `common_list_page`) of [FollowApi.getFollowList]'s rows, a page after the last row's cursor;
 * each row (`item_following`) shows the user's photo, name, description and relation, and a tap opens the user's space.
 * No server here, so the list says loading failed.
 */
class FollowPageFragment : HostFragment() {

    private var cursor = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = FollowingFragmentBinding.inflate(inflater, container, false)
        val listRoot = inflater.inflate(R.layout.common_list_page, page.listContainer, false)
        page.listContainer.addView(listRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        page.coldBootTv.visibility = View.GONE
        val userId = arguments?.getString("userId")?.toLongOrNull() ?: 0L
        val type = arguments?.getInt("type") ?: FollowPageType.FOLLOWER.value
        val api = ServiceLocator.create(FollowApi::class.java)
        val row = BaseListAdapter.BindEntry<FollowingListItem, FollowRowHolder>(
            FollowingListItem::class.java, FollowRowHolder::class.java, R.layout.item_following) { item, holder ->
            holder.bind(item)
        }
        addUiElement(CommonListPageUIElement<FollowListResult>(
            listOf(row),
            { pageNo -> api.getFollowList(userId, type, if (pageNo <= 1) "" else cursor) },
            { it?.resultList },
            { data, _, _ ->
                cursor = data?.resultList?.lastOrNull()?.cursor ?: cursor
                PagingResult(cursor, data?.hasMore == 1)
            },
            emptyList(), null, null, this, listRoot, mapOf("userId" to userId, "type" to type)
        ))
        return page.root
    }
}

/** A follow list's row on `item_following`. */
class FollowRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val row = ItemFollowingBinding.bind(view)

    fun bind(item: FollowingListItem) {
        ImageLoader2.load(row.photoIv, item.photo1)
        row.unameTv.text = item.nickName
        row.descriptionTv.text = item.description
        row.followTv.setText(PersonalSpaceHelper.Relationship.fromValue(item.relation).textId)
        itemView.setOnClickListener { AppUtil.openUserHome(it.context, item.finalUserId()) }
    }
}
