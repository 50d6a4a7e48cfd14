package com.vv51.mvbox.repository.entities.http;

/**
 * A page of the videos shot at the same place as a video (sameLocationList): the videos, the cursor
 * of the next page and whether there is one, the place and how often its videos were played. The
 * field names are guesses (the server's answer is not in the tree).
 */
public class SVideoSameLocationSameRsp extends SmartVideoPageRsp {

    private SmartVideoLocation location;
    private long readCount;

    public SmartVideoLocation getLocation() {
        return location;
    }

    public void setLocation(SmartVideoLocation location) {
        this.location = location;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }
}
