package state

import com.mirato.tg.home.comment.element.LoadState
import com.obleria.base.model.CommentEntity
import ui.UiState

/** A post's comment list: how the last page load went, its comments, whether more follow and whether it was the first page. */
data class CommentUiState(
    val loadState: LoadState,
    val comments: List<CommentEntity>? = null,
    val hasMore: Boolean = false,
    val isRefresh: Boolean = false
) : UiState

/** Asks for a page of comments: the first (refresh) or the next one. */
class PageLoadEvent(val refresh: Boolean) : ba.UiIntent
