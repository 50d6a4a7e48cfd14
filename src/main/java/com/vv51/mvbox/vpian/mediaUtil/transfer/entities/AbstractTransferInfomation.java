/*
 * Base record for one file transfer: a Parcelable payload plus an enable flag, type, state,
 * priority, remote key, sizes, update time, file name, directory and extra text. writeToParcel
 * writes these in a fixed order and the parcel constructor reads them back in that order, ending
 * with the subclass's readPayload, which rebuilds the payload. The remark is not written to the
 * parcel, so it is null after unparceling.
 */
package com.vv51.mvbox.vpian.mediaUtil.transfer.entities;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.util.StringUtils;

/**
 * <p>
 * 传输信息
 * </p>
 */
public abstract class AbstractTransferInfomation<T extends Parcelable> implements Parcelable {
    /**
     * 传输的载体
     */
    private final T payload;
    /**
     * 是否开启
     */
    private boolean enabled = true;
    /**
     * 备注
     */
    private String remark;
    /**
     * 任务类型
     */
    private int transferType;
    private int state;
    private int priority;
    private String remoteKey;
    /**
     * 文件大小
     */
    private long fileSize;
    private long uploadedSize;
    /**
     * 上次更新的时间
     */
    private long lastUpdateTime;
    /**
     * 文件名
     */
    private String fileName;
    /*
     * 文件所在目录
     */
    private String filePath;
    /**
     * 扩展字段
     */
    private String extraInfo;

    public AbstractTransferInfomation(T payload) {
        this.payload = payload;
    }

    /**
     * Each read here must match the position of the same field in writeToParcel. A new field has
     * to be added at the same place in both.
     */
    protected AbstractTransferInfomation(Parcel parcel) {
        enabled = parcel.readByte() != 0;
        transferType = parcel.readInt();
        state = parcel.readInt();
        priority = parcel.readInt();
        remoteKey = parcel.readString();
        fileSize = parcel.readLong();
        uploadedSize = parcel.readLong();
        lastUpdateTime = parcel.readLong();
        fileName = parcel.readString();
        filePath = parcel.readString();
        extraInfo = parcel.readString();

        // readPayload runs inside this constructor, before the subclass constructor body, so it
        // must not depend on subclass fields being set.
        payload = readPayload(parcel);
    }

    protected abstract T readPayload(Parcel parcel);

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Takes the text after the last dot. Example: "song.mp3" gives "mp3". With no dot, lastIndexOf
     * is -1, so "readme" returns "readme". A null or empty name gives "".
     */
    public String getFileExtension() {
        if (StringUtils.isEmpty(getFileName())) {
            return "";
        }
        return getFileName().substring(getFileName().lastIndexOf(".") + 1, getFileName().length());
    }

    public int getTransferType() {
        return transferType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }


    public long getUploadedSize() {
        return uploadedSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUploadedSize(long uploadedSize) {
        this.uploadedSize = uploadedSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int hashCode() {
        // The hash is the string "type_time" hashed. For example, type 2 at time 1000 becomes
        // "2_1000". Calling setLastUpdateTime changes the hash, so a record used as a key in a
        // hash-based collection must not have its time changed while stored.
        return StringFormatUtil.format("%d_%d", getTransferType(), getLastUpdateTime()).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(transferType);
        dest.writeInt(state);
        dest.writeInt(priority);
        dest.writeString(remoteKey);
        dest.writeLong(fileSize);
        dest.writeLong(uploadedSize);
        dest.writeLong(lastUpdateTime);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(extraInfo);
        // The payload is written last, matching the constructor's final readPayload call.
        // Subclasses append their own fields after this call.
        dest.writeParcelable(payload, flags);
    }
}
