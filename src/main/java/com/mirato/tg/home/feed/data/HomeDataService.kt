/*
 * Builds the home feed by chaining two data sources: first the follow feed, then recommended
 * posts. requestData starts the current source with homeLoadListener as its callback. That
 * listener stamps each element with this page's type and id and saves the follow items. When a
 * non-cached follow result arrives, it passes them on with tip items and switches to a
 * RecommendPostDataService. A refresh tears down the current source and restarts with a new follow
 * source, and inLoad blocks overlapping requests until onComplete clears it.
 */
package com.mirato.tg.home.feed.data

import android.content.Context
import com.obleria.BasePageDataService
import com.obleria.DataCallback
import com.obleria.IPageDataService
import com.mirato.tg.home.page.data.RecommendPostDataService
import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PageType
import com.vv51.base.data.PostType
import kotlinx.coroutines.CoroutineScope

class HomeDataService : BasePageDataService<ElementData>() {

    /**
     * Follow elements gathered since the last refresh; getFillData reads its last entry for the
     * older-posts cursor.
     */
    private val followList = ArrayList<ElementData>()
    private var currentLoadListener: DataCallback<ElementData>? = null
    /**
     * Starts as the follow source and is replaced by the recommend source once a non-cached follow
     * result arrives.
     */
    private var dataService: IPageDataService<ElementData>? = FollowDataService()

    override val pageType: PageType
        get() = PageType.FEED_HOME

    override fun init(context: Context?) {
    }

    override fun getEnterData(): List<ElementData>? = dataService?.getEnterData()

    override fun requestData(
        isRefresh: Boolean,
        paramsMap: Map<String, *>,
        currentLoadListener: DataCallback<ElementData>?,
        scope: CoroutineScope
    ) {
        // This reset runs before the inLoad check, so a refresh drops the follow items and source
        // even when the request is then skipped.
        if (isRefresh) {
            dataService?.onDestroy()
            followList.clear()
            cancelAndReset()
            dataService = FollowDataService()
        }
        if (inLoad) {
            return
        }
        this.currentLoadListener = currentLoadListener
        dataService?.requestData(isRefresh, paramsMap, homeLoadListener, scope)
        inLoad = true
    }

    private val homeLoadListener = object : DataCallback<ElementData> {


        override fun onResult(
            isRefresh: Boolean,
            isFromCache: Boolean,
            list: List<ElementData>?,
            map: Map<String, *>?
        ) {
            // The map result is discarded; apply changes each element in place.
            list?.map {
                it.apply {
                    pageType = this@HomeDataService.pageType.value
                    pageId = this@HomeDataService.pageId
                }
            }
            if (dataService is FollowDataService) {
                if (!list.isNullOrEmpty()) {
                    followList.addAll(list)
                }
                if (!isFromCache) {
                    // displayOld from the result map decides whether the older-follow tip items
                    // are appended.
                    currentLoadListener?.onResult(
                        isRefresh,
                        false,
                        getFillData(list, map?.get("displayOld") as Boolean)
                    )
                    // Follow feed is done, continue with the recommended posts
                    dataService?.onDestroy()
                    dataService = RecommendPostDataService()
                    // This request is not a refresh and reuses this listener, so its results take
                    // the branch that forwards them unchanged.
                    dataService?.requestData(
                        false,
                        mapOf("postType" to PostType.ALL.value),
                        this
                    )
                } else {
                    // Cached follow results are forwarded as they are, and the source stays on
                    // follow.
                    currentLoadListener?.onResult(isRefresh, true, list)
                }
            } else {
                currentLoadListener?.onResult(isRefresh, isFromCache, list, map)
            }
        }

        override fun onComplete() {
            // Clears the guard so the next requestData can start a load.
            this@HomeDataService.inLoad = false
            currentLoadListener?.onComplete()
        }

        override fun onError(e: Throwable?) {
            currentLoadListener?.onError(e)
        }
    }

    private fun getFillData(
        list: List<ElementData>?,
        hasOlder: Boolean,
    ): List<ElementData> {
        val res = ArrayList<ElementData>()
        if (!list.isNullOrEmpty()) {
            res.addAll(list)
        }
        // With three follow items and hasOlder true, the result is the list, then an OLDER_TIP
        // holding the third item's cursor, then a SuggestTipData. With no follow items and
        // hasOlder true, only the SuggestTipData is added, with showOlder set.
        val tmpData = if (followList.isNotEmpty() && hasOlder) {
            followList[followList.size - 1]
        } else {
            null
        }
        if (followList.isNotEmpty() && hasOlder) {
            val lastCursorData = ElementData(ElementType.OLDER_TIP.value).apply {
                lastFollowCursor = tmpData?.post?.cursor ?: ""
            }
            res.add(lastCursorData)
        }
        val suggestTipData = SuggestTipData().apply {
            this.hasOlder = hasOlder
            this.lastFollowCursor = tmpData?.post?.cursor ?: ""
            if (followList.isEmpty() && hasOlder) {
                this.showOlder = true
            }
        }
        res.add(suggestTipData)
        return res
    }
}
