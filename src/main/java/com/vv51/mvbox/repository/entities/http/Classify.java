package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

/** A work-collection classification, parcelled with the collection. No caller reads a member of it yet, so it parcels nothing. */
public class Classify implements Parcelable {

    public Classify() {
    }

    protected Classify(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Classify> CREATOR = new Creator<Classify>() {
        @Override
        public Classify createFromParcel(Parcel source) {
            return new Classify(source);
        }

        @Override
        public Classify[] newArray(int size) {
            return new Classify[size];
        }
    };
}
