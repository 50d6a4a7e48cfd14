/*
 * Response whose result is itself a PlayWithMatchRsp, so the payload carries its own retCode and
 * messages.
 */
package com.vv51.mvbox.repository.entities.http;

public class PlayWithMatchResultRsp extends Rsp {
    private PlayWithMatchRsp result;

    public PlayWithMatchRsp getResult() {
        return result;
    }

    public void setResult(PlayWithMatchRsp result) {
        this.result = result;
    }
}
