package com.vv51.mvbox.repository.entities.http;

public class GiftCommonRsp extends Rsp {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
