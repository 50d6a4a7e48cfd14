/*
 * Holds one room red packet as the client sees it: sender, amounts, grab counts, timing, display
 * data and content lists, with a status and flag fields read through boolean checks. As an
 * IWelfare it hands itself to an IWelfareListener for adding, announcing and removing, and it
 * reports an id, a fixed type and a combined key for that listener to use. As a Parcelable it
 * writes a fixed sequence of fields that the Parcel constructor and readFromParcel read back in
 * the same order, and CREATOR gives Android the entry point for rebuilding instances.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;
import com.vv51.mvbox.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomRedPacketInfo implements IWelfare, Parcelable {
    private long giftPacketID;/*红包编号*/
    private int hongBaoContentCount;/*红包内容总个数*/
    private int hongBaoDiamondTotal;
    private int scenetype;/*类型*/
    /**
     * Boxed Short, so it can be null; the status checks below unbox it and throw
     * NullPointerException when it is null.
     */
    private Short dataStatus;/*广播的数据状态*/
    private long roomID;/*房间ID*/
    private long senderUserID; /*红包发送人*/
    private int hongBaoType;/*	背景红包属性:1有背景0无背景*/
    private int diamondType;/*随机玩法属性	1:有随机0无随机*/
    private int fromType;/*类型	1:直播2:MV*/
    private String remark;/*红包祝福语/content*/
    private int hongBaoDiamond;/*红包总金额*/
    private int grabContentCount;/*红包领取内容的个数*/
    private int grabDiamondTotal;/*红包领取内容的总数量*/
    private long startTime;
    private long grabTime;
    private long endTime;/*结束时间*/
    private int timeType;/*红包方式	0:立刻领取 1:随机延时*/
    private String roomName;/*红包消息所在的房间名称*/
    private long hongBaoID;/*红包编号*/
    /**
     * Parcelled with writeTypedList and read back with RedPacketContentGiftConfig.CREATOR, so that
     * element type must supply a matching CREATOR.
     */
    private List<RedPacketContentGiftConfig> giftConfigList;/*红包内容列表*/
    private String photo1;/*发送人头像URL*/
    private RedPacketGiftConfig hongBaoGiftConfig;/* 红包背景设置 */
    private String nickname; /*红包发送人*/
    private int relation;/*关注关系*/
    /**
     * Parcelled with the untyped writeList and readList pair, which records each element's type.
     */
    private List<RedPacketBackToUser> hongBaoBackToUserList;/*红包解散后返回给用户的红包信息列表*/
    private RedPacketContentGiftConfig userGrabGiftInfo;/* 当前用户领取到的礼物 */
    private long roomShowNo;
    /**
     * Not part of the parcel, so an instance rebuilt from a parcel holds null here; isSelected,
     * roomShowNo, grabUserCount and createTime are likewise not written and come back as false or
     * 0.
     */
    private PackConfigInfo userPack;/* 口令红包存放口令的对象*/
    private boolean isSelected;
    private int grabUserCount;
    private long createTime;


    @Override
    public IWelfare addWelfareInfo(IWelfareListener<? extends IWelfare> listener) {
        // Passes this instance to the listener and returns whatever the listener returns, so the
        // listener decides how to store it.
        return listener.addWelfareInfo(this);
    }

    @Override
    public void invokeListener(IWelfareListener<? extends IWelfare> listener) {
        // Hands this packet to the listener as a new welfare entry.
        listener.handleNewWelfare(this);
    }

    @Override
    public void removeWelfare(IWelfareListener<? extends IWelfare> listener) {
        // Asks the listener to drop this packet; matching is up to the listener, which can use
        // welfareKey or welfareId.
        listener.removeWelfare(this);
    }

    @Override
    public long welfareId() {
        // The id is hongBaoID, not giftPacketID.
        return hongBaoID;
    }


    @Override
    public int welfareType() {
        // A constant for every instance of this class; welfareKey builds on it.
        return 2;
    }

    @Override
    public String welfareKey() {
        // Joins the type and hongBaoID with an underscore, for example hongBaoID 1001 gives
        // "2_1001", so packets of different welfare types can share an id without sharing a key.
        return welfareType() + "_" + hongBaoID;
    }

    @Override
    public boolean isInvalidData() {// 返回true  则不添加到红包列表
        // Uses a strict comparison: with endTime 1000 and a current time of 1500 the packet is
        // invalid, but at exactly 1000 it is still valid; endTime must use the same time base as
        // TimeUtil.getCurrentTime.
        return endTime < TimeUtil.getCurrentTime();
    }

    /**
     * 是否是红包被解散
     */
    public boolean isRedPacketBackToUser() {
        // Unboxes dataStatus, so dataStatus must be set before this call.
        if (dataStatus == 2) {
            return true;
        }
        return false;
    }
    /**
     * 房间已经结束 剩余内容都被没收
     */
    public boolean isRedPacketStatusCloseRoom() {
        // Same unboxing precondition as isRedPacketBackToUser; a status of 2 gives false here and
        // true there.
        if (dataStatus == 3) {
            return true;
        }
        return false;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Short getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(Short dataStatus) {
        this.dataStatus = dataStatus;
    }

    public boolean isNowTimeType() {

        // Only 0 counts as immediate; any other value, including the random-delay 1, gives false.
        if (timeType == 0) {
            return true;
        }
        return false;
    }

    public boolean isRandomRedPacket() {
        // Only 1 counts as random; any other value gives false.
        if (diamondType == 1) {
            return true;
        }
        return false;
    }

    public boolean isLive() {

        // Only 1 counts as live; 2 and any other value give false.
        if (fromType == 1) {
            return true;
        }
        return false;
    }

    public boolean isGiftRedPacket() {
        // Only 1 counts; any other value gives false.
        if (hongBaoType == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns the primitive field boxed as a Long, so the result is never null.
     */
    public Long getGiftPacketID() {
        return giftPacketID;
    }

    public int getHongBaoContentCount() {
        return hongBaoContentCount;
    }

    public int getHongBaoDiamondTotal() {
        return hongBaoDiamondTotal;
    }

    public int getScenetype() {
        return scenetype;
    }

    public long getRoomID() {
        return roomID;
    }

    public long getSenderUserID() {
        return senderUserID;
    }

    public int getHongBaoType() {
        return hongBaoType;
    }

    public int getDiamondType() {
        return diamondType;
    }

    public int getFromType() {
        return fromType;
    }

    public String getRemark() {
        return remark;
    }

    public int getHongBaoDiamond() {
        return hongBaoDiamond;
    }

    public int getGrabContentCount() {
        return grabContentCount;
    }

    public int getGrabDiamondTotal() {
        return grabDiamondTotal;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getGrabTime() {
        return grabTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getHongBaoID() {
        return hongBaoID;
    }

    public List<RedPacketContentGiftConfig> getGiftConfigList() {
        return giftConfigList;
    }

    public String getPhoto1() {
        return photo1;
    }

    public RedPacketGiftConfig getHongBaoGiftConfig() {
        return hongBaoGiftConfig;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRelation() {
        return relation;
    }

    public List<RedPacketBackToUser> getHongBaoBackToUserList() {
        return hongBaoBackToUserList;
    }


    public RedPacketContentGiftConfig getUserGrabGiftInfo() {
        return userGrabGiftInfo;
    }

    public long getRoomShowNo() {
        return roomShowNo;
    }

    public void setGiftPacketID(long giftPacketID) {
        this.giftPacketID = giftPacketID;
    }

    public void setHongBaoContentCount(int hongBaoContentCount) {
        this.hongBaoContentCount = hongBaoContentCount;
    }

    public void setHongBaoDiamondTotal(int hongBaoDiamondTotal) {
        this.hongBaoDiamondTotal = hongBaoDiamondTotal;
    }

    public void setScenetype(int scenetype) {
        this.scenetype = scenetype;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setSenderUserID(long senderUserID) {
        this.senderUserID = senderUserID;
    }

    public void setHongBaoType(int hongBaoType) {
        this.hongBaoType = hongBaoType;
    }

    public void setDiamondType(int diamondType) {
        this.diamondType = diamondType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHongBaoDiamond(int hongBaoDiamond) {
        this.hongBaoDiamond = hongBaoDiamond;
    }

    public void setGrabContentCount(int grabContentCount) {
        this.grabContentCount = grabContentCount;
    }

    public void setGrabDiamondTotal(int grabDiamondTotal) {
        this.grabDiamondTotal = grabDiamondTotal;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setGrabTime(long grabTime) {
        this.grabTime = grabTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setHongBaoID(long hongBaoID) {
        this.hongBaoID = hongBaoID;
    }

    public void setGiftConfigList(List<RedPacketContentGiftConfig> giftConfigList) {
        this.giftConfigList = giftConfigList;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setHongBaoGiftConfig(RedPacketGiftConfig hongBaoGiftConfig) {
        this.hongBaoGiftConfig = hongBaoGiftConfig;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setHongBaoBackToUserList(List<RedPacketBackToUser> hongBaoBackToUserList) {
        this.hongBaoBackToUserList = hongBaoBackToUserList;
    }

    public void setUserGrabGiftInfo(RedPacketContentGiftConfig userGrabGiftInfo) {
        this.userGrabGiftInfo = userGrabGiftInfo;
    }

    public void setRoomShowNo(long roomShowNo) {
        this.roomShowNo = roomShowNo;
    }

    public int getGrabUserCount() {
        return grabUserCount;
    }

    public void setGrabUserCount(int grabUserCount) {
        this.grabUserCount = grabUserCount;
    }

    public PackConfigInfo getUserPack() {
        return userPack;
    }

    public void setUserPack(PackConfigInfo userPack) {
        this.userPack = userPack;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Empty constructor used for plain construction; every field keeps its Java default until a
     * setter or readFromParcel fills it.
     */
    public RoomRedPacketInfo() {

    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the flag value.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the parcel format; readFromParcel and the Parcel constructor
        // must read the same types in the same order, and a new parcelled field has to be added at
        // the same position in all three.
        dest.writeLong(this.giftPacketID);
        dest.writeInt(this.hongBaoContentCount);
        dest.writeInt(this.hongBaoDiamondTotal);
        dest.writeInt(this.scenetype);
        // writeValue records the value's type with it, so a null dataStatus survives the round
        // trip as null.
        dest.writeValue(this.dataStatus);
        dest.writeLong(this.roomID);
        dest.writeLong(this.senderUserID);
        dest.writeInt(this.hongBaoType);
        dest.writeInt(this.diamondType);
        dest.writeInt(this.fromType);
        dest.writeString(this.remark);
        dest.writeInt(this.hongBaoDiamond);
        dest.writeInt(this.grabContentCount);
        dest.writeInt(this.grabDiamondTotal);
        dest.writeLong(this.startTime);
        dest.writeLong(this.grabTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.timeType);
        dest.writeString(this.roomName);
        dest.writeLong(this.hongBaoID);
        dest.writeTypedList(this.giftConfigList);
        dest.writeString(this.photo1);
        // The flags are passed on so nested Parcelables see the same write context.
        dest.writeParcelable(this.hongBaoGiftConfig, flags);
        dest.writeString(this.nickname);
        dest.writeInt(this.relation);
        dest.writeList(this.hongBaoBackToUserList);
        dest.writeParcelable(this.userGrabGiftInfo, flags);
    }

    /**
     * Fills an existing instance from a parcel with the same reads, in the same order, as the
     * Parcel constructor; fields it does not read keep their current values.
     */
    public void readFromParcel(Parcel in) {
        this.giftPacketID = in.readLong();
        this.hongBaoContentCount = in.readInt();
        this.hongBaoDiamondTotal = in.readInt();
        this.scenetype = in.readInt();
        this.dataStatus = (Short) in.readValue(Short.class.getClassLoader());
        this.roomID = in.readLong();
        this.senderUserID = in.readLong();
        this.hongBaoType = in.readInt();
        this.diamondType = in.readInt();
        this.fromType = in.readInt();
        this.remark = in.readString();
        this.hongBaoDiamond = in.readInt();
        this.grabContentCount = in.readInt();
        this.grabDiamondTotal = in.readInt();
        this.startTime = in.readLong();
        this.grabTime = in.readLong();
        this.endTime = in.readLong();
        this.timeType = in.readInt();
        this.roomName = in.readString();
        this.hongBaoID = in.readLong();
        this.giftConfigList = in.createTypedArrayList(RedPacketContentGiftConfig.CREATOR);
        this.photo1 = in.readString();
        this.hongBaoGiftConfig = in.readParcelable(RedPacketGiftConfig.class.getClassLoader());
        this.nickname = in.readString();
        this.relation = in.readInt();
        // readList appends into the list it is given, so a fresh list is created first.
        this.hongBaoBackToUserList = new ArrayList<RedPacketBackToUser>();
        in.readList(this.hongBaoBackToUserList, RedPacketBackToUser.class.getClassLoader());
        this.userGrabGiftInfo = in.readParcelable(RedPacketContentGiftConfig.class.getClassLoader());
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; it is reached through CREATOR.
     */
    protected RoomRedPacketInfo(Parcel in) {
        this.giftPacketID = in.readLong();
        this.hongBaoContentCount = in.readInt();
        this.hongBaoDiamondTotal = in.readInt();
        this.scenetype = in.readInt();
        this.dataStatus = (Short) in.readValue(Short.class.getClassLoader());
        this.roomID = in.readLong();
        this.senderUserID = in.readLong();
        this.hongBaoType = in.readInt();
        this.diamondType = in.readInt();
        this.fromType = in.readInt();
        this.remark = in.readString();
        this.hongBaoDiamond = in.readInt();
        this.grabContentCount = in.readInt();
        this.grabDiamondTotal = in.readInt();
        this.startTime = in.readLong();
        this.grabTime = in.readLong();
        this.endTime = in.readLong();
        this.timeType = in.readInt();
        this.roomName = in.readString();
        this.hongBaoID = in.readLong();
        this.giftConfigList = in.createTypedArrayList(RedPacketContentGiftConfig.CREATOR);
        this.photo1 = in.readString();
        this.hongBaoGiftConfig = in.readParcelable(RedPacketGiftConfig.class.getClassLoader());
        this.nickname = in.readString();
        this.relation = in.readInt();
        this.hongBaoBackToUserList = new ArrayList<RedPacketBackToUser>();
        in.readList(this.hongBaoBackToUserList, RedPacketBackToUser.class.getClassLoader());
        this.userGrabGiftInfo = in.readParcelable(RedPacketContentGiftConfig.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays of them when
     * unparcelling.
     */
    public static final Creator<RoomRedPacketInfo> CREATOR = new Creator<RoomRedPacketInfo>() {
        @Override
        public RoomRedPacketInfo createFromParcel(Parcel source) {
            return new RoomRedPacketInfo(source);
        }

        @Override
        public RoomRedPacketInfo[] newArray(int size) {
            return new RoomRedPacketInfo[size];
        }
    };
}
