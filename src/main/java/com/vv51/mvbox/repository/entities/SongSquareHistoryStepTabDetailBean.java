/*
 * Describes one room entry in a song square history tab, holding the visit time, user ID and room
 * display data, and is passed between Android components as a Parcelable. equals and hashCode use
 * only the long roomID, so entries for the same room with different visit times or names are equal
 * and collapse into one in hash-based collections. writeToParcel and the Parcel constructor share
 * one field sequence that must be kept in step.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SongSquareHistoryStepTabDetailBean implements Parcelable {

    /**
     * 主播ID
     */
    private String userID;
    private String nickName;
    private String roomName;
    /**
     * 房间状态，1 表示开启
     */
    private int roomStatus;
    private String image;
    private long visitTime;
    /**
     * 房间ID
     */
    private long roomID;

    private List<ImageInfo> imgInfoList;

    private String backgroundUrl;

    private String pendant;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getImage() {
        return image;
    }

    public List<ImageInfo> getImgInfoList() {
        return imgInfoList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPendant() {
        return pendant;
    }

    public long getRoomID() {
        return roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public String getUserID() {
        return userID;
    }

    public long getVisitTime() {
        return visitTime;
    }

    /**
     * XORs the upper and lower 32 bits of roomID, which keeps it consistent with equals; for
     * example roomID 5 gives 5 ^ 0 = 5, and 2^32 + 5 gives 5 ^ 1 = 4.
     */
    @Override
    public int hashCode() {
        return (int) (roomID ^ (roomID >>> 32));
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgInfoList(List<ImageInfo> imgInfoList) {
        this.imgInfoList = imgInfoList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    /**
     * Compares roomID only, so userID, visitTime and the other fields play no part; null and
     * objects of unrelated classes are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SongSquareHistoryStepTabDetailBean) {
            return roomID == ((SongSquareHistoryStepTabDetailBean) obj).roomID;
        }
        return false;
    }

    public SongSquareHistoryStepTabDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userID);
        dest.writeString(this.nickName);
        dest.writeString(this.roomName);
        dest.writeInt(this.roomStatus);
        dest.writeString(this.image);
        dest.writeLong(this.visitTime);
        dest.writeLong(this.roomID);
        dest.writeString(this.backgroundUrl);
    }

    /**
     * Mirrors writeToParcel read for read: two Strings, an int, a String, two longs, then a
     * String.
     */
    protected SongSquareHistoryStepTabDetailBean(Parcel in) {
        this.userID = in.readString();
        this.nickName = in.readString();
        this.roomName = in.readString();
        this.roomStatus = in.readInt();
        this.image = in.readString();
        this.visitTime = in.readLong();
        this.roomID = in.readLong();
        this.backgroundUrl = in.readString();
    }

    /**
     * The Android framework uses this to rebuild entries from a Parcel through the protected
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<SongSquareHistoryStepTabDetailBean> CREATOR = new Creator<SongSquareHistoryStepTabDetailBean>() {
        @Override
        public SongSquareHistoryStepTabDetailBean createFromParcel(Parcel source) {
            return new SongSquareHistoryStepTabDetailBean(source);
        }

        @Override
        public SongSquareHistoryStepTabDetailBean[] newArray(int size) {
            return new SongSquareHistoryStepTabDetailBean[size];
        }
    };
}
