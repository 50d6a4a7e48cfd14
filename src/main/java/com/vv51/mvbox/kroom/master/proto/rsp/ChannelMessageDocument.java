package com.vv51.mvbox.kroom.master.proto.rsp;

import java.util.List;

/**
 * Document attachment. Its size, dimension and URL getters feed ChannelMessageId when the media
 * type is not MEDIA_TYPE_PHOTO.
 */
public class ChannelMessageDocument {
    /** The document's attributes (file name, video kind); null when the message has none. */
    private List<ChannelMessageAttribute> attributes;
    /** The cover picture of a video or round video. */
    private String mediaCover;
    private int mediaHeight;
    private long mediaSize;
    private String mediaUrl;
    private int mediaWidth;

    public int getMediaHeight() {
        return mediaHeight;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public List<ChannelMessageAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<ChannelMessageAttribute> attributes) {
        this.attributes = attributes;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public void setMediaCover(String mediaCover) {
        this.mediaCover = mediaCover;
    }
}
