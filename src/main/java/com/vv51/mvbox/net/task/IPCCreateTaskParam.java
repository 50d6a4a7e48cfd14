/*
 * Carries the parameters for creating a download task across a process boundary as a Parcelable.
 * writeToParcel writes the scalar fields in a fixed order, then appends the user message and break
 * parameters inline in the same parcel. readFromParcel consumes them in exactly that order, so a
 * new field must go at the same position in both methods. The parcel constructor and CREATOR both
 * build through readFromParcel.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

public class IPCCreateTaskParam implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor; newArray only allocates an array of the
     * requested size.
     */
    public static final Creator<IPCCreateTaskParam> CREATOR = new Creator<IPCCreateTaskParam>() {

        @Override
        public IPCCreateTaskParam createFromParcel(Parcel source) {
            return new IPCCreateTaskParam(source);
        }

        @Override
        public IPCCreateTaskParam[] newArray(int size) {
            return new IPCCreateTaskParam[size];
        }
    };

    private int taskType;
    private String taskHash;
    private String filePath;
    private String sourceUrl;
    /**
     * Both nested objects start non-null because readFromParcel fills them in place instead of
     * creating new ones.
     */
    private IPCUserMessageInfo userMessage = new IPCUserMessageInfo();
    private IPCTaskBreakParam breakParam = new IPCTaskBreakParam();

    private String fileName = null;
    private String savePath = null;
    private String ownerId = null;
    /**
     * Together with priority, this has no setter here, so both change only through readFromParcel.
     */
    private String tag;
    private int priority;

    public IPCCreateTaskParam() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getTag() {
        return tag;
    }

    public String getTaskHash() {
        return taskHash;
    }

    public int getPriority() {
        return priority;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public IPCUserMessageInfo getUserMessage() {
        return userMessage;
    }

    public int getTaskType() {
        return taskType;
    }

    public IPCTaskBreakParam getBreakParam() {
        return breakParam;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Must read in the same order writeToParcel writes; any mismatch shifts every later value. The
     * nested objects are filled in place, so instances passed earlier to setUserMessage or
     * setBreakParam are overwritten and must be non-null.
     */
    public void readFromParcel(Parcel source) {
        this.taskType = source.readInt();
        this.taskHash = source.readString();
        this.filePath = source.readString();
        this.sourceUrl = source.readString();
        this.fileName = source.readString();
        this.savePath = source.readString();
        this.ownerId = source.readString();
        this.priority = source.readInt();
        this.tag = source.readString();
        this.userMessage.readFromParcel(source);
        this.breakParam.readFromParcel(source);
    }

    public void setTaskHash(String taskHash) {
        this.taskHash = taskHash;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setUserMessage(IPCUserMessageInfo userMessage) {
        this.userMessage = userMessage;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setBreakParam(IPCTaskBreakParam breakParam) {
        this.breakParam = breakParam;
    }

    /**
     * A null breakParam is written as a fresh default instance, so the parcel always ends with a
     * full break-parameter block for the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskType);
        dest.writeString(this.taskHash);
        dest.writeString(this.filePath);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.fileName);
        dest.writeString(this.savePath);
        dest.writeString(this.ownerId);
        dest.writeInt(this.priority);
        dest.writeString(this.tag);
        this.userMessage.writeToParcel(dest, flags);
        (breakParam != null ? breakParam : new IPCTaskBreakParam()).writeToParcel(dest, flags);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Used by CREATOR; the field initializers run first, so the nested objects exist before
     * readFromParcel fills them.
     */
    public IPCCreateTaskParam(Parcel in) {
        this.readFromParcel(in);
    }
}
