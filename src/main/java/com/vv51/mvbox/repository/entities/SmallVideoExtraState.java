/*
 * Holds no fields: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * instances round-trip empty.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** Client-side state of a small video that is not part of the server's data; DEFAULT when new. */
public class SmallVideoExtraState implements Parcelable {

    /**
     * Shared instance; the class has no fields, so this object never differs from a new one.
     */
    public static final SmallVideoExtraState DEFAULT = new SmallVideoExtraState();

    public SmallVideoExtraState() {
    }

    /**
     * Reads nothing, mirroring writeToParcel; any field added must be read here in the same order
     * it is written there.
     */
    protected SmallVideoExtraState(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmallVideoExtraState> CREATOR = new Creator<SmallVideoExtraState>() {
        @Override
        public SmallVideoExtraState createFromParcel(Parcel in) {
            return new SmallVideoExtraState(in);
        }

        @Override
        public SmallVideoExtraState[] newArray(int size) {
            return new SmallVideoExtraState[size];
        }
    };
}
