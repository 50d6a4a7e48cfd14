/*
 * Extends Rsp with a single GlobalSearchSmallVideoResult, result, passed by reference through its
 * getter and setter.
 */
package com.vv51.mvbox.repository.entities.http;

public class GlobalSearchSmallVideoRsp extends Rsp {
    private GlobalSearchSmallVideoResult result;

    public GlobalSearchSmallVideoResult getResult() {
        return result;
    }

    public void setResult(GlobalSearchSmallVideoResult result) {
        this.result = result;
    }
}
