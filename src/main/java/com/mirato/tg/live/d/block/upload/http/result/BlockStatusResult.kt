/*
 * Reports a block's MD5, size and status; isSuccess holds only for status 1, so the default -1
 * fails.
 */
package com.mirato.tg.live.d.block.upload.http.result

import androidx.annotation.Keep

@Keep
data class BlockStatusResult(
    val blockMd5:String? = null,
    val blockSize:Long = 0L,
    val status:Int = -1  //1 表示有效  其他状态表示文件块失效
){
    //文件块有效
    fun isSuccess() = status == 1
}
