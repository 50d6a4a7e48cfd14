package com.vv51.mvbox.repository.entities;

public class AppProvinceInfoRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
