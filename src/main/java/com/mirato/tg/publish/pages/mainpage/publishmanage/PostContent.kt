/*
 * Describes a post as a numeric type, its file list, caption, cover string and size, protected by
 * @Keep.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import androidx.annotation.Keep

@Keep
data class PostContent(val postType: Int,
                       val fileList: List<FileInfo>,
                       val caption: String = "",
                       val cover: String = "",
                       val width: Int = 0,
                       val height: Int = 0)
