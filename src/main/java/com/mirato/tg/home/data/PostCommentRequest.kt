/*
 * Request body holding an object id, a parent comment id and text.
 */
package com.mirato.tg.home.data

import androidx.annotation.Keep

@Keep
data class PostCommentRequest(
    var objectId : Long = 0,
    var parentCommentId: Long = 0,
    val content: String = "",
)
