package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

/** The background settings of a room red packet, parcelled with it. No caller reads a member of it yet, so it parcels nothing. */
public class RedPacketGiftConfig implements Parcelable {

    public RedPacketGiftConfig() {
    }

    protected RedPacketGiftConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RedPacketGiftConfig> CREATOR = new Creator<RedPacketGiftConfig>() {
        @Override
        public RedPacketGiftConfig createFromParcel(Parcel source) {
            return new RedPacketGiftConfig(source);
        }

        @Override
        public RedPacketGiftConfig[] newArray(int size) {
            return new RedPacketGiftConfig[size];
        }
    };
}
