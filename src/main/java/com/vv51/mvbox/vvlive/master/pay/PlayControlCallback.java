package com.vv51.mvbox.vvlive.master.pay;

import com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp;

/** Told the result of PayMaster.Order, while IsCallable answers true. */
public interface PlayControlCallback {
    boolean IsCallable();

    void onOrderCreated(PayType payType, CreateOrderRsp rsp);

    void onOrderFailed(PayType payType, int code, int subcode);
}
