package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** The server's response that DataSourceHttpApi binds with fastjson; the common head is Rsp's. */
public class KickSpendMoneyRsp extends Rsp {
}
