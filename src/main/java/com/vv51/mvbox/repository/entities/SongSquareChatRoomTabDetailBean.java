/*
 * Describes one chat room entry of a song square tab, passed between Android components as a
 * Parcelable. equals and hashCode depend only on roomID, so two entries for the same room compare
 * equal even when their names, counts or images differ, and hash-based collections treat them as
 * one room. writeToParcel and the Parcel constructor share one field order, which differs from the
 * declaration order.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SongSquareChatRoomTabDetailBean implements Parcelable {

    private String cover;
    /**
     * -1 until set; the Parcel constructor replaces it with whatever value was written.
     */
    private int roomKind = -1;
    /**
     * 1、需要，0、不需要；
     */
    private String needPassword;
    private int onMicTotalCount;
    private int roomOnlineCount;
    private long roomID;
    private String roomName;
    private String backgroundUrl;
    private String nickName;
    private String pendant;
    private List<ImageInfo> imgInfoList;


    public SongSquareChatRoomTabDetailBean() {

    }

    /**
     * Compares roomID only; null and objects of unrelated classes are never equal, while subclass
     * instances pass the instanceof check and are compared by roomID.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SongSquareChatRoomTabDetailBean) {
            return roomID == ((SongSquareChatRoomTabDetailBean) obj).roomID;
        }
        return false;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCover() {
        return cover;
    }

    public List<ImageInfo> getImgInfoList() {
        return imgInfoList;
    }

    public String getNeedPassword() {
        return needPassword;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnMicTotalCount() {
        return onMicTotalCount;
    }

    public String getPendant() {
        return pendant;
    }

    public long getRoomID() {
        return roomID;
    }

    public int getRoomKind() {
        return roomKind;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomOnlineCount() {
        return roomOnlineCount;
    }

    /**
     * Folds the 64-bit roomID into an int by XORing its upper and lower halves, which keeps it
     * consistent with equals; for example roomID 4294967298 (2^32 + 2) gives 2 ^ 1 = 3.
     */
    @Override
    public int hashCode() {
        return (int) (roomID ^ (roomID >>> 32));
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImgInfoList(List<ImageInfo> imgInfoList) {
        this.imgInfoList = imgInfoList;
    }

    public void setNeedPassword(String needPassword) {
        this.needPassword = needPassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnMicTotalCount(int onMicTotalCount) {
        this.onMicTotalCount = onMicTotalCount;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setRoomKind(int roomKind) {
        this.roomKind = roomKind;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomOnlineCount(int roomOnlineCount) {
        this.roomOnlineCount = roomOnlineCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeInt(this.onMicTotalCount);
        dest.writeString(this.nickName);
        dest.writeInt(this.roomKind);
        dest.writeString(this.needPassword);
        dest.writeInt(this.roomOnlineCount);
        dest.writeLong(this.roomID);
        dest.writeString(this.roomName);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.pendant);
        dest.writeList(this.imgInfoList);
    }

    protected SongSquareChatRoomTabDetailBean(Parcel in) {
        this.cover = in.readString();
        this.onMicTotalCount = in.readInt();
        this.nickName = in.readString();
        this.roomKind = in.readInt();
        this.needPassword = in.readString();
        this.roomOnlineCount = in.readInt();
        this.roomID = in.readLong();
        this.roomName = in.readString();
        this.backgroundUrl = in.readString();
        this.pendant = in.readString();
        // readArrayList rebuilds the list with this class's loader so that the app's element
        // classes can be found; a null list written by writeList reads back as null.
        this.imgInfoList = in.readArrayList(getClass().getClassLoader());
    }

    /**
     * The Android framework uses this to rebuild entries from a Parcel through the protected
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<SongSquareChatRoomTabDetailBean> CREATOR = new Creator<SongSquareChatRoomTabDetailBean>() {
        @Override
        public SongSquareChatRoomTabDetailBean createFromParcel(Parcel source) {
            return new SongSquareChatRoomTabDetailBean(source);
        }

        @Override
        public SongSquareChatRoomTabDetailBean[] newArray(int size) {
            return new SongSquareChatRoomTabDetailBean[size];
        }
    };
}
