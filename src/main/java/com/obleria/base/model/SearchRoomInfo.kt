/*
 * Holds room data as a flat, mutable record: every field is a public var with a default, and
 * nothing here reads, checks or relates the values.
 */
package com.obleria.base.model

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; changing any field
 * makes older serialized copies fail to load.
 */
open class SearchRoomInfo : Serializable {

    var liveID: Long = 0

    var roomID: Long = 0

    var userID: Long = 0

    var roomType: Int = 0

    var roomPro: Int = 0

    var roomOnlineCount: Int = 0

    var topicId: Long = 0

    var roomShowNo: Long = 0

    var createUserId: Long = 0

    var backgroundId: Int = 0

    var visitorPriv: Int = 0

    var chatPriv: Int = 0

    var micPriv: Int = 0

    var maxUserCount: Int = 0

    var autoMic: Int = 0

    var roomManageStatus: Int = 0

    var roomKind: Int = 0

    var roomStatus: Int = 0

    var roomActiveStatus: Int = 0

    var limitMicDurationFlag: Int = 0

    var welcomeFlag: Int = 0

    var synSpaceState: Int = 0

    var needPassword: Int = 0

    var userLimit: Int = 0

    var coverWide: Int = 0

    var coverHeight: Int = 0

    var createTime: Long = 0

    var updateTime: Long = 0

    var startLiveDate: Long = 0

    var reportTime: Long = 0

    var micDuration: Int = 0

    var provinceID: Int = 0

    var micNum: Long = 0

    /**
     * Strings start empty, not null, and are typed non-null.
     */
    var backgroundUrl = ""

    var cover = ""

    var province = ""

    var broadcastInfo = ""

    var roomName = ""

    var roomPassword = ""

    var shareUrl = ""
}
