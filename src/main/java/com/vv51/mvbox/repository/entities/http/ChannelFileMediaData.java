/*
 * Describes one media or file item posted in a channel. It carries the resource and cover
 * addresses, the type, the size and dimensions, the duration, descriptive text and timestamps,
 * each through a plain getter and setter. Nothing is validated or derived, and the class has no
 * serialization annotations, so property names are what any JSON mapping would match.
 * ChannelFileDataResultRsp holds a list of these as one page of results.
 */
package com.vv51.mvbox.repository.entities.http;

public class ChannelFileMediaData {

    private String mediaUrl;// 资源地址
    private long channelId;// 频道Id
    /**
     * Boxed Short, so it is null when absent; unboxing it into a short primitive then throws a
     * NullPointerException, which the int and long fields here never cause.
     */
    private Short mediaType;// 资源类型
    private long messageId;// 消息id
    private int songId;// 音频ID
    private String fileName;// 文件名称
    private String siteName;// 文件夹名称
    private String displayUrl;// 文档转图片高清图
    private String mediaCoverUrl;// 封面地址
    private String mimeType;// mimeType类型
    /**
     * Width, height and the cover sizes default to 0 when unset. A reader that computes an aspect
     * ratio, for example 1920/1080, must guard against a 0 height first.
     */
    private int mediaWidth;// 多媒体宽度
    private int mediaHeight;// 多媒体高度
    private int mediaCoverWidth;// 封面宽度
    private int mediaCoverHeight;// 封面高度
    private String url;// 链接地址
    /**
     * Size and duration are longs with no unit conversion here.
     */
    private long mediaSize;// 文件大小
    private long mediaDuration;// 多媒体时长
    private String title;// 标题
    private String description;// 描述内容
    private String fileExt;// 文件后缀名
    /**
     * An int flag, unlike the boolean voice in ChannelMediaBean.AttributesBean, so callers compare
     * a number rather than testing true or false.
     */
    private int voice;// 是否是语音文件标识
    /**
     * The same creation time is held both as a long here and as a String in createTime; setting
     * one does not update the other, so callers must set both for them to agree.
     */
    private long createTimelong;// 创建时间
    private String createTime;// 创建时间
    /**
     * Only a String form exists for the update time, with no numeric counterpart.
     */
    private String updateTime;// 更新时间

    public String getMediaUrl() {
        return mediaUrl;
    }

    public long getChannelId() {
        return channelId;
    }

    public Short getMediaType() {
        return mediaType;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getSongId() {
        return songId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getMediaCoverUrl() {
        return mediaCoverUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public int getMediaCoverWidth() {
        return mediaCoverWidth;
    }

    public int getMediaCoverHeight() {
        return mediaCoverHeight;
    }

    public String getUrl() {
        return url;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFileExt() {
        return fileExt;
    }

    public int getVoice() {
        return voice;
    }

    public long getCreateTimelong() {
        return createTimelong;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setMediaType(Short mediaType) {
        this.mediaType = mediaType;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setMediaCoverUrl(String mediaCoverUrl) {
        this.mediaCoverUrl = mediaCoverUrl;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public void setMediaCoverWidth(int mediaCoverWidth) {
        this.mediaCoverWidth = mediaCoverWidth;
    }

    public void setMediaCoverHeight(int mediaCoverHeight) {
        this.mediaCoverHeight = mediaCoverHeight;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public void setCreateTimelong(long createTimelong) {
        this.createTimelong = createTimelong;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
