/*
 * Adds a boolean stickRsp and a long createTime to Rsp; each is written through its setter and
 * starts at false or 0.
 */
package com.vv51.mvbox.repository.entities.http;

public class StickRsp extends Rsp {
    private boolean stickRsp;
    private long createTime;

    public void setStickRsp(boolean stickRsp) {
        this.stickRsp = stickRsp;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
