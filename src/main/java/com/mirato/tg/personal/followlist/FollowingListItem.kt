/*
 * Describes one follow-list row; Gson fills nickName from either the "nickName" or the "nickname"
 * key.
 */
package com.mirato.tg.personal.followlist

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FollowingListItem(
        val cursor : String?,
        val relation : Int,
        val targetId: Long,
        val uname : String,
        val photo1 : String,
        val description : String,
        val userId : Long,
        @SerializedName(value = "nickName",alternate = ["nickname"])
        val nickName : String,
        val userIDExt : Long
) {
    /**
     * A userId of zero or less falls back to targetId, so userId 0 with targetId 42 gives 42.
     */
    fun finalUserId(): Long = if (userId <= 0) targetId else userId
}
