/*
 * Holds one channel photo entry mapped to JSON by fastjson: a date string, a media URL, and width,
 * height and size as ints. Each @JSONField name equals its field name, so a field can be renamed
 * in Java without changing the JSON key as long as its annotation stays.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.annotation.JSONField;

public class ChannelPhotoBean {

    @JSONField(name = "date")
    private String date;
    @JSONField(name = "mediaHeight")
    private int mediaHeight;
    /**
     * mediaSize, mediaWidth and mediaHeight are ints, so each is limited to Integer.MAX_VALUE, and
     * each reads 0 when never set.
     */
    @JSONField(name = "mediaSize")
    private int mediaSize;
    @JSONField(name = "mediaUrl")
    private String mediaUrl;
    @JSONField(name = "mediaWidth")
    private int mediaWidth;

    /**
     * The date is kept as the raw string and is not parsed here.
     */
    public String getDate() {
        return date;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }
}
