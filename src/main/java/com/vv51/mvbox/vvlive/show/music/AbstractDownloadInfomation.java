/*
 * Holds the state of one download entry together with a typed payload, and moves it through an
 * Android Parcel. The Parcel constructor and writeToParcel handle the same fields in the same
 * order, and a subclass hook reads the payload back. hashCode is derived from the index and the
 * timestamp only.
 */
package com.vv51.mvbox.vvlive.show.music;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.base.util.StringFormatUtil;

public abstract class AbstractDownloadInfomation<T extends Parcelable> implements Parcelable {

    private boolean enabled = true;

    private int state;

    private int index;

    private int count;


    private int priority;

    private long offset;

    private long size;

    private long timestamp;

    private T payload;

    private int version;

    private String path;


    protected AbstractDownloadInfomation(Parcel in) {
        enabled = in.readByte() != 0;
        state = in.readInt();
        index = in.readInt();
        count = in.readInt();
        priority = in.readInt();
        offset = in.readLong();
        size = in.readLong();
        timestamp = in.readLong();
        // The payload sits in the middle of the stream, so readPayload must consume exactly what
        // writeParcelable wrote at this spot or every later field is misread.
        payload = readPayload(in);
        version = in.readInt();
        path = in.readString();
    }

    abstract protected T readPayload(Parcel in);

    public long getTimestamp() {
        return timestamp;
    }

    public int getIndex() {
        return index;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int hashCode() {
        // Hashes the text of index and timestamp joined by an underscore; for example, index 3 and
        // timestamp 1000 hash the string 3_1000.
        return StringFormatUtil
                .format("%d_%d", getIndex(), getTimestamp())
                .hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, which the constructor turns back with its != 0
        // test.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.state);
        dest.writeInt(this.index);
        dest.writeInt(this.count);
        dest.writeInt(this.priority);
        dest.writeLong(this.offset);
        dest.writeLong(this.size);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.payload, flags);
        dest.writeInt(this.version);
        dest.writeString(this.path);
    }
}
