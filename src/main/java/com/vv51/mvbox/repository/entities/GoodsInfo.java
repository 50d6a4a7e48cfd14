/*
 * Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip through a Parcel yields a fresh empty instance.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by SmallVideoInfo (and its parcel) as the server sends it. */
public class GoodsInfo implements Parcelable {

    public GoodsInfo() {
    }

    /**
     * Reads nothing, matching writeToParcel; any field added must be read here in the order it is
     * written there.
     */
    protected GoodsInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
