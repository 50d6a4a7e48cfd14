package intent

import ba.UiIntent
import com.mirato.tg.search.chatroom.model.LoadState

/** A page of a signed-in user's room tab asked for (followed, recent, ...): the tab and how the page is loaded. */
class HomeRoomsIntent(val type: Int, val loadState: LoadState) : UiIntent
