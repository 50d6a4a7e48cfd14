/*
 * Wraps a ContentValues so that a row of column values can be written to and read from a Parcel.
 * Values enter only as strings through put, or as whatever the sending side parcelled. The typed
 * getters convert through ContentValues, so "12" read with getAsInteger gives 12, while "abc"
 * gives null.
 */
package com.vv51.mvbox.db2;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of column values sent across the database binder (DataBaseOpera): the values of a
 * ContentValues, Parcelable so that they pass between processes.
 */
public class IPCContentValues implements Parcelable {

    private final ContentValues values;

    public IPCContentValues() {
        values = new ContentValues();
    }

    protected IPCContentValues(Parcel in) {
        // Reads back the single ContentValues that writeToParcel wrote; both sides must keep this
        // one-field layout.
        values = in.readParcelable(ContentValues.class.getClassLoader());
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getAsString(String key) {
        return values.getAsString(key);
    }

    public Byte getAsByte(String key) {
        return values.getAsByte(key);
    }

    public Short getAsShort(String key) {
        return values.getAsShort(key);
    }

    public Integer getAsInteger(String key) {
        return values.getAsInteger(key);
    }

    public Long getAsLong(String key) {
        return values.getAsLong(key);
    }

    public Float getAsFloat(String key) {
        return values.getAsFloat(key);
    }

    public Double getAsDouble(String key) {
        return values.getAsDouble(key);
    }

    public Boolean getAsBoolean(String key) {
        return values.getAsBoolean(key);
    }

    public byte[] getAsByteArray(String key) {
        return values.getAsByteArray(key);
    }

    /** The values as text, for the logs. */
    public String describe() {
        // Gives ContentValues' own text of the keys and values.
        return values.toString();
    }

    @Override
    public String toString() {
        // StringRes3 builds its log lines by string concatenation, which calls this.
        return describe();
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(values, flags);
    }

    /**
     * The Parcel runtime needs this static CREATOR to rebuild instances on the receiving side.
     */
    public static final Creator<IPCContentValues> CREATOR = new Creator<IPCContentValues>() {
        @Override
        public IPCContentValues createFromParcel(Parcel in) {
            return new IPCContentValues(in);
        }

        @Override
        public IPCContentValues[] newArray(int size) {
            return new IPCContentValues[size];
        }
    };
}
