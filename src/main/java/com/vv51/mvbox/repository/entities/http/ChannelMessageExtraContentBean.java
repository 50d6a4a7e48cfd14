/*
 * Holds the file-related extras of a channel message: a file URI string, source and copy paths, an
 * action string, a list of column top ratios and an album flag. ChannelMessageBean keeps one
 * instance and forwards its file accessors here. None of the setters validates anything.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class ChannelMessageExtraContentBean {
    private String fileUriStr;
    /**
     * 源文件路径
     */
    private String srcFilePath;
    /**
     * copy文件路径
     */
    private String copyFilePath;
    private String action;

    /**
     * Starts null, and the getter returns the stored list itself, so callers share it and can
     * change it in place.
     */
    private List<Float> mColumnTopRatioList;

    private boolean isAlbumFile;

    public String getFileUriStr() {
        return fileUriStr;
    }

    public void setFileUriStr(String fileUriStr) {
        this.fileUriStr = fileUriStr;
    }

    public String getSrcFilePath() {
        return srcFilePath;
    }

    public void setSrcFilePath(String srcFilePath) {
        this.srcFilePath = srcFilePath;
    }

    public String getCopyFilePath() {
        return copyFilePath;
    }

    public void setCopyFilePath(String copyFilePath) {
        this.copyFilePath = copyFilePath;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * False until setAlbumFile(true), since it relies on the boolean default.
     */
    public boolean isAlbumFile() {
        return isAlbumFile;
    }

    public void setAlbumFile(boolean albumFile) {
        isAlbumFile = albumFile;
    }

    public List<Float> getColumnTopRatioList() {
        return mColumnTopRatioList;
    }

    public void setColumnTopRatioList(List<Float> columnTopRatioList) {
        mColumnTopRatioList = columnTopRatioList;
    }
}
