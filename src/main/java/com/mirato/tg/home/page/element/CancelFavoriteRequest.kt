/*
 * Holds the post id list string sent to cancel favorites.
 */
package com.mirato.tg.home.page.element

import androidx.annotation.Keep

@Keep
data class CancelFavoriteRequest(val insPostIdList: String)
