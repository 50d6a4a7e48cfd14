/*
 * Reads the device's photos and videos from MediaStore's external image and video tables and turns
 * each row into a MediaBean. The shared query helper asks for every column, sorted by date added
 * with the newest first, and reads each column by name. loadAll joins the photo and video lists
 * and sorts the result again, so the two kinds are mixed by time. A column the provider lacks
 * gives 0 or null rather than an error.
 */
package com.vv51.base.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The device's photos and videos from MediaStore, newest first. */
object MediaLoader {

    /**
     * Each list comes back sorted, but joining them puts every video after every photo.
     * sortedByDescending orders the joined list by addTime. The sort is stable, so a photo and a
     * video with the same time keep the photo first.
     */
    fun loadAll(context: Context): List<MediaBean> =
        (loadPhotos(context) + loadVideos(context)).sortedByDescending { it.addTime }

    fun loadPhotos(context: Context): List<MediaBean> =
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaBean.MediaType.PHOTO)

    fun loadVideos(context: Context): List<MediaBean> =
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaBean.MediaType.VIDEO)

    /** The photos, for picking an avatar. */
    fun getMediaList(context: Context): List<MediaBean> = loadPhotos(context)

    private fun query(context: Context, contentUri: Uri, type: MediaBean.MediaType): List<MediaBean> {
        val list = mutableListOf<MediaBean>()
        // A null cursor, which a missing or failing provider can return, gives the empty list.
        val cursor = context.contentResolver.query(contentUri, null, null, null,
            MediaStore.MediaColumns.DATE_ADDED + " DESC") ?: return list
        // use closes the cursor even when building a row throws.
        cursor.use { c ->
            fun long(column: String) = c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) 0L else c.getLong(it) }
            fun string(column: String) = c.getColumnIndex(column).let { if (it < 0) null else c.getString(it) }
            while (c.moveToNext()) {
                val id = long(MediaStore.MediaColumns._ID)
                // The content Uri is the table's Uri with the row id appended. DATE_ADDED and
                // DATE_MODIFIED come in seconds and are turned into milliseconds, so 1500 s
                // becomes 1500000. Only videos read a duration; photos get 0.
                list.add(MediaBean(
                    id,
                    string(MediaStore.MediaColumns.DATA) ?: "",
                    string(MediaStore.MediaColumns.DISPLAY_NAME),
                    long(MediaStore.MediaColumns.SIZE),
                    long(MediaStore.MediaColumns.DATE_ADDED) * 1000,
                    long(MediaStore.MediaColumns.DATE_MODIFIED) * 1000,
                    if (type == MediaBean.MediaType.VIDEO) long(MediaStore.Video.VideoColumns.DURATION) else 0L,
                    long(MediaStore.MediaColumns.WIDTH).toInt(),
                    long(MediaStore.MediaColumns.HEIGHT).toInt(),
                    ContentUris.withAppendedId(contentUri, id),
                    type,
                    long(MediaStore.MediaColumns.ORIENTATION).toInt()
                ))
            }
        }
        return list
    }
}
