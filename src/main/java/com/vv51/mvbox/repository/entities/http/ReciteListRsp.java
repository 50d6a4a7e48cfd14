package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** A page of recite texts (JSON name "result" guessed, as the recite tab list's). */
public class ReciteListRsp extends Rsp {

    private List<ReciteInfo> result;

    public List<ReciteInfo> getResult() {
        return result;
    }

    public void setResult(List<ReciteInfo> result) {
        this.result = result;
    }
}
