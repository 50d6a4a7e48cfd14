package com.vv51.mvbox.kroom.master.show.data;

/**
 * One batch of lucky gifts a user sends: the batch id the requests share and the time stamp the
 * batch started with.
 */
public class SendLuckyGiftRequestInfo {

    private final String batchId;
    private final long timeStamp;

    public SendLuckyGiftRequestInfo(String batchId, long timeStamp) {
        this.batchId = batchId;
        this.timeStamp = timeStamp;
    }

    public String getBatchId() {
        return batchId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
