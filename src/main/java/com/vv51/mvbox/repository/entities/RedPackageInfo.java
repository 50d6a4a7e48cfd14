/*
 * Carries a red packet's amounts, counts, times and display data, and can cross Android component
 * boundaries as a Parcelable. CREATOR rebuilds instances through the protected Parcel constructor,
 * which must read fields in the exact order writeToParcel wrote them. Derived getters compute a
 * state code from the counts and times, a display title that falls back to string resources, and
 * boolean checks on the type codes.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

public class RedPackageInfo implements Parcelable {
    /**
     * Android uses this creator to unmarshal instances. createFromParcel relies on the parcel
     * being positioned at data written by writeToParcel.
     */
    public static final Parcelable.Creator<RedPackageInfo> CREATOR = new Parcelable.Creator<RedPackageInfo>() {
        @Override
        public RedPackageInfo createFromParcel(Parcel parcel) {
            return new RedPackageInfo(parcel);
        }

        @Override
        public RedPackageInfo[] newArray(int size) {
            return new RedPackageInfo[size];
        }
    };
    protected long createTime;
    protected long expireTime;
    protected long grabCount;
    protected long grabEndTime;
    protected long lastMoney;
    protected String nickName;
    protected int openType;
    /**
     * Initialised to 0, so isSystemRedPacket stays false until setPackageType(1) is called.
     */
    protected int packageType = 0;
    protected String photo1;
    protected long redPackId;
    protected String redPacketName;
    protected long redSkinId;
    protected long sendUID;
    protected long systemTime;
    protected long totalCount;
    protected long totalMoney;
    protected String txt;
    protected int type;
    protected String unit;

    public long getCreateTime() {
        return this.createTime;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public long getGrabCount() {
        return this.grabCount;
    }

    public long getGrabEndTime() {
        return this.grabEndTime;
    }

    public long getLastMoney() {
        return this.lastMoney;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getOpenType() {
        return this.openType;
    }

    public int getPackageType() {
        return this.packageType;
    }

    public String getPhoto1() {
        return this.photo1;
    }

    public long getRedPackId() {
        return this.redPackId;
    }

    /**
     * Prefers a non-empty redPacketName. Otherwise a type of 1 selects the normal-record string
     * resource, and every other type, including the default 0, selects the lucky-record string.
     */
    public String getRedPackageText() {
        if (!StringUtils.isEmpty(this.redPacketName)) {
            return this.redPacketName;
        }
        if (1 == this.type) {
            return ResourceUtil.getString(R.string.red_package_record_normal);
        }
        return ResourceUtil.getString(R.string.red_package_record_lucky);
    }

    public String getRedPacketName() {
        return this.redPacketName;
    }

    /**
     * The count test runs first, so a packet that is both fully grabbed and past expiry reports 3,
     * not 1. Example: grabCount 5, totalCount 5 and an expired systemTime give 3. Because both
     * counts default to 0, a freshly built instance also reports 3. The time comparison uses the
     * stored systemTime, not the device clock.
     */
    public int getRedPacketState() {
        if (this.grabCount >= this.totalCount) {
            return 3;
        }
        if (this.systemTime > this.expireTime) {
            return 1;
        }
        return 0;
    }

    public long getRedSkinId() {
        return this.redSkinId;
    }

    public long getSendUID() {
        return this.sendUID;
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    public long getTotalCount() {
        return this.totalCount;
    }

    public long getTotalMoney() {
        return this.totalMoney;
    }

    public String getTxt() {
        return this.txt;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Never returns null, because a null or empty unit becomes "".
     */
    public String getUnit() {
        return !StringUtils.isEmpty(this.unit) ? this.unit : "";
    }

    public boolean isLuckyRedPackage() {
        return 2 == this.type;
    }

    public boolean isPasswordRedPackage() {
        return 2 == this.openType;
    }

    public boolean isSystemRedPacket() {
        return 1 == this.packageType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGrabCount(long grabCount) {
        this.grabCount = grabCount;
    }

    public void setGrabEndTime(long grabEndTime) {
        this.grabEndTime = grabEndTime;
    }

    public void setLastMoney(long lastMoney) {
        this.lastMoney = lastMoney;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setRedPackId(long redPackId) {
        this.redPackId = redPackId;
    }

    public void setRedPacketName(String redPacketName) {
        this.redPacketName = redPacketName;
    }

    public void setRedSkinId(long redSkinId) {
        this.redSkinId = redSkinId;
    }

    public void setSendUID(long sendUID) {
        this.sendUID = sendUID;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Writes all 19 fields in a fixed sequence. Any change to this sequence or its types must be
     * mirrored in the Parcel constructor below, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeLong(this.redPackId);
        parcel.writeLong(this.sendUID);
        parcel.writeString(this.nickName);
        parcel.writeString(this.photo1);
        parcel.writeLong(this.totalMoney);
        parcel.writeLong(this.lastMoney);
        parcel.writeLong(this.grabCount);
        parcel.writeLong(this.totalCount);
        parcel.writeString(this.unit);
        parcel.writeString(this.txt);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.grabEndTime);
        parcel.writeLong(this.systemTime);
        parcel.writeLong(this.expireTime);
        parcel.writeString(this.redPacketName);
        parcel.writeInt(this.openType);
        parcel.writeInt(this.packageType);
        parcel.writeLong(this.redSkinId);
    }

    /**
     * Reads back in the same order and with the same int, long and String types as writeToParcel.
     * A mismatch here shifts every later read.
     */
    protected RedPackageInfo(Parcel parcel) {
        this.type = parcel.readInt();
        this.redPackId = parcel.readLong();
        this.sendUID = parcel.readLong();
        this.nickName = parcel.readString();
        this.photo1 = parcel.readString();
        this.totalMoney = parcel.readLong();
        this.lastMoney = parcel.readLong();
        this.grabCount = parcel.readLong();
        this.totalCount = parcel.readLong();
        this.unit = parcel.readString();
        this.txt = parcel.readString();
        this.createTime = parcel.readLong();
        this.grabEndTime = parcel.readLong();
        this.systemTime = parcel.readLong();
        this.expireTime = parcel.readLong();
        this.redPacketName = parcel.readString();
        this.openType = parcel.readInt();
        this.packageType = parcel.readInt();
        this.redSkinId = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RedPackageInfo() {
    }
}
