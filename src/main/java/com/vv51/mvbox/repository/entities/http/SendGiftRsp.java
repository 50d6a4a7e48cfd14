/*
 * Carries the outcome of a gift send as an int result beside a long count of the sender's
 * remaining diamonds, on top of Rsp's fields.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendGiftRsp extends Rsp {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /** The sender's diamonds left after the send. */
    private long sender_diamond;

    public long getSender_diamond() {
        return sender_diamond;
    }

    public void setSender_diamond(long sender_diamond) {
        this.sender_diamond = sender_diamond;
    }
}
