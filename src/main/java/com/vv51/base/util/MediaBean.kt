/*
 * Carries one photo or video item's metadata, keeping a stored uri and offering a second,
 * file-based uri derived from path.
 */
package com.vv51.base.util

import android.net.Uri

import java.io.File

data class MediaBean(val id: Long,
                     val path: String,
                     var name: String?,
                     val size: Long,
                     val addTime: Long,
                     val modifyTime: Long,
                     val duration: Long,
                     val width: Int,
                     val height: Int,
                     val uri: Uri,
                     val mediaType: MediaType,
                     private val orientation: Int) {

    /**
     * Builds a file-scheme Uri from path on each call, separate from the stored uri.
     */
    fun getFileUri(): Uri {
        return Uri.fromFile(File(path))
    }

    enum class MediaType {
        PHOTO, VIDEO
    }

}
