/*
 * One row of a live singing rank that can act as an expandable group. It holds the rank, the
 * user's identity and look (photo, pendant, pendant scale, money level and vip list), and the
 * flower, ticket and prop counts. getItemCount reports a fixed child count of 1 for every row,
 * whatever the fields hold.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.customview.expandrecycler.models.IExpandableGroup;

import java.util.List;

public class SingLiveBean implements IExpandableGroup {
    /**
     * rank, userID and moneyLevel are boxed, so each reads null when absent; comparing or unboxing
     * them needs a null check first.
     */
    private Integer rank;
    private Long userID;
    private String nickName;
    private String photo;
    private String pendant;
    /**
     * pendantScale and the int counts below default to 0 when not set.
     */
    private int pendantScale;
    private Integer moneyLevel;
    /**
     * getVip returns the stored list and setVip keeps the caller's list, so both sides share one
     * list object.
     */
    private List<Long> vip;
    private int flowerNum;
    private int ticketNum;
    private int propNum;
    /**
     * An int status with no named values in this class; it is stored and returned unchanged.
     */
    private int invisibleStatus;

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** One child row: the user's detail list in the rank. */
    @Override
    public int getItemCount() {
        return 1;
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

    public Integer getMoneyLevel() {
        return moneyLevel;
    }

    public void setMoneyLevel(Integer moneyLevel) {
        this.moneyLevel = moneyLevel;
    }

    public List<Long> getVip() {
        return vip;
    }

    public void setVip(List<Long> vip) {
        this.vip = vip;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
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
