/*
 * Shows the feed's posts as full-screen pages in a vertical RecyclerView, with PagerSnapHelper
 * snapping to one page at a time. When scrolling stops, the snapped page is selected: the old
 * player is deactivated, the new one is activated, and selecting the last page asks for more
 * posts. load calls the data service, and a first answer replaces all pages. setParams must come
 * before the view is created, because load returns early when there is no service. The coroutine
 * scope is cancelled in onDestroyView.
 */
package i3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.home.databinding.FragmentPageVideoBinding
import com.mirato.tg.home.player.SVideoPlayerView
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.R
import homefeed.FeedParams
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The small-video page (`SVideoActivity`'s content): under its title bar (title, back) the videos of its feed, one page
 * each (`fragment_page_video`: the player, author, caption, like, comment, favorite and share counts), paged vertically.
 * The page in view plays, the others pause; the next posts are asked when the last page comes into view. The feed is
 * that of its [FeedParams] (as `FeedActivity`'s: the follow feed's older posts from the cursor on; no server here, so
 * it stays empty).
 */
class SVideoFragment : Fragment() {

    private var title = ""
    private var backClickListener: ((View?) -> Unit)? = null
    private var dataService: IPageDataService<ElementData>? = null
    private val pages = mutableListOf<ElementData>()
    private val adapter = PageAdapter()
    private val scope = MainScope()
    private var list: RecyclerView? = null
    private var titleBar: TitleBar? = null
    /**
     * Adapter position of the page whose player is active; NO_POSITION while none is.
     */
    private var current = RecyclerView.NO_POSITION
    /**
     * Blocks a second request while one is running; onComplete or onError clears it.
     */
    private var loading = false
    private var hasMore = true

    fun setTitle(title: String) {
        this.title = title
        // titleBar is null until the view exists, so the title is also kept and applied in
        // onCreateView.
        titleBar?.setTitle(title)
    }

    fun setParams(params: FeedParams) {
        dataService = params.createDataService()
    }

    fun setBackClickListener(listener: (View?) -> Unit) {
        backClickListener = listener
    }

    /** The page is left (the screen pauses): the video in view pauses. */
    fun onPauseContent() {
        // Both pause and resume go through currentPlayer, which is null when no page is selected
        // or its holder is not laid out.
        currentPlayer()?.deactivate()
    }

    /** The page is back in view: the video in view plays again. */
    fun onResumeContent() {
        currentPlayer()?.activate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_svideo, container, false)
        titleBar = root.findViewById<TitleBar>(R.id.svideo_titlebar).also {
            it.setTitle(title)
            it.setStartViewClickListener { view -> backClickListener?.invoke(view) }
        }
        list = root.findViewById<RecyclerView>(R.id.svideo_pages).also {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            val snap = PagerSnapHelper()
            // The snap helper makes a fling stop on exactly one page.
            snap.attachToRecyclerView(it)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only the idle state selects, so the selection happens once per settle
                        // and not during a drag; a NO_POSITION result is ignored by select.
                        snap.findSnapView(recyclerView.layoutManager)?.let { view -> select(recyclerView.getChildAdapterPosition(view)) }
                    }
                }
            })
        }
        load(true)
        return root
    }

    private fun load(refresh: Boolean) {
        val service = dataService ?: return
        // A refresh is always sent; a next page is sent only while hasMore is true.
        if (loading || (!refresh && !hasMore)) return
        loading = true
        service.requestData(refresh, emptyMap<String, Any?>(), object : DataCallback<ElementData> {
            override fun onResult(first: Boolean, last: Boolean, dataList: List<ElementData>?, extras: Map<String, *>?) {
                // The feed's services answer (refresh, has more, posts).
                hasMore = last
                if (first) {
                    pages.clear()
                    // Resetting current after a first answer lets the check below select and play
                    // page 0 again.
                    current = RecyclerView.NO_POSITION
                }
                pages.addAll(dataList.orEmpty())
                adapter.notifyDataSetChanged()
                if (current == RecyclerView.NO_POSITION && pages.isNotEmpty()) {
                    // Posted so the RecyclerView has laid out its holders before playerAt looks
                    // them up; without this no holder would be found and nothing would play.
                    list?.post { select(0) }
                }
            }

            override fun onComplete() {
                loading = false
            }

            override fun onError(throwable: Throwable?) {
                loading = false
            }
        }, scope)
    }

    private fun playerAt(position: Int): SVideoPlayerView? =
        list?.findViewHolderForAdapterPosition(position)?.let { (it as PageHolder).binding.videoPlayerView }

    private fun currentPlayer(): SVideoPlayerView? = if (current == RecyclerView.NO_POSITION) null else playerAt(current)

    private fun select(position: Int) {
        // Settling on the page already in view does nothing, so its video is not restarted.
        if (position == RecyclerView.NO_POSITION || position == current) return
        // This must run before current changes, because currentPlayer reads current.
        currentPlayer()?.deactivate()
        current = position
        currentPlayer()?.activate()
        // With 5 pages, selecting position 4 (5 - 1) asks for the next page.
        if (position >= pages.size - 1) {
            load(false)
        }
    }

    override fun onDestroyView() {
        // Cancelling the scope stops pending requests from calling back into a destroyed view, and
        // the view references are dropped.
        scope.cancel()
        list = null
        titleBar = null
        super.onDestroyView()
    }

    private class PageHolder(val binding: FragmentPageVideoBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(FragmentPageVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = pages.size

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val data = pages[position]
            // A page without a post shows empty texts and zero counts.
            val post = data.post
            val page = holder.binding
            page.videoPlayerView.bind(data)
            page.videoUserName.text = post?.userInfo?.nickName ?: ""
            page.videoDescribe.text = post?.caption ?: ""
            // A value of 1 means liked and turns on the selected icon; any other value leaves it
            // off.
            page.videoLikeIv.isSelected = post?.likeOrNot == 1
            page.videoLikeCount.text = StringUtils.formatCount(post?.likeCount ?: 0)
            page.videoCommentCount.text = StringUtils.formatCount(post?.commentCount ?: 0)
            page.videoFavoriteIv.isSelected = post?.favoriteOrNot == 1
            page.videoFavoriteCountTv.text = StringUtils.formatCount(post?.favoriteCount ?: 0)
            page.videoShareCount.text = StringUtils.formatCount(post?.shareCount ?: 0)
        }
    }
}
