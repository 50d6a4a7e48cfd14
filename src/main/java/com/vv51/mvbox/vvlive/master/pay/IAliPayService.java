/*
 * Declares the Alipay operations that a routed provider offers, looked up by path as an IProvider.
 * Each pay call takes an order or an H5 body, a Handler that receives the results, and a
 * PayListener.
 */
package com.vv51.mvbox.vvlive.master.pay;

import android.os.Handler;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.kroom.master.proto.rsp.CreateOrderRsp;
import com.vv51.mvbox.repository.entities.http.AppOrderRsp;

public interface IAliPayService extends IProvider {

    void payKRoomOrder(CreateOrderRsp rsp, Handler handler, PayListener Listener);
    /**
     * This overload takes the vvlive CreateOrderRsp, while payKRoomOrder takes the kroom type with
     * the same simple name.
     */
    void payCreateOrder(com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp rsp, Handler handler,  PayListener Listener);
    void payAppOrder(AppOrderRsp rsp, Handler handler, PayListener Listener);
    void payByH5(String body, Handler handler, PayListener listener);
    void authorize(AuthListener listener);

    /**
     * Has a single method, so callers can pass a lambda, as PayMaster does.
     */
    interface PayListener {
       void onPayStart();
    }

    interface AuthListener {
    }
}
