/*
 * A data-area code with its display name, made Parcelable so it can be passed in Android Intents
 * or Bundles; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DataAreaInfo implements Parcelable {
    private int dataArea;
    private String name;

    /**
     * No-argument constructor for callers that fill the object through setters.
     */
    public DataAreaInfo(){

    }

    public int getDataArea() {
        return dataArea;
    }

    public String getName() {
        return name;
    }

    public void setDataArea(int dataArea) {
        this.dataArea = dataArea;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // int then string; the Parcel constructor must read in this same order or the fields come
        // back wrong.
        parcel.writeInt(this.dataArea);
        parcel.writeString(this.name);
    }

    protected DataAreaInfo(Parcel in) {
        this.dataArea = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<DataAreaInfo> CREATOR = new Creator<DataAreaInfo>() {
        @Override
        public DataAreaInfo createFromParcel(Parcel source) {
            return new DataAreaInfo(source);
        }

        @Override
        public DataAreaInfo[] newArray(int size) {
            return new DataAreaInfo[size];
        }
    };
}
