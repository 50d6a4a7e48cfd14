/*
 * A fixed set of bottom type values with DEFAULT last. Each constant's ordinal follows its place
 * here, so reordering changes the ordinals.
 */
package com.vv51.mvbox.feedpage.helper.bottomlayout;

public enum BottomType {
    /**
     * 最新发表库
     */
    NEW_PUBLISH_LIBRARY,
    IN_TIME,
    /**
     * 相同歌曲
     */
    SAME_MUSIC,
    SAME_PROP,
    SAME_TEMPLATE,
    SAME_LOCATION,
    /**
     * 活动
     */
    VIDEO_ACTIVITY,

    SMALL_VIDEO_ALBUM,

    /**
     * 最热小视频
     */
    SMALL_VIDEO_HOT_RANK,

    SMALL_VIDEO_TOPIC_HOT_RANK,

    /**
     * 默认
     */
    DEFAULT
}
