/*
 * Holds a user profile as a mutable, Java-serializable bean that both fastjson and Gson map to and
 * from JSON. Most fields are numeric flags or counters that default to 0, while a group of push
 * and visibility flags defaults to 1. The helper predicates read those flags and count only the
 * exact value 1 as set. Annotations keep these predicates out of fastjson output and rename two
 * properties, so their JSON keys differ from their Kotlin names.
 */
package com.obleria.base.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class UserInfo : Serializable {
    var age: Long = 0
    var annivAlbum: Long = 0
    var annivReadTimes: Long = 0
    var annivUploadNum: Long = 0
    var aroundMeFlag: Long = 0
    var articleFlag: Long = 0

    /**
     * The JSON key realAuth fills this object, and the key authInfo fills the string authInfoJson
     * below. Renaming either property without its annotations would change which value each one
     * receives.
     */
    @JSONField(name = "realAuth")
    @SerializedName("realAuth")
    var authInfo: AuthInfo? = null
    var authState: Long = 0
    var authType: Long = 0
    var backGrdPic: String? = null
    var billboardCount: Long = 0
    var bindPhone: String? = null
    var birthday: Long = 0
    var blood: String? = null
    var canLook: Long = 0
    var cancelAccountState: Long = 0
    var cityID: Long = 0
    var commentFlag = 0
    var commentPushFlag: Long = 0
    var constellation: String? = null
    var dataArea = 0
    var denyExport = 0
    var description: String? = null
    var email: String? = null
    var family = 0
    var fansCount = 0
    var flowerPushFlag: Long = 0
    var gender: String? = null
    var goodNumberType: Long = 0
    var hideFamilyFlag = 0
    var hideSpaceFlag = 0
    var hideWealthFlag = 0
    var identityAuthState: Short? = null
    var inWhitelist = 0
    var incrBillBoardNum: Long = 0
    var incrSmartVideoRankCount: Long = 0
    var interest: String? = null
    @JvmField
    var isBindPhone = 0
    var level: Long = 0
    var levelImg: String? = null
    var levelInfo: UserLevel? = null
    var levelSinger: Long = 0
    var levelWealth: Long = 0
    var liveAuthState: Short = 0

    /**
     * Marked transient, so Java serialization and Gson's default settings do not carry this value.
     */
    @Transient
    var localPhoto1: String? = null
    var mobile: String? = null
    var multiAuth: String? = null
    var newUserFlag = 0
    var onmicPushFlag = 0
    var phoneLogin: Long = 0
    var photo1: String? = null
    var photo2: String? = null
    var photo3: String? = null
    var praiseFlag: Long = 0
    var praisePushFlag: Long = 0
    var protocolFlag: Long = 0
    var recommendUserFlag = 0
    var regChannel: Long = 0
    var registerTime: Long = 0
    var relation = 0
    var relation2: Long = 0
    var relationBlack: Int = 0
    var revMsgFlag = 0
    var revMsgPushFlag: Long = 0
    var sRoomID: Long = 0
    var schoolId: Long = 0
    var score: Long = 0
    var shareFlag = 0
    var sharePushFlag: Long = 0
    var showHideFamilyFlag = 0
    var songInterest: String? = null
    var updateTime: String? = null
    var userIDExt: Long = 0
    var userId: Long = 0
    var userInterestFlag = 0
    var userMainReadFlag: Long = 0
    var userVersion: Long = 0
    var vip = 0
    var vspFlag: Long = 0
    var workCount = 0

    /**
     * Kept out of fastjson output so this get-prefixed method does not add an extra key. For
     * example, userId 42 returns "42".
     */
    @JSONField(serialize = false)
    fun getStringUserId(): String {
        return userId.toString()
    }

    @JSONField(name = "authInfo")
    @SerializedName("authInfo")
    var authInfoJson: String = ""
    var nickName: String = ""
    var uname: String = ""
    var location: String = ""
    /**
     * These flags start at 1, so a profile built without them reads as enabled.
     */
    var livePushFlag: Int = 1
    var openRoomPushFlag: Int = 1
    var friendLookFlag: Int = 1
    var listenPushFlag: Int = 1
    var visitPushFlag: Int = 1
    var liveLinePushFlag: Int = 1
    var cityShowFlag: Int = 1
    var relationFlag: Int = 1
    var atmeMsgPushFlag: Int = 1
    var recmdContactsFlag: Int = 1
    var pwdType: Int = 1
    var myBackground: String = ""
    /**
     * These are nullable even though they start at 0, because JSON can still set them to null.
     */
    var roomStatus: Int? = 0
    var roomID: Long? = 0

    @JSONField(serialize = false)
    fun isMyselfId(id: Long): Boolean {
        return id == userId
    }

    /**
     * A value of 0, 2 or anything other than 1 yields false.
     */
    @JSONField(serialize = false)
    fun isNewUser(): Boolean {
        return newUserFlag == 1
    }

    @JSONField(serialize = false)
    fun isPopRecommendAttentionPage(): Boolean {
        return recommendUserFlag == 1
    }

    /**
     * Open so that subclasses can redefine VIP status.
     */
    @JSONField(serialize = false)
    open fun isVip(): Boolean {
        return vip == 1
    }

    companion object {
    }
}
