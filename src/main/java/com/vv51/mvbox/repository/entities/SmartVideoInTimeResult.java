/*
 * Parcelable holder of an in-time tip string, an int flag, a long topic id and the topic name.
 * writeToParcel writes them as string, int, long and string, and the Parcel constructor reads them
 * back in exactly that sequence.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartVideoInTimeResult implements Parcelable {
    private String inTimeTip;
    /**
     * An int flag whose values are not named in this class; the accessors keep the
     * findOraginalOrNot spelling.
     */
    private int findOraginalOrNot;
    private long topicId;
    private String topicName;

    public String getInTimeTip() {
        return inTimeTip;
    }

    public void setInTimeTip(String inTimeTip) {
        this.inTimeTip = inTimeTip;
    }

    public int getFindOraginalOrNot() {
        return findOraginalOrNot;
    }

    public void setFindOraginalOrNot(int findOraginalOrNot) {
        this.findOraginalOrNot = findOraginalOrNot;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public SmartVideoInTimeResult() {
    }

    /**
     * The reads must match the writes in type and order; swapping readInt and readLong here would
     * misread topicId and every value after it.
     */
    protected SmartVideoInTimeResult(Parcel in) {
        inTimeTip = in.readString();
        findOraginalOrNot = in.readInt();
        topicId = in.readLong();
        topicName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing tip or topic name comes back as null.
        dest.writeString(inTimeTip);
        dest.writeInt(findOraginalOrNot);
        dest.writeLong(topicId);
        dest.writeString(topicName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmartVideoInTimeResult> CREATOR = new Creator<SmartVideoInTimeResult>() {
        @Override
        public SmartVideoInTimeResult createFromParcel(Parcel in) {
            return new SmartVideoInTimeResult(in);
        }

        @Override
        public SmartVideoInTimeResult[] newArray(int size) {
            return new SmartVideoInTimeResult[size];
        }
    };
}
