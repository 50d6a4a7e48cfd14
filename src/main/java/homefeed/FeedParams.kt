package homefeed

import com.mirato.tg.home.feed.data.FollowDataService
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData

/** What a feed page of its own lists: the older posts of the follow feed from [cursor] on. */
class FeedParams(val cursor: String) {

    /** The feed these params list: the follow feed's older posts from [cursor] on. */
    fun createDataService(): IPageDataService<ElementData> = FollowDataService().apply {
        oldOrNot = 1
        oldStartCursor = cursor
    }

    object Factory {
        @JvmStatic
        fun create(dataId: String): FeedParams = FeedParams(dataId)
    }
}
