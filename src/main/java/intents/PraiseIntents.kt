package intents

import ba.UiIntent

/** A page of a post's likers: from the start (refresh: the list is replaced) or after [cursor]. */
class PostPraiseIntent(val isRefresh: Boolean, val cursor: String) : UiIntent

/** A page of a work's likers: from the start (refresh: the list is replaced) or from [beginIndex]. */
class WorkPraiseIntent(val isRefresh: Boolean, val beginIndex: Int) : UiIntent
