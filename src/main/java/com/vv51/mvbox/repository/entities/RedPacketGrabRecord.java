/*
 * Holds one grab record of a red packet: who grabbed it, the money and count, and the display
 * fields. Derived getters pick a display name, guard the unit against null, and test the best-luck
 * and lucky-type flags stored as ints.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.util.StringUtils;

public class RedPacketGrabRecord {
    private int bestLuck;
    private long count;
    private long createTime;
    private String imgUrl;
    private String itemName;
    private long money;
    private String nickName;
    private String photo;
    /**
     * Kept as a String here, unlike the long redPackId in RedPackageInfo, so comparing the two
     * needs a conversion.
     */
    private String redPackId;
    private int redPackType;
    private String redPacketName;
    private String remark;
    private long sendUID;
    private long systemTime;
    private String unit;
    private long userID;

    public int getBestLuck() {
        return this.bestLuck;
    }

    public long getCount() {
        return this.count;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getItemName() {
        return this.itemName;
    }

    public long getMoney() {
        return this.money;
    }

    /**
     * Returns remark when StringUtils.isEmpty rejects it, and otherwise nickName, which can be
     * null. Example: remark "" with nickName "Li" gives "Li".
     */
    public String getNamePriorityRemarks() {
        return !StringUtils.isEmpty(this.remark) ? getRemark() : getNickName();
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getRedPackId() {
        return this.redPackId;
    }

    public int getRedPackType() {
        return this.redPackType;
    }

    public String getRedPacketName() {
        return this.redPacketName;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getSendUID() {
        return this.sendUID;
    }

    public long getSystemTime() {
        return this.systemTime;
    }

    /**
     * Substitutes "" for a null or empty unit, so callers can concatenate it without a null check.
     */
    public String getUnit() {
        return !StringUtils.isEmpty(this.unit) ? this.unit : "";
    }

    public long getUserID() {
        return this.userID;
    }

    /**
     * Only a bestLuck of exactly 1 counts as true, so the default 0 and any other value give
     * false.
     */
    public boolean isBestLuck() {
        return 1 == this.bestLuck;
    }

    /**
     * Tests for the value 2, the same code RedPackageInfo.isLuckyRedPackage checks on its type
     * field.
     */
    public boolean isLuckyRedPackage() {
        return 2 == this.redPackType;
    }

    public void setBestLuck(int bestLuck) {
        this.bestLuck = bestLuck;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public void setRedPackType(int redPackType) {
        this.redPackType = redPackType;
    }

    public void setRedPacketName(String redPacketName) {
        this.redPacketName = redPacketName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendUID(long sendUID) {
        this.sendUID = sendUID;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
