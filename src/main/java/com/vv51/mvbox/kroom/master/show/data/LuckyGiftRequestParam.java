/*
 * Collects the parameters of one lucky-gift send request: gift, receiver, mic seat, animation id,
 * loop flag and optional batch info. Batch id and timestamp are read through the batch info when
 * one is set. Repeated calls to setCurrentTime build a list of gaps between successive calls.
 * setLoopTimes records each loop count, while getLoopTimes reports only the first.
 */
package com.vv51.mvbox.kroom.master.show.data;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class LuckyGiftRequestParam {
    private final Logger mLogger = Logger.getLogger(getClass());
    private int mGiftType;
    private String mSource;
    private long mGiftId;
    private String mGiftName;
    private int mMicIndex;
    private long mReceiverId;
    private String mUuid;
    private long mRequestId;
    private int mAnimateId;
    private boolean mIsLoop;
    private SendLuckyGiftRequestInfo mBatchInfo;
    /**
     * Every setLoopTimes call appends here, and getLoopTimes reads only the first element.
     */
    private List<Integer> mLoopTimesList = new ArrayList<>();
    /**
     * Starts with a 0 on the first setCurrentTime call, then gains one gap for each later call
     * whose time moved forward.
     */
    private List<Long> mInterValList = new ArrayList<>();
    private long mRequestStartTime;

    public int getAnimateId() {
        return mAnimateId;
    }

    /**
     * Returns an empty string, not null, when no batch info is set.
     */
    public String getBatchId() {
        if (mBatchInfo != null) {
            return mBatchInfo.getBatchId();
        }
        return "";
    }

    public SendLuckyGiftRequestInfo getBatchInfo() {
        return mBatchInfo;
    }

    public long getGiftId() {
        return mGiftId;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public List<Long> getInterVal() {
        return mInterValList;
    }

    /**
     * Returns 0 when setLoopTimes was never called.
     */
    public int getLoopTimes() {
        if (mLoopTimesList.isEmpty()) {
            return 0;
        }
        return mLoopTimesList.get(0);
    }

    public int getMicIndex() {
        return mMicIndex;
    }

    public long getReceiverId() {
        return mReceiverId;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public String getSource() {
        return mSource;
    }

    /**
     * 0 stands for no batch info.
     */
    public long getTimeStamp() {
        if (mBatchInfo != null) {
            return mBatchInfo.getTimeStamp();
        }
        return 0L;
    }

    public String getUuid() {
        return mUuid;
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    public void setAnimateId(int mAnimateId) {
        this.mAnimateId = mAnimateId;
    }

    public void setBatchInfo(SendLuckyGiftRequestInfo batchInfo) {
        mBatchInfo = batchInfo;
    }

    /**
     * Example: calls with 1000, 1500, 1500 and 1800 give [0, 500, 300], because the repeated 1500
     * adds no gap but still becomes the new start.
     */
    public void setCurrentTime(long currentTime) {
        if (mInterValList.isEmpty()) {
            mInterValList.add(0L);
            mRequestStartTime = currentTime;
            return;
        }

        mLogger.logFormat("mRequestStartTime is %d, currentTime is %d", mRequestStartTime, currentTime);
        // A time that is not after the previous one records no gap, rather than a zero or negative
        // one.
        if (currentTime > mRequestStartTime) {
            long interVal = currentTime - mRequestStartTime;
            mLogger.logFormat("interVal is %d", interVal);
            mInterValList.add(interVal);
        }

        mRequestStartTime = currentTime;
    }

    public void setGiftId(long giftId) {
        mGiftId = giftId;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public void setGiftType(int giftType) {
        mGiftType = giftType;
    }

    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    public void setLoopTimes(int loopTimes) {
        mLoopTimesList.add(loopTimes);
        mLogger.logFormat("mLoopTimes size is %d, loopTimes is %d", mLoopTimesList.size(), loopTimes);
    }

    public void setMicIndex(int micIndex) {
        mMicIndex = micIndex;
    }

    public void setReceiverId(long receiverId) {
        mReceiverId = receiverId;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}
