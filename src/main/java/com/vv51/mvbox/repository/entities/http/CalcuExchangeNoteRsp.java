/*
 * Extends Rsp with one long, diamond, which stays 0 until setDiamond stores a value.
 */
package com.vv51.mvbox.repository.entities.http;

public class CalcuExchangeNoteRsp extends Rsp {
    private long diamond;

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }
}
