/*
 * Holds one channel message as delivered by the server: ids, timestamps, sender, text with its
 * formatting entities, an optional Action and a ChannelMessageMedia attachment. The fastjson and
 * Gson annotations bind JSON keys to fields. The four getMedia* accessors choose by mediaType:
 * MEDIA_TYPE_PHOTO reads the media's photo, every other value reads its document, and a missing
 * photo or document gives 0 or an empty URL. getMessage returns the text after unescaping, while
 * getCaption returns the stored text unchanged.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.vv51.mvbox.util.stringescape.PlayControlCallback;

import java.util.List;

public class ChannelMessageId
{
    /**
     * Media type codes compared against mediaType; only MEDIA_TYPE_PHOTO changes behaviour in this
     * class, sending the getMedia* accessors to the photo instead of the document.
     */
    public static final int MEDIA_TYPE_TEXT = 0;
    public static final int MEDIA_TYPE_FILES = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_MUSIC = 3;
    public static final int MEDIA_TYPE_LINK = 4;
    public static final int MEDIA_TYPE_GIFS = 5;
    public static final int MEDIA_TYPE_PHOTO = 6;
    public static final int MEDIA_TYPE_VOICE = 7;
    public static final int MEDIA_TYPE_STICKERS = 8;

    /**
     * Message type codes for messageType; nothing in this class branches on them.
     */
    public static final int MESSAGE_TYPE_COMMON = 0;
    public static final int MESSAGE_TYPE_SYSTEM = 1;

    /**
     * Optional action carried with the message; it stays null when the JSON has no "action" key.
     */
    @JSONField(name = "action")
    private Action action;
    private long channelId;
    private long clientGroupedId;
    private long clientMessageId;
    @JSONField(name = "createTime")
    private String createTime;
    @JSONField(name = "createTimeLong")
    private long createTimeLong;
    /**
     * One formatting span over the message text, given by offset and length, with a kind in type
     * and an optional url.
     */
    public static class Entity{
        public int length;
        public int offset;
        /**
         * The JSON key "_" is bound to type for both fastjson and Gson, so either parser fills the
         * same field.
         */
        @JSONField(name = "_")
        @SerializedName("_")
        public String type;
        public String url;
    }
    /**
     * Entities as parsed; null when absent, and the getter hands out this same list object.
     */
    private java.util.List<Entity> entities;
    private long groupedId;
    @JSONField(name = "hasSignature")
    private long hasSignature;
    private ChannelMessageMedia media;
    /**
     * Selects which branch the getMedia* accessors take; compare it with the MEDIA_TYPE_
     * constants.
     */
    private int mediaType;
    private String message;
    private long messageId;
    private int messageType;
    private String mimeType;
    @JSONField(name = "sendUserId")
    private long sendUserId;
    @JSONField(name = "songId")
    private String songId;
    private int systemMsgFlag;
    @JSONField(name = "timeCursor")
    private String timeCursor;
    @JSONField(name = "viewCount")
    private long viewCount;

    public Action getAction()
    {
        return this.action;
    }

    /**
     * Returns the stored text as it came from the server, without the unescaping getMessage
     * applies, and may return null.
     */
    public String getCaption() {
        return message;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getClientGroupedId() {
        return clientGroupedId;
    }

    public long getClientMessageId() {
        return clientMessageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public java.util.List<Entity> getEntities() {
        return entities;
    }

    public long getGroupedId() {
        return groupedId;
    }

    public long getHasSignature() {
        return hasSignature;
    }

    public boolean isDocument() {
        return false;
    }

    public boolean isMusic() {
        return false;
    }

    public ChannelMessageMedia getMedia() {
        return media;
    }

    /**
     * media must be set before this is called, since it is dereferenced in both branches; for
     * example mediaType 6 returns the photo height, mediaType 2 the document height, and 0 when
     * the chosen object is missing.
     */
    public int getMediaHeight() {
        if(getMediaType() == MEDIA_TYPE_PHOTO) {
            ChannelMessagePhoto photo = media.getPhoto();
            if(photo == null)
                return 0;

            return photo.getMediaHeight();
        }
        else {
            ChannelMessageDocument document = media.getDocument();
            if(document == null)
                return 0;

            return document.getMediaHeight();
        }
    }

    /**
     * Same choice as getMediaHeight: photo size for MEDIA_TYPE_PHOTO, document size otherwise, and
     * 0 when the chosen object is null.
     */
    public long getMediaSize() {
        if(getMediaType() == MEDIA_TYPE_PHOTO) {
            ChannelMessagePhoto photo = media.getPhoto();
            if(photo == null)
                return 0;

            return photo.getMediaSize();
        }
        else {
            ChannelMessageDocument document = media.getDocument();
            if(document == null)
                return 0;

            return document.getMediaSize();
        }
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Returns "" rather than null when the chosen photo or document is missing, though a present
     * object may still return a null URL.
     */
    public String getMediaUrl() {
        if(getMediaType() == MEDIA_TYPE_PHOTO) {
            ChannelMessagePhoto photo = media.getPhoto();
            if(photo == null)
                return "";

            return photo.getMediaUrl();
        }
        else {
            ChannelMessageDocument document = media.getDocument();
            if(document == null)
                return "";

            return document.getMediaUrl();
        }
    }

    /**
     * Width counterpart of getMediaHeight, with the same photo-or-document choice and the same 0
     * fallback.
     */
    public int getMediaWidth() {
        if(getMediaType() == MEDIA_TYPE_PHOTO) {
            ChannelMessagePhoto photo = media.getPhoto();
            if(photo == null)
                return 0;

            return photo.getMediaWidth();
        }
        else {
            ChannelMessageDocument document = media.getDocument();
            if(document == null)
                return 0;

            return document.getMediaWidth();
        }
    }

    /**
     * Passes the raw text through PlayControlCallback.unescape and turns a null result into an
     * empty string, so this getter never returns null.
     */
    public String getMessage() {
        String unescap = PlayControlCallback.unescape(message);
        return unescap == null ? "" : unescap;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public String getSongId() {
        return songId;
    }

    public int getSystemMsgFlag() {
        return systemMsgFlag;
    }

    public String getTimeCursor() {
        return timeCursor;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setAction(Action action)
    {
        this.action = action;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setClientGroupedId(long clientGroupedId) {
        this.clientGroupedId = clientGroupedId;
    }

    public void setClientMessageId(long clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }

    public void setGroupedId(long groupedId) {
        this.groupedId = groupedId;
    }

    public void setHasSignature(long hasSignature) {
        this.hasSignature = hasSignature;
    }

    public void setMedia(ChannelMessageMedia media) {
        this.media = media;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSystemMsgFlag(int systemMsgFlag) {
        this.systemMsgFlag = systemMsgFlag;
    }

    public void setTimeCursor(String timeCursor) {
        this.timeCursor = timeCursor;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * An action attached to a message as two strings, messageAction and updateInfo, filled from
     * the matching JSON keys.
     */
    public static class Action
    {
        @JSONField(name = "messageAction")
        private String messageAction;
        @JSONField(name = "updateInfo")
        private String updateInfo;

        public String getMessageAction() {
            return messageAction;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public void setMessageAction(String messageAction) {
            this.messageAction = messageAction;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }
    }
}
