/*
 * Describes a topic's id, name, display state and rank entries, and can be passed as a Parcelable
 * or Serializable. Three helpers scan rankInfo in order and act on the first entry whose rank type
 * is above 0: hasTopicRankInfo reports whether one exists, getTopicRankType returns its type, and
 * getTopicRankTitle builds a label from that type's localized name and the topic name.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RankInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;
import java.util.List;

public class TopicStateResult implements IUnProguard, Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    public static final Parcelable.Creator<TopicStateResult> CREATOR = new Parcelable.Creator<TopicStateResult>() {
        @Override
        public TopicStateResult createFromParcel(Parcel source) {
            return new TopicStateResult(source);
        }

        @Override
        public TopicStateResult[] newArray(int size) {
            return new TopicStateResult[size];
        }
    };

    /**
     * Values expected in topicShowType; nothing here checks that the stored value is one of them.
     */
    public static final class TopicType {
        public static final int VALID = 1; //话题有效
        public static final int INVALID = 2; //话题禁用
        public static final int TO_DELETE = 3; //话题逻辑删除
    }

    private long topicId;
    private String topicName;
    private int topicShowType; //参考TopicType

    private List<RankInfo> rankInfo;

    public TopicStateResult() {
    }

    protected TopicStateResult(Parcel in) {
        this.topicId = in.readLong();
        this.topicName = in.readString();
        this.topicShowType = in.readInt();
        // Reads the list written by writeList, in the same position after topicShowType, using
        // this class's loader to rebuild the RankInfo items.
        this.rankInfo = in.readArrayList(getClass().getClassLoader());
    }

    /**
     * Maps the three known rank types to localized strings; any other type gives an empty string.
     */
    private String getRankTypeStr(int type){
        if(type == VideoTopicRankType.HOT.getRankType()){
            return ResourceUtil.getString(R.string.topic_hot_rank);
        }else if(type == VideoTopicRankType.CHALLENGE.getRankType()){
            return ResourceUtil.getString(R.string.topic_challenge_rank);
        }else if(type == VideoTopicRankType.SAME_CITY.getRankType()){
            return ResourceUtil.getString(R.string.topic_same_city_rank);
        }
        return "";
    }

    public List<RankInfo> getRankInfo() {
        return rankInfo;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }


    /**
     * The first entry with a type above 0 decides the title, for example a hot-rank entry and
     * topic "Dance" give the hot-rank label, a colon, two spaces and "Dance"; an unknown positive
     * type leaves the label empty but keeps the colon. No qualifying entry gives an empty string.
     */
    public String getTopicRankTitle(){
        if(rankInfo != null && !rankInfo.isEmpty()){
            for(RankInfo info : rankInfo){
                if(info.getRankType() > 0){
                    return StringFormatUtil.format("%s:  %s", getRankTypeStr(info.getRankType()), topicName);
                }
            }
        }
        return "";
    }

    /**
     * Returns 0 when rankInfo is null, empty or has no positive type, the same case in which
     * hasTopicRankInfo is false.
     */
    public int getTopicRankType(){
        if(rankInfo != null && !rankInfo.isEmpty()){
            for(RankInfo info : rankInfo){
                if(info.getRankType() > 0){
                    return info.getRankType();
                }
            }
        }
        return 0;
    }



    public int getTopicShowType() {
        return topicShowType;
    }

    public boolean hasTopicRankInfo(){
        if(rankInfo != null && !rankInfo.isEmpty()){
            for(RankInfo info : rankInfo){
                if(info.getRankType() > 0){
                    return true;
                }
            }
        }
        return false;
    }

    public void setRankInfo(List<RankInfo> rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicShowType(int topicShowType) {
        this.topicShowType = topicShowType;
    }

    @Override
    public String toString() {
        // Leaves out rankInfo and prints topicShowType under the name topicType.
        return "TopicStateResult{" +
                "topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", topicType=" + topicShowType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: id, name, show type, then the rank list.
        dest.writeLong(this.topicId);
        dest.writeString(this.topicName);
        dest.writeInt(this.topicShowType);
        dest.writeList(this.rankInfo);
    }

}
