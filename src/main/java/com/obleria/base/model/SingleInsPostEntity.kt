/*
 * Wraps one nullable PostEntity in a Serializable holder; @Keep stops code shrinkers removing or
 * renaming it.
 */
package com.obleria.base.model

import androidx.annotation.Keep
import com.vv51.base.data.PostEntity
import java.io.Serializable

@Keep
class SingleInsPostEntity(var insPost: PostEntity?): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
