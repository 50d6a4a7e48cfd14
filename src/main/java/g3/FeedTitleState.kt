package g3

import ui.UiState

/** The feed title bar's state: whether its follow button shows. */
data class FeedTitleState(val showFollow: Boolean) : UiState
