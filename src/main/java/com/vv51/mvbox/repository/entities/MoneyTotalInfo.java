package com.vv51.mvbox.repository.entities;

import java.util.List;

public class MoneyTotalInfo {
    private int rank;
    private String userID;
    private String photo;
    private String pendant;
    private int pendantScale;
    private int moneyLevel;
    private List vip;
    private int flowerNum;
    private int diamondNum;
    private int propNum;
    private int invisibleStatus;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public int getMoneyLevel() {
        return moneyLevel;
    }

    public void setMoneyLevel(int moneyLevel) {
        this.moneyLevel = moneyLevel;
    }

    public List getVip() {
        return vip;
    }

    public void setVip(List vip) {
        this.vip = vip;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public int getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public int getPropNum() {
        return propNum;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public int getInvisibleStatus() {
        return invisibleStatus;
    }

    public void setInvisibleStatus(int invisibleStatus) {
        this.invisibleStatus = invisibleStatus;
    }
}
