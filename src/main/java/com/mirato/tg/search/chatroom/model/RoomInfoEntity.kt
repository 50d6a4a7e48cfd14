/*
 * Holds the settings and live state of one chat room as mutable Int, Long or String fields, each
 * starting at 0 or an empty string. The class has no methods, so nothing here enforces ranges or
 * meanings; any code that reads a flag decides what its numbers stand for.
 */
package com.mirato.tg.search.chatroom.model

import java.io.Serializable

/**
 * Serializable with no explicit serialVersionUID, unlike BaseRoomData, so adding or renaming
 * fields changes the computed id and older serialized instances stop deserializing.
 */
class RoomInfoEntity : Serializable {
    /**
     * autoMic has no doc; it is an Int that stays 0 unless set, and nothing in this class reads
     * it.
     */
    var autoMic = 0

    /**
     * 背景Id
     */
    var backgroundId = 0

    /**
     * 背景Url
     */
    var backgroundUrl = ""

    /**
     * 公屏或者主播消息
     */
    var broadcastInfo = ""

    /**
     * 聊天权限
     */
    var chatPriv = 0

    /**
     * 封面图
     */
    var cover = ""

    /**
     * 创建时间
     */
    var createTime: Long = 0

    /**
     * 是否使用默认 房间名
     */
    var isDefaultRoomName = 0
    /**
     * isTopicRoom is a Long although its name reads like a yes/no flag, and needPassword is Long
     * too, while the other flags are Int; compare them with Long literals such as 1L.
     */
    var isTopicRoom: Long = 0

    /**
     * 麦序限时标志
     */
    var limitMicDurationFlag = 0

    /**
     * 交友麦开关
     */
    var makeFriendDisplayFlag = 0

    /**
     * 房间人数限制
     */
    var maxUserCount = 0

    /**
     * 麦序限定时长
     */
    var micDuration = 0

    /**
     * 麦序数量
     */
    var micNum = 0

    /**
     * 上麦权限
     */
    var micPriv = 0

    /**
     * 是否需要口令
     */
    var needPassword: Long = 0

    /**
     * 房间是否常开
     */
    var normallyOpenFlag = 0

    /**
     * 是否是私密房间
     */
    var privateFlag = 0

    /**
     * 省份id
     */
    var provinceID: Long = 0

    /**
     * 最近一次上报时间
     */
    var reportTime: Long = 0

    /**
     * 房间活跃度状态
     */
    var roomActiveStatus = 0

    /**
     * 房间id
     */
    var roomID: Long = 0

    /**
     * 房间属性
     */
    var roomKind = 0

    /**
     * 房间管理状态
     */
    var roomManageStatus = 0

    /**
     * 房间名称
     */
    var roomName = ""

    /**
     * 房间密码
     */
    var roomPassword = ""

    /**
     * 房间热度值
     */
    var roomPro = 0

    /**
     * 房间号码
     */
    var roomShowNo = 0

    /**
     * 房间状态
     */
    var roomStatus = 0

    /**
     * 房间类型
     */
    var roomType = 0

    /**
     * 省份
     */
    var province = ""

    /**
     * 圈同步开关状态
     */
    var synSpaceState = 0

    /**
     * 话题Id
     */
    var topicId: Long = 0

    /**
     * 修改时间
     */
    var updateTime: Long = 0

    /**
     * 房间拥有者
     */
    var userID: Long = 0

    /**
     * 房间用户限制
     */
    var userLimit: Long = 0

    /**
     * vip贵宾麦
     */
    var vipMicFlag = 0

    /**
     * 游客权限
     */
    var visitorPriv = 0

    /**
     * 排麦总数
     */
    var waitMicTotalCount = 0

    /**
     * 是否要欢迎
     */
    var welcomeFlag = 0

    /**
     * 房间拥有者昵称
     */
    var userNickName = ""

    /**
     * 房间拥有者头像
     */
    var userImage = ""

    /**
     * 在线人数
     */
    var roomOnlineCount = 0

    /**
     * 直播开始的时间
     */
    var startLiveDate: Long = 0

    /**
     * 分享链接
     */
    var shareUrl = ""
}
