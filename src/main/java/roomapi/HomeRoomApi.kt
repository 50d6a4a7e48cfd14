package roomapi

import com.mirato.tg.search.chatroom.model.BaseRoomData
import com.mirato.tg.search.chatroom.model.HomeRoomSquareData
import com.mirato.tg.search.chatroom.model.HomeRoomSquareEntity
import com.mirato.tg.search.chatroom.model.RoomInfoEntity
import com.mirato.tg.search.chatroom.model.SquareTabEntity

/**
 * The chat-room square's requests (the rooms page's tabs, its room lists, the recommendations of a
 * follow list with no rooms, the signed-in user's own room); the parameters come from
 * [HomeRoomRequests]. Served by network.ServiceLocator: the tree has no room server, so each call
 * fails.
 */
interface HomeRoomApi {

    suspend fun getSquareTabs(params: Map<String, Any>): BaseRoomData<List<SquareTabEntity>?>

    suspend fun getRoomSquare(params: Map<String, Any>): BaseRoomData<HomeRoomSquareData>

    suspend fun fetchHomeRooms(params: Map<String, Any>): BaseRoomData<HomeRoomSquareData>

    suspend fun fetchRandomRecommend(params: Map<String, Any>): BaseRoomData<MutableList<HomeRoomSquareEntity>>

    suspend fun getRoomInfo(params: Map<String, Any>): BaseRoomData<RoomInfoEntity>
}
