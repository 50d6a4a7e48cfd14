/*
 * A Parcelable pair of an int id and a tag string: writeToParcel writes id and then tag, and the
 * Parcel constructor reads them back in that same order.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

/** A work-collection classification (its id and name), parcelled with the collection. */
public class Classify implements Parcelable {

    private int id;
    private String tag;

    public Classify() {
    }

    /**
     * These reads must follow writeToParcel's order exactly; swapping them or adding a field on
     * only one side would misread every value after it.
     */
    protected Classify(Parcel in) {
        id = in.readInt();
        tag = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tag);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor,
     * and to make typed arrays.
     */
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
