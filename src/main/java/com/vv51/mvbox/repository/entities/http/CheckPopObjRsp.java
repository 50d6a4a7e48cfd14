package com.vv51.mvbox.repository.entities.http;

/** The check-new-pop response: the pop to show sits under popObj. */
public class CheckPopObjRsp extends Rsp {
    private CheckPopRsp popObj;

    public CheckPopRsp getPopObj() {
        return popObj;
    }

    public void setPopObj(CheckPopRsp popObj) {
        this.popObj = popObj;
    }
}
