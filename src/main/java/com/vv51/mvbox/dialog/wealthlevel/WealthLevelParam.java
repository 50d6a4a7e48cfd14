/*
 * Carries the wealth-level dialog's three values across a Parcel so the object can travel in a
 * Bundle or Intent. The constructor that takes a Parcel reads the values back in the order
 * writeToParcel writes them, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.vv51.mvbox.dialog.wealthlevel;

import android.os.Parcel;
import android.os.Parcelable;

/** What the wealth-level dialog shows: the change's type, the new level's name and the surpass message. */
public class WealthLevelParam implements Parcelable {

    private final int type;
    private final String moneyLevel;
    private final String surpassMsg;

    public WealthLevelParam(int type, String moneyLevel, String surpassMsg) {
        this.type = type;
        this.moneyLevel = moneyLevel;
        this.surpassMsg = surpassMsg;
    }

    /**
     * Reads type, moneyLevel and surpassMsg in exactly the order writeToParcel writes them;
     * changing one side without the other mixes the fields up.
     */
    protected WealthLevelParam(Parcel in) {
        this(in.readInt(), in.readString(), in.readString());
    }

    public int getType() {
        return type;
    }

    public String getMoneyLevel() {
        return moneyLevel;
    }

    public String getSurpassMsg() {
        return surpassMsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(moneyLevel);
        dest.writeString(surpassMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WealthLevelParam> CREATOR = new Creator<WealthLevelParam>() {
        @Override
        public WealthLevelParam createFromParcel(Parcel in) {
            return new WealthLevelParam(in);
        }

        @Override
        public WealthLevelParam[] newArray(int size) {
            return new WealthLevelParam[size];
        }
    };
}
