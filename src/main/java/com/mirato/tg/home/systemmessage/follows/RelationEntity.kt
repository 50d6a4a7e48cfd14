/*
 * Holds one integer relation value; @Keep spares it from code shrinking.
 */
package com.mirato.tg.home.systemmessage.follows

import androidx.annotation.Keep

@Keep
data class RelationEntity(val relation:Int)
