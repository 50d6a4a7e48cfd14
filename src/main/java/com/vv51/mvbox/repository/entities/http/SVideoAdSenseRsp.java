/*
 * Response carrying a long smartVideoId, written through its setter.
 */
package com.vv51.mvbox.repository.entities.http;

public class SVideoAdSenseRsp extends Rsp {
    private long smartVideoId;

    public void setSmartVideoId(long smartVideoId) {
        this.smartVideoId = smartVideoId;
    }
}
