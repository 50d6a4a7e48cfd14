/*
 * Stores a lucky bag's data as a Serializable object and plugs it into the IWelfare contract. Its
 * welfare type is always 3, its id is luckyBagId, and its key joins the two. The add, remove and
 * invoke calls hand this object to the given listener's matching method, and isInvalidData reports
 * expiry by comparing endTime with the current time. All other members plainly get and set fields.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;
import com.vv51.mvbox.util.TimeUtil;

import java.io.Serializable;

public class LuckyBag implements IWelfare, Serializable{
    /**
     * Fixed at 1 for Java serialization; changing the fields in an incompatible way without
     * changing this id can make reading older serialized bags fail.
     */
    private static final long serialVersionUID = 1L;
    private int avgGolds;
    private int backOrNot;
    private long createTime;
    private long diamondLogId;
    /**
     * 毫秒
     */
    private long duration;
    /**
     * 毫秒
     */
    private long endTime;
    private int fansLevel;
    private long liveId;
    private long luckyBagId;
    /**
     * 毫秒
     */
    private long openTime;
    /**
     * 1 礼物 2 粉丝活跃度
     */
    private int partakeObject;
    private int partakeType;
    private String partakeWord;
    /**
     * 毫秒
     */
    private long startTime;
    private int state;
    private int totalGolds;
    /**
     * 毫秒
     */
    private long updateTime;
    private long userId;
    private int winPrizeCount;

    public int getAvgGolds() {
        return avgGolds;
    }

    public int getBackOrNot() {
        return backOrNot;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDiamondLogId() {
        return diamondLogId;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getLuckyBagId() {
        return luckyBagId;
    }

    public long getOpenTime() {
        return openTime;
    }

    public int getPartakeObject() {
        return partakeObject;
    }

    public int getPartakeType() {
        return partakeType;
    }

    public String getPartakeWord() {
        return partakeWord;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getTotalGolds() {
        return totalGolds;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public int getWinPrizeCount() {
        return winPrizeCount;
    }

    public void setAvgGolds(int avgGolds) {
        this.avgGolds = avgGolds;
    }

    public void setBackOrNot(int backOrNot) {
        this.backOrNot = backOrNot;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiamondLogId(long diamondLogId) {
        this.diamondLogId = diamondLogId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLuckyBagId(long luckyBagId) {
        this.luckyBagId = luckyBagId;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setPartakeObject(int partakeObject) {
        this.partakeObject = partakeObject;
    }

    public void setPartakeType(int partakeType) {
        this.partakeType = partakeType;
    }

    public void setPartakeWord(String partakeWord) {
        this.partakeWord = partakeWord;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalGolds(int totalGolds) {
        this.totalGolds = totalGolds;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWinPrizeCount(int winPrizeCount) {
        this.winPrizeCount = winPrizeCount;
    }

    /**
     * Returns whatever the listener's addWelfareInfo returns for this bag.
     */
    @Override
    public IWelfare addWelfareInfo(IWelfareListener<? extends IWelfare> iWelfareListener) {
        return iWelfareListener.addWelfareInfo(LuckyBag.this);
    }

    @Override
    public void removeWelfare(IWelfareListener<? extends IWelfare> iWelfareListener) {
        iWelfareListener.removeWelfare(LuckyBag.this);
    }

    /**
     * Reads getLuckyBagId, so the id is 0 until setLuckyBagId runs.
     */
    @Override
    public long welfareId() {
        return getLuckyBagId();
    }

    /**
     * Constant 3 for every lucky bag; welfareKey builds on it.
     */
    @Override
    public int welfareType() {
        return 3;
    }

    /**
     * Joins type and id with an underscore: luckyBagId 1024 gives "3_1024". Two bags with the same
     * id give the same key.
     */
    @Override
    public String welfareKey() {
        return welfareType() + "_" + welfareId();
    }

    /**
     * Reports this bag to the listener as new welfare through handleNewWelfare.
     */
    @Override
    public void invokeListener(IWelfareListener<? extends IWelfare> iWelfareListener) {
        iWelfareListener.handleNewWelfare(LuckyBag.this);
    }

    /**
     * True only when endTime is strictly before now: with endTime 5000, now 6000 gives true and
     * now 5000 gives false. An unset endTime of 0 counts as expired once now is positive.
     */
    @Override
    public boolean isInvalidData() {
        return endTime < TimeUtil.now();
    }

}
