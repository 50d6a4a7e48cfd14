/*
 * Extends the channel message id type with client-side state for one channel message: send status,
 * upload flag and progress, spoiler reveal, timestamp visibility, playback flag and a test string.
 * The file values (file URI, source path, copy path and album flag) are not stored here. Their
 * getters and setters forward to the ChannelMessageExtraContentBean held in mExtraBean, so
 * replacing that object through setExtraBean swaps all four values at once.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;

public class ChannelMessageBean extends ChannelMessageId {
    private int messageStatus;
    private boolean isUploaded;
    private boolean isSpoilerRevealed;
    private int updatePosition;
    /**
     * Explicitly false, which is also the Java default, so a new message hides its time until
     * setShowTime(true) is called.
     */
    private boolean mShowTime = false;
    private int uploadFileProgress;
    private boolean mIsPlaying;
    private String testContent;

    /**
     * Created eagerly so the forwarding file accessors work on a freshly built message without
     * setup.
     */
    private ChannelMessageExtraContentBean mExtraBean = new ChannelMessageExtraContentBean();


    /**
     * Forwards to the extra bean; if setExtraBean was given null, this and every other forwarding
     * accessor throws NullPointerException.
     */
    public String getFileUriStr() {
        return mExtraBean.getFileUriStr();
    }

    public void setFileUriStr(String fileUriStr) {
        mExtraBean.setFileUriStr(fileUriStr);
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public ChannelMessageExtraContentBean getExtraBean() {
        return mExtraBean;
    }

    /**
     * Stores the passed reference, not a copy, so later changes made through either reference are
     * seen by both this message and the caller.
     */
    public void setExtraBean(ChannelMessageExtraContentBean extraBean) {
        mExtraBean = extraBean;
    }

    public String getSrcFilePath() {
        return mExtraBean.getSrcFilePath();
    }

    /**
     * Writes into the shared extra bean, so another message holding the same extra bean sees the
     * new path too.
     */
    public void setSrcFilePath(String srcFile) {
        mExtraBean.setSrcFilePath(srcFile);
    }

    public boolean isAlbumFile() {
        return mExtraBean.isAlbumFile();
    }

    public void setAlbumFile(boolean isAlbumFile) {
        mExtraBean.setAlbumFile(isAlbumFile);
    }

    public String getCopyFilePath() {
        return mExtraBean.getCopyFilePath();
    }

    public void setCopyFilePath(String copyFilePath) {
        mExtraBean.setCopyFilePath(copyFilePath);
    }

    public boolean isSpoilerRevealed() {
        return isSpoilerRevealed;
    }

    public void setSpoilerRevealed(boolean spoilerRevealed) {
        isSpoilerRevealed = spoilerRevealed;
    }

    public int getUpdatePosition() {
        return updatePosition;
    }

    public void setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
    }

    public boolean isShowTime() {
        return mShowTime;
    }

    public void setShowTime(boolean showTime) {
        mShowTime = showTime;
    }

    /**
     * Plain int with no range check; any bounds such as 0 to 100 are up to callers.
     */
    public int getUploadFileProgress() {
        return uploadFileProgress;
    }

    public void setUploadFileProgress(int uploadFileProgress) {
        this.uploadFileProgress = uploadFileProgress;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    public String getTestContent() {
        return testContent;
    }

    public void setTestContent(String testContent) {
        this.testContent = testContent;
    }
}
