package roomintent

import ba.UiIntent
import com.mirato.tg.search.chatroom.model.LoadState

/**
 * A page of a room tab's list asked for (the hot and meeting tabs; the meeting tab's
 * intents.PlayControlCallback): the tab's room type and how the page is loaded, then the server's
 * result code of the answer (0 when it succeeded).
 */
class HomeRoomUiIntent(val roomType: Int, val loadState: LoadState) : UiIntent {

    var result = 0
        private set

    fun roomType(): Int = roomType

    fun loadState(): LoadState = loadState

    fun updateResult(result: Int) {
        this.result = result
    }
}
