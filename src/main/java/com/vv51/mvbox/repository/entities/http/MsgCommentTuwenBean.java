package com.vv51.mvbox.repository.entities.http;

/**
 * The tuwen (picture-and-text post) a received comment is on, as the message list shows it.
 * Field names follow the tuwen JSON of the other tuwen beans (userId, content, state); the cover
 * is the post's first picture.
 */
public class MsgCommentTuwenBean implements IRecvComment.ISubDataBean {
    private long userId;
    private String content;
    private String cover;
    private int state;
    private int privateUpload;

    @Override
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getPrivateUpload() {
        return privateUpload;
    }

    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    @Override
    public String getImageCover() {
        return cover;
    }

    @Override
    public String getTextInfo() {
        return content;
    }

    @Override
    public String getDecTextInfo() {
        return DecTextInfoHelper.getDecTextInfo(this);
    }
}
