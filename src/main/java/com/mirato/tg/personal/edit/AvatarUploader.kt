package com.mirato.tg.personal.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Readies a picked photo for the avatar upload: a photo wider or higher than [MAX_SIZE] pixels is
 * scaled down into a JPEG beside it; the file to upload (that one, or the photo as it is when it is
 * small enough or can't be read) is handed to the callback.
 */
object AvatarUploader {

    private const val MAX_SIZE = 720

    fun upload(file: File, onReady: (File) -> Unit) {
        onReady(scaleDown(file) ?: file)
    }

    private fun scaleDown(file: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val longest = maxOf(bounds.outWidth, bounds.outHeight)
        if (longest <= MAX_SIZE) {
            return null
        }
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        val scale = MAX_SIZE.toFloat() / longest
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        val out = File(file.parentFile, "scaled_" + file.name)
        FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return out
    }
}
