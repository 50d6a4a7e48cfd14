package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** The K-room's answer to creating a pay order (IAliPayService.payKRoomOrder); nothing reads it yet. */
public class CreateOrderRsp extends Rsp {
}
