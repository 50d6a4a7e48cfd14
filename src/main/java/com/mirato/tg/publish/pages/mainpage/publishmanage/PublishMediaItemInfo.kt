/*
 * Describes one photo or video chosen for publishing: its local and remote Uri, pixel size,
 * duration, orientation and optional crop, and it can nest further items of the same type in
 * trancesedInfo and firstFrame. All fields except mediaType are mutable, and the class and its
 * enum implement IUnProguard.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import android.net.Uri
import com.mirato.tg.publish.pages.mainpage.CropInfo
import com.vv51.mvbox.vvbase.IUnProguard

/**
 * @description: publish media item info
 */
data class PublishMediaItemInfo(
    val mediaType: MediaType,
    var localUri: Uri,
    var width: Int,
    var height: Int,
    var duration: Long,
    var remoteUri: Uri? = null,
    var trancesedInfo: PublishMediaItemInfo? = null,
    var firstFrame: PublishMediaItemInfo? = null,
    var cropInfo: CropInfo? = null,
    var orientation: Int = 0
) : IUnProguard {

    /**
     * Each type carries a fixed int code, PHOTO as 1 and VIDEO as 2, kept in value alongside the
     * enum constant.
     */
    enum class MediaType(val value: Int) : IUnProguard {
        /**
         * 照片
         */
        PHOTO(0x01),
        /**
         * 视频
         */
        VIDEO(0x02)
    }
}
