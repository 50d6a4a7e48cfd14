/*
 * Response whose result holds a payload of whatever type T the caller declares.
 */
package com.vv51.mvbox.repository.entities.http;

public class OpenGroupThresholdMessageRsp<T> extends Rsp {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
