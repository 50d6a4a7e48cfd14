/*
 * Lists the kinds of upload content, each carrying a fixed integer code returned by getVal; the
 * codes skip 5 and 10.
 */
package com.vv51.mvbox.vpian.mediaUtil.transfer.upload;

public enum UploadContentType {

    ARTICLE(1),
    VIDEO(2),
    OTHER(3),
    // 小视频
    SMALL_VIDEO(4),
    // 消息
    MESSAGE(6),
    // 聊天室背景
    CHAR_ROOM_BACKGROUND(7),
    // log
    LOG(8),
    SO(9),
    // 频道
    CHANNEL(11);

    private int val;

    UploadContentType(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    /**
     * 是否是小视频上传
     *
     * @return 如果是小视频上传，返回true，否则返回false
     */
    public boolean isSmallvideo() {
        // Only SMALL_VIDEO returns true.
        return this == SMALL_VIDEO;
    }

}
