package com.vv51.mvbox.vvlive.master.show.date;

/** The gift PK of a live room: its state and the gift counts of both sides. */
public class PKGiftInfo {
    public enum GiftPkStatus {
        IDLE
    }

    private GiftPkStatus mGiftPkStatus = GiftPkStatus.IDLE;
    private long mSelfGiftCount;
    private long mOtherGiftCount;
    private long mOtherUserId;

    public GiftPkStatus getGiftPkStatus() {
        return mGiftPkStatus;
    }

    public long getSelfGiftCount() {
        return mSelfGiftCount;
    }

    public long getOtherGiftCount() {
        return mOtherGiftCount;
    }

    public long getOtherUserId() {
        return mOtherUserId;
    }
}
