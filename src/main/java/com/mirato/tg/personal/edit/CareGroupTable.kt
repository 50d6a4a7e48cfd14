package com.mirato.tg.personal.edit

import com.vv51.mvbox.util.ImageCompressor
import java.io.File

/** The picked avatar made small enough to upload (ImageCompressor's copy next to it). */
object CareGroupTable {

    fun compressImage(file: File, callback: (File) -> Unit) {
        callback(ImageCompressor.getInstance().compress(file, File(file.parentFile, "compressed_" + file.name).path))
    }
}
