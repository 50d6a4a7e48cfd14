package com.vv51.mvbox.repository.entities.http;

/** How many notes receiving an amount of money uses. */
public class ExpendNoteRsp extends Rsp {
    private long expendNote;

    public long getExpendNote() {
        return expendNote;
    }

    public void setExpendNote(long expendNote) {
        this.expendNote = expendNote;
    }
}
