package com.vv51.mvbox.feedpage.entry;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** The server's response that DataSourceHttpApi binds with fastjson; the common head is Rsp's. */
public class HomeSameCityRsp extends Rsp {
}
