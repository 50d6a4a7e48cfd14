/*
 * Song variant with network details (name, URL, size, duration, type, quality and a network id)
 * and type code 2. These fields are parceled after all LiveSong fields. Here equality and hashing
 * depend only on netId, not on the five identity fields LiveSong uses.
 */
package com.vv51.mvbox.kroom.show.music.old.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.kroom.show.music.old.SongDecorator;

import java.util.Objects;

public class SongNetModel extends LiveSong {

    private String netName;
    private String netUrl;
    private long netSize;
    private long netDuration;
    private int netType;
    private int netQuality;
    private long netId;

    public SongNetModel() {
        super(2);
    }

    public long getNetId() {
        return netId;
    }

    public void setNetSize(long netSize) {
        this.netSize = netSize;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setNetQuality(int netQuality) {
        this.netQuality = netQuality;
    }

    public void setNetId(long songId) {
        this.netId = songId;
    }

    public void setNetName(String name) {
        this.netName = name;
    }

    /**
     * Unwraps decorators through getSong, then requires the innermost song to be a SongNetModel
     * with the same netId. A plain LiveSong is never equal, even with a matching title and path.
     */
    @Override
    public boolean equals(Object obj) {
        LiveSong target = null;
        if(obj instanceof SongDecorator) {
            target = ((SongDecorator) obj).getSong();
        }
        return target != null && (target instanceof SongNetModel)
                && netId == ((SongNetModel) target).getNetId();
    }

    @Override
    public int hashCode() {
        // Uses netId alone, consistent with equals, so two models with netId 7 hash alike whatever
        // their other fields.
        return Objects.hash(netId);
    }

    /**
     * Reads these fields only after LiveSong's constructor has consumed the type code and LiveSong
     * data, in the same order writeToParcel writes them.
     */
    protected SongNetModel(Parcel parcel) {
        super(parcel);
        netUrl = parcel.readString();
        netSize = parcel.readLong();
        netType = parcel.readInt();
        netQuality = parcel.readInt();
        netId = parcel.readLong();
        netName = parcel.readString();
        netDuration = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(netUrl);
        parcel.writeLong(netSize);
        parcel.writeInt(netType);
        parcel.writeInt(netQuality);
        parcel.writeLong(netId);
        parcel.writeString(netName);
        parcel.writeLong(netDuration);
    }

    /**
     * Parcel uses this to rebuild SongNetModel instances from that combined field order.
     */
    public static final Parcelable.Creator<SongNetModel> CREATOR = new Parcelable.Creator<SongNetModel>(){
        @Override
        public SongNetModel createFromParcel(Parcel parcel) {
            return new SongNetModel(parcel);
        }

        @Override
        public SongNetModel[] newArray(int i) {
            return new SongNetModel[i];
        }
    };
}
