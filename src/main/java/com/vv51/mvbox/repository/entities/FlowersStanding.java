/*
 * Holds one user's entry in a ranked standing: identity, display strings, levels and counter
 * values that callers fill through setters and read back through getters. No method checks or
 * converts anything. Each setter stores its argument as given and each getter returns the stored
 * field, so a field that was never set reads as 0 or null.
 */
package com.vv51.mvbox.repository.entities;

public class FlowersStanding {
    /**
     * Being an int, this reads 0 until it is set, so a caller cannot tell an explicit 0 from a
     * value that was never supplied.
     */
    private int anonyousGivegiftIcon;
    /**
     * The count and amount fields are long, while rank, the levels, vip and pendantScale are int.
     * No setter checks a range, so negative values are stored too.
     */
    private long consumedDiamond;
    private long flowerAmount;
    private long flowerNum;
    private String gradeUrl;
    private int moneyLevel;
    private String nickName;
    /**
     * The String fields may hold null, and the getters hand that null back unchanged, so display
     * code must check before use.
     */
    private String pendant;
    private int pendantScale;
    private String photo;
    private long propAmount;
    private long propNum;
    private int rank;
    private long userID;
    private int vip;

    public int getAnonyousGivegiftIcon() {
        return this.anonyousGivegiftIcon;
    }

    public long getConsumedDiamond() {
        return consumedDiamond;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    public long getFlowerNum() {
        return flowerNum;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public int getMoneyLevel() {
        return moneyLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public String getPhoto() {
        return photo;
    }

    public long getPropAmount() {
        return propAmount;
    }

    public long getPropNum() {
        return propNum;
    }

    public int getRank() {
        return rank;
    }

    public long getUserID() {
        return userID;
    }

    public int getVip() {
        return vip;
    }

    public void setAnonyousGivegiftIcon(int anonyousGivegiftIcon) {
        this.anonyousGivegiftIcon = anonyousGivegiftIcon;
    }

    public void setConsumedDiamond(long consumedDiamond) {
        this.consumedDiamond = consumedDiamond;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setFlowerNum(long flowerNum) {
        this.flowerNum = flowerNum;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setMoneyLevel(int moneyLevel) {
        this.moneyLevel = moneyLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPropAmount(long propAmount) {
        this.propAmount = propAmount;
    }

    public void setPropNum(long propNum) {
        this.propNum = propNum;
    }

    /**
     * The rank is stored with no check against other instances, so a list of these can hold
     * duplicate or missing ranks, and the caller decides the order.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
