/*
 * Wraps a single relation code delivered as its own object.
 */
package com.mirato.tg.personal.followlist

import androidx.annotation.Keep

@Keep
data class Relation(val relation : Int)
