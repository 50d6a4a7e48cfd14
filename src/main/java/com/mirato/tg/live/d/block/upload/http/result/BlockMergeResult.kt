/*
 * The sourceFileUri defaults to null, so this can be built with no arguments.
 */
package com.mirato.tg.live.d.block.upload.http.result

import androidx.annotation.Keep

@Keep
data class BlockMergeResult(
    val sourceFileUri:String? = null,
)
