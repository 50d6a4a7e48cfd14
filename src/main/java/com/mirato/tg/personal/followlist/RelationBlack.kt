/*
 * Wraps a block-relation code; the companion constants name values 0 through 3.
 */
package com.mirato.tg.personal.followlist

import androidx.annotation.Keep

@Keep
data class RelationBlack(
    val relationBlack : Int
) {
    companion object {
        const val NO_RELATION = 0
        const val TARGET_BLOCKED_BY_SELF = 1
        const val SELF_BLOCKED_BY_TARGET = 2
        const val MUTUAL_BLOCKED = 3
    }
}
