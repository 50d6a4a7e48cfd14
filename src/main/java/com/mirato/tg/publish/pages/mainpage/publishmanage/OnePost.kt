/*
 * Models one post being published: an editable caption, its media items and an optional cover.
 * needUpdateMediaList and postType are both recomputed on every read, with no caching, so a
 * changed caption or cover shows on the next read.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import com.vv51.mvbox.vvbase.IUnProguard

class OnePost(var caption: String = "",
              val mediaList: List<PublishMediaItemInfo>,
              var cover: PublishMediaItemInfo? = null) : IUnProguard {

    /**
     * 整理出需要上传的资源列表
     */
    val needUpdateMediaList: List<PublishMediaItemInfo> get() {
        val list = mutableListOf<PublishMediaItemInfo>()

        // Each item is replaced by its trancesedInfo when that is non-null, and kept as is
        // otherwise.
        list.addAll(mediaList.map { it.trancesedInfo ?: it })
        // add cover
        cover?.let { cover ->
            val containCover = mediaList.any { it.localUri == cover.localUri }
            // The cover is added only when no original item shares its localUri; the trancesedInfo
            // replacements are not checked.
            if (!containCover){
                list.add(cover)
            }
        }

        // add video first frame
        val firstFrames = mutableListOf<PublishMediaItemInfo>()

        // Null first frames are dropped, and frames of changed videos come before unchanged ones,
        // so videos A (changed), B, C (changed) give frames A, C, B.
        val videoMediaHasChanged = mediaList.filter {
            it.mediaType == PublishMediaItemInfo.MediaType.VIDEO && it.trancesedInfo != null
        }
        val changedFirstFrames = videoMediaHasChanged.map { it.trancesedInfo?.firstFrame }

        val videoMediaWithoutChanged = mediaList.filter {
            it.mediaType == PublishMediaItemInfo.MediaType.VIDEO && it.trancesedInfo == null
        }
        val unchangedFirstFrames = videoMediaWithoutChanged.map { it.firstFrame }
        firstFrames.addAll(changedFirstFrames.filterNotNull())
        firstFrames.addAll(unchangedFirstFrames.filterNotNull())
        list.addAll(firstFrames)

        return list
    }

    /**
     * 获取该帖子的类型
     */
    val postType: PostType get() {
        // A single item maps directly to SINGLE_VIDEO or SINGLE_PHOTO by its media type.
        return if (mediaList.size == 1) {
            when (mediaList[0].mediaType) {
                PublishMediaItemInfo.MediaType.VIDEO -> PostType.SINGLE_VIDEO
                PublishMediaItemInfo.MediaType.PHOTO -> PostType.SINGLE_PHOTO
            }
        } else {
            // all() is true on an empty list, so an empty mediaList is classed MULTI_PHOTOS; any
            // video among several items gives MIXED_MEDIA.
            if (mediaList.all { it.mediaType == PublishMediaItemInfo.MediaType.PHOTO }) {
                PostType.MULTI_PHOTOS
            } else {
                PostType.MIXED_MEDIA
            }
        }
    }

    override fun toString(): String {
        return "OnePost(caption='$caption', mediaList=$mediaList, cover=$cover)"
    }

}
