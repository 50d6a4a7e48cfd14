package com.vv51.mvbox.pay;

/** Hears how a payment goes: loading while the order is made, then its success or failure. */
public interface PayListener {
    boolean IsCallable();

    void OnFailure(String msg);

    /** A failure with the vendor's error code; a listener that needs no code hears OnFailure. */
    default void onFailureDetailed(String errorCode, String failureMsg) {
        OnFailure(failureMsg);
    }

    void OnLoading(boolean loading);

    void OnSuccess();
}
