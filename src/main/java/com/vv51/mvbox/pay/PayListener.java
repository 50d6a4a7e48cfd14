package com.vv51.mvbox.pay;

/** Hears how a payment goes: loading while the order is made, then its success or failure. */
public interface PayListener {
    boolean IsCallable();

    void OnFailure(String msg);

    void onFailureDetailed(String errorCode, String failureMsg);

    void OnLoading(boolean loading);

    void OnSuccess();
}
