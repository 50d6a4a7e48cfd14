/*
 * Holds the data of one welfare item (sender, receiver, author, gift, target, and grab amounts and
 * times) as plain fields with getters and setters. Through IWelfare it exposes its identity
 * (welfareId, welfareType, welfareKey), an expiry check against the current time, and three hooks
 * that hand the object itself to an IWelfareListener. Through Parcelable it writes all its fields
 * to a Parcel and is rebuilt from one via CREATOR. That round trip only works while writeToParcel
 * and the Parcel constructor list the fields in the same order with the same types.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;
import com.vv51.mvbox.util.TimeUtil;

public class PortalInfo implements Parcelable, IWelfare {

    private int allMoney;
    private long createTime;
    /** 礼物 id */
    private long giftID;
    private long receiveUserID;
    private String senderImg;
    private String senderNickName;
    private long sendTime;
    private long sendUserID;
    private long targetID;
    private int targetType;
    private long updateTime;

    private int grabCount;
    private long diamondLogID;
    private int totalCount;
    private int relation;
    /**
     * Doubles as welfareId and as the numeric part of welfareKey, so two instances with the same
     * doorID yield the same key.
     */
    private long doorID;

    private int totalGrabMoney;
    private int lastGrabMoney;
    private long grabStartTime;
    /** 领取的结束时间，早于当前时间则数据无效 */
    private long grabEndTime;
    private int sendLastMoney;
    private int sendLastMoneyState;
    /**
     * Stored, parcelled and returned as is; no method in this class compares it against the
     * current time.
     */
    private long outDoorShowEndTime;
    /** 作者的 id */
    private long authorUserID;
    /** 作者头像 */
    private String authorImg;
    private String authorNickName;

    /**
     * Leaves every field at its default, 0 or null; grabEndTime starting at 0 means isInvalidData
     * compares 0 against the current time until a real end time is set.
     */
    public PortalInfo() {
    }

    /**
     * Hands this instance to the listener and returns whatever the listener's addWelfareInfo gives
     * back, so the listener, not this class, decides what is stored.
     */
    @Override
    public IWelfare addWelfareInfo(IWelfareListener<? extends IWelfare> list) {
        return list.addWelfareInfo(this);
    }

    public int getAllMoney() {
        return allMoney;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public long getAuthorUserID() {
        return authorUserID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDiamondLogID() {
        return diamondLogID;
    }

    public long getDoorID() {
        return doorID;
    }

    public long getGiftID() {
        return giftID;
    }

    public int getGrabCount() {
        return grabCount;
    }

    public long getGrabEndTime() {
        return grabEndTime;
    }

    public long getGrabStartTime() {
        return grabStartTime;
    }

    public int getLastGrabMoney() {
        return lastGrabMoney;
    }

    public long getOutDoorShowEndTime() {
        return outDoorShowEndTime;
    }

    public long getReceiveUserID() {
        return receiveUserID;
    }

    public int getRelation() {
        return relation;
    }

    public int getSendLastMoney() {
        return sendLastMoney;
    }

    public int getSendLastMoneyState() {
        return sendLastMoneyState;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getSendUserID() {
        return sendUserID;
    }

    public String getSenderImg() {
        return senderImg;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public long getTargetID() {
        return targetID;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalGrabMoney() {
        return totalGrabMoney;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public void invokeListener(IWelfareListener<? extends IWelfare> list) {
        // Like the other two listener hooks, it only forwards this object; any handling of new
        // items lives in the listener.
        list.handleNewWelfare(this);
    }

    /**
     * True only on exact equality with targetID; with targetID still 0, a query for 0 also
     * matches.
     */
    public boolean isInTarget(long tgId) {
        return tgId == targetID;
    }

    @Override
    public boolean isInvalidData() {
        // Strictly less than: an end time equal to the current time still counts as valid, and one
        // a single unit earlier counts as invalid.
        return getGrabEndTime() < TimeUtil.currentTime();
    }

    @Override
    public void removeWelfare(IWelfareListener<? extends IWelfare> list) {
        // Forwards this instance to the listener, which does the actual removal.
        list.removeWelfare(this);
    }

    public void setAllMoney(int allMoney) {
        this.allMoney = allMoney;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public void setAuthorUserID(long authorUserID) {
        this.authorUserID = authorUserID;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiamondLogID(long diamondLogID) {
        this.diamondLogID = diamondLogID;
    }

    /**
     * Changing doorID also changes welfareId and welfareKey, since both read it directly.
     */
    public void setDoorID(long doorID) {
        this.doorID = doorID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public void setGrabCount(int grabCount) {
        this.grabCount = grabCount;
    }

    /**
     * This value alone decides isInvalidData.
     */
    public void setGrabEndTime(long grabEndTime) {
        this.grabEndTime = grabEndTime;
    }

    public void setGrabStartTime(long grabStartTime) {
        this.grabStartTime = grabStartTime;
    }

    public void setLastGrabMoney(int lastGrabMoney) {
        this.lastGrabMoney = lastGrabMoney;
    }

    public void setOutDoorShowEndTime(long outDoorShowEndTime) {
        this.outDoorShowEndTime = outDoorShowEndTime;
    }

    public void setReceiveUserID(long receiveUserID) {
        this.receiveUserID = receiveUserID;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSendLastMoney(int sendLastMoney) {
        this.sendLastMoney = sendLastMoney;
    }

    public void setSendLastMoneyState(int sendLastMoneyState) {
        this.sendLastMoneyState = sendLastMoneyState;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
    }

    public void setSenderImg(String senderImg) {
        this.senderImg = senderImg;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    /**
     * isInTarget compares against the value set here.
     */
    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalGrabMoney(int totalGrabMoney) {
        this.totalGrabMoney = totalGrabMoney;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public long welfareId() {
        // Returns doorID, so the id is 0 until setDoorID runs.
        return doorID;
    }

    @Override
    public String welfareKey() {
        // Joins welfareType and doorID with an underscore, for example type 1 and doorID 42 give
        // "1_42".
        return welfareType() + "_" + doorID;
    }

    @Override
    public int welfareType() {
        // Fixed at 1 for every instance; welfareKey uses it as the key prefix.
        return 1;
    }

    //序列化时需要将各个字段一一读写
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 26 fields are written, and flags is not consulted. A field added here must be read
        // at the same position with the same type in the Parcel constructor, because a Parcel is
        // read positionally: reading an int where a long was written shifts every later field.
        dest.writeString(this.senderImg);
        dest.writeLong(this.targetID);
        dest.writeInt(this.grabCount);
        dest.writeInt(this.targetType);
        dest.writeInt(this.totalGrabMoney);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.diamondLogID);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.relation);
        dest.writeLong(this.sendTime);
        dest.writeInt(this.allMoney);
        dest.writeLong(this.sendUserID);
        dest.writeString(this.senderNickName);
        dest.writeLong(this.giftID);
        dest.writeLong(this.receiveUserID);
        dest.writeLong(this.createTime);
        dest.writeLong(this.outDoorShowEndTime);
        dest.writeInt(this.sendLastMoney);
        dest.writeInt(this.sendLastMoneyState);
        dest.writeLong(this.grabEndTime);
        dest.writeLong(this.grabStartTime);
        dest.writeLong(this.doorID);
        dest.writeInt(this.lastGrabMoney);
        dest.writeLong(this.authorUserID);
        dest.writeString(this.authorNickName);
        dest.writeString(this.authorImg);
    }

    //反序列化
    protected PortalInfo(Parcel in) {
        // Reads in exactly the order and types that writeToParcel writes. Null strings round-trip,
        // because Parcel.writeString accepts null and readString then returns null.
        this.senderImg = in.readString();
        this.targetID = in.readLong();
        this.grabCount = in.readInt();
        this.targetType = in.readInt();
        this.totalGrabMoney = in.readInt();
        this.updateTime = in.readLong();
        this.diamondLogID = in.readLong();
        this.totalCount = in.readInt();
        this.relation = in.readInt();
        this.sendTime = in.readLong();
        this.allMoney = in.readInt();
        this.sendUserID = in.readLong();
        this.senderNickName = in.readString();
        this.giftID = in.readLong();
        this.receiveUserID = in.readLong();
        this.createTime = in.readLong();
        this.outDoorShowEndTime = in.readLong();
        this.sendLastMoney = in.readInt();
        this.sendLastMoneyState = in.readInt();
        this.grabEndTime = in.readLong();
        this.grabStartTime = in.readLong();
        this.doorID = in.readLong();
        this.lastGrabMoney = in.readInt();
        this.authorUserID = in.readLong();
        this.authorNickName = in.readString();
        this.authorImg = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild PortalInfo objects from a
     * Parcel.
     */
    public static final Creator<PortalInfo> CREATOR = new Creator<PortalInfo>() {
        @Override
        public PortalInfo createFromParcel(Parcel source) {
            return new PortalInfo(source);
        }

        @Override
        public PortalInfo[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the framework fills the
            // slots.
            return new PortalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields carry file descriptors.
        return 0;
    }
}
