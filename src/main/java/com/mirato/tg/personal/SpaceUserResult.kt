package com.mirato.tg.personal

import androidx.annotation.Keep

/**
 *
 * @param relationBlack 关系
 * @param relationType 个人私有关系
 * @param spaceUser 个人信息
 * @param channelId 渠道id
 */
@Keep
data class SpaceUserResult(
    val isRegisterLivegram: Int = 0,
    val relationBlack: Int = 0,

    val relationType: Int = 0,
    val spaceUser: SpaceUser = SpaceUser(),
    val channelId: Int = 0,
    val sRoomID: Long = 0,
) {
    /**
     * channelId defaults to 0, so a result lacking one never equals ANDROID_CHANNEL_ID.
     */
    companion object {
        /**
         * 渠道id
         */
        const val ANDROID_CHANNEL_ID = 9

    }
}
