/*
 * Describes one picture in rich text: its type, id and uploaded address go through a Parcel, while
 * the uncompressed local path stays only in memory. writeToParcel writes type, photoId and picPath
 * in that order and the Parcel constructor reads them back in the same order, so changing the
 * field list means changing both.
 */
package com.vv51.mvbox.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.vvbase.IUnProguard;

/**
 * 富文本图文混排信息
 */

public class SpeechPicInfo implements Parcelable, IUnProguard {

    /**
     * 类型：官方相册
     */
    public static final int TYPE_OFFICIAL_PIC = 3;

    public SpeechPicInfo() {
    }

    /**
     * 图片类型
     */
    private int type;

    /**
     * True only when type equals TYPE_OFFICIAL_PIC (3); type starts at 0, so a new instance is not
     * official until setType(3) is called.
     */
    public boolean isOfficePhoto() {
        return getType() == TYPE_OFFICIAL_PIC;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 图片id
     */
    private long photoId;

    /**
     * 上传成功后的图片地址
     */
    private String picPath;

    /**
     * 本地图片地址未压缩的
     */
    private transient String localPath;

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    /**
     * Writes picPath, the same field setPicPath writes, so the later call wins.
     */
    public void setPhotoUrl(String url) {
        this.picPath = url;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * localPath is transient and not parcelled, so it is null on instances rebuilt through
     * CREATOR.
     */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeLong(this.photoId);
        parcel.writeString(this.picPath);
    }

    protected SpeechPicInfo(Parcel in) {
        this.type = in.readInt();
        this.photoId = in.readLong();
        this.picPath = in.readString();
    }

    public static final Creator<SpeechPicInfo> CREATOR = new Creator<SpeechPicInfo>() {
        @Override
        public SpeechPicInfo createFromParcel(Parcel source) {
            return new SpeechPicInfo(source);
        }

        @Override
        public SpeechPicInfo[] newArray(int size) {
            return new SpeechPicInfo[size];
        }
    };

    public int getType() {
        return type;
    }

    public long getPhotoId() {
        return photoId;
    }

    /**
     * Writes photoId, the same field as setPhotoId.
     */
    public void setSectionId(long photoId) {
        this.photoId = photoId;
    }
}
