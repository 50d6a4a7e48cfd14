package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The answer to creating a pay order; PayParamsBean is the pay parameters a page hands over. */
public class CreateOrderRsp extends VVProtoRsp {

    public static class PayParamsBean {
    }
}
