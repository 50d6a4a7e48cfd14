/*
 * Represents one grabbable box as a welfare item identified by its box id, with a grab window,
 * reward, gift and sender. The listener-facing methods hand this object to the matching
 * IWelfareListener call, and the listener decides what to do with it. isInvalidData treats the box
 * as stale once its grab end time is before TimeUtil.currentTime().
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;
import com.vv51.mvbox.util.TimeUtil;

import java.io.Serializable;

public class TreasureBox implements IWelfare, Serializable {
    private static final long serialVersionUID = 1L;

    private long boxID;
    private long grabStartTime;
    private long grabEndTime;
    private String batchID;
    private long giftID;
    private long reward;
    private long sendUserID;
    @Override
    public IWelfare addWelfareInfo(IWelfareListener<? extends IWelfare> listener) {
        return listener.addWelfareInfo(this);
    }

    public String getBatchID() {
        return batchID;
    }

    public long getBoxID() {
        return boxID;
    }

    public long getGiftID() {
        return giftID;
    }

    public long getGrabEndTime() {
        return grabEndTime;
    }

    public long getGrabStartTime() {
        return grabStartTime;
    }

    public long getReward() {
        return reward;
    }

    public long getSendUserID() {
        return sendUserID;
    }

    @Override
    public void invokeListener(IWelfareListener<? extends IWelfare> listener) {
        listener.handleNewWelfare(this);
    }

    @Override
    public boolean isInvalidData() {
        // Compares raw numbers, so grabEndTime must use the same unit and clock as
        // TimeUtil.currentTime(); a box ending exactly now still counts as valid.
        return grabEndTime < TimeUtil.currentTime();
    }

    @Override
    public void removeWelfare(IWelfareListener<? extends IWelfare> listener) {
        listener.removeWelfare(this);
    }

    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    public void setBoxID(long boxID) {
        this.boxID = boxID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public void setGrabEndTime(long grabEndTime) {
        this.grabEndTime = grabEndTime;
    }

    public void setGrabStartTime(long grabStartTime) {
        this.grabStartTime = grabStartTime;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
    }

    @Override
    public long welfareId() {
        // The box id serves as the welfare id, so welfareKey is built from it.
        return getBoxID();
    }

    @Override
    public String welfareKey() {
        // Combines type and id, for example type 4 with boxID 123 gives "4_123", so boxes share
        // the type prefix and differ by id.
        return welfareType() + "_" + welfareId();
    }

    @Override
    public int welfareType() {
        return 4;
    }
}
