package state

import com.mirato.tg.home.feed.element.LoadState
import com.obleria.base.model.RecommendRoomEntity
import com.vv51.base.data.ElementData
import ui.UiState

/**
 * The feed page's state: how the last load went, whether it was a refresh (the first page) or the
 * last page, its items and the recommended room.
 */
data class FeedState(
    val loadState: LoadState,
    val isRefresh: Boolean = false,
    val isLast: Boolean = false,
    val list: List<ElementData>? = null,
    val recommendRoom: RecommendRoomEntity? = null
) : UiState {
    val hasMore: Boolean get() = !isLast
}

/** Asks the feed for a page; params is true for a pull-to-refresh. */
class FeedLoadIntent(val params: Boolean) : ba.UiIntent
