/*
 * Parcelable without state: the Parcel constructor and writeToParcel are both empty, so a parcel
 * carries nothing for it and CREATOR builds a fresh empty object.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried by SmallVideoInfo (and its parcel) as the server sends it. */
public class SmartVideoActivity implements Parcelable {

    public SmartVideoActivity() {
    }

    /**
     * Must stay in step with writeToParcel; any field added has to be written and read in the same
     * order.
     */
    protected SmartVideoActivity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmartVideoActivity> CREATOR = new Creator<SmartVideoActivity>() {
        @Override
        public SmartVideoActivity createFromParcel(Parcel in) {
            return new SmartVideoActivity(in);
        }

        @Override
        public SmartVideoActivity[] newArray(int size) {
            return new SmartVideoActivity[size];
        }
    };
}
