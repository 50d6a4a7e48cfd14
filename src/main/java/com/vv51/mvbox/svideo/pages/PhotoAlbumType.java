/*
 * Lists the modes a photo album picker can run in, with static checks that turn a mode into a
 * table type number or into picker behaviour flags such as single selection or video only.
 */
package com.vv51.mvbox.svideo.pages;

public enum PhotoAlbumType
{
    /** 直接录制 */
    SVIDEO_RECORD,
    SVIDEO_TEMP,
    /** 模板中执行图片的抠图 */
    SVIDEO_TEMPLATE_IMAGE_MATTING,

    SVIDEO_TEMPLATE_IMAGE_MATTING_ADJUST,

    /** 视频封面选择，只能单选 */
    SMALL_VIDEO_COVER_EDITOR,

    /** 小视频中视频选择，只能选择视频 */
    SMALL_VIDEO_ONLY_VIDEO,

    /** 从图片中提取文字 */
    EXTRACT_TEXT_FROM_IMAGE,

    /** 从视频中提取文字 */
    EXTRACT_TEXT_FROM_VIDEO;

    /**
     * Maps EXTRACT_TEXT_FROM_IMAGE to 2 and EXTRACT_TEXT_FROM_VIDEO to 1. Every other value, null
     * included, falls through to 3.
     */
    public static int getPhotoTableType(PhotoAlbumType photoAlbumType)
    {
        if (photoAlbumType == EXTRACT_TEXT_FROM_IMAGE)
        {
            return 2;
        }
        else if (photoAlbumType == EXTRACT_TEXT_FROM_VIDEO)
        {
            return 1;
        }
        else
        {
            return 3;
        }
    }

    /**
     * Only SVIDEO_RECORD and SMALL_VIDEO_COVER_EDITOR count as common, so SVIDEO_TEMP or a null
     * argument gives false.
     */
    public static boolean isCommonPhotoAlbum(PhotoAlbumType photoAlbumType)
    {
        return photoAlbumType == SVIDEO_RECORD
                || photoAlbumType == SMALL_VIDEO_COVER_EDITOR;
    }

    public static boolean isOnlyVideo(PhotoAlbumType photoAlbumType)
    {
        return photoAlbumType == SMALL_VIDEO_ONLY_VIDEO;
    }

    public static boolean isSingleSelectMode(PhotoAlbumType photoAlbumType)
    {
        return photoAlbumType == SMALL_VIDEO_COVER_EDITOR;
    }
}
