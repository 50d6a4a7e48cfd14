package navigation

import android.app.Activity
import android.os.Bundle
import room.HomeHotTable

/**
 * Opens the room pages from a room list: the tree has no pager that moves between the list's
 * rooms, so the tapped room is opened on its own.
 */
object PageNavigator {

    @JvmStatic
    fun open(activity: Activity?, source: HomeHotTable, extras: Bundle?) {
        val room = source.current() ?: return
        RoomNavigator.enterRoom(activity, room.roomID, extras)
    }
}
