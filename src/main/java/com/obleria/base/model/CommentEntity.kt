/*
 * Mutable comment record whose replies are themselves CommentEntity instances, with its own cursor
 * and a separate replyCursor for the reply list.
 */
package com.obleria.base.model

import androidx.annotation.Keep

@Keep
class CommentEntity(
    var commentId: Long = 0L,
) {
    var cursor = ""
    var content = ""
    var createTime = 0L
    var createTimeFormat = ""
    var replyCount = 0L
    var replyCursor = ""
    var replyList: MutableList<CommentEntity>? = null
    var state: CommentState = CommentState.Normal
    var toUserId = 0L
    var toUserInfo: UserInfo? = null
    var userId = 0L
    var userInfo: UserInfo? = null
}
