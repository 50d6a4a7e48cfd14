/*
 * Holds one row of a wealth-level ranking: user id, nickname, photo, level, VIP value, rank
 * number, wealth amount and pendant data. Each is a plain field with a get/set pair and no checks.
 */
package com.vv51.mvbox.repository.entities;

public class WealthLevelRank {

    private String photo;
    private int level;
    private int vip;
    private String nickName;
    private int rankingNo;
    /**
     * wealth is an int while userID is a long, so the wealth value must fit in int range. Nothing
     * here orders rows by rankingNo or wealth.
     */
    private int wealth;
    private long userID;

    private String pendant;
    /**
     * pendantScale is stored as given and is 0 when never set.
     */
    private int pendantScale;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRankingNo() {
        return rankingNo;
    }

    public void setRankingNo(int rankingNo) {
        this.rankingNo = rankingNo;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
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

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
