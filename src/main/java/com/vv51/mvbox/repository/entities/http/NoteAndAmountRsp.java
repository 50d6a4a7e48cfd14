package com.vv51.mvbox.repository.entities.http;

/** The user's flower notes and the money they are worth, for the my-profit page. */
public class NoteAndAmountRsp extends Rsp {
    private long note;
    private double amount;

    public long getNote() {
        return note;
    }

    public void setNote(long note) {
        this.note = note;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
