/*
 * Describes a play attached to a short video, with its type, tag URL, linked topic and reward
 * start and end times. It converts to and from fastjson objects and Android parcels. fromJson
 * fills only the keys that are present, while toJson always writes all eleven keys and turns null
 * strings into empty strings, so a JSON round trip keeps the numbers but changes null text to "".
 * writeToParcel and the Parcel constructor must keep one field order, which differs from the
 * declaration order.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import logging.Loggable;

import java.io.Serializable;

public class SmartVideoPlayLibrary implements Parcelable, Loggable, Serializable {

    /**
     * Fixed so the Java-serialized form keeps a single class version when fields change.
     */
    private static final long serialVersionUID = 1L;
    private long playId;//玩法id
    private String playName;//玩法名字
    private long smartVideoId;//视频id
    private long playTypeId;//玩法类型id
    private short playType;//玩法类型
    private String playTagUrl;//玩法标志url

    private String playTypeName;//玩法类型名称
    private int topicId;//话题id
    private String topicName;//话题名称

    private long rewardStartTime;//赛事开始时间
    private long rewardEndTime;//赛事结束时间

    /**
     * The topic and reward keys are constants shared by fromJson and toJson. The other seven keys
     * are repeated as literals in both methods and must be renamed in both places.
     */
    private final static String TOPIC_ID = "topicId";
    private final static String TOPIC_NAME = "topicName";
    private final static String REWARD_STAERT_TIME="rewardStartTime";
    private final static String REWARD_END_TIME="rewardEndTime";

    public SmartVideoPlayLibrary() {
    }

    public void fromJson(JSONObject json) {
        // LOG comes from the Loggable interface. A null object is logged as an error and leaves
        // every field unchanged.
        if(json == null){
            LOG.logError("fromJson() error. json=null");

            return;
        }

        // Keys are read in this order, and the first exception stops the rest: fields already set
        // keep their new values and later fields keep their old ones. getLong and getShort return
        // boxed values that are unboxed into the setters, whereas getIntValue and getLongValue
        // give 0 for a null value.
        try {
            if(json.containsKey("playId")){
                setPlayId(json.getLong("playId"));
            }
            if(json.containsKey("playName")){
                setPlayName(json.getString("playName"));
            }
            if (json.containsKey("smartVideoId")) {
                setSmartVideoId(json.getLong("smartVideoId"));
            }
            if(json.containsKey("playTypeId")){
                setPlayTypeId(json.getLong("playTypeId"));
            }
            if(json.containsKey("playType")){
                setPlayType(json.getShort("playType"));
            }
            if(json.containsKey("playTagUrl")){
                setPlayTagUrl(json.getString("playTagUrl"));
            }
            if(json.containsKey("playTypeName")){
                setPlayTypeName(json.getString("playTypeName"));
            }
            if (json.containsKey(TOPIC_ID)) {
                // Unlike the earlier keys, these values are assigned directly to the fields
                // without going through setters.
                topicId = json.getIntValue(TOPIC_ID);
            }
            if (json.containsKey(TOPIC_NAME)) {
                topicName = json.getString(TOPIC_NAME);
            }
            if (json.containsKey(REWARD_STAERT_TIME)) {
                rewardStartTime = json.getLongValue(REWARD_STAERT_TIME);
            }
            if (json.containsKey(REWARD_END_TIME)) {
                rewardEndTime = json.getLongValue(REWARD_END_TIME);
            }
        }catch (Exception e){
            LOG.logException(e,"SmartVideoPlayLibrary fromJson");
        }
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setSmartVideoId(long smartVideoId) {
        this.smartVideoId = smartVideoId;
    }

    public long getSmartVideoId() {
        return this.smartVideoId;
    }

    public long getPlayTypeId() {
        return playTypeId;
    }

    public void setPlayTypeId(long playTypeId) {
        this.playTypeId = playTypeId;
    }

    public short getPlayType() {
        return playType;
    }

    public void setPlayType(short playType) {
        this.playType = playType;
    }

    public String getPlayTagUrl() {
        return playTagUrl;
    }

    public void setPlayTagUrl(String playTagUrl) {
        this.playTagUrl = playTagUrl;
    }

    public String getPlayTypeName() {
        return playTypeName;
    }

    public void setPlayTypeName(String playTypeName) {
        this.playTypeName = playTypeName;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public long getRewardStartTime() {
        return rewardStartTime;
    }

    public void setRewardStartTime(long rewardStartTime) {
        this.rewardStartTime = rewardStartTime;
    }

    public long getRewardEndTime() {
        return rewardEndTime;
    }

    public void setRewardEndTime(long rewardEndTime) {
        this.rewardEndTime = rewardEndTime;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        json.put("playId", playId);
        // Null strings are written as empty strings. For example, a null playName comes back as ""
        // after toJson and then fromJson.
        json.put("playName", null == playName ? "" : playName);
        json.put("smartVideoId", smartVideoId);
        json.put("playTypeId", playTypeId);
        json.put("playType", playType);
        json.put("playTagUrl", null == playTagUrl ? "" : playTagUrl);
        json.put("playTypeName", null == playTypeName ? "" : playTypeName);
        json.put(TOPIC_ID, topicId);
        json.put(TOPIC_NAME, null == topicName ? "" : topicName);
        json.put(REWARD_STAERT_TIME, rewardStartTime);
        json.put(REWARD_END_TIME, rewardEndTime);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three longs come first, in an order unlike the field declarations. The Parcel
        // constructor must read them in exactly this sequence.
        dest.writeLong(this.playId);
        dest.writeLong(this.playTypeId);
        dest.writeLong(this.smartVideoId);
        dest.writeString(this.playName);
        dest.writeString(this.playTagUrl);
        dest.writeString(this.playTypeName);
        // playType is written as an int and cast back to short when read, which restores any short
        // value.
        dest.writeInt(this.playType);
        dest.writeInt(this.topicId);
        dest.writeString(this.topicName);
        // The reward times go through writeSerializable, which boxes each long into a Long. The
        // constructor casts the result back to Long and unboxes it.
        dest.writeSerializable(this.rewardStartTime);
        dest.writeSerializable(this.rewardEndTime);
    }

    protected SmartVideoPlayLibrary(Parcel in) {
        this.playId = in.readLong();
        this.playTypeId = in.readLong();
        this.smartVideoId = in.readLong();
        this.playName = in.readString();
        this.playTagUrl = in.readString();
        this.playTypeName = in.readString();
        this.playType = (short) in.readInt();
        this.topicId = in.readInt();
        this.topicName = in.readString();
        this.rewardStartTime = (Long) in.readSerializable();
        this.rewardEndTime = (Long) in.readSerializable();
    }

    public static final Creator<SmartVideoPlayLibrary> CREATOR = new Creator<SmartVideoPlayLibrary>() {
        @Override
        public SmartVideoPlayLibrary createFromParcel(Parcel source) {
            return new SmartVideoPlayLibrary(source);
        }

        @Override
        public SmartVideoPlayLibrary[] newArray(int size) {
            return new SmartVideoPlayLibrary[size];
        }
    };
}
