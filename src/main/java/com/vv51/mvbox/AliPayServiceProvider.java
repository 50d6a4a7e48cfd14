package com.vv51.mvbox;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.kroom.master.proto.rsp.CreateOrderRsp;
import com.vv51.mvbox.repository.entities.http.AppOrderRsp;
import com.vv51.mvbox.vvlive.master.pay.IAliPayService;

import logging.Logger;

/**
 * The flavour's Alipay service ("/flavorThirdLib/aliPay"). The Alipay SDK is not in the build: no
 * payment starts, so the listener is never told of one and nothing is paid.
 */
public class AliPayServiceProvider implements IAliPayService {

    private static final Logger log = Logger.getLogger(AliPayServiceProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void payKRoomOrder(CreateOrderRsp rsp, Handler handler, PayListener listener) {
        log.info("payKRoomOrder: no Alipay SDK, unpaid");
    }

    @Override
    public void payCreateOrder(com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp rsp, Handler handler, PayListener listener) {
        log.info("payCreateOrder: no Alipay SDK, unpaid");
    }

    @Override
    public void payAppOrder(AppOrderRsp rsp, Handler handler, PayListener listener) {
        log.info("payAppOrder: no Alipay SDK, unpaid");
    }

    @Override
    public void payByH5(String body, Handler handler, PayListener listener) {
        log.info("payByH5: no Alipay SDK, unpaid");
    }

    @Override
    public void authorize(AuthListener listener) {
        log.info("authorize: no Alipay SDK");
    }
}
