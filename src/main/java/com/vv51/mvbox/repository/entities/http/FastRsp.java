package com.vv51.mvbox.repository.entities.http;

/** A server answer whose object comes under "result". */
public class FastRsp<T> extends Rsp {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
