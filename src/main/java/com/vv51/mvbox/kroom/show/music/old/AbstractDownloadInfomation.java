/*
 * Base for a parcelable download record holding flags, counters, sizes, a timestamp and a typed
 * payload; the subclass supplies how the payload is read back. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, so any field that is added or moved must
 * change in both places together.
 */
package com.vv51.mvbox.kroom.show.music.old;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.base.util.StringFormatUtil;

public abstract class AbstractDownloadInfomation<T extends Parcelable> implements Parcelable {
    private boolean enabled = true;

    private int type;
    private int index;
    private int state;
    private int status;

    private long size;
    private long duration;
    private long timestamp;
    private T payload;

    private int count;
    private String name;

    protected AbstractDownloadInfomation(Parcel in) {
        enabled = in.readByte() != 0;
        type = in.readInt();
        index = in.readInt();
        state = in.readInt();
        status = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        timestamp = in.readLong();
        payload = readPayload(in);
        count = in.readInt();
        name = in.readString();
    }

    /**
     * Must read exactly what writeParcelable stored for the payload, between the timestamp and
     * count. Otherwise every later field is read from the wrong position.
     */
    protected abstract T readPayload(Parcel in);

    public long getTimestamp() {
        return timestamp;
    }

    public int getIndex() {
        return index;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int hashCode() {
        // The hash comes from index and timestamp only, formatted with the pattern "%d_%d", so
        // index 3 with timestamp 1000 hashes as the string "3_1000".
        return StringFormatUtil.format("%d_%d", getIndex(), getTimestamp()).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(index);
        dest.writeInt(state);
        dest.writeInt(status);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(timestamp);
        dest.writeParcelable(payload, flags);
        dest.writeInt(count);
        dest.writeString(name);
    }
}
