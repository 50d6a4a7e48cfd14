/*
 * Carries one page of follow-list rows along with hasMore and totalCount values.
 */
package com.mirato.tg.personal.followlist

import androidx.annotation.Keep

@Keep
data class FollowListResult(
    val hasMore : Int,
    val totalCount : Int,
    val resultList : List<FollowingListItem>
)
