package navigation

import android.app.Activity
import android.os.Bundle
import aq.KRoomLauncher
import com.vv51.mvbox.BaseFragmentActivity
import u50.ActivityClassFilter

/** Opens a room from a search result: a live room by its id, or a K-room by its id. */
object RoomNavigator {

    /** The live-room source an account row of the program passes (LiveStateWithWidgetsView: 18). */
    private const val SOURCE_SEARCH = 18

    @JvmStatic
    fun enterLiveRoom(activity: BaseFragmentActivity, roomId: Long) {
        ActivityClassFilter.enterLiveRoom(activity, roomId, SOURCE_SEARCH)
    }

    /** Only a page of the program can open a room; from any other activity nothing opens. */
    @JvmStatic
    fun enterRoom(activity: Activity?, roomId: Long, extras: Bundle?) {
        (activity as? BaseFragmentActivity)?.let { KRoomLauncher.open(it, roomId, extras) }
    }
}
