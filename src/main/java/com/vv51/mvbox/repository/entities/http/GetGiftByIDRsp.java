package com.vv51.mvbox.repository.entities.http;

/** The gift's JSON text is the result field; callers bind it to GiftInfoBean. */
public class GetGiftByIDRsp extends Rsp {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
