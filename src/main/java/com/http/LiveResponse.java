package com.http;

/** A server answer: its code (1000 is success), the toast to show, and its result. */
public class LiveResponse<T> {

    private int retCode;
    private String toastMsg;
    private T result;

    public boolean isSuccess() {
        return retCode == 1000;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public T getResult() {
        return result;
    }
}
