package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

/** One gift in a room red packet, parcelled with it. No caller reads a member of it yet, so it parcels nothing. */
public class RedPacketContentGiftConfig implements Parcelable {

    public RedPacketContentGiftConfig() {
    }

    protected RedPacketContentGiftConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RedPacketContentGiftConfig> CREATOR = new Creator<RedPacketContentGiftConfig>() {
        @Override
        public RedPacketContentGiftConfig createFromParcel(Parcel source) {
            return new RedPacketContentGiftConfig(source);
        }

        @Override
        public RedPacketContentGiftConfig[] newArray(int size) {
            return new RedPacketContentGiftConfig[size];
        }
    };
}
