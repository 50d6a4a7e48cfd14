/*
 * Describes one block of a segmented transfer: its size and offset in the file, md5, upload
 * progress and status, and the server node and ip assigned to it, with a link to the owning
 * transfer record. Only the sizes, offset, version, the two value lists, end, upload time and
 * extra go through a parcel. After unparceling, md5, status, progress, owner, node, ip and ipUrl
 * are at their defaults. CREATOR rebuilds instances through the parcel constructor.
 */
package com.vv51.mvbox.vpian.mediaUtil.transfer.entities;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 断点续传参数实体
 * </p>
 */
public class TransferSegmentParams implements Parcelable {
    private static final Logger logger = Logger.create(TransferSegmentParams.class);
    /**
     * 块大小(byte)
     */
    private final long blockSize;
    /**
     * 块偏移量
     */
    private final long blockOffset;
    /**
     * 指定分片对应的md5值
     */
    private String blockMd5;
    private int version;
    private final List<Integer> intValues = new ArrayList<>();
    private final List<String> stringValues = new ArrayList<>();
    private long blockEnd;
    private int uploadProgress;
    private long uploadTime;
    private long blockUploaded;
    private String extra;
    /*
     * 所属传输信息
     */
    private AbstractTransferInfomation owner;
    /**
     * 分块状态
     */
    private int status;
    /**
     * 上传的ip相关
     */
    public String upFileIp;
    private String upFileNode;
    private String ipUrl;
    public TransferSegmentParams(long blockSize, long blockOffset, AbstractTransferInfomation owner) {
        this.blockSize = blockSize;
        this.blockOffset = blockOffset;
        this.owner = owner;
    }

    /**
     * Order must mirror writeToParcel exactly, including blockUploaded sitting between blockSize
     * and blockOffset.
     */
    protected TransferSegmentParams(Parcel parcel) {
        blockSize = parcel.readLong();
        blockUploaded = parcel.readLong();
        blockOffset = parcel.readLong();
        version = parcel.readInt();
        // readList appends into the final lists, which are empty at this point because field
        // initializers run first.
        parcel.readList(intValues, Integer.class.getClassLoader());
        parcel.readList(stringValues, String.class.getClassLoader());
        blockEnd = parcel.readLong();
        uploadTime = parcel.readLong();
        extra = parcel.readString();
    }

    public void setUpFileIp(String upFileIp) {
        this.upFileIp = upFileIp;
    }

    public void setUpFileNode(String upFileNode) {
        this.upFileNode = upFileNode;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public AbstractTransferInfomation getOwner() {
        return owner;
    }

    public long getBlockOffset() {
        return blockOffset;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public long getBlockUploaded() {
        return blockUploaded;
    }

    public String getBlockMd5() {
        return blockMd5;
    }

    public int getStatus() {
        return status;
    }

    public long getBlockEnd() {
        return blockEnd;
    }

    public String getUpFileIp() {
        return upFileIp;
    }

    public String getUpFileNode() {
        return upFileNode;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
        logger.log("ipUrl: "+ipUrl);
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setBlockUploaded(long blockUploaded) {
        this.blockUploaded = blockUploaded;
    }

    public void setBlockMd5(String blockMd5) {
        this.blockMd5 = blockMd5;
    }

    @Override
    public String toString() {
        // Prints only node and ipUrl, as used for logging.
        return "upFileNode: "+upFileNode+" ipUrl: "+ipUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(blockSize);
        dest.writeLong(blockUploaded);
        dest.writeLong(blockOffset);
        dest.writeInt(version);
        // Both lists are written while holding this instance's lock, so any code that changes them
        // must take the same lock for the parcel to get a consistent pair.
        synchronized (this) {
            dest.writeList(intValues);
            dest.writeList(stringValues);
        }
        dest.writeLong(blockEnd);
        dest.writeLong(uploadTime);
        dest.writeString(extra);
    }

    public void setBlockEnd(long blockEnd) {
        this.blockEnd = blockEnd;
    }

    public static final Parcelable.Creator<TransferSegmentParams> CREATOR = new Parcelable.Creator<TransferSegmentParams>() {
        @Override
        public TransferSegmentParams createFromParcel(Parcel source) {
            return new TransferSegmentParams(source);
        }

        @Override
        public TransferSegmentParams[] newArray(int size) {
            return new TransferSegmentParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
