package feedpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.home.feed.element.FeedElement
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import com.vv51.base.data.PageType
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R
import homefeed.FeedParams

/**
 * One feed page: the posts of its data service in a list (FeedElement on fragment_feed), pulled to
 * refresh and paged; the home page holds the follow and recommend pages. The list plays and counts
 * its posts only while the page is the one shown (resumed).
 */
open class FeedFragment() : HostFragment() {
    private var pageType: PageType = PageType.DEFAULT
    private var dataService: IPageDataService<ElementData>? = null
    private var feedElement: FeedElement? = null

    constructor(pageType: PageType) : this() {
        this.pageType = pageType
    }

    fun setDataService(service: IPageDataService<ElementData>?) {
        dataService = service
    }

    /** A page of its own: the follow feed's older posts from the params' cursor on. */
    fun setParams(params: FeedParams) {
        dataService = params.createDataService()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_feed, container, false)
        feedElement = FeedElement(this, root, mapOf("pageType" to pageType), dataService, null)
        addUiElement(feedElement!!)
        return root
    }

    override fun onResume() {
        super.onResume()
        feedElement?.onVisible()
    }

    override fun onPause() {
        super.onPause()
        feedElement?.onHidden()
    }

    /** Back to the list's first post, which is loaded again. */
    open fun backToTop() {
        feedElement?.scrollToTopAndRefresh()
    }

    /** The page's tab tapped again while shown: as [backToTop]. */
    open fun onReselected() {
        backToTop()
    }
}
