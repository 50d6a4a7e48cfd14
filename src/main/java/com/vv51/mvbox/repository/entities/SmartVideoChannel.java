/*
 * A channel entry that BeautyShapeAdapter can show as a ChannelItem, that can be treated as a feed
 * ArticleItem, and that Android components can pass around as a Parcelable. The channel id serves
 * both interfaces, through getChannelId and getId. writeToParcel and the Parcel constructor must
 * keep the same field order. The selection flag and the stat name are left out of the parcel, so a
 * copy built from a parcel starts unselected and with no stat name.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.svideo.pages.home.BeautyShapeAdapter;

import feed.ArticleItem;
import localization.Localized;

/**
 * 频道类
 */
public class SmartVideoChannel implements Parcelable , BeautyShapeAdapter.ChannelItem, ArticleItem {
    //类型1:表示svideo
    public static final int CHANNEL_TYPE_SVIDEO = 1;

    private long channelId;
    @Localized
    private String name;
    private int channelOrder;
    //资源类型
    private int channelType = CHANNEL_TYPE_SVIDEO;
    //资源地址
    private String channelDataUrl;
    //状态码
    private short state;
    private long createTime;
    //更新时间
    private long updateTime;

    /**
     * UI selection state; toString reports it, but the parcel does not carry it.
     */
    private boolean isSelected;

    /**
     * transient marks it to be skipped by serializers that honour the keyword, and it is also not
     * written to the parcel.
     */
    private transient String statName; // 打点用字符

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(int channelOrder) {
        this.channelOrder = channelOrder;
    }

    /**
     * Returns the int field widened to long, while the setter takes an int.
     */
    public long getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * 频道数据地址
     */
    public String getChannelDataUrl() {
        return channelDataUrl;
    }

    /**
     * 频道数据地址
     */
    public void setChannelDataUrl(String channelDataUrl) {
        this.channelDataUrl = channelDataUrl;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "SmartVideoChannel{" +
                "channelId=" + channelId +
                ", name='" + name + '\'' +
                ", channelOrder=" + channelOrder +
                ", channelType=" + channelType +
                ", channelDataUrl=" + channelDataUrl +
                ", state=" + state +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public boolean isSVideoType() {
        return channelType == CHANNEL_TYPE_SVIDEO;
    }

    @Override
    public long getId() {
        // Returns the same value as getChannelId, so both interfaces see one id.
        return getChannelId();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public SmartVideoChannel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.channelId);
        dest.writeString(this.name);
        dest.writeInt(this.channelOrder);
        dest.writeInt(this.channelType);
        dest.writeString(this.channelDataUrl);
        // state is a short but is written as an int, and the Parcel constructor casts it back, so
        // any short value comes back unchanged. For example, -2 is written as the int -2 and read
        // back as the short -2.
        dest.writeInt(this.state);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
    }

    protected SmartVideoChannel(Parcel in) {
        this.channelId = in.readLong();
        this.name = in.readString();
        this.channelOrder = in.readInt();
        // Overwrites the svideo default with the type stored in the parcel.
        this.channelType = in.readInt();
        this.channelDataUrl = in.readString();
        this.state = (short) in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
    }

    public static final Creator<SmartVideoChannel> CREATOR = new Creator<SmartVideoChannel>() {
        @Override
        public SmartVideoChannel createFromParcel(Parcel source) {
            return new SmartVideoChannel(source);
        }

        @Override
        public SmartVideoChannel[] newArray(int size) {
            return new SmartVideoChannel[size];
        }
    };
}
