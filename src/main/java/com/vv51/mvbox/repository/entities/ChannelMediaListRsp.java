/*
 * Response for channel media: Result carries per-kind counts, a more-data flag and the list of
 * Media items. Each Media is a flat record of one attachment, with file, cover, size, link and id
 * fields filled through its setters. Two Media flags, spoiler reveal and full-screen button, are
 * transient fields for local state, which serializers that honour the modifier leave out. Unlike
 * ChannelInfoRsp, none of these types is Serializable.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class ChannelMediaListRsp extends Rsp {
    /**
     * Null until setResult; there are no null-safe shortcuts here, so callers must check
     * getResult() themselves.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The per-kind counts are separate fields; nothing here ties them to mediaList.size() or keeps
     * them in step when the list changes.
     */
    public static class Result {
        private long fileCount;
        private long gifCount;
        /**
         * Stored as an int code; hasMore() turns it into a boolean, while getHasMore() returns the
         * raw code.
         */
        private int hasMore;
        private long linkCount;
        /**
         * Null until set; there is no empty-list default here, unlike BatchMicUserRsp.
         */
        private List<Media> mediaList;
        private long musicCount;
        private long photoCount;
        private long videoCount;
        private long voiceCount;

        public long getFileCount() {
            return fileCount;
        }

        public long getGifCount() {
            return gifCount;
        }

        public int getHasMore() {
            return hasMore;
        }

        public long getLinkCount() {
            return linkCount;
        }

        public List<Media> getMediaList() {
            return mediaList;
        }

        public long getMusicCount() {
            return musicCount;
        }

        public long getPhotoCount() {
            return photoCount;
        }

        public long getVideoCount() {
            return videoCount;
        }

        public long getVoiceCount() {
            return voiceCount;
        }

        /**
         * True only for the exact value 1; 0 or any other code returns false, so a field never
         * set, left at 0, reads as no more data.
         */
        public boolean hasMore(){
            return hasMore == 1;
        }

        public void setFileCount(long fileCount) {
            this.fileCount = fileCount;
        }

        public void setGifCount(long gifCount) {
            this.gifCount = gifCount;
        }

        public void setHasMore(int hasMore) {
            this.hasMore = hasMore;
        }

        public void setLinkCount(long linkCount) {
            this.linkCount = linkCount;
        }

        public void setMediaList(List<Media> mediaList) {
            this.mediaList = mediaList;
        }

        public void setMusicCount(long musicCount) {
            this.musicCount = musicCount;
        }

        public void setPhotoCount(long photoCount) {
            this.photoCount = photoCount;
        }

        public void setVideoCount(long videoCount) {
            this.videoCount = videoCount;
        }

        public void setVoiceCount(long voiceCount) {
            this.voiceCount = voiceCount;
        }
    }

    /**
     * One media item; every field is a plain value set from outside, and no setter validates or
     * converts its input.
     */
    public static class Media {
        private long channelId;
        /**
         * Two forms of the creation time are held side by side; setting one does not update the
         * other.
         */
        private String createTime;
        private long createTimeLong;
        private String description;
        private String displayUrl;
        private String fileExt;
        private String fileName;
        private String fileUriStr;
        /**
         * Cover and media each carry their own width and height, so a cover's size need not match
         * the media's.
         */
        private int mediaCoverHeight;
        private String mediaCoverUrl;
        private int mediaCoverWidth;
        private long mediaDuration;
        private int mediaHeight;
        private long mediaSize;
        /**
         * Type code kept as a short; no mapping of the code happens in this class.
         */
        private short mediaType;
        private String mediaUrl;
        private int mediaWidth;
        private String message;
        private long messageId;
        private String mimeType;
        private String siteName;
        private long songId;
        /**
         * spoiler comes with the data, while isSpoilerRevealed below is a separate local flag;
         * revealing does not clear spoiler.
         */
        private boolean spoiler;
        /**
         * transient: Java serialization and libraries that honour the modifier skip it, so it
         * starts false on a newly built object and changes only through setSpoilerRevealed.
         */
        private transient boolean isSpoilerRevealed;
        private String title;
        private String updateTime;
        private String url;
        private int voice;
        /**
         * Boolean flag read with isVoiceVideo(); false until set.
         */
        private boolean isVoiceVideo;
        /**
         * 是否展示全屏按钮
         */
        private transient boolean mShowScreenFullButton;

        public long getChannelId() {
            return channelId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getCreateTimeLong() {
            return createTimeLong;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }

        public String getFileExt() {
            return fileExt;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUriStr() {
            return fileUriStr;
        }

        public int getMediaCoverHeight() {
            return mediaCoverHeight;
        }

        public String getMediaCoverUrl() {
            return mediaCoverUrl;
        }

        public int getMediaCoverWidth() {
            return mediaCoverWidth;
        }

        public long getMediaDuration() {
            return mediaDuration;
        }

        public int getMediaHeight() {
            return mediaHeight;
        }

        public long getMediaSize() {
            return mediaSize;
        }

        public short getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getMediaWidth() {
            return mediaWidth;
        }

        public String getMessage() {
            return message;
        }

        public long getMessageId() {
            return messageId;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getSiteName() {
            return siteName;
        }

        public long getSongId() {
            return songId;
        }

        /**
         * Uses the get prefix for a boolean; returns the spoiler flag as set, independent of
         * whether it was revealed.
         */
        public boolean getSpoiler() {
            return spoiler;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public int getVoice() {
            return voice;
        }

        /**
         * Local reveal state; false until setSpoilerRevealed(true) is called on this instance.
         */
        public boolean isSpoilerRevealed() {
            return isSpoilerRevealed;
        }

        public boolean isVoiceVideo() {
            return isVoiceVideo;
        }

        public void setChannelId(long channelId) {
            this.channelId = channelId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeLong(long createTimeLong) {
            this.createTimeLong = createTimeLong;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
        }

        public void setFileExt(String fileExt) {
            this.fileExt = fileExt;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUriStr(String fileUriStr) {
            this.fileUriStr = fileUriStr;
        }

        public void setMediaCoverHeight(int mediaCoverHeight) {
            this.mediaCoverHeight = mediaCoverHeight;
        }

        public void setMediaCoverUrl(String mediaCoverUrl) {
            this.mediaCoverUrl = mediaCoverUrl;
        }

        public void setMediaCoverWidth(int mediaCoverWidth) {
            this.mediaCoverWidth = mediaCoverWidth;
        }

        public void setMediaDuration(long mediaDuration) {
            this.mediaDuration = mediaDuration;
        }

        public void setMediaHeight(int mediaHeight) {
            this.mediaHeight = mediaHeight;
        }

        public void setMediaSize(long mediaSize) {
            this.mediaSize = mediaSize;
        }

        public void setMediaType(short mediaType) {
            this.mediaType = mediaType;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setMediaWidth(int mediaWidth) {
            this.mediaWidth = mediaWidth;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        /**
         * Sets the transient UI flag read back by showScreenFullButton().
         */
        public void setShowScreenFullButton(boolean showScreenFullButton) {
            this.mShowScreenFullButton = showScreenFullButton;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setSongId(long songId) {
            this.songId = songId;
        }

        public void setSpoiler(boolean spoiler) {
            this.spoiler = spoiler;
        }

        /**
         * Writes the transient reveal flag; nothing else in the object changes.
         */
        public void setSpoilerRevealed(boolean spoilerRevealed) {
            isSpoilerRevealed = spoilerRevealed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVoice(int voice) {
            this.voice = voice;
        }

        public void setVoiceVideo(boolean voiceVideo) {
            isVoiceVideo = voiceVideo;
        }

        /**
         * Named without a get or is prefix, so JavaBeans introspection does not treat it as a
         * property getter.
         */
        public boolean showScreenFullButton() {
            return mShowScreenFullButton;
        }

        @Override
        public String toString() {
            // Prints only messageId, mimeType, mediaUrl and fileName; for example
            // Media{messageId=7, mimeType='null', mediaUrl='null', fileName='null'} for an item
            // with only its id set.
            return "Media{" +
                    "messageId=" + messageId +
                    ", mimeType='" + mimeType + '\'' +
                    ", mediaUrl='" + mediaUrl + '\'' +
                    ", fileName='" + fileName + '\'' +
                    '}';
        }
    }

}
