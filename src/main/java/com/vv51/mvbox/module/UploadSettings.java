/*
 * Holds one upload task's state on top of DownloadInfo: its state and list position, error codes
 * and message, the song, paths and dynamic id. It also holds two static settings shared by every
 * instance. The setters here cover state, position, error code, introduction, room id and the two
 * static values.
 */
package com.vv51.mvbox.module;

public class UploadSettings extends DownloadInfo {
    private int state;
    private Song song;
    /** Read from Conf on each UploadTaskMgrImpl init, for every upload. */
    private static String breakUpload;
    /**
     * Static like breakUpload, so there is one value for all instances and a set from anywhere
     * changes it for every task.
     */
    private static String transCodeState;
    private String fileName;
    private int position;
    private int errorCode;
    private int subErrorCode;
    private String fileDir;
    private String accompanyPath;
    private long dynamicId;
    private String bgListJson;
    private String errorMessage;
    private String introduction;
    private long roomId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Song getSong() {
        return song;
    }

    /**
     * Writes class-wide state, so the new value is seen through every instance, including ones
     * created before the call.
     */
    public static void setBreakUpload(String breakUpload) {
        UploadSettings.breakUpload = breakUpload;
    }

    public static void setTransCodeState(String transCodeState) {
        UploadSettings.transCodeState = transCodeState;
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

    /** The song this task uploads. */
    public Song getUploadSong() {
        // Returns the same field as getSong, so the two getters always agree.
        return song;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
