package com.vv51.mvbox.vvlive.master.pay;

/** Told the end of an Alipay payment, once, while IsCallable answers true. */
public interface PayResultListener {
    boolean IsCallable();

    void OnSuccess();

    /** status is Alipay's resultStatus (anything but 9000). */
    void OnFailure(String status);
}
