/*
 * Describes the media attached to a channel message, as bound by fastjson. The top level holds a
 * spoiler flag and three optional parts: a photo, a document and a web page. DocumentBean
 * describes a file with its address, size, dimensions, cover and a list of AttributesBean. Several
 * annotations map snake-case keys such as mime_type, file_name, supports_streaming and
 * round_message onto camelCase fields, so a key spelled differently in the JSON leaves its field
 * at its default value.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageWebPage;

import java.util.List;

public class ChannelMediaBean {

    /**
     * A primitive boolean, so it reads false when the key is missing.
     */
    @JSONField(name = "spoiler")
    private boolean spoiler;
    /**
     * photo, document and webpage are each null when absent; nothing here requires exactly one of
     * them to be present.
     */
    @JSONField(name = "photo")
    private ChannelPhotoBean photo;
    @JSONField(name = "document")
    private DocumentBean document;
    /**
     * Typed with ChannelMessageWebPage from the kroom proto package, so changes to that class
     * change how this key is bound.
     */
    @JSONField(name = "webpage")
    private ChannelMessageWebPage webpage;

    public boolean isSpoiler() {
        return spoiler;
    }

    public ChannelPhotoBean getPhoto() {
        return photo;
    }

    public DocumentBean getDocument() {
        return document;
    }

    public ChannelMessageWebPage getWebpage() {
        return webpage;
    }

    public void setSpoiler(boolean spoiler) {
        this.spoiler = spoiler;
    }

    public void setPhoto(ChannelPhotoBean photo) {
        this.photo = photo;
    }

    public void setDocument(DocumentBean document) {
        this.document = document;
    }

    public void setWebpage(ChannelMessageWebPage webpage) {
        this.webpage = webpage;
    }

    public static class DocumentBean {
        /**
         * The only snake-case key in DocumentBean; the others already match their camelCase field
         * names.
         */
        @JSONField(name = "mime_type")
        private String mimeType;
        @JSONField(name = "mediaUrl")
        private String mediaUrl;
        @JSONField(name = "mediaWidth")
        private int mediaWidth;
        @JSONField(name = "mediaHeight")
        private int mediaHeight;
        /**
         * Declared int, unlike the long mediaSize in ChannelFileMediaData, so it only holds values
         * up to 2147483647.
         */
        @JSONField(name = "mediaSize")
        private int mediaSize;
        /**
         * Kept as a String, and not parsed into a time here.
         */
        @JSONField(name = "date")
        private String date;
        @JSONField(name = "mediaCoverWidth")
        private int mediaCoverWidth;
        @JSONField(name = "mediaCoverHeight")
        private int mediaCoverHeight;
        @JSONField(name = "mediaCover")
        private String mediaCover;
        /**
         * Has no annotation, so fastjson binds it by its property name, attributes, and leaves it
         * null when the key is absent.
         */
        private List<AttributesBean> attributes;

        public String getMimeType() {
            return mimeType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getMediaWidth() {
            return mediaWidth;
        }

        public int getMediaHeight() {
            return mediaHeight;
        }

        public int getMediaSize() {
            return mediaSize;
        }

        public String getDate() {
            return date;
        }

        public int getMediaCoverWidth() {
            return mediaCoverWidth;
        }

        public int getMediaCoverHeight() {
            return mediaCoverHeight;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setMediaWidth(int mediaWidth) {
            this.mediaWidth = mediaWidth;
        }

        public void setMediaHeight(int mediaHeight) {
            this.mediaHeight = mediaHeight;
        }

        public void setMediaSize(int mediaSize) {
            this.mediaSize = mediaSize;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMediaCoverWidth(int mediaCoverWidth) {
            this.mediaCoverWidth = mediaCoverWidth;
        }

        public void setMediaCoverHeight(int mediaCoverHeight) {
            this.mediaCoverHeight = mediaCoverHeight;
        }

        public void setMediaCover(String mediaCover) {
            this.mediaCover = mediaCover;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }
    }

    /**
     * A flat set of optional attributes for a document. Each boolean reads false and each number
     * reads 0 when its key is absent, so a missing key cannot be told apart from an explicit false
     * or 0.
     */
    public static class AttributesBean {
        @JSONField(name = "title")
        private String title;
        /**
         * A double, unlike the long durations in the other classes here, so it can hold fractions.
         */
        @JSONField(name = "duration")
        private double duration;
        /**
         * Maps file_name to fileName; supports_streaming and round_message below are mapped the
         * same way.
         */
        @JSONField(name = "file_name")
        private String fileName;
        @JSONField(name = "performer")
        private String performer;
        @JSONField(name = "voice")
        private boolean voice;
        @JSONField(name = "supports_streaming")
        private boolean supportsStreaming;
        @JSONField(name = "h")
        private int h;
        @JSONField(name = "w")
        private int w;
        @JSONField(name = "nosound")
        private boolean nosound;
        @JSONField(name = "round_message")
        private boolean roundMessage;

        public String getTitle() {
            return title;
        }

        public double getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public String getPerformer() {
            return performer;
        }

        public boolean isVoice() {
            return voice;
        }

        public boolean isSupportsStreaming() {
            return supportsStreaming;
        }

        public int getH() {
            return h;
        }

        public int getW() {
            return w;
        }

        public boolean isNosound() {
            return nosound;
        }

        public boolean isRoundMessage() {
            return roundMessage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setPerformer(String performer) {
            this.performer = performer;
        }

        public void setVoice(boolean voice) {
            this.voice = voice;
        }

        public void setSupportsStreaming(boolean supportsStreaming) {
            this.supportsStreaming = supportsStreaming;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setNosound(boolean nosound) {
            this.nosound = nosound;
        }

        public void setRoundMessage(boolean roundMessage) {
            this.roundMessage = roundMessage;
        }
    }
}
