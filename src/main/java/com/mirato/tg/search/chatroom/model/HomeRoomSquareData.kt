/*
 * One page of room-square results, plus a flag for whether further pages exist.
 */
package com.mirato.tg.search.chatroom.model

import java.io.Serializable

class HomeRoomSquareData : Serializable {
    /**
     * 0表示没有更多，1表示有更多
     */
    var hasMore = 0
    var resToast = ""

    /**
     * 房间列表
     */
    var roomDataList: MutableList<HomeRoomSquareEntity> = ArrayList<HomeRoomSquareEntity>()
    var resMsg = ""

    fun hasMore(): Boolean {
        // Any positive hasMore counts as more; 0 or a negative value means none.
        return hasMore > 0
    }
}
