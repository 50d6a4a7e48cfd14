/*
 * Holds one custom emoji owned by a user: its id, a version number, the emoticon string, its image
 * width, height and encode type, and two free extension strings. All members are plain accessors
 * with no checks.
 */
package com.vv51.mvbox.db2.module;

import com.vv51.mvbox.db2.DbBaseInfo;

public class CustomEmojiInfo extends DbBaseInfo {
    private long sysVersion;
    private String userId;
    private long emoticonId;
    /**
     * Width and height are floats and are returned exactly as set, with no rounding or unit
     * change.
     */
    private float imageWidth;
    private float imageHeight;
    private String emoticon;
    /**
     * external1 and external2 are stored as opaque strings and never parsed here.
     */
    private String external1;
    private String external2;
    private int imageEncodeType;

    public String getEmoticon() {
        return emoticon;
    }

    public long getEmoticonId() {
        return emoticonId;
    }

    public String getExternal1() {
        return external1;
    }

    public String getExternal2() {
        return external2;
    }

    public int getImageEncodeType() {
        return imageEncodeType;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public long getSysVersion() {
        return sysVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmoticon(String emoticon) {
        this.emoticon = emoticon;
    }

    public void setEmoticonId(long emoticonId) {
        this.emoticonId = emoticonId;
    }

    public void setExternal1(String external1) {
        this.external1 = external1;
    }

    public void setExternal2(String external2) {
        this.external2 = external2;
    }

    public void setImageEncodeType(int imageEncodeType) {
        this.imageEncodeType = imageEncodeType;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setSysVersion(long sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
