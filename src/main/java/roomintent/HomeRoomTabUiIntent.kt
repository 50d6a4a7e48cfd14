package roomintent

import ba.UiIntent

/**
 * The room tabs asked for (also the tab model's tabintent.RequestTabIntent): stamped with the time
 * it was sent, and whether the tabs came, so that the page asks again only when they did not.
 */
class HomeRoomTabUiIntent : UiIntent {
    private var requestTime = 0L
    private var loaded = false

    val isLoaded: Boolean
        get() = loaded

    fun setRequestTime(time: Long) {
        requestTime = time
    }

    fun setSuccess(success: Boolean) {
        loaded = success
    }
}
