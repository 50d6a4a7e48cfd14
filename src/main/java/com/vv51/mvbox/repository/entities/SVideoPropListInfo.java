/*
 * Holds a sticker prop's id, packet uuid, image and name, and passes them through a Parcel.
 * writeToParcel writes propID, propPacketUuid, image and name in that order, and the parcel
 * constructor reads them back in the same order.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SVideoPropListInfo implements Parcelable {
    private long propID;
    private String propPacketUuid;
    private String image;
    private String name;

    public long getPropID() {
        return propID;
    }

    public void setPropID(long propID) {
        this.propID = propID;
    }

    public String getPropPacketUuid() {
        return propPacketUuid;
    }

    public void setPropPacketUuid(String propPacketUuid) {
        this.propPacketUuid = propPacketUuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SVideoPropListInfo() {
    }

    /**
     * Mirrors writeToParcel's order: the long first, then the three strings; moving one read
     * misassigns all the later fields.
     */
    protected SVideoPropListInfo(Parcel in) {
        propID = in.readLong();
        propPacketUuid = in.readString();
        image = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong pairs with readLong; writeString also carries null, so unset strings come back
        // as null.
        dest.writeLong(propID);
        dest.writeString(propPacketUuid);
        dest.writeString(image);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<SVideoPropListInfo> CREATOR = new Creator<SVideoPropListInfo>() {
        @Override
        public SVideoPropListInfo createFromParcel(Parcel in) {
            return new SVideoPropListInfo(in);
        }

        @Override
        public SVideoPropListInfo[] newArray(int size) {
            return new SVideoPropListInfo[size];
        }
    };
}
