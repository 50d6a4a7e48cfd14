/*
 * Request body that carries a single post id.
 */
package com.mirato.tg.home.data

import androidx.annotation.Keep

@Keep
data class PostDeleteRequest(
    val insPostId: Long
)
