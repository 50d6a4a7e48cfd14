/*
 * Describes one room entry shown in a song square tab, passed between Android components as a
 * Parcelable. Its identity is the String roomID: equals and hashCode both use it in a null-safe
 * way, so entries with the same ID, or both with no ID, count as the same room. Small derived
 * checks give the display flags: isTop compares against IS_TOP_YES, isFixPos treats any
 * non-negative fixPos as a fixed slot, and isRoomOpen reads roomStatus. writeToParcel and the
 * Parcel constructor must keep the same field sequence.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SongSquareCommonTabDetailBean implements Parcelable {

    /**
     * These are public so that callers can compare them with getTabFlag(); this class never
     * branches on them itself.
     */
    public static final int TAB_FLAG_THEME = 4;
    public static final int TAB_FLAG_ACTIVE = 5;
    public static final int TAB_FLAG_RECITATION = 9;
    public static final int TAB_FLAG_MUSICIAN = 8;

    /**
     * isTop() is true only when the isTop field equals this value; 0 or any other number reads as
     * false.
     */
    private static final int IS_TOP_YES = 1;

    private String cover;
    private String nickName;
    /**
     * 等待空麦人数
     */
    private int waitMicTotalCount;
    private String roomName;
    private long ticketNum;
    /**
     * 1、需要，0、不需要；
     */
    private String needPassword;
    /**
     * 房间在线人数
     */
    private int roomOnlineCount;
    private String roomPro;
    /**
     * 房间ID
     */
    private String roomID;
    /**
     * 热度值
     */
    private float hot;
    private int isTop;

    /**
     * {@link #TAB_FLAG_THEME}, 主题分类频道
     * {@link #TAB_FLAG_ACTIVE}, 当前歌房、主题歌房下的子流活动流，
     * {@link #TAB_FLAG_RECITATION}, 朗诵频道
     * {@link #TAB_FLAG_MUSICIAN}, 音乐人当前歌播频道
     */
    private int tabFlag;

    private String backgroundUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * -1 until set, which isFixPos() reads as having no fixed position.
     */
    private int fixPos = -1;

    public String getCover() {
        return cover;
    }

    public int getFixPos() {
        return fixPos;
    }

    public float getHot() {
        return hot;
    }

    public String getImage() {
        return image;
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

    public String getPendant() {
        return pendant;
    }

    public String getRoomID() {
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

    public String getRoomPro() {
        return roomPro;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public int getTabFlag() {
        return tabFlag;
    }

    public long getTicketNum() {
        return ticketNum;
    }

    public int getWaitMicTotalCount() {
        return waitMicTotalCount;
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null roomID and the String hash otherwise, which matches equals, where two
        // null IDs are equal.
        return roomID == null ? 0 : roomID.hashCode();
    }

    /**
     * Any value from 0 upward counts as fixed, so 0 is a real position; only negative values, such
     * as the default -1, mean not fixed.
     */
    public boolean isFixPos() {
        return fixPos >= 0;
    }

    /**
     * True only when roomStatus is 1; the default 0 and any other status read as not open.
     */
    public boolean isRoomOpen() {
        return getRoomStatus() == 1;
    }

    public boolean isTop() {
        return isTop == IS_TOP_YES;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFixPos(int fixPos) {
        this.fixPos = fixPos;
    }

    public void setHot(float hot) {
        this.hot = hot;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgInfoList(List<ImageInfo> imgInfoList) {
        this.imgInfoList = imgInfoList;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setNeedPassword(String needPassword) {
        this.needPassword = needPassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setRoomID(String roomID) {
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

    public void setRoomPro(String roomPro) {
        this.roomPro = roomPro;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setTabFlag(int tabFlag) {
        this.tabFlag = tabFlag;
    }

    public void setTicketNum(long ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setWaitMicTotalCount(int waitMicTotalCount) {
        this.waitMicTotalCount = waitMicTotalCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of unrelated classes are never equal. The == test covers the case where
        // both roomIDs are null and the case of the same String instance. Otherwise String.equals
        // compares a non-null roomID, so two separate "123" instances match, while null against
        // "123" does not.
        if (obj != null && obj instanceof SongSquareCommonTabDetailBean) {
            SongSquareCommonTabDetailBean bean = (SongSquareCommonTabDetailBean) obj;
            return roomID == bean.roomID || (roomID != null && roomID.equals(bean.roomID));
        }
        return false;
    }

    /**
     * 房间状态，1 表示开启
     */
    private int roomStatus;
    /**
     * -1 until set; it is parceled, so a rebuilt copy keeps the sender's value.
     */
    private int roomKind = -1;
    private String image;
    private String pendant;

    private List<ImageInfo> imgInfoList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.nickName);
        dest.writeInt(this.waitMicTotalCount);
        dest.writeString(this.roomName);
        dest.writeLong(this.ticketNum);
        dest.writeString(this.needPassword);
        dest.writeInt(this.roomOnlineCount);
        dest.writeString(this.roomPro);
        dest.writeString(this.roomID);
        dest.writeFloat(this.hot);
        dest.writeInt(this.isTop);

        dest.writeInt(this.tabFlag);
        dest.writeInt(this.fixPos);
        dest.writeInt(this.roomKind);

        dest.writeString(this.backgroundUrl);
    }

    public SongSquareCommonTabDetailBean() {
    }

    /**
     * Reads in writeToParcel's order, so tabFlag, fixPos and roomKind replace their declared
     * defaults, including fixPos's -1.
     */
    protected SongSquareCommonTabDetailBean(Parcel in) {
        this.cover = in.readString();
        this.nickName = in.readString();
        this.waitMicTotalCount = in.readInt();
        this.roomName = in.readString();
        this.ticketNum = in.readLong();
        this.needPassword = in.readString();
        this.roomOnlineCount = in.readInt();
        this.roomPro = in.readString();
        this.roomID = in.readString();
        this.hot = in.readFloat();
        this.isTop = in.readInt();

        this.tabFlag = in.readInt();
        this.fixPos = in.readInt();
        this.roomKind = in.readInt();

        this.backgroundUrl = in.readString();
    }

    /**
     * The Android framework uses this to rebuild entries from a Parcel through the protected
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<SongSquareCommonTabDetailBean> CREATOR = new Creator<SongSquareCommonTabDetailBean>() {
        @Override
        public SongSquareCommonTabDetailBean createFromParcel(Parcel source) {
            return new SongSquareCommonTabDetailBean(source);
        }

        @Override
        public SongSquareCommonTabDetailBean[] newArray(int size) {
            return new SongSquareCommonTabDetailBean[size];
        }
    };
}
