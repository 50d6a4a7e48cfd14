/*
 * Parcelable wrapper for one cover string: writeToParcel writes cover and the Parcel constructor
 * reads it back, so cover is the whole content of the parcel.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SpaceADBean implements Parcelable {
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public SpaceADBean() {
    }

    protected SpaceADBean(Parcel in) {
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset cover comes back as null after the round
        // trip.
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpaceADBean> CREATOR = new Creator<SpaceADBean>() {
        @Override
        public SpaceADBean createFromParcel(Parcel in) {
            return new SpaceADBean(in);
        }

        @Override
        public SpaceADBean[] newArray(int size) {
            return new SpaceADBean[size];
        }
    };
}
