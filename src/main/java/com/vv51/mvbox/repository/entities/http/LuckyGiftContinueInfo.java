/*
 * Carries a continuous-send count and its text as an Android Parcelable. writeToParcel writes the
 * long and then the String, and the Parcel constructor reads them back in that same order. CREATOR
 * builds objects through that constructor, so a field added to one side must be added to the other
 * in the same position.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

public class LuckyGiftContinueInfo implements Parcelable {
    private long continueCount;
    private String continueContent;

    public LuckyGiftContinueInfo() {
    }

    public String getContinueContent() {
        return continueContent;
    }

    public long getContinueCount() {
        return continueCount;
    }

    public void setContinueContent(String continueContent) {
        this.continueContent = continueContent;
    }

    public void setContinueCount(long continueCount) {
        this.continueCount = continueCount;
    }

    public LuckyGiftContinueInfo(long continueCount, String continueContent) {
        this.continueCount = continueCount;
        this.continueContent = continueContent;
    }

    /**
     * Android uses this to rebuild objects from a Parcel and to make typed arrays; newArray
     * returns empty slots, not built objects.
     */
    public static final Parcelable.Creator<LuckyGiftContinueInfo> CREATOR = new Parcelable.Creator<LuckyGiftContinueInfo>() {
        @Override
        public LuckyGiftContinueInfo createFromParcel(Parcel in) {
            return new LuckyGiftContinueInfo(in);
        }

        @Override
        public LuckyGiftContinueInfo[] newArray(int size) {
            return new LuckyGiftContinueInfo[size];
        }
    };

    /**
     * Must read the long before the String, matching writeToParcel; if the order differs, fields
     * are read from the wrong bytes.
     */
    protected LuckyGiftContinueInfo(Parcel in) {
        continueCount = in.readLong();
        continueContent = in.readString();
    }

    /**
     * Returns 0 because neither field is a special object such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(continueCount);
        parcel.writeString(continueContent);
    }
}
