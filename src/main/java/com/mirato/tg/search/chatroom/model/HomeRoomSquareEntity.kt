/*
 * One room entry for a list, with owner details, counters and mic users; getItemType returns
 * viewType, which is 0 unless set.
 */
package com.mirato.tg.search.chatroom.model

import com.vv51.mvbox.repository.entities.MicUserEntity
import ga.BeautyShapeItem
import java.io.Serializable

class HomeRoomSquareEntity : Serializable, BeautyShapeItem {
    var cover = ""
    var createTime: Long = 0
    var hot = 0.0

    /**
     * 房间名称
     */
    var roomName = ""
    var roomID: Long = 0
    var roomStatus = 0
    var roomOnlineCount: Long = 0
    var roomLabelName = ""
    var roomLabelID: Long = 0
    var broadcast = ""
    var roomSummonID = ""
    var summonInfo = ""
    var nickName = ""

    /**
     * 用户头像
     */
    var userImg = ""
    var userID = ""

    /**
     * 父布局类型
     */
    var viewType = 0
    /**
     * Starts empty rather than null, so callers can iterate over it or add to it without a null
     * check.
     */
    var micUser: MutableList<MicUserEntity> = ArrayList<MicUserEntity>()

    override fun getItemType(): Int {
        return viewType
    }
}
