/*
 * Extends Rsp with a boolean result and a long acceptAVID, which stay false and 0 until their
 * setters run.
 */
package com.vv51.mvbox.repository.entities.http;

public class EmbodyWorkRsp extends Rsp {
    private boolean result;
    private long acceptAVID;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public long getAcceptAVID() {
        return acceptAVID;
    }

    public void setAcceptAVID(long acceptAVID) {
        this.acceptAVID = acceptAVID;
    }
}
