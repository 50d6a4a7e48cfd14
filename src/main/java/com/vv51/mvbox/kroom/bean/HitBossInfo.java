package com.vv51.mvbox.kroom.bean;

import java.io.Serializable;

/**
 * A bean that DataSourceHttpApi binds from the server's JSON with fastjson: the room's boss, its
 * lottie and image, and the awards given out of all it holds.
 */
public class HitBossInfo implements Serializable {
    private int allAwardCount;
    private int awardCount;
    private String bossLottyUrl;
    private String bossImgUrl;

    public int getAllAwardCount() {
        return allAwardCount;
    }

    public void setAllAwardCount(int allAwardCount) {
        this.allAwardCount = allAwardCount;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public String getBossLottyUrl() {
        return bossLottyUrl;
    }

    public void setBossLottyUrl(String bossLottyUrl) {
        this.bossLottyUrl = bossLottyUrl;
    }

    public String getBossImgUrl() {
        return bossImgUrl;
    }

    public void setBossImgUrl(String bossImgUrl) {
        this.bossImgUrl = bossImgUrl;
    }
}
