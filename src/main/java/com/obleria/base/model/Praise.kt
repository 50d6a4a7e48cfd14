/*
 * Immutable record tying a post id to a user, that user's info and a cursor.
 */
package com.obleria.base.model

import androidx.annotation.Keep

@Keep
data class Praise(
    val cursor: String,
    val insPostId: Int,
    val userId: Long,
    val userInfo: UserInfo
)
