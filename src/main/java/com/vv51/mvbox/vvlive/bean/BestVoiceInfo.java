/*
 * A Parcelable holder, so a song's best-voice entry can travel in a Bundle or Intent. The parcel
 * constructor must read the fields in the order writeToParcel writes them: the id string, then one
 * byte for the flag.
 */
package com.vv51.mvbox.vvlive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The best-voice entry of a song: its lyric (ksc) song and whether it is a reading. */
public class BestVoiceInfo implements Parcelable {
    private String kscSongID;
    private boolean reading;

    public BestVoiceInfo() {
    }

    protected BestVoiceInfo(Parcel in) {
        kscSongID = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        reading = in.readByte() != 0;
    }

    public static final Creator<BestVoiceInfo> CREATOR = new Creator<BestVoiceInfo>() {
        @Override
        public BestVoiceInfo createFromParcel(Parcel in) { return new BestVoiceInfo(in); }

        @Override
        public BestVoiceInfo[] newArray(int size) { return new BestVoiceInfo[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset id comes back as null.
        dest.writeString(kscSongID);
        dest.writeByte((byte) (reading ? 1 : 0));
    }

    public String getKscSongID() { return kscSongID; }
    public void setKscSongID(String kscSongID) { this.kscSongID = kscSongID; }
    public boolean isReading() { return reading; }
    public void setReading(boolean reading) { this.reading = reading; }
}
