/*
 * Carries one transfer task's snapshot across a process boundary as an Android Parcelable: key,
 * state, progress, sizes, file name, paths, URL, error code and several text fields. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, which CREATOR uses, rebuilds
 * them through readFromParcel in that same order. Instances are mutable and are filled through
 * setters, for example by the task service after a create or query call.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

public class IPCTaskInfo implements Parcelable {
    /**
     * The Parcelable contract requires this static field under exactly this name; the framework
     * uses it to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<IPCTaskInfo> CREATOR = new Creator<IPCTaskInfo>() {
        @Override
        public IPCTaskInfo createFromParcel(Parcel in) {
            return new IPCTaskInfo(in);
        }

        @Override
        public IPCTaskInfo[] newArray(int size) {
            return new IPCTaskInfo[size];
        }
    };

    /**
     * Key of the task in the manager's int-keyed calls such as start, stop, query and delete.
     */
    private int taskKey;
    private int taskState;
    /**
     * Set independently of totalSize and completedSize; nothing in this class derives it from them
     * or checks them against each other.
     */
    private int progress;
    private long totalSize;
    private long completedSize;
    private String fileName;
    private String savePath;
    private String url;
    private int errorCode;
    private String userName;
    private String extra;
    private String fileHash;

    /**
     * These two fields are the last values in the parcel layout, after fileHash and userName.
     */
    private String coverUrl;
    private String remark;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTaskKey(int taskKey) {
        this.taskKey = taskKey;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public int getTaskState() {
        return taskState;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getUserName() {
        return userName;
    }

    public int getTaskKey() {
        return taskKey;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads fourteen values in the exact order writeToParcel writes them: three ints, two longs,
     * three strings, the errorCode int, then five strings. A Parcel holds no field names, so
     * reading in any other order shifts every later value. For example, reading errorCode before
     * url would consume the url string's bytes as an int.
     */
    public void readFromParcel(Parcel source){
        taskKey = source.readInt();
        taskState = source.readInt();
        progress = source.readInt();
        totalSize = source.readLong();
        completedSize = source.readLong();
        setFileName(source.readString());
        setSavePath(source.readString());
        setUrl(source.readString());
        setErrorCode(source.readInt());
        setExtra(source.readString());
        fileHash = source.readString();
        userName = source.readString();
        coverUrl = source.readString();
        remark = source.readString();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    /**
     * Any new field must be written here at the same position where readFromParcel reads it. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskKey);
        dest.writeInt(taskState);
        dest.writeInt(progress);
        dest.writeLong(totalSize);
        dest.writeLong(completedSize);
        dest.writeString(getFileName());
        dest.writeString(getSavePath());
        dest.writeString(getUrl());
        dest.writeInt(getErrorCode());
        dest.writeString(getExtra());
        dest.writeString(fileHash);
        dest.writeString(userName);
        dest.writeString(coverUrl);
        dest.writeString(remark);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Leaves the ints and longs at 0 and the strings null until setters run.
     */
    public IPCTaskInfo(){
    }

    /**
     * Used by CREATOR, so every unparcelled instance is filled by readFromParcel.
     */
    public IPCTaskInfo(Parcel in) {
        readFromParcel(in);
    }
}
