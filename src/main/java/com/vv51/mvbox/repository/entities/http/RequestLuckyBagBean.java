/*
 * Carries the settings of a lucky-bag request as private fields with plain getters and setters,
 * plus int constants grouped by participation type and participation object. No setter checks its
 * value against those constants or any range.
 */
package com.vv51.mvbox.repository.entities.http;

public class RequestLuckyBagBean {
    /**
     * Plain constants that nothing in this class reads; callers must pass them to the setters
     * themselves.
     */
    public static final int PARTICIPATE_TYPE_PASSWORD = 1;

    public static final int PARTICIPATE_TYPE_SHARE_LIVE = 2;

    public static final int PARTICIPATE_TYPE_GIVE_GIFT = 3;

    /**
     * Shares the value 1 with PARTICIPATE_TYPE_PASSWORD, so a bare int cannot tell which group it
     * came from.
     */
    public static final int PARTICIPATE_OBJECT_ALL = 1;

    public static final int PARTICIPATE_OBJECT_FANS = 2;

    private int mAverageGolds;

    private int mDuration;

    private int mFansLevel;

    /**
     * Live and user IDs are long, while the other numeric fields are int.
     */
    private long mLiveID;

    private int mPartakeObject;

    private int mPartakeType;

    /**
     * Null until set; the getter supplies no default.
     */
    private String mPartakeWord;

    private long mUserID;

    private int mWinPrizeCount;

    public int getAverageGolds() {
        return mAverageGolds;
    }

    public void setAverageGolds(int averageGolds) {
        mAverageGolds = averageGolds;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getFansLevel() {
        return mFansLevel;
    }

    public void setFansLevel(int fansLevel) {
        mFansLevel = fansLevel;
    }

    public long getLiveID() {
        return mLiveID;
    }

    public void setLiveID(long liveID) {
        mLiveID = liveID;
    }

    public int getPartakeObject() {
        return mPartakeObject;
    }

    public void setPartakeObject(int partakeObject) {
        mPartakeObject = partakeObject;
    }

    public int getPartakeType() {
        return mPartakeType;
    }

    public void setPartakeType(int partakeType) {
        mPartakeType = partakeType;
    }

    public String getPartakeWord() {
        return mPartakeWord;
    }

    public void setPartakeWord(String partakeWord) {
        mPartakeWord = partakeWord;
    }

    public long getUserID() {
        return mUserID;
    }

    public void setUserID(long userID) {
        mUserID = userID;
    }

    public int getWinPrizeCount() {
        return mWinPrizeCount;
    }

    public void setWinPrizeCount(int winPrizeCount) {
        mWinPrizeCount = winPrizeCount;
    }
}
