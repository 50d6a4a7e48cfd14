/*
 * Holds a file's MD5, extension and per-block statuses, all nullable with null defaults.
 */
package com.mirato.tg.live.d.block.upload.http.result

import androidx.annotation.Keep

@Keep
data class BlockUploadResult(
    val fileMd5:String? = null,
    val fileExt:String? = null,
    val blocks:List<BlockStatusResult>? = null
)
