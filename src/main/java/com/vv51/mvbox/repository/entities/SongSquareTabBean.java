/*
 * Describes one tab entry as a Parcelable value. Its fields are filled through setters and read
 * through getters, and a few helpers interpret integer codes. getFinalDisplay combines display and
 * visitorDisplay into one visibility decision, and isRecommendTabId tests a tab id against
 * RECOMMEND_TAB_ID. writeToParcel and the Parcel constructor move the same nine fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import localization.Localized;

public class SongSquareTabBean implements Parcelable {
    /**
     * getFinalDisplay tests display against 0 itself rather than against these constants.
     */
    public static final int HIDE = 1;
    public static final int UN_HIDE = 0;

    /**
     * isRecommendTabId compares ids against this value, so 6 is the only tab id it accepts.
     */
    public static final int RECOMMEND_TAB_ID = 6;

    /**
     * 数据展示类型取以下值之一
     */
    public static final int COMMON_DATA_STYLE = 1;    //歌单广场、上传歌曲
    public static final int ONLINE_FRIEND_DATA_STYLE = 2;    //与我在线的好友
    public static final int HISTORY_STEP_DATA_STYLE = 3;    //历史听歌的足迹
    public static final int CHAT_ROOM_DATA_STYLE = 4;    //聊天室列表

    public static final int SELECTED = 1;

    public SongSquareTabBean() {
    }

    private int tabID;
    @Localized
    private String name;
    private String img;
    private int defaultFlag;
    private int visitorDisplay; //访客模式下是否隐藏
    private String desc;
    private int dataStyle;  //数据展示类型
    private int display; // 是否隐藏 0 隐藏  1 不隐藏
    private int hideImg; // 当前图片是否隐藏过

    public static boolean isRecommendTabId(int tabId) {
        return tabId == RECOMMEND_TAB_ID;
    }

    public int getDataStyle() {
        return dataStyle;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * A display of 0 hides the tab in every mode. Otherwise a false isTouristPattern always shows
     * it, and a true one shows it only when visitorDisplay is non-zero.
     */
    public boolean getFinalDisplay(boolean isTouristPattern) {
        if (display == 0) {
            return false;
        }
        if (!isTouristPattern) {
            return true;
        } else {
            // Example: display 1, visitorDisplay 0 and isTouristPattern true return false, while
            // the same bean with isTouristPattern false returns true.
            return visitorDisplay != 0;
        }
    }

    public int getDisplay() {
        return display;
    }

    public int getHideImg() {
        return hideImg;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getTabID() {
        return tabID;
    }

    public int getVisitorDisplay() {
        return visitorDisplay;
    }

    /**
     * Only a defaultFlag of exactly 1 counts; 0, 2 or any other value gives false.
     */
    public boolean isDefaultFlag() {
        return defaultFlag == 1;
    }

    public void setDataStyle(int dataStyle) {
        this.dataStyle = dataStyle;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setHideImg(int hideImg) {
        this.hideImg = hideImg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabID(int tabID) {
        this.tabID = tabID;
    }

    public void setVisitorDisplay(int visitorDisplay) {
        this.visitorDisplay = visitorDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, because a Parcel is read back by position; swapping the name and img writes would
        // load img into name and the reverse.
        dest.writeInt(this.tabID);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeInt(this.defaultFlag);
        dest.writeInt(this.visitorDisplay);
        dest.writeString(this.desc);
        dest.writeInt(this.dataStyle);
        dest.writeInt(this.display);
        dest.writeInt(this.hideImg);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a string written as null comes back
     * as null.
     */
    protected SongSquareTabBean(Parcel in) {
        this.tabID = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.defaultFlag = in.readInt();
        this.visitorDisplay = in.readInt();
        this.desc = in.readString();
        this.dataStyle = in.readInt();
        this.display = in.readInt();
        this.hideImg = in.readInt();
    }

    /**
     * Parcelable requires this public static field; createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<SongSquareTabBean> CREATOR = new Parcelable.Creator<SongSquareTabBean>() {
        @Override
        public SongSquareTabBean createFromParcel(Parcel source) {
            return new SongSquareTabBean(source);
        }

        @Override
        public SongSquareTabBean[] newArray(int size) {
            return new SongSquareTabBean[size];
        }
    };
}
