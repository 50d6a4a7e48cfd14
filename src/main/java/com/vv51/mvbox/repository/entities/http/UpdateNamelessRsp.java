/*
 * Adds one long retTime to Rsp; it reads 0 until set.
 */
package com.vv51.mvbox.repository.entities.http;

public class UpdateNamelessRsp extends Rsp {
    private long retTime;

    public long getRetTime() {
        return retTime;
    }

    public void setRetTime(long retTime) {
        this.retTime = retTime;
    }
}
