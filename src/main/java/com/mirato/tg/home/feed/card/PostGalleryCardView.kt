/*
 * Shows a post's media as swipeable pages in a ViewPager, with an optional dot indicator assigned
 * from outside. When the page changes, video playback moves from the old page to the new one.
 * bindData sizes the card from the first media file and resets everything to page 0. activate and
 * deactivate act on the video at the current page and record the state in ActivationRegistry.
 * Pages are found through a view tag equal to their position, so only pages the pager has attached
 * can be reached.
 */
package com.mirato.tg.home.feed.card

import activation.ActivationRegistry
import playback.PlaybackTarget
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cardlayout.CardLayoutHelper
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostFile
import com.vv51.base.util.ClickUtils
import com.vv51.mvbox.R

class PostGalleryCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseCardView(context, attrs), PlaybackTarget {
    private var viewPager: ViewPager? = null
    var indicator: PostMultipleIndicator? = null
    private val heightDp = 100f
    /**
     * Index of the page treated as active. It is changed only in onPageSelected and reset to 0 in
     * bindData, and activate and deactivate both read it.
     */
    private var currentPosition = 0
    private var adapter: PostGalleryCardAdapter? = null
    /**
     * The setter also passes the listener to the existing adapter so pages get double taps. If no
     * adapter exists yet, only the field changes.
     */
    var onDoubleClickListener: (MotionEvent) -> Unit = {}
        set(value) {
            field = value
            adapter?.doubleTapListener = value
        }

    override fun getDetectableView(): View = this

    override fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_post_gallery, this, true)
        viewPager = root.findViewById(R.id.galleryVp)
        // 设置轮播图
        adapter = PostGalleryCardAdapter(context)
        viewPager?.adapter = adapter
        // 设置轮播图索引
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                indicator?.setSelectedIndex(position)
                // Selecting the same page again makes no calls, so a playing video is not stopped
                // and restarted. For example, moving from 0 to 2 deactivates tag 0, activates tag
                // 2, then stores 2.
                if (currentPosition != position) {
                    // 当轮播图切换到其他位置后，暂停其上一位置是视频所在位置的视频
                    deactivateVideo(currentPosition)
                    // 激活当前位置视频（如果有的话）
                    activateVideo(position)
                    currentPosition = position
                }
            }
        })
    }

    /**
     * Searches the pager's descendants for a view whose tag equals the boxed index. It returns
     * null when that page is not attached, in which case the callers do nothing.
     */
    private fun findCardByTag(index: Int) = viewPager?.findViewWithTag<View>(index)

    private fun activateVideo(index: Int) {
        // Null results and non-video pages fail the type check and are skipped.
        if (findCardByTag(index) is PostVideoCardView)
            (findCardByTag(index) as PostVideoCardView).activate()
    }

    private fun deactivateVideo(index: Int) {
        if (findCardByTag(index) is PostVideoCardView)
            (findCardByTag(index) as PostVideoCardView).deactivate()
    }

    override fun bindData(data: ElementData) {
        // Data without a post leaves the previous binding and page state untouched.
        if (data.post == null) return
        post = data.post
        // Height comes only from the first media file, and nothing is applied when the list is
        // null or empty.
        setHeight(post?.insPostFileList?.firstOrNull())
        adapter?.bind(data)
        // This is set before setCurrentItem, so the onPageSelected(0) that follows sees no change
        // and makes no activation calls.
        currentPosition = 0
        viewPager?.setCurrentItem(0)
        // Without an adapter the count is 0 and the indicator is cleared.
        indicator?.populate(adapter?.count ?: 0, currentPosition)
    }

    override fun activate() {
        activateVideo(currentPosition)
        ActivationRegistry.setActivated(this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Deactivating on detach stops the current video and clears the registry flag once the
        // card leaves the window.
        deactivate()
    }

    override fun deactivate() {
        deactivateVideo(currentPosition)
        ActivationRegistry.setActivated(this, false)
    }

    private fun setHeight(firstMedia: PostFile?) {
        // heightDp is converted to pixels for this context and passed with the media file to
        // CardLayoutHelper.
        firstMedia?.let { CardLayoutHelper.applyHeight(this, it, ClickUtils.dpToPx(context, heightDp)) }
    }

}
