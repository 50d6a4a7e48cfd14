/*
 * Holds what the client receives on entering a room: user, room, media and mic records, along with
 * several int flags and audio settings. Only the ten scalar fields travel through a Parcel; the
 * object and list fields are not written, so a copy rebuilt by CREATOR has them null. The boolean
 * helpers read the int flags, treating 1 as true and any other value as false, except isFollow,
 * which also accepts 2 and first checks userInfo for null.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KEnterRoomData implements Parcelable {

    /**
     * Not parceled, so after a Parcel round trip it is null and isFollow returns false.
     */
    private KRoomUser userInfo;// 进入K房间的用户信息

    // 房间信息
    private RoomInfo roomInfo;

    private MediaResourceInfo meidaResourceInfo;// 当前媒体资源信息

    private RoomResourceInfo roomResourceInfo;// 房间资源信息

    private RealTimeChrous realTimeChrous;// 实时演唱对象

    /**
     * Null until set; not parceled.
     */
    private List<MicInfoList> micInfoList;// 麦位信息

    // 值为1代表有需要弹出来的中间页
    private int isMidPage;

    private int isCloseForMidPage;

    // 值为1代表是
    private int isOften;

    // 是否需要验证密码，1代表是
    private int isCheckRoomUserPwd;

    // 指定进入房间对象
    private long visitUserID;

    // 指定进入房间对象
    private String visitUserToken;

    private int isTopicRoom; // 是否是专场主题房 0否1是

    // 是否开启回声消除
    private int isEnableAec;

    // 回声消除阈值
    private double aecThreshold;

    private int roomMicPicActivityFlag;

    /**
     * The only declared constructor, so the class has no no-arg constructor. Reads must follow
     * exactly the order of writeToParcel, since a Parcel carries no field names: swapping two int
     * reads would silently swap their values.
     */
    protected KEnterRoomData(Parcel in) {
        isMidPage = in.readInt();
        isCloseForMidPage = in.readInt();
        isOften = in.readInt();
        isCheckRoomUserPwd = in.readInt();
        visitUserID = in.readLong();
        visitUserToken = in.readString();
        isTopicRoom = in.readInt();
        isEnableAec = in.readInt();
        aecThreshold = in.readDouble();
        roomMicPicActivityFlag = in.readInt();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single objects and arrays of this type
     * from a Parcel.
     */
    public static final Creator<KEnterRoomData> CREATOR = new Creator<KEnterRoomData>() {
        @Override
        public KEnterRoomData createFromParcel(Parcel in) {
            return new KEnterRoomData(in);
        }

        @Override
        public KEnterRoomData[] newArray(int size) {
            return new KEnterRoomData[size];
        }
    };

    public double getAecThreshold() {
        return aecThreshold;
    }

    public int getIsCheckRoomUserPwd() {
        return isCheckRoomUserPwd;
    }

    public int getIsCloseForMidPage() {
        return isCloseForMidPage;
    }

    public int getIsEnableAec() {
        return isEnableAec;
    }

    public int getIsMidPage() {
        return isMidPage;
    }

    public int getIsOften() {
        return isOften;
    }

    public int getIsTopicRoom() {
        return isTopicRoom;
    }

    public MediaResourceInfo getMeidaResourceInfo() {
        return meidaResourceInfo;
    }

    public List<MicInfoList> getMicInfoList() {
        return micInfoList;
    }

    public RealTimeChrous getRealTimeChrous() {
        return realTimeChrous;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public int getRoomMicPicActivityFlag() {
        return roomMicPicActivityFlag;
    }

    public RoomResourceInfo getRoomResourceInfo() {
        return roomResourceInfo;
    }

    public KRoomUser getUserInfo() {
        return userInfo;
    }

    public long getVisitUserID() {
        return visitUserID;
    }

    public String getVisitUserToken() {
        return visitUserToken;
    }

    /**
     * True only when the raw value is 1; 0, 2 or any other value gives false.
     */
    public boolean isCheckRoomUserPwd() {
        return isCheckRoomUserPwd == 1;
    }

    /**
     * Same rule as the other flags: only 1 counts as true.
     */
    public boolean isCloseForMidPage() {
        return isCloseForMidPage ==1;
    }

    /**
     * A null userInfo gives false. Otherwise a follow value of 1 or 2 gives true and 0 gives
     * false.
     */
    public boolean isFollow() {
        if (userInfo == null){
            return false;
        }
        return userInfo.getIsFollowRoomUser() == 1 || userInfo.getIsFollowRoomUser() == 2;
    }

    public boolean isOften() {
        return isOften == 1;
    }

    /**
     * Goes through getIsTopicRoom, so only a value of 1 marks a theme room.
     */
    public boolean isThemeRoom() {
        return getIsTopicRoom() == 1;
    }

    public void setAecThreshold(double aecThreshold) {
        this.aecThreshold = aecThreshold;
    }

    public void setIsCheckRoomUserPwd(int isCheckRoomUserPwd) {
        this.isCheckRoomUserPwd = isCheckRoomUserPwd;
    }

    public void setIsCloseForMidPage(int isCloseForMidPage) {
        this.isCloseForMidPage = isCloseForMidPage;
    }

    public void setIsEnableAec(int isEnableAec) {
        this.isEnableAec = isEnableAec;
    }

    public void setIsMidPage(int isMidPage) {
        this.isMidPage = isMidPage;
    }

    public void setIsOften(int isOften) {
        this.isOften = isOften;
    }

    public void setIsTopicRoom(int isTopicRoom) {
        this.isTopicRoom = isTopicRoom;
    }

    public void setMeidaResourceInfo(MediaResourceInfo meidaResourceInfo) {
        this.meidaResourceInfo = meidaResourceInfo;
    }

    public void setMicInfoList(List<MicInfoList> micInfoList) {
        this.micInfoList = micInfoList;
    }

    public void setRealTimeChrous(RealTimeChrous realTimeChrous) {
        this.realTimeChrous = realTimeChrous;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRoomMicPicActivityFlag(int roomMicPicActivityFlag) {
        this.roomMicPicActivityFlag = roomMicPicActivityFlag;
    }

    public void setRoomResourceInfo(RoomResourceInfo roomResourceInfo) {
        this.roomResourceInfo = roomResourceInfo;
    }

    public void setUserInfo(KRoomUser userInfo) {
        this.userInfo = userInfo;
    }

    public void setVisitUserID(long visitUserID) {
        this.visitUserID = visitUserID;
    }

    public void setVisitUserToken(String visitUserToken) {
        this.visitUserToken = visitUserToken;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field for field; adding a
        // field means adding it at the same position in both.
        dest.writeInt(isMidPage);
        dest.writeInt(isCloseForMidPage);
        dest.writeInt(isOften);
        dest.writeInt(isCheckRoomUserPwd);
        dest.writeLong(visitUserID);
        // Parcel.writeString accepts null and readString then returns null, so a missing token
        // survives the round trip.
        dest.writeString(visitUserToken);
        dest.writeInt(isTopicRoom);
        dest.writeInt(isEnableAec);
        dest.writeDouble(aecThreshold);
        dest.writeInt(roomMicPicActivityFlag);
    }
}
