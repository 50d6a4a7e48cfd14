/*
 * Carries the outcome of a flower send as an int result beside a long count of the sender's
 * remaining flowers, on top of Rsp's fields.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendFlowerRsp extends Rsp {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /** The sender's flowers left after the send. */
    private long sender_flower;

    public long getSender_flower() {
        return sender_flower;
    }

    public void setSender_flower(long sender_flower) {
        this.sender_flower = sender_flower;
    }
}
