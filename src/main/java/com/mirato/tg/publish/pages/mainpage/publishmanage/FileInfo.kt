/*
 * Holds the metadata for one file: a numeric type, its URL, pixel size, an optional first-frame
 * URL and size, duration, byte size and MD5. Every field except fileType and fileUrl has a
 * default, and @Keep protects the class from shrinking.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import androidx.annotation.Keep

@Keep
data class FileInfo(val fileType: Int,
                    val fileUrl: String,
                    val width: Int = 0,
                    val height: Int = 0,
                    val firstFrameUrl: String? = "",
                    val firstFrameWidth: Int? = 0,
                    val firstFrameHeight: Int? = 0,
                    val duration: Float = 0f,
                    val fileSize: Long = 0L,
                    val fileMd5: String = ""
)
