/*
 * Mutable topic description for a small video, with a change-allowed flag, name, id, active time
 * and reward window. It can be passed between Android components as a Parcelable and exported as a
 * fastjson object. Both paths carry the same six fields.
 */
package com.vv51.mvbox.svideo.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

public class TopicModule implements Parcelable {
    private volatile String name;
    /**
     * Defaults to true, so a fresh topic may be changed until setAllowChange(false) is called.
     */
    private volatile boolean allowChange = true;
    private volatile long topicId;

    public TopicModule() {}

    public void setAllowChange(boolean allowChange) {
        this.allowChange = allowChange;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAllowChange() {
        return allowChange;
    }

    public long getTopicId() {
        return topicId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("isAllowChange", allowChange);
        json.put("name", name);
        json.put("topicId", topicId);
        // The active time goes out under the key is_activetime, unlike the camel-case keys around
        // it.
        json.put("is_activetime", activeTime);
        json.put("rewardStartTime",rewardStartTime);
        json.put("rewardEndTime",rewardEndTime);
        return json;
    }

    private long rewardStartTime;
    private long rewardEndTime;
    private int activeTime;

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setRewardEndTime(long mRewardEndTime) {
        this.rewardEndTime = mRewardEndTime;
    }

    public void setRewardStartTime(long mRewardStartTime) {
        this.rewardStartTime = mRewardStartTime;
    }

    public long getRewardEndTime() {
        return rewardEndTime;
    }

    public long getRewardStartTime() {
        return rewardStartTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor below: flag, name, id, active
        // time, reward start, reward end. Reordering either side mixes up the fields.
        dest.writeByte(allowChange ? (byte) 1 : (byte) 0);
        dest.writeString(name);
        dest.writeLong(topicId);
        dest.writeInt(activeTime);
        dest.writeLong(rewardStartTime);
        dest.writeLong(rewardEndTime);
    }

    protected TopicModule(Parcel in) {
        // Any nonzero byte reads back as true, matching the 1 or 0 written above.
        allowChange = in.readByte() != 0;
        name = in.readString();
        topicId = in.readLong();
        activeTime = in.readInt();
        rewardStartTime = in.readLong();
        rewardEndTime = in.readLong();
    }

    /**
     * Builds instances through the protected Parcel constructor and sizes arrays for Android's
     * unparceling.
     */
    public static final Parcelable.Creator<TopicModule> CREATOR = new Parcelable.Creator<TopicModule>() {
        @Override
        public TopicModule createFromParcel(Parcel source) {
            return new TopicModule(source);
        }

        @Override
        public TopicModule[] newArray(int size) {
            return new TopicModule[size];
        }
    };
}
