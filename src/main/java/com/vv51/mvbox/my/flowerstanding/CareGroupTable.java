package com.vv51.mvbox.my.flowerstanding;

/** Holds the callback through which the rank fragment hands its result to the rank activities. */
public final class CareGroupTable {
    private CareGroupTable() {
    }

    public interface PlayControlCallback {
        void onFansResult(String resourceID, long singleFansVV, long lFansVV);
    }
}
