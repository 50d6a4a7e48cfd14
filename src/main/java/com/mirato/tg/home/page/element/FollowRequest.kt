/*
 * Holds the id of the user that a follow request targets.
 */
package com.mirato.tg.home.page.element

import androidx.annotation.Keep

@Keep
data class FollowRequest(val toUserID: Long)
