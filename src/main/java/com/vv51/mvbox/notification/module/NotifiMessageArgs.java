/*
 * Holds one social notification message and carries it between processes as a Parcelable. Its
 * fields are the title, content text, time, user ID, group ID, payload, notification ID, mode and
 * a top flag, all set through setters. writeToParcel and the Parcel constructor list the same ten
 * fields in the same order, so each read lands in the matching field. Adding, removing or
 * reordering a field in one of them needs the same change in the other.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifiMessageArgs implements Parcelable {

    public static final Creator<NotifiMessageArgs> CREATOR = new Creator<NotifiMessageArgs>() {
        @Override
        public NotifiMessageArgs createFromParcel(Parcel source) {
            return new NotifiMessageArgs(source);
        }

        @Override
        public NotifiMessageArgs[] newArray(int size) {
            return new NotifiMessageArgs[size];
        }
    };

    private int m_iSocialMessageType;

    /**
     * The text fields start as empty strings, but the setters accept null, and a null written by
     * writeString comes back as null from readString.
     */
    private String m_strTitle = "";

    private String m_strContent = "";

    private String m_strTime = "";

    private String m_userID = "";

    private int mode;

    private long m_groupID;

    /**
     * Unlike the other text fields, the payload starts as null.
     */
    private String m_payload;

    /**
     * Stored as 1 or 0 by setFlag; hasFlag only tests for a positive value.
     */
    private int flag;

    /**
     * hasNid treats zero or negative as no ID. Example: nid 7 gives true, while the default 0
     * gives false.
     */
    private int nid;

    /**
     * 获取消息内容
     *
     * @return 返回消息内容
     */
    public final String getContent() {
        return m_strContent;
    }

    public long getGroupID() {
        return m_groupID;
    }

    public String getPayload() {
        return m_payload;
    }

    public int getNid() {
        return nid;
    }

    /**
     * 取得社交消息的类型
     *
     * @return 消息类型
     */
    public final int getSocialMessageType() {
        return m_iSocialMessageType;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 取得消息的时间
     *
     * @return 消息时间的字符串
     */
    public final String getTime() {
        return m_strTime;
    }

    /**
     * 获取消息的标题
     *
     * @return 消息标题
     */
    public final String getTitle() {
        return m_strTitle;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public final String getUserID() {
        return m_userID;
    }

    public boolean hasNid() {
        return getNid() > 0;
    }

    public boolean hasFlag() {
        return flag > 0;
    }

    /**
     * 设置消息的文本内容
     *
     * @param strContent
     *            消息的文本内容
     */
    public final void setContent(String strContent) {
        m_strContent = strContent;
    }

    /**
     * true becomes 1 and false becomes 0; no getter returns the raw value.
     */
    public void setFlag(boolean top) {
        this.flag = top ? 1 : 0;
    }

    public void setGroupID(long groupID) {
        this.m_groupID = groupID;
    }

    public void setPayload(String payload) {
        this.m_payload = payload;
    }

    /**
     * 设置社交消息的类型
     *
     * @param iSocialMessageType
     *            消息类型
     */
    public final void setSocialMessageType(int iSocialMessageType) {
        m_iSocialMessageType = iSocialMessageType;
    }

    /**
     * 设置消息的时间
     *
     * @param strTime
     *            包含消息时间的字符串
     */
    public final void setTime(String strTime) {
        m_strTime = strTime;
    }

    /**
     * 设置消息的标题
     *
     * @param strTitle
     *            消息的标题
     */
    public final void setTitle(String strTitle) {
        m_strTitle = strTitle;
    }

    /**
     * 设置用户ID
     *
     * @param userID
     *            用户的ID
     */
    public final void setUserID(String userID) {
        m_userID = userID;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    @Override
    public String toString() {
        // mode and flag are left out of this text.
        return "NotifiMessageArgs{" +
                "m_iSocialMessageType=" + m_iSocialMessageType +
                ", m_strTitle='" + m_strTitle + '\'' +
                ", m_strContent='" + m_strContent + '\'' +
                ", m_strTime='" + m_strTime + '\'' +
                ", m_userID='" + m_userID + '\'' +
                ", m_groupID=" + m_groupID +
                ", m_payload='" + m_payload + '\'' +
                ", nid=" + nid +
                '}';
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: the type int, four strings, the group ID long, the payload string, then the
        // nid, mode and flag ints; the Parcel constructor reads in exactly this order.
        dest.writeInt(m_iSocialMessageType);
        dest.writeString(m_strTitle);
        dest.writeString(m_strContent);
        dest.writeString(m_strTime);
        dest.writeString(m_userID);
        dest.writeLong(m_groupID);
        dest.writeString(m_payload);
        dest.writeInt(nid);
        dest.writeInt(mode);
        dest.writeInt(flag);
    }

    /**
     * For building a message through setters; numeric fields stay 0 until set.
     */
    public NotifiMessageArgs() {
    }

    /**
     * Reads back in writeToParcel's order; any mismatch shifts every later field, so swapping two
     * string reads would swap title and content.
     */
    protected NotifiMessageArgs(Parcel in) {
        this.m_iSocialMessageType = in.readInt();
        this.m_strTitle = in.readString();
        this.m_strContent = in.readString();
        this.m_strTime = in.readString();
        this.m_userID = in.readString();
        this.m_groupID = in.readLong();
        this.m_payload = in.readString();
        this.nid = in.readInt();
        this.mode = in.readInt();
        this.flag = in.readInt();
    }

}
