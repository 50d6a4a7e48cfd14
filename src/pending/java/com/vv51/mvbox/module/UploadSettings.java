package com.vv51.mvbox.module;

public class UploadSettings {
    private int state;
    private Song song;
    private String breakUpload;
    private String transCodeState;
    private String fileName;
    private int position;
    private int errorCode;
    private int subErrorCode;
    private String fileDir;
    private String accompanyPath;
    private long dynamicId;
    private String bgListJson;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Song getSong() {
        return song;
    }

    public void setBreakUpload(String breakUpload) {
        this.breakUpload = breakUpload;
    }

    public void setTransCodeState(String transCodeState) {
        this.transCodeState = transCodeState;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getAccompanyPath() {
        return accompanyPath;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public String getBgListJson() {
        return bgListJson;
    }
}
