/*
 * Carries the logged-in user's id, login state, the two fetch URLs and several request values
 * across processes as a Parcelable. Every field is written and read as one of ten values in a
 * fixed order, so the parceling code on both sides must stay in step. The plain setters fill an
 * instance before it is sent.
 */
package com.vv51.mvbox.socialservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user handed to the social and task processes: the user id, the login state and
 * the addresses the social service fetches the user's dynamics and messages from; and the main
 * process's NetManager values (NetManager.getUserMessageInfo) that TaskService hands its own.
 */
public class IPCUserMessageInfo implements Parcelable {

    private String userId;
    /**
     * The login state, kept as a raw int; it is the only field parceled with writeInt and readInt
     * rather than as a string.
     */
    private int state;
    private String dynamicUrl;
    private String messageUrl;
    private String xcid;
    private String statInfo;
    private String token;
    private String channel;
    private String appName;
    private String deviceInfo;

    /**
     * The sender uses this empty constructor and fills the fields through the setters before
     * parceling.
     */
    public IPCUserMessageInfo() {
    }

    /**
     * CREATOR calls this to rebuild an instance on the receiving side by reading the parcel
     * straight into the fields.
     */
    protected IPCUserMessageInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this public static field to unparcel the class; without it, an instance
     * arriving through a parcel cannot be recreated.
     */
    public static final Creator<IPCUserMessageInfo> CREATOR = new Creator<IPCUserMessageInfo>() {
        @Override
        public IPCUserMessageInfo createFromParcel(Parcel in) {
            return new IPCUserMessageInfo(in);
        }

        @Override
        public IPCUserMessageInfo[] newArray(int size) {
            return new IPCUserMessageInfo[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getXcid() {
        return xcid;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }

    public String getStatInfo() {
        return statInfo;
    }

    public void setStatInfo(String statInfo) {
        this.statInfo = statInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public void readFromParcel(Parcel in) {
        // The reads must match writeToParcel exactly in both type and position: the userId string,
        // then the state int, then eight strings; a single mismatch shifts every value read after
        // it.
        userId = in.readString();
        state = in.readInt();
        dynamicUrl = in.readString();
        messageUrl = in.readString();
        xcid = in.readString();
        statInfo = in.readString();
        token = in.readString();
        channel = in.readString();
        appName = in.readString();
        deviceInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be appended at the same position here and in readFromParcel; a null
        // string written here comes back as null on the other side.
        dest.writeString(userId);
        dest.writeInt(state);
        dest.writeString(dynamicUrl);
        dest.writeString(messageUrl);
        dest.writeString(xcid);
        dest.writeString(statInfo);
        dest.writeString(token);
        dest.writeString(channel);
        dest.writeString(appName);
        dest.writeString(deviceInfo);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }
}
