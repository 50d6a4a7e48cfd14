/*
 * Groups a file's MD5, extension, per-block statuses, upload node and source URI; all fields
 * default null.
 */
package com.mirato.tg.live.d.block.upload.http.result

import androidx.annotation.Keep

@Keep
data class BlockQueryRouteResult(
    val fileMd5:String? = null,
    val fileExt:String? = null,
    val blocks:List<BlockStatusResult>? = null,
    val upFileNode:String? = null, // 上传节点
    val sourceFileUri:String? = null
)
