/*
 * Carries the launch parameters read from the intent, with isValid telling whether a content type
 * and a song id were both set. It is Parcelable: writeToParcel and the Parcel constructor handle
 * the six fields in one fixed order.
 */
package com.vv51.mvbox.topic.choosetopic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *   mSongId          `long` 关联歌曲
 *   mType            `int` 内容类型
 *   mFromPageName    `string` 来源页面
 *   mTopicId         `long` 已选话题
 *   mDefaultTabId    `long` 默认选中的Tab标签id
 *   mDefaultSubTabId `long` 默认选中的子Tab标签id
 */
public class TopicParamBean implements Parcelable {
    /**
     * -1 marks songId and contentType as unset, so a new bean is not valid until both are changed.
     */
    private long songId = -1;
    private int contentType = -1;
    private String pageName;
    /**
     * Defaults to 0, not -1, unlike the other ids.
     */
    private long topicId;
    private long tabId = -1;
    private long subTabId = -1;

    public long getTabId() {
        return tabId;
    }

    public String getPageName() {
        return pageName;
    }

    public long getSongId() {
        return songId;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getContentType() {
        return contentType;
    }

    public boolean isValid() {
        // Example: contentType 3 with songId 0 is valid; contentType 3 with songId -1 is not.
        return contentType != -1 && songId != -1;
    }

    public void setSubTabId(long subTabId) {
        this.subTabId = subTabId;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        return "TopicParamBean{" +
                "mSongId=" + songId +
                ", mType=" + contentType +
                ", mFromPageName='" + pageName + '\'' +
                ", mTopicId=" + topicId +
                ", mDefaultTabId=" + tabId +
                ", mDefaultSubTabId=" + subTabId +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads in the Parcel constructor must follow this exact order and these types, or fields
        // would be filled from the wrong slots.
        dest.writeLong(this.songId);
        dest.writeInt(this.contentType);
        dest.writeString(this.pageName);
        dest.writeLong(this.topicId);
        dest.writeLong(this.tabId);
        dest.writeLong(this.subTabId);
    }

    public TopicParamBean() {
    }

    protected TopicParamBean(Parcel in) {
        this.songId = in.readLong();
        this.contentType = in.readInt();
        this.pageName = in.readString();
        this.topicId = in.readLong();
        this.tabId = in.readLong();
        this.subTabId = in.readLong();
    }

    /**
     * Android uses this creator to rebuild beans, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<TopicParamBean> CREATOR = new Parcelable.Creator<TopicParamBean>() {
        @Override
        public TopicParamBean createFromParcel(Parcel source) {
            return new TopicParamBean(source);
        }

        @Override
        public TopicParamBean[] newArray(int size) {
            return new TopicParamBean[size];
        }
    };
}
