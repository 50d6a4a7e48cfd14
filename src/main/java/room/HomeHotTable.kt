package room

import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp
import paging.AlbumCompileView

/**
 * The hot tab's rooms as the source of the room pages opened from it: the rooms the list held when
 * one was tapped, the tapped one, and the way to ask the list for more ([PagerCallback]).
 */
class HomeHotTable {

    private var callback: PagerCallback? = null
    private var rooms: List<HomeRoomSquareEntity> = emptyList()
    private var currentPosition = 0

    fun setCallback(callback: PagerCallback?) {
        this.callback = callback
    }

    fun setCurrent(rooms: List<HomeRoomSquareEntity>?, position: Int) {
        this.rooms = rooms?.toList() ?: emptyList()
        currentPosition = position
    }

    /** The tapped room, or null when the list was empty. */
    fun current(): HomeRoomSquareEntity? = rooms.getOrNull(currentPosition)

    fun load(refresh: Boolean, listener: AlbumCompileView<HomePageResultRsp>) {
        callback?.load(refresh, listener)
    }

    fun destroy() {
        callback?.destroy()
    }

    /** The rooms as the pager's pages: chat-room pages by room id. */
    fun toPageData(rooms: List<HomeRoomSquareEntity>?): List<HomePageResultRsp> =
        rooms.orEmpty().map { room ->
            HomePageResultRsp().apply {
                setHomePageId(room.roomID)
                setHomePageType(HomePageResultRsp.HOME_PAGE_TYPE_CHAT_ROOM)
            }
        }
}
