/*
 * Request body naming the liked object and its like type.
 */
package com.mirato.tg.home.page.element

import androidx.annotation.Keep

/**
 * Kept so the fields keep their names when serialized.
 */
@Keep
data class LikeRequest(
    val objectId: Long,
    val likeType: Int
)
