/*
 * Parameter naming one block by its MD5 and Long size.
 */
package com.mirato.tg.live.d.block.upload.http.param

import androidx.annotation.Keep

@Keep
data class BlockStatusParam(val blockMd5:String, val blockSize:Long)
